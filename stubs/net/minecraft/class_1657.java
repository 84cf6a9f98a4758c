// Stand-in for Minecraft 1.20.4's PlayerEntity (class_1657), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    private final GameProfile profile;
    private final float health;

    public class_1657(GameProfile profile, float health) {
        this.profile = profile;
        this.health = health;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** getMaxHealth */
    public float method_6063() {
        return 20.0f;
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** sendMessage: only the local player has a chat to show it in */
    public void method_7353(class_2561 message, boolean overlay) {
    }
}
