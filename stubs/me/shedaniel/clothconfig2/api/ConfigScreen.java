// Stand-in for the screen that Cloth Config builds (not served here): save() does what its Save
// button does.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public class_437 parent() {
        return parent;
    }

    public List<ConfigCategory> categories() {
        return categories;
    }

    /**
     * Never returns to the parent screen, unlike Cloth Config's Save button.
     */
    public void save() {
        for (ConfigCategory category : categories) {
            for (ConfigEntryBuilder.Entry<?> entry : category.entries()) entry.save();
        }
        savingRunnable.run();
    }
}
