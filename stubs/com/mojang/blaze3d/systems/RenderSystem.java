// Stand-in for Minecraft 1.20.4's RenderSystem (blaze3d), so the mod builds and runs without the game; not part of the mod.
// There is no GPU here: class_332 draws textures as a blank placeholder, so binding one does nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

public class RenderSystem {
    /**
     * Does nothing here; in the game this sets the texture that the next draw uses.
     */
    public static void setShaderTexture(int unit, class_2960 texture) {
    }
}
