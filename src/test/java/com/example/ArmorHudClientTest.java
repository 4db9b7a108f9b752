/*
 * Checks one start end to end: with the file set to replace the hotbar health and put the panel at
 * x 100, the first frame already draws the "20 / 20" pill instead of hearts, and after fading in,
 * the target's name sits 64 pixels right of that x.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class ArmorHudClientTest {
    @Test
    void startLoadsTheConfigFileAndRegistersTheRendererOnIt() throws Exception {
        ExampleHost.scene();
        ExampleHost host = TestGame.start(c -> {
            c.replaceHotbarHealth = true;
            c.x = 100;
        });

        class_332 first = host.frame();
        assertTrue(TestGame.texts(first).contains("20 / 20"));
        assertTrue(TestGame.draws(first, "heart").isEmpty());

        class_332 shown = TestGame.shown(host);
        class_332.Draw name = TestGame.draws(shown, "text").stream().filter(d -> d.text().equals("Alex")).findFirst().orElseThrow();
        assertEquals(100 + 64, name.x1());
    }
}
