// Stand-in for Minecraft's text renderer (class_327), not served here: 6 pixels a character.
package net.minecraft;

public final class class_327 {
    public int method_1727(String text) {
        // Real widths vary per glyph.
        return text.length() * 6;
    }
}
