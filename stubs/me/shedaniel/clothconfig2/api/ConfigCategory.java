// Stand-in for Cloth Config's category (not served here): its entries in order.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public class ConfigCategory {
    private final class_2561 name;
    private final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigEntryBuilder.Entry<?> entry) {
        entries.add(entry);
        return this;
    }

    public class_2561 name() {
        return name;
    }

    public List<ConfigEntryBuilder.Entry<?>> entries() {
        return entries;
    }
}
