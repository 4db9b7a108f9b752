/*
 * Client entry point that loads the shared static CONFIG from disk, then gives that same instance
 * to a new renderer registered on the HUD render event, so the renderer is set up only after the
 * saved settings are in place.
 */
package com.example;

import com.example.config.ArmorHudConfig;
import com.example.renderer.ArmorHudRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class ArmorHudClient implements ClientModInitializer {
    public static final ArmorHudConfig CONFIG = new ArmorHudConfig();

    @Override
    public void onInitializeClient() {
        CONFIG.load();

        ArmorHudRenderer renderer = new ArmorHudRenderer(CONFIG);
        HudRenderCallback.EVENT.register(renderer);
    }
}
