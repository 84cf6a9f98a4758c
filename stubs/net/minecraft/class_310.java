// Stand-in for Minecraft 1.20.4's MinecraftClient (class_310), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;
    private final class_1071 skinProvider = new class_1071();

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: gives the screen the client and its size, then calls its init. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
        System.out.println("[screen] " + (screen == null ? "game" : screen.field_22785.getString()));
    }

    /** getNetworkHandler: null when not on a server */
    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    /** getSkinProvider */
    public class_1071 method_1582() {
        return skinProvider;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }
}
