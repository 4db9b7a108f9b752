// Stand-in for Minecraft's item stack (class_1799), not served here. The setters set the scene.
package net.minecraft;

/**
 * Item stack that a caller builds with the chained setters; damage comes back unclamped in this
 * stub, unlike Minecraft, which clamps it between 0 and max damage.
 */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;
    private final class_9304 enchantments = new class_9304();
    private int damage;
    private boolean unbreakable;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_7963() {
        return !method_7960() && item.maxDamage() > 0 && !unbreakable;
    }

    public int method_7936() {
        return method_7960() ? 0 : item.maxDamage();
    }

    public int method_7919() {
        return damage;
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    public class_1792 item() {
        return item;
    }

    public class_1799 damage(int damage) {
        this.damage = damage;
        return this;
    }

    public class_1799 unbreakable() {
        this.unbreakable = true;
        return this;
    }

    public class_1799 enchant(class_6880<class_1887> enchantment, int level) {
        enchantments.add(enchantment, level);
        return this;
    }
}
