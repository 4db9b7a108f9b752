// Stand-in for Minecraft's player (class_1657), not served here: health, absorption, status
// effects and an inventory, from which the equipped and hand stacks are read.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Player health, effects and equipped stacks read from an inventory; max health is a fixed 20 in
 * this stub, unlike Minecraft, which reads the max health attribute.
 */
public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();
    private final Map<class_1291, class_1293> effects = new HashMap<>();
    private float health = 20f;
    private float absorption;

    public class_1657(String name) {
        super(name);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return 20f;
    }

    public float method_6067() {
        return absorption;
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot == class_1304.field_6173 ? inventory.selectedSlot : slot.inventorySlot);
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void setHealth(float health, float absorption) {
        this.health = health;
        this.absorption = absorption;
    }

    public void equip(class_1304 slot, class_1799 stack) {
        inventory.set(slot == class_1304.field_6173 ? inventory.selectedSlot : slot.inventorySlot, stack);
    }

    public void addEffect(class_1293 effect) {
        effects.put(effect.type(), effect);
    }
}
