// Stand-in for Minecraft 1.20.4's ClickableWidget (class_339), so the mod builds and runs without the game; not part of the mod.
// A left click inside an active widget is handled.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    public boolean field_22763 = true;
    protected int field_22758;
    protected int height;
    protected int x;
    protected int y;
    protected class_2561 message;
    protected float alpha = 1.0f;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.height = height;
        this.message = message;
    }

    /** setX */
    public void method_46421(int x) {
        this.x = x;
    }

    /** setY */
    public void method_46419(int y) {
        this.y = y;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** setAlpha */
    public void method_25350(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    protected boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + height;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (field_22763 && button == 0 && isMouseOver(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected void onClick(double mouseX, double mouseY) {
    }

    /** The colour with this widget's alpha. */
    protected int withAlpha(int rgb) {
        return (int) (alpha * 255) << 24 | rgb & 0xFFFFFF;
    }
}
