// Stand-in for Minecraft's options (class_315), not served here: field_1842 is the F3 state.
package net.minecraft;

public final class class_315 {
    public boolean field_1842;
}
