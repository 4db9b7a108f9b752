// Stand-in for Minecraft's skin textures (class_8685), not served here: the texture's name.
package net.minecraft;

public record class_8685(String texture) {
}
