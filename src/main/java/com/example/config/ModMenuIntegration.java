package com.example.config;

import com.example.ArmorHudClient;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

/**
 * Provides the Mod Menu config screen, built with Cloth Config, with one category per group of HUD
 * settings.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A new builder and entry set are made each time the screen opens, so the fields show the
        // live values of ArmorHudClient.CONFIG at that moment rather than those at startup.
        return parent -> {
            // Every save consumer writes into this same instance, so changes become visible to
            // other code that reads ArmorHudClient.CONFIG.
            ArmorHudConfig config = ArmorHudClient.CONFIG;
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Target HUD Settings"));

            // A single entry builder is reused for every category; each entry gets its default
            // value and save consumer before build().
            ConfigEntryBuilder eb = builder.entryBuilder();

            // --- General ---
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
            // Each setDefaultValue here only controls the screen's reset button; it is not the
            // value a fresh config starts with.
            general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enabled"), config.enabled)
                    .setDefaultValue(true).setSaveConsumer(v -> config.enabled = v).build());
            // Only X is a bounded slider, 0..2000; Y is a free integer field, so it has no such
            // limit.
            general.addEntry(eb.startIntSlider(class_2561.method_43470("X Position"), config.x, 0, 2000)
                    .setDefaultValue(10).setSaveConsumer(v -> config.x = v).build());
            // No bounds here, so negative or off-screen Y values are stored as typed.
            general.addEntry(eb.startIntField(class_2561.method_43470("HUD Y"), config.y)
                    .setDefaultValue(10).setSaveConsumer(v -> config.y = v).build());
            // A free float field, so 0 or negative scales are accepted.
            general.addEntry(eb.startFloatField(class_2561.method_43470("HUD Scale"), config.scale)
                    .setDefaultValue(1.0f).setSaveConsumer(v -> config.scale = v).build());
            general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Only Show on Target"), config.onlyShowOnTarget)
                    .setDefaultValue(false).setSaveConsumer(v -> config.onlyShowOnTarget = v).build());
            general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Only Show in Inventory"), config.onlyShowInInventory)
                    .setDefaultValue(false).setSaveConsumer(v -> config.onlyShowInInventory = v).build());
            general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Hide in F3"), config.hideInF3)
                    .setDefaultValue(true).setSaveConsumer(v -> config.hideInF3 = v).build());
            general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Player Head"), config.showPlayerHead)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showPlayerHead = v).build());
            // Any float is accepted, including 0 or negative distances.
            general.addEntry(eb.startFloatField(class_2561.method_43470("Max Target Distance"), config.maxTargetDistance)
                    .setDefaultValue(32f).setSaveConsumer(v -> config.maxTargetDistance = v).build());
            // Width is an unbounded integer field; the default is 238.
            general.addEntry(eb.startIntField(class_2561.method_43470("HUD Width"), config.hudWidth)
                    .setDefaultValue(238).setSaveConsumer(v -> config.hudWidth = v).build());

            // --- Visual ---
            ConfigCategory visual = builder.getOrCreateCategory(class_2561.method_43470("Visual"));
            // Color fields take a 0xRRGGBB value, so the alpha byte is masked off on the way in
            // and again in the save consumer; alpha lives in the separate Background Alpha slider.
            // Example: a stored 0x78000000 opens as 0x000000 and saves back as 0.
            visual.addEntry(eb.startColorField(class_2561.method_43470("Background Color"), config.backgroundColor & 0xFFFFFF)
                    .setDefaultValue(0).setSaveConsumer(v -> config.backgroundColor = v & 0xFFFFFF).build());
            // The slider bounds alpha to 0..255, one byte, so it can be packed above a masked
            // 24-bit color without spilling into the RGB bits.
            visual.addEntry(eb.startIntSlider(class_2561.method_43470("Background Alpha"), config.backgroundAlpha, 0, 255)
                    .setDefaultValue(120).setSaveConsumer(v -> config.backgroundAlpha = v).build());
            visual.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Border"), config.showBorder)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showBorder = v).build());
            // Same masking rule as the background color: only the low 24 bits are stored, and
            // Border Alpha supplies the opacity separately.
            visual.addEntry(eb.startColorField(class_2561.method_43470("Border Color"), config.borderColor & 0xFFFFFF)
                    .setDefaultValue(0xFFFFFF).setSaveConsumer(v -> config.borderColor = v & 0xFFFFFF).build());
            visual.addEntry(eb.startIntSlider(class_2561.method_43470("Border Alpha"), config.borderAlpha, 0, 255)
                    .setDefaultValue(100).setSaveConsumer(v -> config.borderAlpha = v).build());
            // Thickness is not clamped, so 0 or negative values are stored as typed.
            visual.addEntry(eb.startIntField(class_2561.method_43470("Border Thickness"), config.borderThickness)
                    .setDefaultValue(1).setSaveConsumer(v -> config.borderThickness = v).build());
            visual.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Accent Bar"), config.showAccentBar)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showAccentBar = v).build());
            // Accent color keeps only its RGB bits; the default 0xFF0000 paired with an alpha
            // default of 255 gives a fully opaque red.
            visual.addEntry(eb.startColorField(class_2561.method_43470("Accent Color"), config.accentColor & 0xFFFFFF)
                    .setDefaultValue(0xFF0000).setSaveConsumer(v -> config.accentColor = v & 0xFFFFFF).build());
            visual.addEntry(eb.startIntSlider(class_2561.method_43470("Accent Alpha"), config.accentAlpha, 0, 255)
                    .setDefaultValue(255).setSaveConsumer(v -> config.accentAlpha = v).build());
            visual.addEntry(eb.startColorField(class_2561.method_43470("Text Color"), config.textColor & 0xFFFFFF)
                    .setDefaultValue(0xFFFFFF).setSaveConsumer(v -> config.textColor = v & 0xFFFFFF).build());
            visual.addEntry(eb.startBooleanToggle(class_2561.method_43470("Text Shadow"), config.textShadow)
                    .setDefaultValue(true).setSaveConsumer(v -> config.textShadow = v).build());

            // --- Health Bar ---
            ConfigCategory health = builder.getOrCreateCategory(class_2561.method_43470("Health Bar"));
            health.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Health Bar"), config.showHealthBar)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showHealthBar = v).build());
            health.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Health Value"), config.showHealthValue)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showHealthValue = v).build());
            // Every health bar color is masked to 24 bits both when shown and when saved, so any
            // alpha byte already in the config is dropped once the screen is saved.
            health.addEntry(eb.startColorField(class_2561.method_43470("Health Color"), config.healthBarColor & 0xFFFFFF)
                    .setDefaultValue(0xFF2222).setSaveConsumer(v -> config.healthBarColor = v & 0xFFFFFF).build());
            health.addEntry(eb.startColorField(class_2561.method_43470("Absorption Color"), config.absorptionBarColor & 0xFFFFFF)
                    .setDefaultValue(0xFFFF00).setSaveConsumer(v -> config.absorptionBarColor = v & 0xFFFFFF).build());
            health.addEntry(eb.startColorField(class_2561.method_43470("Empty Bar Color"), config.healthBarEmptyColor & 0xFFFFFF)
                    .setDefaultValue(0x333333).setSaveConsumer(v -> config.healthBarEmptyColor = v & 0xFFFFFF).build());
            // This and the durability bar height share the visible label "Bar Height" but sit in
            // separate categories and write separate fields.
            health.addEntry(eb.startIntField(class_2561.method_43470("Bar Height"), config.healthBarHeight)
                    .setDefaultValue(4).setSaveConsumer(v -> config.healthBarHeight = v).build());

            // --- Armor & Enchants ---
            ConfigCategory armor = builder.getOrCreateCategory(class_2561.method_43470("Armor & Enchants"));
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Helmet"), config.showHelmet)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showHelmet = v).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Chestplate"), config.showChestplate)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showChestplate = v).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Leggings"), config.showLeggings)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showLeggings = v).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Boots"), config.showBoots)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showBoots = v).build());
            armor.addEntry(eb.startIntField(class_2561.method_43470("Armor Spacing"), config.armorSpacing)
                    .setDefaultValue(58).setSaveConsumer(v -> config.armorSpacing = v).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Item Icon"), config.showItemIcon)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showItemIcon = v).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Totem Count"), config.showTotemCount)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showTotemCount = v).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Held Weapon"), config.showWeapon)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showWeapon = v).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Enchantments"), config.showEnchantments)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showEnchantments = v).build());
            armor.addEntry(eb.startColorField(class_2561.method_43470("Enchantment Color"), config.enchantmentColor & 0xFFFFFF)
                    .setDefaultValue(0xFFAA00).setSaveConsumer(v -> config.enchantmentColor = v & 0xFFFFFF).build());
            armor.addEntry(eb.startBooleanToggle(class_2561.method_43470("Short Enchant Names"), config.shortEnchantNames)
                    .setDefaultValue(true).setSaveConsumer(v -> config.shortEnchantNames = v).build());
            // No lower bound, so 0 or negative counts can be stored.
            armor.addEntry(eb.startIntField(class_2561.method_43470("Max Enchant Lines"), config.maxEnchantmentLines)
                    .setDefaultValue(5).setSaveConsumer(v -> config.maxEnchantmentLines = v).build());

            // --- Durability ---
            ConfigCategory durability = builder.getOrCreateCategory(class_2561.method_43470("Durability"));
            durability.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Percentage"), config.showPercentage)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showPercentage = v).build());
            durability.addEntry(eb.startColorField(class_2561.method_43470("Percentage Color"), config.percentageColor & 0xFFFFFF)
                    .setDefaultValue(0xFFFFFF).setSaveConsumer(v -> config.percentageColor = v & 0xFFFFFF).build());
            durability.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Raw Value"), config.showRawDurability)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showRawDurability = v).build());
            durability.addEntry(eb.startColorField(class_2561.method_43470("Raw Color"), config.rawDurabilityColor & 0xFFFFFF)
                    .setDefaultValue(0xAAAAAA).setSaveConsumer(v -> config.rawDurabilityColor = v & 0xFFFFFF).build());
            durability.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Durability Bars"), config.showDurabilityBars)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showDurabilityBars = v).build());
            durability.addEntry(eb.startIntField(class_2561.method_43470("Bar Height"), config.durabilityBarHeight)
                    .setDefaultValue(2).setSaveConsumer(v -> config.durabilityBarHeight = v).build());
            durability.addEntry(eb.startBooleanToggle(class_2561.method_43470("Color Bar by Value"), config.colorDurabilityByValue)
                    .setDefaultValue(true).setSaveConsumer(v -> config.colorDurabilityByValue = v).build());
            // Offset X is centred on 0 in the range -50..50, while offset Y below only allows
            // 0..80.
            durability.addEntry(eb.startIntSlider(class_2561.method_43470("Text Offset X"), config.durabilityTextOffsetX, -50, 50)
                    .setDefaultValue(0).setSaveConsumer(v -> config.durabilityTextOffsetX = v).build());
            durability.addEntry(eb.startIntSlider(class_2561.method_43470("Text Offset Y"), config.durabilityTextOffsetY, 0, 80)
                    .setDefaultValue(18).setSaveConsumer(v -> config.durabilityTextOffsetY = v).build());
            // A free float field with default 0.6; any value, including 0, is accepted.
            durability.addEntry(eb.startFloatField(class_2561.method_43470("Text Scale"), config.durabilityTextScale)
                    .setDefaultValue(0.6f).setSaveConsumer(v -> config.durabilityTextScale = v).build());

            // --- Battle Status ---
            ConfigCategory battle = builder.getOrCreateCategory(class_2561.method_43470("Battle Status"));
            battle.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Win/Loss Status"), config.showWinLoss)
                    .setDefaultValue(true).setSaveConsumer(v -> config.showWinLoss = v).build());
            // Text fields store the string exactly as typed, trailing space included; the default
            // prefixes end with a space.
            battle.addEntry(eb.startTextField(class_2561.method_43470("Self Prefix"), config.selfPrefix)
                    .setDefaultValue("[SELF] ").setSaveConsumer(v -> config.selfPrefix = v).build());
            battle.addEntry(eb.startTextField(class_2561.method_43470("Target Prefix"), config.targetPrefix)
                    .setDefaultValue("[TARGET] ").setSaveConsumer(v -> config.targetPrefix = v).build());
            battle.addEntry(eb.startTextField(class_2561.method_43470("Winning Text"), config.winningText)
                    .setDefaultValue("WINNING").setSaveConsumer(v -> config.winningText = v).build());
            battle.addEntry(eb.startTextField(class_2561.method_43470("Losing Text"), config.losingText)
                    .setDefaultValue("LOSING").setSaveConsumer(v -> config.losingText = v).build());
            battle.addEntry(eb.startTextField(class_2561.method_43470("Draw Text"), config.drawText)
                    .setDefaultValue("DRAW").setSaveConsumer(v -> config.drawText = v).build());
            battle.addEntry(eb.startColorField(class_2561.method_43470("Winning Color"), config.winningColor & 0xFFFFFF)
                    .setDefaultValue(0x55FF55).setSaveConsumer(v -> config.winningColor = v & 0xFFFFFF).build());
            battle.addEntry(eb.startColorField(class_2561.method_43470("Losing Color"), config.losingColor & 0xFFFFFF)
                    .setDefaultValue(0xFF5555).setSaveConsumer(v -> config.losingColor = v & 0xFFFFFF).build());
            battle.addEntry(eb.startColorField(class_2561.method_43470("Draw Color"), config.drawColor & 0xFFFFFF)
                    .setDefaultValue(0xFFAA00).setSaveConsumer(v -> config.drawColor = v & 0xFFFFFF).build());

            // --- Durability Guessing Logic ---
            ConfigCategory logic = builder.getOrCreateCategory(class_2561.method_43470("Durability Guessing"));
            logic.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Durability Guessing"), config.guessDurability)
                    .setDefaultValue(true).setSaveConsumer(v -> config.guessDurability = v).build());
            // Defaults to true, matching the other guessing options, which are on by default.
            logic.addEntry(eb.startBooleanToggle(class_2561.method_43470("Assume God Armor (T1)"), config.assumeGodArmorOnT1)
                    .setDefaultValue(true).setSaveConsumer(v -> config.assumeGodArmorOnT1 = v).build());
            // An integer field with no range, so negative or very large values are accepted as
            // typed.
            logic.addEntry(eb.startIntField(class_2561.method_43470("Loss Per Hit"), config.durabilityLossPerHit)
                    .setDefaultValue(5).setSaveConsumer(v -> config.durabilityLossPerHit = v).build());
            // An integer field with no bounds, so nothing here prevents 0 or a negative value from
            // being saved.
            logic.addEntry(eb.startIntField(class_2561.method_43470("God Armor Loss Divider"), config.godArmorLossDivider)
                    .setDefaultValue(4).setSaveConsumer(v -> config.godArmorLossDivider = v).build());

            // --- Notifications ---
            ConfigCategory notifications = builder.getOrCreateCategory(class_2561.method_43470("Notifications"));
            notifications.addEntry(eb.startBooleanToggle(class_2561.method_43470("Notify on Low Armor"), config.notifyOnLowDurability)
                    .setDefaultValue(true).setSaveConsumer(v -> config.notifyOnLowDurability = v).build());
            // The slider starts at 1 rather than 0, so the threshold entered here is never 0
            // percent.
            notifications.addEntry(eb.startIntSlider(class_2561.method_43470("Low Armor Threshold (%)"), config.lowArmorThreshold, 1, 100)
                    .setDefaultValue(15).setSaveConsumer(v -> config.lowArmorThreshold = v).build());
            notifications.addEntry(eb.startBooleanToggle(class_2561.method_43470("Low Armor Sound"), config.lowArmorSound)
                    .setDefaultValue(true).setSaveConsumer(v -> config.lowArmorSound = v).build());

            // --- Hotbar ---
            ConfigCategory hotbar = builder.getOrCreateCategory(class_2561.method_43470("Hotbar"));
            hotbar.addEntry(eb.startBooleanToggle(class_2561.method_43470("Replace Health with Bar"), config.replaceHotbarHealth)
                    .setDefaultValue(false).setSaveConsumer(v -> config.replaceHotbarHealth = v).build());
            // The slider range 0..1 limits this to the two styles named in the label; values
            // outside that range can only come from editing the config directly.
            hotbar.addEntry(eb.startIntSlider(class_2561.method_43470("Health Bar Style (0=Hearts, 1=Pill)"), config.hotbarHealthStyle, 0, 1)
                    .setDefaultValue(1).setSaveConsumer(v -> config.hotbarHealthStyle = v).build());

            // Save consumers only write into the shared config object; this runnable persists the
            // result and runs after the consumers when the user saves.
            builder.setSavingRunnable(config::save);
            // The saving runnable must be set before build so the finished screen carries it.
            return builder.build();
        };
    }
}
