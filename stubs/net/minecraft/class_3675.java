// Stand-in for Minecraft 1.20.4's InputUtil (class_3675), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

public class class_3675 {
    /** Type: field_1668 = KEYSYM */
    public enum class_307 {
        field_1668
    }
}
