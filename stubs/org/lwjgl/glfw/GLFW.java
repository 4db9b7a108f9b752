// Stand-in for LWJGL's GLFW (a device: no window or keyboard here). It answers from the keys and
// mouse buttons held down on each window handle, which a caller sets with setKey and setMouseButton.
package org.lwjgl.glfw;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_KEY_RIGHT_ALT = 346;
    public static final int GLFW_MOUSE_BUTTON_LEFT = 0;

    private static final Map<Long, Set<Integer>> KEYS = new HashMap<>();
    private static final Map<Long, Set<Integer>> BUTTONS = new HashMap<>();

    public static int glfwGetKey(long window, int key) {
        // Answers for any handle; real GLFW needs a live window.
        return KEYS.getOrDefault(window, Set.of()).contains(key) ? GLFW_PRESS : GLFW_RELEASE;
    }

    public static int glfwGetMouseButton(long window, int button) {
        return BUTTONS.getOrDefault(window, Set.of()).contains(button) ? GLFW_PRESS : GLFW_RELEASE;
    }

    public static void setKey(long window, int key, boolean down) {
        hold(KEYS, window, key, down);
    }

    public static void setMouseButton(long window, int button, boolean down) {
        hold(BUTTONS, window, button, down);
    }

    private static void hold(Map<Long, Set<Integer>> held, long window, int code, boolean down) {
        Set<Integer> codes = held.computeIfAbsent(window, w -> new HashSet<>());
        if (down) codes.add(code);
        else codes.remove(code);
    }
}
