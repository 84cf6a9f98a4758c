// Stand-in for Minecraft 1.20.4's PlayerListEntry (class_640), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile */
    public GameProfile method_2966() {
        return profile;
    }
}
