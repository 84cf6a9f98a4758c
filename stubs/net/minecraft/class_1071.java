// Stand-in for Minecraft 1.20.4's PlayerSkinProvider (class_1071), so the mod builds and runs without the game; not part of the mod.
// No skin server is reached: every player gets the default skin, drawn as a blank placeholder.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    private static final class_2960 DEFAULT_SKIN = new class_2960("minecraft", "textures/entity/player/wide/steve.png");

    /** getSkinTextures */
    public class_8685 method_52862(GameProfile profile) {
        return new class_8685(DEFAULT_SKIN);
    }
}
