// Stand-in for Minecraft 1.20.4's KeyBinding (class_304), so the mod builds and runs without the game; not part of the mod.
// Counts its presses; wasPressed consumes one at a time.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> KEYS_BY_ID = new HashMap<>();

    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        KEYS_BY_ID.put(translationKey, this);
    }

    /** wasPressed */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** The player presses the key bound to this action; false when no binding has that key. */
    public static boolean press(String translationKey) {
        class_304 binding = KEYS_BY_ID.get(translationKey);
        if (binding == null) {
            return false;
        }
        binding.timesPressed++;
        return true;
    }
}
