// Stand-in for Minecraft's client-side player (class_742), not served here. No skin server is
// reached, so every player wears the default skin for its uuid.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(String name) {
        super(name);
    }

    public class_8685 method_52814() {
        return class_1068.method_4648(method_5667());
    }
}
