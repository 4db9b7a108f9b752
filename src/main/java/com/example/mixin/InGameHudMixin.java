/*
 * Replaces the hotbar health bar with a pill-shaped bar when the mod is enabled, replacement is on
 * and style 1 is selected. The head-of-method hook cancels the default drawing and passes the
 * received x and y to renderPillHealthBar. That method reads the player's current, maximum and
 * absorption values, then draws a dark background through drawRoundedRect, a coloured fill and a
 * centred "current / max" label.
 */
package com.example.mixin;

import com.example.ArmorHudClient;
import com.example.config.ArmorHudConfig;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    @Inject(method = "method_37298(Lnet/minecraft/class_332;Lnet/minecraft/class_1657;IIIIFIIIZ)V", at = @At("HEAD"), cancellable = true)
    private void onRenderHealthBar(
            class_332 context, class_1657 player, int x, int y, int lines, 
            int regeneratingHeartIndex, float maxHealth, int lastHealth,
            int health, int absorption, boolean blinking, CallbackInfo ci
    ) {
        ArmorHudConfig config = ArmorHudClient.CONFIG;
        
        // If any of the three checks fails, this returns before cancel, so the default bar draws
        // unchanged; any style other than 1 is left alone here.
        if (!config.enabled || !config.replaceHotbarHealth || config.hotbarHealthStyle != 1) return;

        ci.cancel(); 
        renderPillHealthBar(context, player, x, y);
    }

    private void renderPillHealthBar(class_332 context, class_1657 player, int x, int y) {
        float h = player.method_6032();
        float mh = player.method_6063();
        float absorption = player.method_6067();
        
        int width = 81;
        int height = 9;
        int radius = height / 2;
        // The pill sits one bar height above the y the hook receives.
        int barY = y - height;

        // Background Pill
        drawRoundedRect(context, x, barY, width, height, radius, 0xAA000000);

        // Health Fill
        float totalH = h + absorption;
        // Example: h 14, absorption 4, mh 20 gives 18/20 = 0.9, so healthWidth = (int)(79 * 0.9) =
        // 71. The cap at 1 keeps a large absorption value from running past the 79-pixel inner
        // width.
        float ratio = Math.min(1.0f, totalH / mh);
        int healthWidth = (int) ((width - 2) * ratio);
        
        if (healthWidth > 0) {
            // Main Health
            int hpColor = (h/mh) > 0.5f ? 0xFFFF0000 : (h/mh) > 0.25f ? 0xFFFFAA00 : 0xFFFF5555;
            // This segment is sized from h/mh only. The yellow segment then runs from its end to
            // healthWidth, so the two together span the combined ratio.
            context.method_25294(x + 1, barY + 1, x + 1 + (int)((width-2) * (h/mh)), barY + height - 1, hpColor);
            
            // Absorption (Yellow)
            if (absorption > 0) {
                context.method_25294(x + 1 + (int)((width-2) * (h/mh)), barY + 1, x + 1 + healthWidth, barY + height - 1, 0xFFFFFF00);
            }
        }

        // Text
        String s = (int)totalH + " / " + (int)mh;
        class_310 client = class_310.method_1551();
        // The label is centred by subtracting half its measured width from the bar's midpoint. Its
        // value is the truncated sum of h and absorption.
        context.method_51433(client.field_1772, s, x + width / 2 - client.field_1772.method_1727(s) / 2, barY + 1, 0xFFFFFFFF, true);
    }

    /**
     * Uses seven non-overlapping rectangles: a full-height centre column, two side strips between
     * the corners, and four r-by-r corner squares. Together they cover the whole w-by-h area, and
     * because nothing overlaps, a translucent colour is not doubled anywhere.
     */
    private void drawRoundedRect(class_332 context, int x, int y, int w, int h, int r, int color) {
        context.method_25294(x + r, y, x + w - r, y + h, color);
        context.method_25294(x, y + r, x + r, y + h - r, color);
        context.method_25294(x + w - r, y + r, x + w, y + h - r, color);
        context.method_25294(x, y, x + r, y + r, color);
        context.method_25294(x + w - r, y, x + w, y + r, color);
        context.method_25294(x, y + h - r, x + r, y + h, color);
        context.method_25294(x + w - r, y + h - r, x + w, y + h, color);
    }
}
