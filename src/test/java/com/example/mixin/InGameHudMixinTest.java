/*
 * Checks the health pill that the mixin hook draws in place of the hotbar hearts: it shows, and
 * the ten heart draws vanish, only when replaceHotbarHealth is on and the style is not 0, and its
 * absorption fill is cut at the pill's right edge.
 */
package com.example.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.TestGame;

import host.ExampleHost;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class InGameHudMixinTest {
    @Test
    void pillReplacesTheHeartsOnlyWhenAskedFor() throws Exception {
        ExampleHost.scene();
        class_332 pill = TestGame.start(c -> c.replaceHotbarHealth = true).frame();
        assertTrue(TestGame.texts(pill).contains("20 / 20"));
        assertTrue(TestGame.draws(pill, "heart").isEmpty());

        class_332 hearts = TestGame.start(c -> c.replaceHotbarHealth = false).frame();
        assertFalse(TestGame.texts(hearts).contains("20 / 20"));
        assertEquals(10, TestGame.draws(hearts, "heart").size());
    }

    @Test
    void styleZeroKeepsTheHeartsAndThePillClipsAbsorptionAtItsEdge() throws Exception {
        ExampleHost.scene();
        class_332 hearts = TestGame.start(c -> {
            c.replaceHotbarHealth = true;
            c.hotbarHealthStyle = 0;
        }).frame();
        assertEquals(10, TestGame.draws(hearts, "heart").size());

        // The local player now has 16 health and 8 absorption, read as 24 / 20; scene() is not
        // rerun, so this holds for the next start.
        class_310.method_1551().field_1724.setHealth(16f, 8f);
        class_332 pill = TestGame.start(c -> c.replaceHotbarHealth = true).frame();
        class_332.Draw absorption = TestGame.draws(pill, "fill").stream().filter(d -> d.color() == 0xFFFFFF00).findFirst().orElseThrow();
        int x = 640 / 2 - 91;
        // Health covers 16 / 20 = 0.8 of 79 pixels, (int) 63.2 = 63, so absorption starts at x +
        // 64; its 8 points would run about 31 pixels further but stop at x + 80.
        assertEquals(x + 1 + (int) (79 * 0.8f), absorption.x1());
        assertEquals(x + 80, absorption.x2());
        assertTrue(TestGame.texts(pill).contains("24 / 20"));
    }
}
