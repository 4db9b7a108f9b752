package com.example.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.TestGame;

import java.util.List;

import host.ExampleHost;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class ArmorHudRendererTest {
    @Test
    void panelFadesInWithTheTargetsNameHealthStandingAndArmour() throws Exception {
        ExampleHost.scene();
        ExampleHost host = TestGame.start(c -> { });
        assertFalse(TestGame.texts(host.frame()).contains("Alex"));

        class_332 frame = TestGame.shown(host);
        List<String> texts = TestGame.texts(frame);
        assertTrue(texts.containsAll(List.of("Alex", "18", "WINNING", "-", "100% (225/225)", "67% (243/363)")), texts.toString());
        assertEquals(1, TestGame.draws(frame, "head").size());
        List<String> items = TestGame.draws(frame, "item").stream().map(class_332.Draw::text).toList();
        assertTrue(items.containsAll(List.of("minecraft:netherite_sword", "minecraft:totem_of_undying")), items.toString());
        assertEquals(0xFF55FF55, TestGame.draws(frame, "text").stream().filter(d -> d.text().equals("WINNING")).findFirst().orElseThrow().color());
    }
}
