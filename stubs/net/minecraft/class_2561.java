// Stand-in for Minecraft 1.20.4's Text (class_2561), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

public interface class_2561 extends class_5348 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }
}
