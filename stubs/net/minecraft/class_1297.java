// Stand-in for Minecraft's entity (class_1297), not served here: a name, a uuid and a position.
// Sounds it plays are recorded, so a caller can hear them.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1297 {
    public final List<class_3414> playedSounds = new ArrayList<>();
    private final class_2561 name;
    private final UUID uuid;
    private double x, y, z;

    public class_1297(String name) {
        this.name = class_2561.method_43470(name);
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() {
        return name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    /**
     * Ignores volume and pitch and only records; the game plays the sound.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
