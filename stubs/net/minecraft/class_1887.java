// Stand-in for Minecraft's enchantment (class_1887), not served here: its description alone.
package net.minecraft;

public record class_1887(class_2561 comp_2686) {
}
