/*
 * Shows one player's full note in a centred window, with buttons to edit it or to go back to the
 * list. Both method_25426 and method_25394 recompute the window rectangle from the screen size
 * with the same formulas, so the buttons line up with the drawn frame only while those formulas
 * stay identical. Rendering draws the base background, the window, header and text area, then the
 * wrapped note lines, and calls the base render last so the buttons appear on top.
 */
package com.galmenex.gui;

import com.galmenex.data.PlayerEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ViewNoteScreen extends class_437 {
    /**
     * Used both as the close target and as the parent passed to EditPlayerScreen, so both paths
     * lead back to the list.
     */
    private final PlayerListScreen parentScreen;
    private final PlayerEntry playerEntry;
    
    private static final int PADDING = 20;
    
    public ViewNoteScreen(PlayerListScreen parent, PlayerEntry playerEntry) {
        super(class_2561.method_43470("Заметка о " + playerEntry.getUsername()));
        this.parentScreen = parent;
        this.playerEntry = playerEntry;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Width is capped at 500 with 20-pixel side margins (854 gives 500, 400 gives 360); height
        // is capped at 400, leaving at least 100 pixels.
        int windowWidth = Math.min(500, this.field_22789 - 40);
        int windowHeight = Math.min(400, this.field_22790 - 100);
        int windowX = (this.field_22789 - windowWidth) / 2;
        int windowY = (this.field_22790 - windowHeight) / 2;
        
        // EditPlayerScreen gets the list as its parent, not this view.
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("galmenex.button.edit"),
            (button) -> this.field_22787.method_1507(new EditPlayerScreen(parentScreen, playerEntry))
        ).method_46434(
            windowX + windowWidth / 2 - 155,
            windowY + windowHeight - 35,
            150,
            20
        ).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.back"),
            (button) -> this.method_25419()
        ).method_46434(
            windowX + windowWidth / 2 + 5,
            windowY + windowHeight - 35,
            150,
            20
        ).method_46431());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Calls the base background directly, because this class's own method_25420 is empty.
        super.method_25420(context, mouseX, mouseY, delta);
        
        int windowWidth = Math.min(500, this.field_22789 - 40);
        int windowHeight = Math.min(400, this.field_22790 - 100);
        int windowX = (this.field_22789 - windowWidth) / 2;
        int windowY = (this.field_22790 - windowHeight) / 2;
        
        // Фон окна
        context.method_25294(windowX, windowY, windowX + windowWidth, windowY + windowHeight, 0xFF2A2A2A);
        context.method_49601(windowX, windowY, windowWidth, windowHeight, 0xFF5a5a5a);
        
        // Заголовок
        int headerHeight = 35;
        context.method_25294(windowX, windowY, windowX + windowWidth, windowY + headerHeight, 0xFF3a3a3a);
        context.method_49601(windowX, windowY, windowWidth, headerHeight, 0xFF5a5a5a);
        
        String title = "Заметка о " + playerEntry.getUsername();
        int titleWidth = this.field_22793.method_1727(title);
        context.method_25303(
            this.field_22793,
            title,
            windowX + (windowWidth - titleWidth) / 2,
            windowY + 12,
            0xFFFFFFFF
        );
        
        // Область текста заметки
        int textAreaY = windowY + headerHeight + 20;
        // The 35-pixel header, a 20-pixel gap above and 50 pixels below for the buttons leave, for
        // example, 400-105 = 295 pixels for text.
        int textAreaHeight = windowHeight - headerHeight - 70;
        
        context.method_25294(windowX + PADDING, textAreaY, 
                    windowX + windowWidth - PADDING, textAreaY + textAreaHeight, 0xFF1a1a1a);
        context.method_49601(windowX + PADDING, textAreaY, 
                          windowWidth - PADDING * 2, textAreaHeight, 0xFF4a4a4a);
        
        // Текст заметки с переносом строк
        String noteText = playerEntry.getNote();
        if (noteText != null && !noteText.isEmpty()) {
            int textX = windowX + PADDING + 10;
            int textY = textAreaY + 10;
            // Subtracts 20 pixels of window padding and 10 pixels of inner margin on each side.
            int maxWidth = windowWidth - PADDING * 2 - 20;
            
            // Разбиваем текст на строки
            List<String> lines = wrapText(noteText, maxWidth);
            
            for (String line : lines) {
                context.method_51433(
                    this.field_22793,
                    line,
                    textX,
                    textY,
                    0xFFFFFFFF,
                    true
                );
                // Lines are 12 pixels apart; drawing stops once the next line would start within
                // 10 pixels of the area's bottom, and any remaining lines are not shown.
                textY += 12;
                
                // Проверяем, не вышли ли за границы
                if (textY > textAreaY + textAreaHeight - 10) {
                    break;
                }
            }
        } else {
            // Если заметки нет
            String emptyText = "Заметка отсутствует";
            int emptyWidth = this.field_22793.method_1727(emptyText);
            context.method_51433(
                this.field_22793,
                emptyText,
                windowX + (windowWidth - emptyWidth) / 2,
                textAreaY + textAreaHeight / 2,
                0xFF888888,
                true
            );
        }
        
        // Drawn last so the buttons sit over the window.
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    /**
     * Greedy wrap on single spaces: text that already fits comes back as one line; otherwise words
     * are appended while the measured line stays within maxWidth. A word that doesn't fit is cut
     * by method_27523 to maxWidth, and the part past that width is not shown.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        
        if (this.field_22793.method_1727(text) <= maxWidth) {
            lines.add(text);
            return lines;
        }
        
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();
        
        for (String word : words) {
            String testLine = currentLine.length() == 0 ? word : currentLine + " " + word;
            
            if (this.field_22793.method_1727(testLine) <= maxWidth) {
                if (currentLine.length() > 0) {
                    currentLine.append(" ");
                }
                currentLine.append(word);
            } else {
                if (currentLine.length() > 0) {
                    lines.add(currentLine.toString());
                    // Flushes the full line and starts the next one with the cut word, so later
                    // words can still join it.
                    currentLine = new StringBuilder(this.field_22793.method_27523(word, maxWidth));
                } else {
                    // Слово слишком длинное, обрезаем его по ширине
                    lines.add(this.field_22793.method_27523(word, maxWidth));
                }
            }
        }
        
        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }
        
        return lines;
    }
    
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Фон рисуется в method_25394, базовый render не закрашивает его поверх
    }
    
    @Override
    public void method_25419() {
        // Returns to the list screen given to the constructor.
        this.field_22787.method_1507(this.parentScreen);
    }
}
