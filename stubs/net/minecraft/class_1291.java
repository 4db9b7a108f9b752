// Stand-in for Minecraft's status effect type (class_1291), not served here.
package net.minecraft;

public final class class_1291 {
}
