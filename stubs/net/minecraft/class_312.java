// Stand-in for Minecraft's mouse (class_312), not served here: the cursor in window pixels.
package net.minecraft;

public final class class_312 {
    private double x, y;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    public void moveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
