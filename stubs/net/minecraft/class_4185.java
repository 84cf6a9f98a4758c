// Stand-in for Minecraft 1.20.4's ButtonWidget (class_4185), so the mod builds and runs without the game; not part of the mod.
// A left click inside an active button runs its action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        // No click sound plays before the action, unlike the real widget.
        onPress.onPress(this);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        boolean hovered = field_22763 && isMouseOver(mouseX, mouseY);
        // Flat colour fills replace the real button's sprite texture.
        context.method_25294(x, y, x + field_22758, y + height, withAlpha(hovered ? 0x7A7A9A : 0x555555));
        context.method_49601(x, y, field_22758, height, withAlpha(hovered ? 0xFFFFFF : 0x000000));
        context.method_25300(class_310.method_1551().field_1772, message.getString(), x + field_22758 / 2,
                y + (height - 8) / 2, withAlpha(field_22763 ? 0xFFFFFF : 0xA0A0A0));
    }

    /** PressAction */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
