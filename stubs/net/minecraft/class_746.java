// Stand-in for Minecraft 1.20.4's ClientPlayerEntity (class_746), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(GameProfile profile, class_634 networkHandler) {
        super(profile, 20.0f);
        this.field_3944 = networkHandler;
    }

    /** sendMessage: the line appears in chat (printed without its § formatting codes) */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString().replaceAll("§.", ""));
    }
}
