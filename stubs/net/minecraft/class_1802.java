// Stand-in for Minecraft's items (class_1802), not served here.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8288 = new class_1792("minecraft:totem_of_undying", 0);
}
