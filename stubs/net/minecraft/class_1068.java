// Stand-in for Minecraft's default skins (class_1068), not served here.
package net.minecraft;

import java.util.UUID;

public final class class_1068 {
    private static final String[] SKINS = {"steve", "alex"};

    public static class_8685 method_4648(UUID uuid) {
        // The game picks among more skins.
        return new class_8685(SKINS[Math.floorMod(uuid.hashCode(), SKINS.length)]);
    }
}
