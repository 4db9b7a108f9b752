// Stand-in for Minecraft's player inventory (class_1661), not served here: 0-35 main (0-8 the
// hotbar), 36-39 feet, legs, chest, head, 40 the off hand.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    int selectedSlot;

    class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void set(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
