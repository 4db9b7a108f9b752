// Stand-in for Minecraft's equipment slot (class_1304), not served here, with the inventory slot
// that each one reads (the main hand reads the selected hotbar slot).
package net.minecraft;

public enum class_1304 {
    field_6173(class_1305.field_6177, -1),
    field_6171(class_1305.field_6177, 40),
    field_6166(class_1305.field_6178, 36),
    field_6172(class_1305.field_6178, 37),
    field_6174(class_1305.field_6178, 38),
    field_6169(class_1305.field_6178, 39);

    private final class_1305 type;
    final int inventorySlot;

    class_1304(class_1305 type, int inventorySlot) {
        this.type = type;
        this.inventorySlot = inventorySlot;
    }

    public class_1305 method_5925() {
        return type;
    }

    public enum class_1305 {
        field_6177,
        field_6178
    }
}
