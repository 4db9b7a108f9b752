/*
 * Draws a scalable, draggable HUD card each frame. The card shows a player: the target
 * (field_1692, when it is a class_1657 within maxTargetDistance), otherwise the local player. It
 * holds the player's head, name, combined health, a win/lose/draw comparison, four equipment slots
 * with durability, the held item, a totem count and a health pill. onHudRender decides visibility,
 * eases a 0–1 animation value, handles Right-Alt dragging, applies a centre-anchored scale and
 * calls the private draw helpers. After drawing, it updates two per-UUID maps that estimate a
 * target's durability loss from observed health drops, and renderArmorGrid reads these maps on
 * later frames.
 */
package com.example.renderer;

import com.example.config.ArmorHudConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1068;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_742;
import net.minecraft.class_7532;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public class ArmorHudRenderer implements HudRenderCallback {
    private final ArmorHudConfig config;
    /**
     * True while a Right-Alt drag is in progress. It also forces the card visible so it can be
     * positioned.
     */
    private boolean isDragging = false;
    /**
     * Holds the last combined value (method_6032 + method_6067) seen for each target UUID. A
     * decrease between frames counts as one hit.
     */
    private final Map<UUID, Float> lastHealthMap = new HashMap<>();
    /**
     * Holds the summed estimated durability loss per target UUID. Entries are only added or
     * increased, never removed.
     */
    private final Map<UUID, Integer> simulatedDamageMap = new HashMap<>();
    
    /**
     * Moves between 0 and 1 at 5 units per second, so a full fade in or out takes 0.2 s. It
     * multiplies config.scale.
     */
    private float animProgress = 0f;
    private long lastAnimTime = 0;
    private long lastWarningTime = 0;

    public ArmorHudRenderer(ArmorHudConfig config) {
        this.config = config;
    }

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        if (!config.enabled) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // Visibility Logic
        if (mc.field_1690.field_1842 && config.hideInF3) return;
        
        class_1657 target = mc.field_1692 instanceof class_1657 ? (class_1657) mc.field_1692 : null;
        if (target != null && mc.field_1724.method_5739(target) > config.maxTargetDistance) target = null;
        
        // The card shows when there is a target, when onlyShowOnTarget is off, or while dragging.
        // onlyShowInInventory then hides it whenever field_1755 is null, unless a drag is active.
        boolean shouldShow = target != null || !config.onlyShowOnTarget || isDragging;
        if (config.onlyShowInInventory && mc.field_1755 == null && !isDragging) shouldShow = false;

        // Animation Logic
        long now = System.currentTimeMillis();
        // On the first frame, delta becomes 0 instead of the whole epoch time.
        if (lastAnimTime == 0) lastAnimTime = now;
        float delta = (now - lastAnimTime) / 1000f;
        lastAnimTime = now;
        
        float animSpeed = 5.0f;
        if (shouldShow) animProgress = Math.min(1f, animProgress + delta * animSpeed);
        else animProgress = Math.max(0f, animProgress - delta * animSpeed);

        if (animProgress <= 0 && !shouldShow) return;
        class_1657 playerToDisplay = target != null ? target : mc.field_1724;

        float currentScale = config.scale * animProgress;
        // Below 0.01 nothing is drawn. Because this returns before handleMouseDragging, no drag
        // can start while the card is hidden.
        if (currentScale <= 0.01f) return;

        int width = config.hudWidth;
        int height = 90;
        
        // The hit box uses the full configured scale rather than the animated one, so dragging
        // acts on the card's final size.
        handleMouseDragging(mc, (int)(width * config.scale), (int)(height * config.scale));

        var matrices = context.method_51448();
        matrices.pushMatrix();
        
        // Center scaling transformation
        matrices.translate(config.x + (width * config.scale / 2f), config.y + (height * config.scale / 2f));
        matrices.scale(currentScale, currentScale);
        matrices.translate(-(width / 2f), -(height / 2f));

        // Background
        drawRoundedRect(context, 0, 0, width, height, 8, config.getBG());
        
        // Border
        if (config.showBorder && config.borderThickness > 0) {
            // The border is a shape one pixel larger on each side, drawn first; the background is
            // then redrawn on top, leaving a 1-pixel rim. borderThickness only gates this, and
            // does not change the rim width.
            drawRoundedRect(context, -1, -1, width + 2, height + 2, 9, config.getBorder());
            drawRoundedRect(context, 0, 0, width, height, 8, config.getBG());
        }

        // Accent Bar (Top)
        if (config.showAccentBar) {
            drawRoundedRect(context, 0, 0, width, 4, 4, config.getAccent());
        }

        class_327 tr = mc.field_1772;

        // Player Head
        if (config.showPlayerHead) {
            drawRoundedRect(context, 8, 8, 48, 48, 10, 0x44000000);
            renderPlayerHead(context, playerToDisplay, 8, 8, 48);
        }

        // Player Name
        int infoX = 64;
        String name = playerToDisplay.method_5477().getString();
        context.method_51433(tr, name, infoX, 12, config.textColor | 0xFF000000, config.textShadow);

        // Health Value
        if (config.showHealthValue) {
            String hpVal = String.format("%.0f", playerToDisplay.method_6032() + playerToDisplay.method_6067());
            context.method_51433(tr, "❤", infoX, 26, 0xFFFF2222, true);
            context.method_51433(tr, hpVal, infoX + 10, 26, 0xFFFFFFFF, true);
        }

        // Win/Loss
        if (config.showWinLoss && target != null) {
            float myH = mc.field_1724.method_6032() + mc.field_1724.method_6067();
            float thH = target.method_6032() + target.method_6067();
            // Compares the local player's combined value with the target's; equal sums pick the
            // draw text and colour.
            String res = myH > thH ? config.winningText : (myH < thH ? config.losingText : config.drawText);
            int c = myH > thH ? config.winningColor : (myH < thH ? config.losingColor : config.drawColor);
            context.method_51433(tr, res, width - tr.method_1727(res) - 12, 26, c | 0xFF000000, config.textShadow);
        }

        // Armor Grid
        renderArmorGrid(context, tr, playerToDisplay, infoX, 42);

        // Weapon
        if (config.showWeapon) {
            context.method_51427(playerToDisplay.method_6047(), width - 30, 42);
        }

        // Totem Count
        if (config.showTotemCount) {
            int totems = countTotems(playerToDisplay);
            if (totems > 0) {
                context.method_51427(new class_1799(class_1802.field_8288), width - 30, 62);
                context.method_51433(tr, "x" + totems, width - 15, 68, 0xFFFFFFFF, true);
            }
        }

        // Health Bar
        if (config.showHealthBar) {
            renderPillHealthBar(context, tr, playerToDisplay, infoX, 74, width - infoX - 12);
        }

        matrices.popMatrix();

        // Logic updates
        if (target != null && config.guessDurability) updateGuessing(mc.field_1724, target);
        if (config.notifyOnLowDurability) checkLowArmor(mc.field_1724);
    }

    /**
     * Sums stack counts over every index up to method_5439, so totems split across several stacks
     * are all counted.
     */
    private int countTotems(class_1657 player) {
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            var stack = player.method_31548().method_5438(i);
            if (stack.method_31574(class_1802.field_8288)) count += stack.method_7947();
        }
        return count;
    }

    private void checkLowArmor(class_1657 player) {
        boolean warning = false;
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() != class_1304.class_1305.field_6178) continue;
            var stack = player.method_6118(slot);
            if (!stack.method_7960() && stack.method_7963()) {
                // Remaining percentage is (max - damage) / max * 100. Example: max 363 with 300
                // damage gives about 17.4.
                float pct = ((float) (stack.method_7936() - stack.method_7919()) / stack.method_7936()) * 100f;
                if (pct < config.lowArmorThreshold) warning = true;
            }
        }
        if (warning) {
            long now = System.currentTimeMillis();
            // lastWarningTime starts at 0, so the first warning fires at once. After that the
            // sound plays at most every five seconds while any checked slot stays below the
            // threshold.
            if (now - lastWarningTime > 5000) {
                lastWarningTime = now;
                if (config.lowArmorSound) mc.field_1724.method_5783(class_3417.field_14627, 1f, 0.5f);
            }
        }
    }

    private void drawRoundedRect(class_332 context, int x, int y, int w, int h, int r, int color) {
        context.method_25294(x + r, y, x + w - r, y + h, color);
        context.method_25294(x, y + r, x + r, y + h - r, color);
        context.method_25294(x + w - r, y + r, x + w, y + h - r, color);
        context.method_25294(x, y, x + r, y + r, color);
        context.method_25294(x + w - r, y, x + w, y + r, color);
        context.method_25294(x, y + h - r, x + r, y + h, color);
        context.method_25294(x + w - r, y + h - r, x + w, y + h, color);
    }

    private void renderPillHealthBar(class_332 context, class_327 tr, class_1657 player, int x, int y, int width) {
        float h = player.method_6032();
        float mh = player.method_6063();
        float absorption = player.method_6067();
        
        int barH = 6;
        int r = barH / 2;
        
        // Background
        drawRoundedRect(context, x, y, width, barH, r, 0xFF333333);
        
        // Fill
        int hw = (int)(width * Math.min(1f, h / mh));
        // A fill no wider than the diameter uses a plain rectangle, because the rounded helper
        // needs w greater than 2r to keep its pieces in order.
        if (hw > r * 2) {
            drawRoundedRect(context, x, y, hw, barH, r, 0xFFFF2222);
        } else if (hw > 0) {
            context.method_25294(x, y, x + hw, y + barH, 0xFFFF2222);
        }
        
        // Absorption
        if (absorption > 0) {
            int aw = (int)(width * Math.min(1f, absorption / mh));
            // Absorption is drawn over the top half of the bar, starting r pixels in and ending at
            // most r short of the right edge. Its length is absorption/mh of the full width,
            // measured from x rather than from the end of the health fill.
            context.method_25294(x + r, y, x + Math.min(width - r, aw), y + barH / 2, 0xFFFFFF22);
        }
    }

    private void renderArmorGrid(class_332 ctx, class_327 tr, class_1657 player, int x, int y) {
        class_1304[] slots = {
            class_1304.field_6166, class_1304.field_6172, 
            class_1304.field_6174, class_1304.field_6169
        };
        int spacing = 38;
        
        // Simulated hits apply only to another player with guessing on; the local player's values
        // are used unchanged.
        int simDam = (player != mc.field_1724 && config.guessDurability) ? simulatedDamageMap.getOrDefault(player.method_5667(), 0) : 0;

        for (int i = 0; i < slots.length; i++) {
            int cx = x + (i * spacing);
            var stack = player.method_6118(slots[i]);
            
            if (config.showItemIcon) ctx.method_51427(stack, cx, y);
            
            if (!stack.method_7960()) {
                if (stack.method_7963()) {
                    int max = stack.method_7936();
                    int cur = stack.method_7919();

                    // The estimate replaces damage only when the real damage reads 0, capped at
                    // max - 1 so at least 1 durability shows. Example: 5 at durabilityLossPerHit 3
                    // on max 363 gives cur 15, so 348 is shown.
                    if (simDam > 0 && cur == 0) {
                        cur = Math.min(max - 1, simDam * config.durabilityLossPerHit);
                    }

                    int currentDurability = max - cur;
                    float pct = (currentDurability * 100f) / max;
                    // If both display flags are off, s stays empty, but it is still drawn and the
                    // bar still appears.
                    String s = "";
                    boolean showP = config.showPercentage;
                    boolean showR = config.showRawDurability;

                    if (showP && showR) s = String.format("%.0f%% (%d/%d)", pct, currentDurability, max);
                    else if (showP) s = String.format("%.0f%%", pct);
                    else if (showR) s = String.format("%d/%d", currentDurability, max);
                    
                    // Below 30%, light red overrides both colour modes. getDurabilityColor returns
                    // colours without alpha, so alpha is OR-ed in where the colour is used.
                    int color = pct < 30f ? 0xFFFF5555 : (config.colorDurabilityByValue ? getDurabilityColor(pct) : config.percentageColor);
                    
                    float ts = config.durabilityTextScale;
                    int textWidth = tr.method_1727(s);
                    // Scaled center position
                    float textX = cx + 8 - (textWidth * ts) / 2f + config.durabilityTextOffsetX;
                    float textY = y + config.durabilityTextOffsetY;

                    var m = ctx.method_51448();
                    // A local push and pop keeps the text scale from reaching the bar and the
                    // later slots.
                    m.pushMatrix();
                    m.translate(textX, textY);
                    m.scale(ts, ts);
                    ctx.method_51433(tr, s, 0, 0, color | 0xFF000000, config.textShadow);
                    m.popMatrix();

                    if (config.showDurabilityBars) {
                        int barW = 16;
                        int barH = config.durabilityBarHeight;
                        int barY = y + 16;
                        ctx.method_25294(cx, barY, cx + barW, barY + barH, 0xFF000000);
                        // Example: pct 50 fills 8 of the 16 pixels.
                        int fillW = (int)(barW * (pct / 100f));
                        ctx.method_25294(cx, barY, cx + fillW, barY + barH, color | 0xFF000000);
                    }
                } else {
                    ctx.method_51433(tr, "MAX", cx, y + 18, 0xFF55FF55, true);
                }
            } else {
                ctx.method_51433(tr, "-", cx + 4, y + 18, 0xFF555555, true);
            }
        }
    }

    private void renderPlayerHead(class_332 ctx, class_1657 player, int x, int y, int size) {
        // Uses method_52814 when the player is a class_742; otherwise it looks textures up by UUID
        // through class_1068.
        var skinTextures = (player instanceof class_742) ? ((class_742) player).method_52814() : class_1068.method_4648(player.method_5667());
        class_7532.method_52722(ctx, skinTextures, x, y, size);
    }

    /**
     * The first sighting only records the value. Each later decrease adds one estimated loss
     * whatever caused it, and increases simply become the new baseline.
     */
    private void updateGuessing(class_1657 attacker, class_1657 target) {
        UUID id = target.method_5667();
        float currentH = target.method_6032() + target.method_6067();
        Float lastH = lastHealthMap.get(id);
        if (lastH != null && currentH < lastH) {
            int loss = calculateEstimatedDurabilityLoss(attacker, target);
            simulatedDamageMap.put(id, simulatedDamageMap.getOrDefault(id, 0) + loss);
        }
        lastHealthMap.put(id, currentH);
    }

    /**
     * Starts at 1 and adds 0.5 * level + 0.5 for class_1893.field_9118 on the held item, then 3 *
     * (amplifier + 1) for class_1294.field_5910. Loss is damage / 4 truncated, with a minimum of
     * 1. Example: level 5 with amplifier 1 gives 1 + 3 + 6 = 10, so the loss is 2.
     */
    private int calculateEstimatedDurabilityLoss(class_1657 attacker, class_1657 target) {
        float damage = 1.0f;
        var weapon = attacker.method_6047();
        var enchants = weapon.method_58657();
        for (var entry : enchants.method_57534()) {
            if (entry.method_40225(class_1893.field_9118)) {
                damage += (0.5f * enchants.method_57536(entry)) + 0.5f;
            }
        }
        if (attacker.method_6059(class_1294.field_5910)) {
            damage += 3.0f * (attacker.method_6112(class_1294.field_5910).method_5578() + 1);
        }
        boolean isGod = false;
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, 
                          class_1304.field_6172, class_1304.field_6166}) {
            if (detectGodArmor(target.method_6118(slot))) { isGod = true; break; }
        }
        int loss = Math.max(1, (int)(damage / 4.0f));
        // When any target slot passes detectGodArmor, or assumeGodArmorOnT1 is set, the loss is
        // divided by godArmorLossDivider with a floor of 1. Example: 2 / 4 becomes 1.
        return (isGod || config.assumeGodArmorOnT1) ? Math.max(1, loss / config.godArmorLossDivider) : loss;
    }

    /**
     * Returns true at the first entry whose lower-cased name or registry path contains "t1". It
     * also returns true when the name or path contains "protection" at level 1 on an item with at
     * most three enchantments. An entry without a key gets an empty path.
     */
    private boolean detectGodArmor(class_1799 stack) {
        var enchants = stack.method_58657();
        if (enchants.method_57543()) return false;
        for (var entry : enchants.method_57534()) {
            String name = entry.comp_349().comp_2686().getString().toLowerCase(); 
            String id = entry.method_40230().map(k -> k.method_29177().method_12832().toLowerCase()).orElse("");
            int level = enchants.method_57536(entry);
            if (name.contains("t1") || id.contains("t1") || 
               ((id.contains("protection") || name.contains("protection")) && level == 1 && enchants.method_57534().size() <= 3)) return true;
        }
        return false;
    }

    /**
     * Thresholds are inclusive: exactly 80 gives green and exactly 50 gives yellow.
     */
    private int getDurabilityColor(float pct) {
        if (pct >= 80) return 0x55FF55;
        if (pct >= 50) return 0xFFFF55;
        if (pct >= 20) return 0xFFAA00;
        return 0xFF5555;
    }
    private void handleMouseDragging(class_310 client, int w, int h) {
        // Closing the screen ends a drag without config.save(), so a position moved up to that
        // frame is kept only in memory.
        if (client.field_1755 == null) { isDragging = false; return; }
        long win = client.method_22683().method_4490();
        boolean alt = GLFW.glfwGetKey(win, GLFW.GLFW_KEY_RIGHT_ALT) == GLFW.GLFW_PRESS;
        boolean mouse = GLFW.glfwGetMouseButton(win, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        // Scales the cursor position by the ratio of the two window sizes so it matches the units
        // of config.x and config.y.
        int mx = (int)(client.field_1729.method_1603() * client.method_22683().method_4486() / client.method_22683().method_4480());
        int my = (int)(client.field_1729.method_1604() * client.method_22683().method_4502() / client.method_22683().method_4507());

        if (alt && mouse) {
            // A drag starts only when the press lands inside the w-by-h box at config.x, config.y,
            // and then keeps the box centred on the cursor. Releasing either input ends the drag
            // and saves once.
            if (!isDragging && mx >= config.x && mx <= config.x + w && my >= config.y && my <= config.y + h) isDragging = true;
            if (isDragging) { config.x = mx - w / 2; config.y = my - h / 2; }
        } else if (isDragging) { isDragging = false; config.save(); }
    }

    /**
     * Shared by renderArmorGrid and checkLowArmor to reach field_1724.
     */
    private static final class_310 mc = class_310.method_1551();
}
