/*
 * Keeps every HUD setting as a public mutable field with an in-code default, and stores them in a
 * Java properties file in the Fabric config directory. load overwrites the fields from the file
 * key by key and falls back to the same defaults for missing keys. save writes all of them back.
 * Most colors are kept as 24-bit RGB with a separate alpha, which getBG, getAccent and getBorder
 * pack into ARGB; the health bar colors are stored as full ARGB. Callers read and write the fields
 * directly with no locking.
 */
package com.example.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class ArmorHudConfig {
    /**
     * Resolved once when the class is first initialized; load and save both use this single path.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("armorhud.properties");

    // --- ALLGEMEINES ---
    public boolean enabled = true;
    public int x = 10;
    public int y = 10;
    public float scale = 1.0f;
    public boolean onlyShowOnTarget = false;
    public boolean onlyShowInInventory = false;
    public boolean showPlayerHead = true;
    public float maxTargetDistance = 32.0f;
    public boolean hideInF3 = true;
    public boolean replaceHotbarHealth = false;
    public int hotbarHealthStyle = 1;

    // --- DESIGN & BACKGROUND ---
    public int backgroundColor = 0x000000; // Black
    /**
     * Held apart from backgroundColor and merged by getBG; values from 0 to 255 map straight onto
     * the top byte, so 120 becomes 0x78.
     */
    public int backgroundAlpha = 120; // Semi-transparent
    public boolean showBorder = true;
    public int borderColor = 0xFFFFFF; // White
    public int borderAlpha = 100;
    public int borderThickness = 1;
    public boolean showAccentBar = true;
    /**
     * RGB only; accentAlpha supplies the top byte, and with its default of 255 getAccent is fully
     * opaque.
     */
    public int accentColor = 0xFF0000; // Red
    public int accentAlpha = 255;
    public int hudWidth = 238;

    // --- TEXT & COUNTERS ---
    public int textColor = 0xFFFFFF;
    public boolean textShadow = true;
    public boolean showTotemCount = true;

    // --- MAIN HAND ---
    public boolean showWeapon = true;
    public boolean showEnchantments = true;
    /**
     * RGB only; save masks it to six hex digits, so any alpha bits set here are lost after a save
     * and reload.
     */
    public int enchantmentColor = 0xFFAA00; // Gold
    
    public boolean shortEnchantNames = true;
    public int maxEnchantmentLines = 5;

    // --- HEALTH BAR ---
    public boolean showHealthBar = true;
    public boolean showHealthValue = true;
    /**
     * Unlike the RGB colors above, the three health bar colors keep alpha in their own top byte
     * (0xFF here), and they are saved and loaded as full 32-bit hex, so they have no separate
     * alpha field.
     */
    public int healthBarColor = 0xFFFF2222; // Red
    public int absorptionBarColor = 0xFFFFFF22; // Yellow
    public int healthBarEmptyColor = 0xFF333333; // Dark Grey Background
    public int healthBarHeight = 4;

    // --- WIN / LOSS SYSTEM ---
    public boolean showWinLoss = true;
    /**
     * Both prefixes end in a space; Properties keeps trailing spaces in values on store and load,
     * so the gap survives a round trip.
     */
    public String selfPrefix = "[SELF] ";
    public String targetPrefix = "[TARGET] ";
    public String winningText = "WINNING";
    public String losingText = "LOSING";
    public String drawText = "DRAW";
    public int winningColor = 0x55FF55;
    public int losingColor = 0xFF5555;
    public int drawColor = 0xFFAA00;

    // --- ARMOR ---
    public boolean showHelmet = true;
    public boolean showChestplate = true;
    public boolean showLeggings = true;
    public boolean showBoots = true;
    public int armorSpacing = 58;
    public boolean showItemIcon = true;
    public boolean showPercentage = true;
    public int percentageColor = 0xFFFFFF;
    public boolean showRawDurability = true;
    public int rawDurabilityColor = 0xAAAAAA;
    public boolean showDurabilityBars = true;
    public int durabilityBarHeight = 2;
    public boolean colorDurabilityByValue = true; 
    public int durabilityTextOffsetX = 0;
    public int durabilityTextOffsetY = 18;
    public float durabilityTextScale = 0.6f;

    // --- LOGIK & SICHERHEIT ---
    public boolean guessDurability = true;
    public boolean assumeGodArmorOnT1 = true;
    public int durabilityLossPerHit = 5;
    public int godArmorLossDivider = 4;
    public boolean notifyOnLowDurability = true;
    public int lowArmorThreshold = 15;
    public boolean lowArmorSound = true;

    /**
     * With the defaults, alpha 120 (0x78) shifted left 24 bits and ORed with the masked color
     * 0x000000 gives 0x78000000. The mask stops stray high bits in the color from mixing into the
     * alpha byte, and only the low 8 bits of the alpha survive the shift.
     */
    public int getBG() { return (backgroundAlpha << 24) | (backgroundColor & 0xFFFFFF); }
    /**
     * Same packing as getBG: the defaults 255 and 0xFF0000 give 0xFFFF0000, opaque red.
     */
    public int getAccent() { return (accentAlpha << 24) | (accentColor & 0xFFFFFF); }
    /**
     * The defaults 100 (0x64) and 0xFFFFFF give 0x64FFFFFF.
     */
    public int getBorder() { return (borderAlpha << 24) | (borderColor & 0xFFFFFF); }

    /**
     * Each default string here matches the field initializer, so a missing key sets the same value
     * the field started with. Every read and parse error is caught once at the end. A bad value
     * therefore stops all later keys: fields assigned before it keep their new values, and fields
     * after it keep whatever they held.
     */
    public void load() {
        // A missing file is not an error and leaves the in-code defaults. Nothing here creates the
        // file; only save writes it.
        if (!Files.exists(CONFIG_PATH)) return;
        try {
            Properties props = new Properties();
            // try-with-resources closes the stream before any parsing starts, even if props.load
            // throws.
            try (InputStream is = Files.newInputStream(CONFIG_PATH)) {
                props.load(is);
            }
            
            // Allgemein
            this.enabled = Boolean.parseBoolean(props.getProperty("enabled", "true"));
            // Integer.parseInt throws NumberFormatException on text such as "10.5" or an empty
            // value, which jumps to the catch and skips every later key.
            this.x = Integer.parseInt(props.getProperty("x", "10"));
            this.y = Integer.parseInt(props.getProperty("y", "10"));
            // Float.parseFloat accepts the String.valueOf form that save writes, such as "1.0".
            this.scale = Float.parseFloat(props.getProperty("scale", "1.0"));
            this.onlyShowOnTarget = Boolean.parseBoolean(props.getProperty("onlyShowOnTarget", "false"));
            this.onlyShowInInventory = Boolean.parseBoolean(props.getProperty("onlyShowInInventory", "false"));
            this.showPlayerHead = Boolean.parseBoolean(props.getProperty("showPlayerHead", "true"));
            this.maxTargetDistance = Float.parseFloat(props.getProperty("maxTargetDistance", "32.0"));
            this.hideInF3 = Boolean.parseBoolean(props.getProperty("hideInF3", "true"));
            this.replaceHotbarHealth = Boolean.parseBoolean(props.getProperty("replaceHotbarHealth", "false"));
            this.hotbarHealthStyle = Integer.parseInt(props.getProperty("hotbarHealthStyle", "1"));

            // Design
            this.backgroundColor = parseHex(props.getProperty("backgroundColor", "000000"));
            // Alpha values are plain decimal numbers, while the matching color is hex.
            this.backgroundAlpha = Integer.parseInt(props.getProperty("backgroundAlpha", "120"));
            this.showBorder = Boolean.parseBoolean(props.getProperty("showBorder", "true"));
            this.borderColor = parseHex(props.getProperty("borderColor", "FFFFFF"));
            this.borderAlpha = Integer.parseInt(props.getProperty("borderAlpha", "100"));
            this.borderThickness = Integer.parseInt(props.getProperty("borderThickness", "1"));
            this.showAccentBar = Boolean.parseBoolean(props.getProperty("showAccentBar", "true"));
            this.accentColor = parseHex(props.getProperty("accentColor", "FF0000"));
            this.accentAlpha = Integer.parseInt(props.getProperty("accentAlpha", "255"));
            this.hudWidth = Integer.parseInt(props.getProperty("hudWidth", "238"));

            // Text & Counters
            this.textColor = parseHex(props.getProperty("textColor", "FFFFFF"));
            this.textShadow = Boolean.parseBoolean(props.getProperty("textShadow", "true"));
            this.showTotemCount = Boolean.parseBoolean(props.getProperty("showTotemCount", "true"));

            // Weapon & Enchants
            this.showWeapon = Boolean.parseBoolean(props.getProperty("showWeapon", "true"));
            this.showEnchantments = Boolean.parseBoolean(props.getProperty("showEnchantments", "true"));
            this.enchantmentColor = parseHex(props.getProperty("enchantmentColor", "FFAA00"));
            
            this.shortEnchantNames = Boolean.parseBoolean(props.getProperty("shortEnchantNames", "true"));
            this.maxEnchantmentLines = Integer.parseInt(props.getProperty("maxEnchantmentLines", "5"));

            // Health Bar
            this.showHealthBar = Boolean.parseBoolean(props.getProperty("showHealthBar", "true"));
            this.showHealthValue = Boolean.parseBoolean(props.getProperty("showHealthValue", "true"));
            // Parsed as a long because an eight-digit color with top byte FF is above
            // Integer.MAX_VALUE; the cast keeps the low 32 bits, so "FFFF2222" becomes the
            // negative int 0xFFFF2222. Unlike parseHex, a bad value here throws and ends the load.
            this.healthBarColor = (int) Long.parseLong(props.getProperty("healthBarColor", "FFFF2222"), 16);
            this.absorptionBarColor = (int) Long.parseLong(props.getProperty("absorptionBarColor", "FFFFFF22"), 16);
            this.healthBarEmptyColor = (int) Long.parseLong(props.getProperty("healthBarEmptyColor", "FF333333"), 16);
            this.healthBarHeight = Integer.parseInt(props.getProperty("healthBarHeight", "4"));

            // W/L System
            this.showWinLoss = Boolean.parseBoolean(props.getProperty("showWinLoss", "true"));
            // Text settings are taken as they stand, with no trimming or checks.
            this.selfPrefix = props.getProperty("selfPrefix", "[SELF] ");
            this.targetPrefix = props.getProperty("targetPrefix", "[TARGET] ");
            this.winningText = props.getProperty("winningText", "WINNING");
            this.losingText = props.getProperty("losingText", "LOSING");
            this.drawText = props.getProperty("drawText", "DRAW");
            this.winningColor = parseHex(props.getProperty("winningColor", "55FF55"));
            this.losingColor = parseHex(props.getProperty("losingColor", "FF5555"));
            this.drawColor = parseHex(props.getProperty("drawColor", "FFAA00"));

            // Armor
            this.showHelmet = Boolean.parseBoolean(props.getProperty("showHelmet", "true"));
            this.showChestplate = Boolean.parseBoolean(props.getProperty("showChestplate", "true"));
            this.showLeggings = Boolean.parseBoolean(props.getProperty("showLeggings", "true"));
            this.showBoots = Boolean.parseBoolean(props.getProperty("showBoots", "true"));
            this.armorSpacing = Integer.parseInt(props.getProperty("armorSpacing", "58"));
            this.showItemIcon = Boolean.parseBoolean(props.getProperty("showItemIcon", "true"));
            this.showPercentage = Boolean.parseBoolean(props.getProperty("showPercentage", "true"));
            this.percentageColor = parseHex(props.getProperty("percentageColor", "FFFFFF"));
            this.showRawDurability = Boolean.parseBoolean(props.getProperty("showRawDurability", "true"));
            this.rawDurabilityColor = parseHex(props.getProperty("rawDurabilityColor", "AAAAAA"));
            this.showDurabilityBars = Boolean.parseBoolean(props.getProperty("showDurabilityBars", "true"));
            this.durabilityBarHeight = Integer.parseInt(props.getProperty("durabilityBarHeight", "2"));
            this.colorDurabilityByValue = Boolean.parseBoolean(props.getProperty("colorDurabilityByValue", "true"));
            this.durabilityTextOffsetX = Integer.parseInt(props.getProperty("durabilityTextOffsetX", "0"));
            this.durabilityTextOffsetY = Integer.parseInt(props.getProperty("durabilityTextOffsetY", "18"));
            this.durabilityTextScale = Float.parseFloat(props.getProperty("durabilityTextScale", "0.6"));

            // Logik & Sicherheit
            this.guessDurability = Boolean.parseBoolean(props.getProperty("guessDurability", "true"));
            this.assumeGodArmorOnT1 = Boolean.parseBoolean(props.getProperty("assumeGodArmorOnT1", "true"));
            this.durabilityLossPerHit = Integer.parseInt(props.getProperty("durabilityLossPerHit", "5"));
            this.godArmorLossDivider = Integer.parseInt(props.getProperty("godArmorLossDivider", "4"));
            this.notifyOnLowDurability = Boolean.parseBoolean(props.getProperty("notifyOnLowDurability", "true"));
            this.lowArmorThreshold = Integer.parseInt(props.getProperty("lowArmorThreshold", "15"));
            this.lowArmorSound = Boolean.parseBoolean(props.getProperty("lowArmorSound", "true"));

        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Builds a fresh Properties from the current fields and replaces the file. Each key that load
     * reads is also written here, so a save followed by a load restores the same values as long as
     * the RGB colors stay within 0xFFFFFF. Only IOException is caught: it prints a stack trace and
     * the fields stay as they are. The key order in the written file follows Properties' own
     * ordering, not the order of these calls.
     */
    public void save() {
        try {
            Properties props = new Properties();
            
            // Allgemein
            props.setProperty("enabled", String.valueOf(enabled));
            props.setProperty("x", String.valueOf(x));
            props.setProperty("y", String.valueOf(y));
            props.setProperty("scale", String.valueOf(scale));
            props.setProperty("onlyShowOnTarget", String.valueOf(onlyShowOnTarget));
            props.setProperty("onlyShowInInventory", String.valueOf(onlyShowInInventory));
            props.setProperty("showPlayerHead", String.valueOf(showPlayerHead));
            props.setProperty("maxTargetDistance", String.valueOf(maxTargetDistance));
            props.setProperty("hideInF3", String.valueOf(hideInF3));
            props.setProperty("replaceHotbarHealth", String.valueOf(replaceHotbarHealth));
            props.setProperty("hotbarHealthStyle", String.valueOf(hotbarHealthStyle));

            // Design
            props.setProperty("backgroundColor", String.format("%06X", (0xFFFFFF & backgroundColor)));
            props.setProperty("backgroundAlpha", String.valueOf(backgroundAlpha));
            props.setProperty("showBorder", String.valueOf(showBorder));
            props.setProperty("borderColor", String.format("%06X", (0xFFFFFF & borderColor)));
            props.setProperty("borderAlpha", String.valueOf(borderAlpha));
            props.setProperty("borderThickness", String.valueOf(borderThickness));
            props.setProperty("showAccentBar", String.valueOf(showAccentBar));
            props.setProperty("accentColor", String.format("%06X", (0xFFFFFF & accentColor)));
            props.setProperty("accentAlpha", String.valueOf(accentAlpha));
            props.setProperty("hudWidth", String.valueOf(hudWidth));

            // Text & Counters
            props.setProperty("textColor", String.format("%06X", (0xFFFFFF & textColor)));
            props.setProperty("textShadow", String.valueOf(textShadow));
            props.setProperty("showTotemCount", String.valueOf(showTotemCount));

            // Weapon & Enchants
            props.setProperty("showWeapon", String.valueOf(showWeapon));
            props.setProperty("showEnchantments", String.valueOf(showEnchantments));
            props.setProperty("enchantmentColor", String.format("%06X", (0xFFFFFF & enchantmentColor)));
            
            props.setProperty("shortEnchantNames", String.valueOf(shortEnchantNames));
            props.setProperty("maxEnchantmentLines", String.valueOf(maxEnchantmentLines));

            // Health Bar
            props.setProperty("showHealthBar", String.valueOf(showHealthBar));
            props.setProperty("showHealthValue", String.valueOf(showHealthValue));
            // Integer.toHexString prints the unsigned 32-bit value in lowercase without padding,
            // so 0xFFFF2222 becomes "ffff2222". Long.parseLong in load accepts lowercase, and a
            // color with alpha 0 loses its leading zeros but still parses back to the same int.
            props.setProperty("healthBarColor", Integer.toHexString(healthBarColor));
            props.setProperty("absorptionBarColor", Integer.toHexString(absorptionBarColor));
            props.setProperty("healthBarEmptyColor", Integer.toHexString(healthBarEmptyColor));
            props.setProperty("healthBarHeight", String.valueOf(healthBarHeight));

            // W/L System
            props.setProperty("showWinLoss", String.valueOf(showWinLoss));
            // Properties.store escapes special characters in these free-text values, so load gets
            // back the same string.
            props.setProperty("selfPrefix", selfPrefix);
            props.setProperty("targetPrefix", targetPrefix);
            props.setProperty("winningText", winningText);
            props.setProperty("losingText", losingText);
            props.setProperty("drawText", drawText);
            props.setProperty("winningColor", String.format("%06X", (0xFFFFFF & winningColor)));
            props.setProperty("losingColor", String.format("%06X", (0xFFFFFF & losingColor)));
            props.setProperty("drawColor", String.format("%06X", (0xFFFFFF & drawColor)));

            // Armor
            props.setProperty("showHelmet", String.valueOf(showHelmet));
            props.setProperty("showChestplate", String.valueOf(showChestplate));
            props.setProperty("showLeggings", String.valueOf(showLeggings));
            props.setProperty("showBoots", String.valueOf(showBoots));
            props.setProperty("armorSpacing", String.valueOf(armorSpacing));
            props.setProperty("showItemIcon", String.valueOf(showItemIcon));
            props.setProperty("showPercentage", String.valueOf(showPercentage));
            props.setProperty("percentageColor", String.format("%06X", (0xFFFFFF & percentageColor)));
            props.setProperty("showRawDurability", String.valueOf(showRawDurability));
            props.setProperty("rawDurabilityColor", String.format("%06X", (0xFFFFFF & rawDurabilityColor)));
            props.setProperty("showDurabilityBars", String.valueOf(showDurabilityBars));
            props.setProperty("durabilityBarHeight", String.valueOf(durabilityBarHeight));
            props.setProperty("colorDurabilityByValue", String.valueOf(colorDurabilityByValue));
            props.setProperty("durabilityTextOffsetX", String.valueOf(durabilityTextOffsetX));
            props.setProperty("durabilityTextOffsetY", String.valueOf(durabilityTextOffsetY));
            // String.valueOf of a float, such as "0.6", is a form Float.parseFloat reads back
            // unchanged.
            props.setProperty("durabilityTextScale", String.valueOf(durabilityTextScale));

            // Logik & Sicherheit
            props.setProperty("guessDurability", String.valueOf(guessDurability));
            props.setProperty("assumeGodArmorOnT1", String.valueOf(assumeGodArmorOnT1));
            props.setProperty("durabilityLossPerHit", String.valueOf(durabilityLossPerHit));
            props.setProperty("godArmorLossDivider", String.valueOf(godArmorLossDivider));
            props.setProperty("notifyOnLowDurability", String.valueOf(notifyOnLowDurability));
            props.setProperty("lowArmorThreshold", String.valueOf(lowArmorThreshold));
            props.setProperty("lowArmorSound", String.valueOf(lowArmorSound));

            // Files.newOutputStream with no options creates the file or truncates an existing one,
            // so the whole file is replaced, not merged. store also writes the given comment and a
            // timestamp line at the top.
            try (OutputStream os = Files.newOutputStream(CONFIG_PATH)) {
                props.store(os, "Armor HUD Config");
            }
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Parsing as a long lets eight-digit values above Integer.MAX_VALUE through without overflow,
     * and the cast keeps the low 32 bits. Any failure returns 0xFFFFFF, not the key's own default:
     * a broken accentColor gives white, not FF0000.
     */
    private int parseHex(String hex) {
        try { return (int) Long.parseLong(hex, 16); } catch (Exception e) { return 0xFFFFFF; }
    }
}
