// Stand-in for Minecraft 1.20.4's TextRenderer (class_327), so the mod builds and runs without the game; not part of the mod.
// Measures text in a Java2D font, the one that class_332 draws with.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    /**
     * Widths measured in this Java2D font differ from those of the game's own font.
     */
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    /** getWidth */
    public int method_1727(String text) {
        return text == null ? 0 : METRICS.stringWidth(text);
    }

    /** getWidth of a text */
    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    /** trimToWidth */
    public String method_27523(String text, int width) {
        int end = text.length();
        while (end > 0 && method_1727(text.substring(0, end)) > width) {
            end--;
        }
        return text.substring(0, end);
    }
}
