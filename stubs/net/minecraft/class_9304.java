// Stand-in for Minecraft's item enchantments (class_9304), not served here: entries with levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Enchantment levels by entry, kept in the order that the item stack's enchant adds them.
 */
public final class class_9304 {
    private final Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();

    public Set<class_6880<class_1887>> method_57534() {
        return levels.keySet();
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public boolean method_57543() {
        return levels.isEmpty();
    }

    void add(class_6880<class_1887> enchantment, int level) {
        levels.put(enchantment, level);
    }
}
