package com.example.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.TestGame;

import host.ExampleHost;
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
}
