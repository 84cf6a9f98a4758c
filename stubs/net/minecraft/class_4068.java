// Stand-in for Minecraft 1.20.4's Drawable (class_4068), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

public interface class_4068 {
    /** render */
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
