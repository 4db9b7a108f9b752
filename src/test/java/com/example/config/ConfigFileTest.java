/*
 * Checks ArmorHudConfig's properties file: a save then a load gives boolean, int, float, string
 * and colour fields back unchanged, and a bad value either stops the load at its key or, for a
 * plain colour, falls back to white and lets the load go on.
 */
package com.example.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class ConfigFileTest {
    /**
     * The file the config saves, in FabricLoader's config directory; tests also write it directly
     * to feed load() bad input.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("armorhud.properties");

    @Test
    void saveThenLoadGivesEveryKindOfFieldBack() {
        ArmorHudConfig saved = new ArmorHudConfig();
        saved.showBorder = false;
        saved.lowArmorThreshold = 40;
        saved.durabilityTextScale = 1.25f;
        saved.winningText = "AHEAD ";
        saved.accentColor = 0x12AB34;
        // An ARGB colour with the top bit set is a negative int and still comes back equal; the
        // trailing space of "AHEAD " is kept too.
        saved.healthBarColor = 0x80FF0000;
        saved.save();

        ArmorHudConfig loaded = new ArmorHudConfig();
        loaded.load();
        assertFalse(loaded.showBorder);
        assertEquals(40, loaded.lowArmorThreshold);
        assertEquals(1.25f, loaded.durabilityTextScale);
        assertEquals("AHEAD ", loaded.winningText);
        assertEquals(0x12AB34, loaded.accentColor);
        assertEquals(0x80FF0000, loaded.healthBarColor);
    }

    @Test
    void malformedNumberStopsTheLoadAtThatKey() throws Exception {
        // enabled and x, before the bad y, are applied; y, and scale and losingText after it, keep
        // their defaults 10, 1.0 and LOSING.
        Files.writeString(FILE, "enabled=false\nx=42\ny=forty\nscale=3.0\nlosingText=BEHIND\n");
        ArmorHudConfig config = new ArmorHudConfig();
        config.load();
        assertFalse(config.enabled);
        assertEquals(42, config.x);
        assertEquals(10, config.y);
        assertEquals(1.0f, config.scale);
        assertEquals("LOSING", config.losingText);
    }

    @Test
    void badPlainColourFallsBackToWhiteButBadHealthBarColourStopsTheLoad() throws Exception {
        // The bad accentColor becomes white and the next keys still load, while the bad
        // healthBarColor keeps its default and healthBarHeight=9 after it is ignored, leaving 4.
        Files.writeString(FILE, "accentColor=zz\nhudWidth=300\nshowHealthBar=false\nhealthBarColor=red\nhealthBarHeight=9\n");
        ArmorHudConfig config = new ArmorHudConfig();
        config.load();
        assertEquals(0xFFFFFF, config.accentColor);
        assertEquals(300, config.hudWidth);
        assertFalse(config.showHealthBar);
        assertEquals(0xFFFF2222, config.healthBarColor);
        assertEquals(4, config.healthBarHeight);
    }
}
