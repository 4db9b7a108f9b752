// Stand-in for the Minecraft client (class_310), not served here: the one instance, whose fields
// a caller sets to make the scene.
package net.minecraft;

public final class class_310 {
    private static class_310 instance;

    public class_742 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_1297 field_1692;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();
    /**
     * Fixed 1280x720 at scale 2, unlike the game's.
     */
    private final class_1041 window = new class_1041(1L, 1280, 720, 2);

    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }
}
