// Stand-in for Minecraft's draw context (class_332), not served here: it records every draw in
// order, its corners mapped through the current matrix, so a caller can read what a frame drew.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class class_332 {
    public record Draw(String kind, String text, int color, float x1, float y1, float x2, float y2) {
        @Override
        public String toString() {
            return String.format("%-5s %-12s #%08X %.0f,%.0f to %.0f,%.0f",
                    kind, text == null ? "" : text, color, x1, y1, x2, y2);
        }
    }

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<Draw> draws = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners kept as given; the game swaps them.
        record("fill", null, color, x1, y1, x2, y2);
    }

    /**
     * Returns nothing; the game returns the end x.
     */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        // As in the game, text whose alpha byte is 0 is not drawn.
        if ((color >>> 24) == 0) return;
        record("text", text, color, x, y, x + textRenderer.method_1727(text), y + 9);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) record("item", stack.item().id(), 0xFFFFFFFF, x, y, x + 16, y + 16);
    }

    public void record(String kind, String text, int color, float x1, float y1, float x2, float y2) {
        Vector2f from = matrices.transformPosition(x1, y1, new Vector2f());
        Vector2f to = matrices.transformPosition(x2, y2, new Vector2f());
        draws.add(new Draw(kind, text, color, from.x, from.y, to.x, to.y));
    }

    public List<Draw> draws() {
        return draws;
    }
}
