// Stand-in for Fabric API's KeyBindingHelper, so the mod builds and runs without the game; not part of the mod.
// A class_304 is known to the stand-in game from its construction, as in the game, so registering only hands it back.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
