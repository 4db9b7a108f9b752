// Stand-in for Minecraft's in-game HUD (class_329), not served here: method_37298 draws the stock
// hearts, one a record, ten to a row.
package net.minecraft;

public class class_329 {
    public void method_37298(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex,
            float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        // Health, blinking and regeneration are ignored here.
        int hearts = (int) Math.ceil(maxHealth / 2) + (absorption + 1) / 2;
        for (int i = 0; i < hearts; i++) {
            int heartX = x + i % 10 * 8;
            int heartY = y - i / 10 * lines;
            context.record("heart", null, 0xFFFF0000, heartX, heartY, heartX + 9, heartY + 9);
        }
    }
}
