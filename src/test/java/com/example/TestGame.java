package com.example;

import com.example.config.ArmorHudConfig;

import java.util.List;
import java.util.function.Consumer;

import host.ExampleHost;
import net.minecraft.class_332;

/** Starts the mod through the example host, with a config file written first. */
public final class TestGame {
    public static ExampleHost start(Consumer<ArmorHudConfig> settings) throws Exception {
        ArmorHudConfig file = new ArmorHudConfig();
        settings.accept(file);
        // The file is written before load, because starting reads the settings from it.
        file.save();
        return ExampleHost.load();
    }

    /** The frames of a quarter second, after which the panel has faded in; gives the last. */
    public static class_332 shown(ExampleHost host) throws Exception {
        // About 25 frames, enough for the fade-in to finish.
        return host.frames(250);
    }

    public static List<String> texts(class_332 frame) {
        return frame.draws().stream().filter(d -> d.kind().equals("text")).map(class_332.Draw::text).toList();
    }

    public static List<class_332.Draw> draws(class_332 frame, String kind) {
        return frame.draws().stream().filter(d -> d.kind().equals(kind)).toList();
    }
}
