// Stand-in for Minecraft's item (class_1792), not served here: an id and a max damage (0: none).
package net.minecraft;

public class class_1792 {
    private final String id;
    private final int maxDamage;

    public class_1792(String id, int maxDamage) {
        this.id = id;
        this.maxDamage = maxDamage;
    }

    public String id() {
        return id;
    }

    public int maxDamage() {
        return maxDamage;
    }
}
