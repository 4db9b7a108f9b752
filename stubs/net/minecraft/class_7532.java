// Stand-in for Minecraft's player head drawer (class_7532), not served here: records the head.
package net.minecraft;

public final class class_7532 {
    public static void method_52722(class_332 context, class_8685 skin, int x, int y, int size) {
        context.record("head", skin.texture(), 0xFFFFFFFF, x, y, x + size, y + size);
    }
}
