/*
 * Checks the config screen that the Mod Menu entrypoint builds: its entries start from the loaded
 * file, and saving the screen pushes edited values into ArmorHudClient.CONFIG and rewrites the
 * properties file.
 */
package com.example.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ArmorHudClient;
import com.example.TestGame;

import java.nio.file.Files;
import java.util.List;

import host.ExampleHost;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class ModMenuIntegrationTest {
    @Test
    @SuppressWarnings("unchecked")
    void savingTheScreenWritesItsEntriesIntoTheConfigAndTheFile() throws Exception {
        ExampleHost.scene();
        // The file written with y = 33 is loaded first, so the HUD Y entry starts at 33.
        ExampleHost host = TestGame.start(c -> c.y = 33);
        ConfigScreen screen = (ConfigScreen) host.configScreen(null);
        List<ConfigCategory> categories = screen.categories();
        // Nine categories; HUD Y sits in the first and Winning Text in the sixth.
        assertEquals(9, categories.size());

        ConfigEntryBuilder.Entry<Integer> y = (ConfigEntryBuilder.Entry<Integer>) entry(categories.get(0), "HUD Y");
        assertEquals(33, y.value());
        y.setValue(77);
        ((ConfigEntryBuilder.Entry<String>) entry(categories.get(5), "Winning Text")).setValue("AHEAD");
        // Each entry's value goes to its save consumer, then the saving runnable runs; the asserts
        // below need both the static config and the file updated.
        screen.save();

        assertEquals(77, ArmorHudClient.CONFIG.y);
        assertEquals("AHEAD", ArmorHudClient.CONFIG.winningText);
        List<String> file = Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("armorhud.properties"));
        assertTrue(file.contains("y=77") && file.contains("winningText=AHEAD"), file.toString());
    }

    /**
     * First entry with the label; a missing label fails the test with NoSuchElementException.
     */
    private static ConfigEntryBuilder.Entry<?> entry(ConfigCategory category, String label) {
        return category.entries().stream().filter(e -> e.label().getString().equals(label)).findFirst().orElseThrow();
    }
}
