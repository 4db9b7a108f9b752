// Stand-in for Minecraft's render tick counter (class_9779), not served here.
package net.minecraft;

public final class class_9779 {
}
