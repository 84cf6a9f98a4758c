// Stand-in for Minecraft 1.20.4's StringVisitable (class_5348), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

public interface class_5348 {
    /**
     * Abstract here; the game's StringVisitable gives getString a default body.
     */
    String getString();
}
