// Stand-in for Minecraft 1.20.4's Entity (class_1297), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

public class class_1297 {
    /** isGlowing */
    public boolean method_5851() {
        return false;
    }

    /** getTeamColorValue */
    public int method_22861() {
        return 0xFFFFFF;
    }
}
