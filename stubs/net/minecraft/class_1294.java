// Stand-in for Minecraft's status effects (class_1294), not served here.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5910 = new class_1291();
}
