// Stand-in for Cloth Config's entry builder (not served here): every start... call gives a Field,
// whose build() gives the Entry that the screen shows.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public Field<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new Field<>(label, value, UnaryOperator.identity());
    }

    public Field<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        return new Field<>(label, value, v -> Math.max(min, Math.min(max, v)));
    }

    public Field<Integer> startIntField(class_2561 label, int value) {
        return new Field<>(label, value, UnaryOperator.identity());
    }

    public Field<Float> startFloatField(class_2561 label, float value) {
        return new Field<>(label, value, UnaryOperator.identity());
    }

    public Field<Integer> startColorField(class_2561 label, int value) {
        return new Field<>(label, value, UnaryOperator.identity());
    }

    public Field<String> startTextField(class_2561 label, String value) {
        return new Field<>(label, value, UnaryOperator.identity());
    }

    public static class Field<T> {
        private final class_2561 label;
        private final T value;
        private final UnaryOperator<T> bounds;
        private T defaultValue;
        private Consumer<T> saveConsumer = v -> { };

        Field(class_2561 label, T value, UnaryOperator<T> bounds) {
            this.label = label;
            this.value = value;
            this.bounds = bounds;
        }

        /**
         * Only stored here; Cloth Config also uses it for the entry's reset button.
         */
        public Field<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Field<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry<T> build() {
            return new Entry<>(label, bounds, defaultValue, saveConsumer, value);
        }
    }

    /**
     * Unlike Cloth Config's list entries, which are drawn as widgets, this only holds the label,
     * value and default, and save() hands the value to the consumer.
     */
    public static class Entry<T> {
        private final class_2561 label;
        private final UnaryOperator<T> bounds;
        private final T defaultValue;
        private final Consumer<T> saveConsumer;
        private T value;

        Entry(class_2561 label, UnaryOperator<T> bounds, T defaultValue, Consumer<T> saveConsumer, T value) {
            this.label = label;
            this.bounds = bounds;
            this.defaultValue = defaultValue;
            this.saveConsumer = saveConsumer;
            setValue(value);
        }

        public class_2561 label() {
            return label;
        }

        public T value() {
            return value;
        }

        public T defaultValue() {
            return defaultValue;
        }

        /** What typing into the field or moving the slider does. */
        public void setValue(T value) {
            this.value = bounds.apply(value);
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
