// Stand-in for Minecraft's sound events (class_3417), not served here.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14627 = new class_3414();
}
