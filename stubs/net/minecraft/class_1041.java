// Stand-in for Minecraft's window (class_1041), not served here: its GLFW handle, its size in
// pixels and its size scaled by the GUI scale.
package net.minecraft;

public final class class_1041 {
    private final long handle;
    private final int width, height, guiScale;

    public class_1041(long handle, int width, int height, int guiScale) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public long method_4490() {
        return handle;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public int method_4486() {
        return (int) Math.ceil((double) width / guiScale);
    }

    public int method_4502() {
        return (int) Math.ceil((double) height / guiScale);
    }
}
