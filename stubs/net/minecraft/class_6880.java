// Stand-in for Minecraft's registry entry (class_6880), not served here: a value under its key.
package net.minecraft;

import java.util.Optional;

public final class class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    public class_6880(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public boolean method_40225(class_5321<T> key) {
        return this.key == key;
    }

    public T comp_349() {
        return value;
    }

    public Optional<class_5321<T>> method_40230() {
        return Optional.ofNullable(key);
    }
}
