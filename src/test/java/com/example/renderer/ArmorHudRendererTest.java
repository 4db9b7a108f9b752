package com.example.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.TestGame;

import java.util.List;

import host.ExampleHost;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_742;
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

    @Test
    void totemsCountOnceEachAcrossInventoryAndOffHand() throws Exception {
        class_742 target = ExampleHost.scene();
        target.method_31548().set(12, new class_1799(class_1802.field_8288));
        target.equip(class_1304.field_6171, new class_1799(class_1802.field_8288));
        assertTrue(TestGame.texts(TestGame.shown(TestGame.start(c -> { }))).contains("x3"));
    }
}
