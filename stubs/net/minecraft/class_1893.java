// Stand-in for Minecraft's enchantment keys (class_1893), not served here.
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_9118 = new class_5321<>(new class_2960("minecraft:sharpness"));
}
