// Stand-in for Mod Menu's entrypoint type (not served here).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract in this stub, unlike Mod Menu, whose default gives a factory that returns null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
