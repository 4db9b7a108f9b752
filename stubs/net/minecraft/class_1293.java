// Stand-in for Minecraft's status effect instance (class_1293), not served here.
package net.minecraft;

public record class_1293(class_1291 type, int method_5578) {
}
