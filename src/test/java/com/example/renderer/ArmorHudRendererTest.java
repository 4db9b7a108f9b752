/*
 * Drives the mod through the example host to check the panel that the HUD callback draws: its
 * fade-in and contents, totem counting, the guessed armour wear after the target loses health, the
 * low-armour sound, dragging, the rules that hide it, the durability grid's text and colours, and
 * the WINNING, LOSING or DRAW standing. Each test resets the shared client with
 * ExampleHost.scene(), changes the scene, then writes a fresh config file through TestGame.start
 * before loading the mod, so settings never carry over between tests.
 */
package com.example.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ArmorHudClient;
import com.example.TestGame;
import com.example.config.ArmorHudConfig;

import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import host.ExampleHost;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_742;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ArmorHudRendererTest {
    /**
     * The shared client that scene() resets; tests change its player, screen, cursor and options
     * directly.
     */
    private final class_310 client = class_310.method_1551();

    @Test
    void panelFadesInWithTheTargetsNameHealthStandingAndArmour() throws Exception {
        ExampleHost.scene();
        ExampleHost host = TestGame.start(c -> { });
        // The panel fades in, so the very first frame has no name yet; after TestGame.shown's
        // quarter second it has.
        assertFalse(TestGame.texts(host.frame()).contains("Alex"));

        class_332 frame = TestGame.shown(host);
        List<String> texts = TestGame.texts(frame);
        // From scene(): "18" is the target's 14 health plus 4 absorption, WINNING because the
        // local player's 20 is higher, "100% (225/225)" the unworn leggings, "67% (243/363)" the
        // helmet with 120 damage, and "-" the empty armour slot.
        assertTrue(texts.containsAll(List.of("Alex", "18", "WINNING", "-", "100% (225/225)", "67% (243/363)")), texts.toString());
        assertEquals(1, TestGame.draws(frame, "head").size());
        List<String> items = TestGame.draws(frame, "item").stream().map(class_332.Draw::text).toList();
        assertTrue(items.containsAll(List.of("minecraft:netherite_sword", "minecraft:totem_of_undying")), items.toString());
        assertEquals(0xFF55FF55, text(frame, "WINNING").color());
        List<Integer> fills = TestGame.draws(frame, "fill").stream().map(class_332.Draw::color).toList();
        // Checks draw order: the last red accent fill comes after the last background fill, so it
        // is painted over the background.
        assertTrue(fills.lastIndexOf(0xFFFF0000) > fills.lastIndexOf(ArmorHudClient.CONFIG.getBG()), "accent bar under the background");
    }

    @Test
    void totemsCountOnceEachAcrossInventoryAndOffHand() throws Exception {
        class_742 target = ExampleHost.scene();
        // One more of the slot-5 item at slot 12 and one in equipment slot field_6171 make three
        // in all, shown as x3.
        target.method_31548().set(12, new class_1799(class_1802.field_8288));
        target.equip(class_1304.field_6171, new class_1799(class_1802.field_8288));
        assertTrue(TestGame.texts(TestGame.shown(TestGame.start(c -> { }))).contains("x3"));
    }

    @Test
    void targetsHealthDropWearsOnlyItsArmourThatReportsNoDamage() throws Exception {
        // Strength amplifier 0: the unworn leggings lose a guessed 5 (225 → 220), while the
        // helmet, already 120 damaged, stays at 243/363.
        List<String> texts = afterOneHit(0, null, c -> { });
        assertTrue(texts.containsAll(List.of("220/225", "243/363")), texts.toString());
    }

    @Test
    void godArmourDividesTheGuessedWearThatNeverReachesZero() throws Exception {
        class_1792 chestplate = new class_1792("minecraft:netherite_chestplate", 592);
        class_1799 idT1 = new class_1799(chestplate).enchant(ExampleHost.enchantment(ExampleHost.key("custom:t1_guard"), "Guard"), 2);
        class_1799 nameT1 = new class_1799(chestplate).enchant(ExampleHost.enchantment(ExampleHost.key("custom:guard"), "Guard T1"), 2);
        class_1799 protectionOneOfThree = enchanted(chestplate, 3);
        class_1799 protectionOneOfFour = enchanted(chestplate, 4);

        assertTrue(afterOneHit(1, null, c -> { }).contains("215/225"));
        assertTrue(afterOneHit(1, idT1, c -> { }).contains("220/225"));
        assertTrue(afterOneHit(1, nameT1, c -> { }).contains("220/225"));
        assertTrue(afterOneHit(1, protectionOneOfThree, c -> { }).contains("220/225"));
        assertTrue(afterOneHit(1, protectionOneOfFour, c -> { }).contains("215/225"));
        // assumeGodArmorOnT1 makes the scene's own netherite chestplate with Protection IV count
        // as god armour too.
        assertTrue(afterOneHit(1, null, c -> c.assumeGodArmorOnT1 = true).contains("220/225"));
        // A huge loss per hit is capped, so the leggings keep 1 point instead of reaching 0.
        assertTrue(afterOneHit(1, null, c -> c.durabilityLossPerHit = 1000).contains("1/225"));
    }

    @Test
    void lowOwnArmourPlaysTheWarningOnceUnlessTheSoundIsOff() throws Exception {
        for (boolean sound : new boolean[] {true, false}) {
            ExampleHost.scene();
            class_742 self = client.field_1724;
            // 500 of 528 used leaves 28, about 5%, low enough for the warning.
            self.equip(class_1304.field_6174, new class_1799(new class_1792("minecraft:diamond_chestplate", 528)).damage(500));
            ExampleHost host = TestGame.start(c -> c.lowArmorSound = sound);
            TestGame.shown(host);
            host.frame();
            // The warning plays once over the fade-in and not again on the extra frame, and never
            // when lowArmorSound is off.
            assertEquals(sound ? 1 : 0, self.playedSounds.size());
        }
    }

    @Test
    void rightAltAndLeftButtonDragThePanelOnlyWhileAScreenIsOpen() throws Exception {
        ExampleHost.scene();
        // Dragging needs an open screen, so one is set before the mod loads.
        client.field_1755 = new class_437(class_2561.method_43470("Inventory"));
        ExampleHost host = TestGame.start(c -> { });
        TestGame.shown(host);
        long window = client.method_22683().method_4490();
        GLFW.setKey(window, GLFW.GLFW_KEY_RIGHT_ALT, true);
        GLFW.setMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        client.field_1729.moveTo(100, 100);
        // The first frame with both inputs held starts the drag at (100, 100); the next frame
        // moves the panel.
        host.frame();
        client.field_1729.moveTo(600, 400);
        host.frame();
        ArmorHudConfig config = ArmorHudClient.CONFIG;
        // With the cursor at (600, 400), the test expects x = 300 − 238 / 2 = 181 and y = 200 − 90
        // / 2 = 155.
        assertEquals(300 - 238 / 2, config.x);
        assertEquals(200 - 90 / 2, config.y);

        GLFW.setMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        // Releasing the button ends the drag and writes the new position to the file.
        host.frame();
        List<String> file = Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("armorhud.properties"));
        assertTrue(file.contains("x=181") && file.contains("y=155"), file.toString());

        // With the screen closed, the same held inputs move nothing, so x stays 181.
        client.field_1755 = null;
        GLFW.setMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        client.field_1729.moveTo(400, 400);
        host.frame();
        client.field_1729.moveTo(100, 100);
        host.frame();
        assertEquals(181, config.x);
    }

    @Test
    void panelHidesForF3WithoutATargetOrAScreenAndFallsBackToYourself() throws Exception {
        class_742 target = ExampleHost.scene();
        // field_1842 is the flag scene() clears; with it set, the panel hides unless hideInF3 is
        // turned off.
        client.field_1690.field_1842 = true;
        assertTrue(shownTexts(c -> { }).isEmpty());
        assertTrue(shownTexts(c -> c.hideInF3 = false).contains("Alex"));

        client.field_1690.field_1842 = false;
        // Moved 40 blocks away, the target is not shown, and the panel falls back to the local
        // player, Steve, unless onlyShowOnTarget is on.
        target.setPos(40, 0, 0);
        assertTrue(shownTexts(c -> { }).contains("Steve"));
        assertTrue(shownTexts(c -> c.onlyShowOnTarget = true).isEmpty());
        target.setPos(3, 0, 0);
        // Back in range, onlyShowInInventory hides the panel because no screen is open.
        assertTrue(shownTexts(c -> c.onlyShowInInventory = true).isEmpty());
    }

    @Test
    void armourGridShowsPercentOrRawColouredByValueWithMaxAndDash() throws Exception {
        class_742 target = ExampleHost.scene();
        // 480 of 592 used leaves 112, and 112 / 592 ≈ 18.9% shows as 19%.
        target.equip(class_1304.field_6174, new class_1799(new class_1792("minecraft:netherite_chestplate", 592)).damage(480));
        target.equip(class_1304.field_6172, new class_1799(new class_1792("minecraft:iron_leggings", 225)).unbreakable());

        class_332 plain = TestGame.shown(TestGame.start(c -> {
            c.showRawDurability = false;
            c.colorDurabilityByValue = false;
        }));
        assertTrue(TestGame.texts(plain).containsAll(List.of("67%", "19%", "MAX", "-")), TestGame.texts(plain).toString());
        // With value colouring off, 67% is plain white, yet 19% is still red.
        assertEquals(0xFFFFFFFF, text(plain, "67%").color());
        assertEquals(0xFFFF5555, text(plain, "19%").color());

        class_332 raw = TestGame.shown(TestGame.start(c -> c.showPercentage = false));
        // In raw mode, with value colouring left at its default, the helmet's 243/363 is yellow.
        assertEquals(0xFFFFFF55, text(raw, "243/363").color());
    }

    @Test
    void standingComparesHealthWithAbsorption() throws Exception {
        class_742 target = ExampleHost.scene();
        ExampleHost host = TestGame.start(c -> { });
        assertTrue(TestGame.texts(TestGame.shown(host)).contains("WINNING"));
        // The target now has 16 + 6 = 22 against the local player's 20, so LOSING; once the local
        // player also has 22, it is a DRAW.
        target.setHealth(16f, 6f);
        assertTrue(TestGame.texts(host.frame()).contains("LOSING"));
        client.field_1724.setHealth(16f, 6f);
        assertTrue(TestGame.texts(host.frame()).contains("DRAW"));
    }

    /** Your Sharpness V sword and Strength (amplifier given) hit the target once; the texts after it. */
    private List<String> afterOneHit(int strength, class_1799 chestplate, Consumer<ArmorHudConfig> settings) throws Exception {
        class_742 target = ExampleHost.scene();
        client.field_1724.addEffect(new class_1293(class_1294.field_5910, strength));
        if (chestplate != null) target.equip(class_1304.field_6174, chestplate);
        // Raw text, so wear reads in points; god armour is off and the divider is 2 unless a
        // case's settings change them, since settings run last.
        ExampleHost host = TestGame.start(c -> {
            c.showPercentage = false;
            c.assumeGodArmorOnT1 = false;
            c.godArmorLossDivider = 2;
            settings.accept(c);
        });
        // Shown first, so the target's earlier 18 has been seen before its health falls to 10.
        TestGame.shown(host);
        target.setHealth(10f, 0f);
        host.frame();
        // One frame follows the drop, and the texts are taken from the frame after it.
        return TestGame.texts(host.frame());
    }

    private static class_1799 enchanted(class_1792 item, int enchantments) {
        class_1799 stack = new class_1799(item).enchant(ExampleHost.enchantment(ExampleHost.key("minecraft:protection"), "Protection"), 1);
        for (int i = 1; i < enchantments; i++) {
            stack.enchant(ExampleHost.enchantment(ExampleHost.key("minecraft:other_" + i), "Other"), 3);
        }
        return stack;
    }

    private static List<String> shownTexts(Consumer<ArmorHudConfig> settings) throws Exception {
        return TestGame.texts(TestGame.shown(TestGame.start(settings)));
    }

    /**
     * First text draw with exactly this string; throws if there is none.
     */
    private static class_332.Draw text(class_332 frame, String text) {
        return TestGame.draws(frame, "text").stream().filter(d -> d.text().equals(text)).findFirst().orElseThrow();
    }
}
