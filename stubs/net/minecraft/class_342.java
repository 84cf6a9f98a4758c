// Stand-in for Minecraft 1.20.4's TextFieldWidget (class_342), so the mod builds and runs without the game; not part of the mod.
// Holds typed text up to its max length while focused; Backspace removes the last character.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    /** setText */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || chr < ' ' || chr == '§' || chr == 127) {
            return false;
        }
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key code 259 is GLFW Backspace; every other key is ignored here. The real field also
        // handles arrows, Delete, Home/End and Ctrl shortcuts, and edits at a cursor.
        if (!method_25370() || keyCode != 259) {
            return false;
        }
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + field_22758, y + height, 0xFF000000);
        context.method_49601(x, y, field_22758, height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        boolean empty = text.isEmpty() && placeholder != null;
        String shown = empty ? placeholder.getString() : text + (method_25370() ? "_" : "");
        context.method_51433(textRenderer, textRenderer.method_27523(shown, field_22758 - 8), x + 4,
                y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, true);
    }
}
