// Stand-in for Minecraft's identifier (class_2960), not served here: "namespace:path".
package net.minecraft;

public final class class_2960 {
    private final String id;

    public class_2960(String id) {
        this.id = id;
    }

    public String method_12832() {
        return id.substring(id.indexOf(':') + 1);
    }
}
