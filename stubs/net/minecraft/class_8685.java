// Stand-in for Minecraft 1.20.4's SkinTextures (class_8685), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

/** comp_1626: the skin texture */
public record class_8685(class_2960 comp_1626) {
}
