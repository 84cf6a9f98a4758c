// Stand-in for Minecraft 1.20.4's EntryListWidget (class_350), so the mod builds and runs without the game; not part of the mod.
// Rows are centred and stacked from the top; each is rendered with its hovered flag, and a click goes to the row under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 {
    protected final class_310 field_22740;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private E focusedEntry;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43470(""));
        this.field_22740 = client;
        this.itemHeight = itemHeight;
    }

    /** clearEntries */
    protected void method_25339() {
        entries.clear();
        focusedEntry = null;
    }

    /** addEntry */
    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /** children */
    public final List<E> method_25396() {
        return entries;
    }

    /** getRowWidth */
    public int method_25322() {
        return 220;
    }

    /** getScrollbarPositionX */
    protected int method_25329() {
        return field_22758 / 2 + 124;
    }

    /** getFocused */
    public E method_25336() {
        return focusedEntry;
    }

    private int rowLeft() {
        return x + field_22758 / 2 - method_25322() / 2;
    }

    private E entryAt(double mouseX, double mouseY) {
        // No scroll offset enters the index, unlike the real list. Rows below the widget's height
        // can never be clicked, and render draws every row without clipping.
        int index = (int) Math.floor((mouseY - y - 4) / itemHeight);
        boolean inside = isMouseOver(mouseX, mouseY) && mouseX >= rowLeft() && mouseX <= rowLeft() + method_25322();
        return inside && mouseY >= y + 4 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        E hovered = entryAt(mouseX, mouseY);
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            entry.method_25343(context, i, y + 4 + i * itemHeight, rowLeft(), method_25322(), itemHeight - 4,
                    mouseX, mouseY, entry == hovered, delta);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        E entry = entryAt(mouseX, mouseY);
        if (entry != null && entry.method_25402(mouseX, mouseY, button)) {
            focusedEntry = entry;
            return true;
        }
        return false;
    }

    /** Entry */
    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        /** render */
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
