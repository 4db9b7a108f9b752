// Example host, not part of the mod: it does what Fabric Loader, Mixin, the game's frames and Mod
// Menu do in the real game, on the stand-ins under stubs/.
package host;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ExampleHost {
    private static final String HEALTH_BAR = "method_37298";

    /**
     * Kept in step with healthBarHooks: the method at index i is invoked on the owner at index i,
     * so load adds to both lists together.
     */
    private final List<Object> hookOwners = new ArrayList<>();
    private final List<Method> healthBarHooks = new ArrayList<>();
    /**
     * The status bar whose hearts frame() draws unless a hook cancels them.
     */
    private final class_329 hud = new class_329();
    /**
     * Set only by load; on a host made with the plain constructor, configScreen throws
     * NullPointerException.
     */
    private ModMenuApi modMenu;

    /** A fresh world: the local player and a targeted player three blocks away, both in armour. */
    public static class_742 scene() {
        class_310 client = class_310.method_1551();
        class_742 self = new class_742("Steve");
        // The local player's chestplate has durability 528, which the low-armour test damages by
        // 500; the sword carries an enchantment named Sharpness at level 5.
        self.equip(class_1304.field_6174, new class_1799(new class_1792("minecraft:diamond_chestplate", 528)));
        self.equip(class_1304.field_6173, new class_1799(new class_1792("minecraft:diamond_sword", 1561))
                .enchant(enchantment(class_1893.field_9118, "Sharpness"), 5));
        self.addEffect(new class_1293(class_1294.field_5910, 0));

        class_742 target = new class_742("Alex");
        target.setPos(3, 0, 0);
        // Health 14 with 4 absorption, so the panel's health reads 18 (14 + 4), below the local
        // player's full 20.
        target.setHealth(14f, 4f);
        // The helmet starts 120 damaged of 363, so the panel shows 243/363, or 67% since 243 / 363
        // ≈ 0.669.
        target.equip(class_1304.field_6169, new class_1799(new class_1792("minecraft:diamond_helmet", 363)).damage(120));
        target.equip(class_1304.field_6174, new class_1799(new class_1792("minecraft:netherite_chestplate", 592))
                .enchant(enchantment(key("minecraft:protection"), "Protection"), 4));
        target.equip(class_1304.field_6172, new class_1799(new class_1792("minecraft:iron_leggings", 225)));
        target.equip(class_1304.field_6173, new class_1799(new class_1792("minecraft:netherite_sword", 2031)));
        // One item in inventory slot 5; the totem test adds two more of the same item for a count
        // of 3.
        target.method_31548().set(5, new class_1799(class_1802.field_8288));

        // The client is one shared object reused by every scene, so these lines undo what an
        // earlier run left: the local player and target are replaced, no screen is open, the
        // field_1842 flag is off, the cursor is at 0, 0, and right Alt and the left button are up.
        client.field_1724 = self;
        client.field_1692 = target;
        client.field_1755 = null;
        client.field_1690.field_1842 = false;
        client.field_1729.moveTo(0, 0);
        long window = client.method_22683().method_4490();
        GLFW.setKey(window, GLFW.GLFW_KEY_RIGHT_ALT, false);
        GLFW.setMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        return target;
    }

    public static class_5321<class_1887> key(String id) {
        return new class_5321<>(new class_2960(id));
    }

    /**
     * Pairs a key with an enchantment described by literal text, so a test can vary the id and the
     * name separately.
     */
    public static class_6880<class_1887> enchantment(class_5321<class_1887> key, String name) {
        return new class_6880<>(key, new class_1887(class_2561.method_43470(name)));
    }

    /** What Fabric Loader and Mixin do at start: the mod's entrypoints run, its mixins are joined. */
    public static ExampleHost load() throws ReflectiveOperationException {
        // Each load is a fresh start of the game, so no listener of an earlier one is left.
        HudRenderCallback.EVENT.clear();
        ExampleHost host = new ExampleHost();
        // The mod is found through its own fabric.mod.json on the classpath; readJson throws if it
        // is absent.
        Map<?, ?> mod = readJson("fabric.mod.json");
        Map<?, ?> entrypoints = (Map<?, ?>) mod.get("entrypoints");
        // Each client entrypoint is built with its no-argument constructor and run in listed
        // order, before any mixin hook is collected.
        for (Object name : (List<?>) entrypoints.get("client")) {
            ((ClientModInitializer) make(name)).onInitializeClient();
        }
        // Only the first modmenu entrypoint is used; a mod.json without that key makes this line
        // throw NullPointerException.
        host.modMenu = (ModMenuApi) make(((List<?>) entrypoints.get("modmenu")).get(0));
        // Each mixin class named in a config's client list becomes one instance of its own; its
        // hooks are later invoked on that instance, not merged into class_329.
        for (Object file : (List<?>) mod.get("mixins")) {
            Map<?, ?> mixins = readJson((String) file);
            for (Object name : (List<?>) mixins.get("client")) {
                Object mixin = make(mixins.get("package") + "." + name);
                // getDeclaredMethods gives methods in no fixed order, so two hooks in one mixin
                // may run in either order in frame.
                for (Method method : mixin.getClass().getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null || Arrays.stream(inject.method()).noneMatch(t -> t.startsWith(HEALTH_BAR))) continue;
                    // Lets invoke call a handler that is private.
                    method.setAccessible(true);
                    host.hookOwners.add(mixin);
                    host.healthBarHooks.add(method);
                }
            }
        }
        return host;
    }

    /** One frame: the HUD callbacks, then the status bar's hearts with the mixins' hooks at their head. */
    public class_332 frame() throws ReflectiveOperationException {
        // A new context per frame, so each returned frame holds only that frame's draws.
        class_332 context = new class_332();
        // HUD callbacks draw first, so their draws come before any made by a hook or by the
        // hearts.
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());

        class_310 client = class_310.method_1551();
        class_742 player = client.field_1724;
        class_1041 window = client.method_22683();
        // The heart row's left edge: with the 640-wide window the tests assume, x = 640 / 2 − 91 =
        // 229.
        int x = window.method_4486() / 2 - 91;
        int y = window.method_4502() - 39;
        // Rounded up, so 19.5 health passes as 20.
        int health = (int) Math.ceil(player.method_6032());
        int absorption = (int) Math.ceil(player.method_6067());
        // The hook gets the same values as method_37298 below, in the same order, plus a last slot
        // for the CallbackInfo; a handler with other parameters makes invoke throw
        // IllegalArgumentException.
        Object[] args = {context, player, x, y, 10, -1, player.method_6063(), health, health, absorption, false, null};
        boolean cancelled = false;
        for (int i = 0; i < healthBarHooks.size(); i++) {
            // Each hook gets its own cancellable CallbackInfo, so one hook's cancel does not show
            // in the next one's; every hook still runs, and a cancel by any of them skips the
            // hearts.
            CallbackInfo ci = new CallbackInfo(HEALTH_BAR, true);
            args[args.length - 1] = ci;
            healthBarHooks.get(i).invoke(hookOwners.get(i), args);
            cancelled |= ci.isCancelled();
        }
        if (!cancelled) hud.method_37298(context, player, x, y, 10, -1, player.method_6063(), health, health, absorption, false);
        return context;
    }

    /** Frames for the given time, as the game runs them; gives the last. */
    public class_332 frames(long millis) throws ReflectiveOperationException, InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // At least one frame is drawn even for zero or negative millis; after that, about one
        // every 10 ms plus drawing time until the time is up.
        class_332 last = frame();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            last = frame();
        }
        return last;
    }

    /** What Mod Menu does when the mod's config button is pressed. */
    public class_437 configScreen(class_437 parent) {
        // Builds a new screen through the factory on each call.
        return modMenu.getModConfigScreenFactory().create(parent);
    }

    /**
     * Needs a no-argument constructor; a missing class or constructor ends in a
     * ReflectiveOperationException.
     */
    private static Object make(Object className) throws ReflectiveOperationException {
        return Class.forName((String) className).getDeclaredConstructor().newInstance();
    }

    /**
     * Gson reads the whole file into nested maps and lists.
     */
    private static Map<?, ?> readJson(String resource) {
        var in = ExampleHost.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException(resource + " is not on the classpath");
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
    }

    public static void main(String[] args) throws Exception {
        // scene() must come first, because frame() reads the local player's health.
        scene();
        ExampleHost host = load();
        // Half a second is longer than the quarter second the panel takes to fade in, so the
        // printed frame shows it.
        for (class_332.Draw draw : host.frames(500).draws()) System.out.println(draw);

        ConfigScreen screen = (ConfigScreen) host.configScreen(null);
        System.out.println();
        System.out.println(screen.title().getString() + ":");
        for (ConfigCategory category : screen.categories()) {
            System.out.println("  " + category.name().getString() + ": " + category.entries().size() + " entries");
        }
    }
}
