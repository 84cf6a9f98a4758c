/*
 * Shows the saved players as a scrolling list of rows beside a messenger panel, with buttons to
 * add a player and to go back to the previous screen. The list widget reloads its rows from the
 * PlayerDataManager singleton when it is created and after every delete or move, so each Entry
 * wraps one PlayerEntry together with its own buttons. Rows are drawn by hand in method_25343,
 * which also records the row's Y so that the row's click handler can hit-test the star and note at
 * the last drawn position. Mouse, scroll, key and char events go to the messenger widget first and
 * reach the base screen only when it declines them; clicking a row hands the username to that
 * widget.
 */
package com.galmenex.gui;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;
import com.galmenex.data.PlayerDataManager;
import com.galmenex.data.PlayerEntry;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_640;

import org.jetbrains.annotations.Nullable;

public class PlayerListScreen extends class_437 {
    /**
     * Screen restored by method_25419, so closing returns to wherever this screen was opened from.
     */
    private final class_437 parent;
    /**
     * Recreated on every method_25426 call and null before the first one, which refreshList guards
     * against.
     */
    private PlayerListWidget listWidget;
    /**
     * Null until method_25426 runs, so every render and input path checks it before use.
     */
    private MessengerWidget messengerWidget;
    
    /**
     * Row height given to the list; the row layout keeps the icon frame at y+4 to y+46 and the
     * buttons at y+15 to y+35, all inside these 50 pixels.
     */
    private static final int ENTRY_HEIGHT = 50;
    /**
     * Every row is centred on the screen at this width; both drawing and click tests recompute
     * startX as half the screen width minus 150.
     */
    private static final int ENTRY_WIDTH = 300;
    private static final int PADDING = 10;
    
    public PlayerListScreen(class_437 parent) {
        super(class_2561.method_43471("galmenex.screen.title"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // List and messenger both start at y=50 and stop 50 pixels above the bottom, leaving the
        // top band for the title and the bottom band for the buttons at height-38.
        int listHeight = this.field_22790 - 100;
        int listY = 50;
        
        // The list spans the full screen width, but rows only paint and react inside the centred
        // 300-pixel column.
        this.listWidget = new PlayerListWidget(
            this.field_22787,
            this.field_22789,
            listHeight,
            listY,
            ENTRY_HEIGHT
        );
        // Registering the list as a child is what lets super.method_25402 route clicks to its
        // entries.
        this.method_25429(this.listWidget);
        
        // Messenger widget справа
        int messengerWidth = 280;
        // Right-aligned with a 10-pixel margin; on an 854-wide screen this gives 854-280-10 = 564.
        int messengerX = this.field_22789 - messengerWidth - PADDING;
        int messengerY = 50;
        int messengerHeight = this.field_22790 - 100;
        
        this.messengerWidget = new MessengerWidget(
            this.field_22787,
            messengerX,
            messengerY,
            messengerWidth,
            messengerHeight
        );
        // Called right after construction on every layout, before the widget receives any render
        // or input.
        this.messengerWidget.init();
        
        // Добавляем кнопку
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("galmenex.button.add"),
            (button) -> this.field_22787.method_1507(new AddPlayerScreen(this))
        ).method_46434(
            this.field_22789 / 2 - 155,
            this.field_22790 - 38,
            150,
            20
        ).method_46431());
        
        // The two 150-wide buttons sit at centre-155 and centre+5, leaving a 10-pixel gap; this
        // one leaves through method_25419.
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.done"),
            (button) -> this.method_25419()
        ).method_46434(
            this.field_22789 / 2 + 5,
            this.field_22790 - 38,
            150,
            20
        ).method_46431());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Темный градиентный фон
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xE0101010, 0xE0050510);
        
        // Рисуем заголовок
        int titleY = 15;
        // The extra 40 pixels give the title backdrop 20 pixels of margin on each side of the
        // text.
        int titleWidth = this.field_22793.method_27525(this.field_22785) + 40;
        int titleX = (this.field_22789 - titleWidth) / 2;
        
        // Градиентный фон заголовка
        context.method_25296(titleX, titleY - 5, titleX + titleWidth, titleY + 20, 0x80000000, 0x60000000);
        
        // Text at y=18 sits inside the backdrop drawn from y=10 to y=35.
        context.method_27534(
            this.field_22793,
            this.field_22785,
            this.field_22789 / 2,
            titleY + 3,
            0xFFFFFF
        );
        
        // Buttons draw here, after the custom background and title; the list and then the
        // messenger paint afterwards, so the messenger ends up on top wherever they overlap.
        super.method_25394(context, mouseX, mouseY, delta);
        this.listWidget.method_25394(context, mouseX, mouseY, delta);
        if (this.messengerWidget != null) {
            this.messengerWidget.render(context, mouseX, mouseY, delta);
        }
    }
    
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Фон рисуется в method_25394, базовый render не закрашивает его поверх
    }
    
    @Override
    public void method_25419() {
        // Switches the client back to the screen passed to the constructor.
        this.field_22787.method_1507(this.parent);
    }
    
    /**
     * The messenger is not registered through method_25429 or method_37063, so this override is
     * its only source of clicks; it gets them first, and the list and buttons see only clicks it
     * returns false for.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Проверяем messenger widget первым
        if (this.messengerWidget != null) {
            if (this.messengerWidget.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }
    
    /**
     * Same order as clicks: the messenger consumes scrolls first, otherwise the base screen passes
     * them on to its children.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (this.messengerWidget != null) {
            if (this.messengerWidget.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) {
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
    
    /**
     * Keys the messenger accepts never reach the base screen's handling.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.messengerWidget != null) {
            if (this.messengerWidget.keyPressed(keyCode, scanCode, modifiers)) {
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
    
    /**
     * Typed characters follow the same messenger-first order as keys.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (this.messengerWidget != null) {
            if (this.messengerWidget.charTyped(chr, modifiers)) {
                return true;
            }
        }
        return super.method_25400(chr, modifiers);
    }
    
    /**
     * Rebuilds the rows from current data; does nothing before the first method_25426 call, when
     * no list exists yet.
     */
    public void refreshList() {
        if (this.listWidget != null) {
            this.listWidget.refresh();
        }
    }
    
    /**
     * Called when a row is clicked; forwards the username to the messenger, or does nothing before
     * layout.
     */
    public void openMessenger(String playerName) {
        if (this.messengerWidget != null) {
            this.messengerWidget.setSelectedPlayer(playerName);
        }
    }
    
    /**
     * Scrollable list of Entry rows; it keeps no player data of its own and rereads everything on
     * refresh.
     */
    private class PlayerListWidget extends class_4280<PlayerListWidget.Entry> {
        public PlayerListWidget(class_310 client, int width, int height, int y, int itemHeight) {
            super(client, width, height, y, itemHeight);
            // Loads rows immediately, so a list recreated on a new layout also shows current data.
            this.refresh();
        }
        
        /**
         * Clears all rows, then adds one new Entry per player in the order getAllPlayers returns;
         * every Entry and its buttons are recreated, so after a move the rows appear in the new
         * order.
         */
        public void refresh() {
            this.method_25339();
            List<PlayerEntry> players = PlayerDataManager.getInstance().getAllPlayers();
            for (PlayerEntry player : players) {
                this.method_25321(new Entry(player));
            }
        }
        
        /**
         * Keeps the base list's row width equal to the 300-pixel column the entries draw
         * themselves in.
         */
        @Override
        public int method_25322() {
            // Используем фиксированную ширину из констант
            return ENTRY_WIDTH;
        }
        
        /**
         * With field_22758 = 854 this gives 427 + 150 + 10 = 587, just past the right edge of the
         * centred column.
         */
        @Override
        protected int method_25329() {
            // Размещаем scrollbar справа от списка
            // centerX + half width + offset
            return this.field_22758 / 2 + ENTRY_WIDTH / 2 + 10;
        }
        
        /**
         * Passes through whatever super.method_25336 returns, which may be null.
         */
        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }
        
        /**
         * One row: holds the PlayerEntry it was built from plus its buttons, which are created at
         * 0,0 and moved into place on every render.
         */
        public class Entry extends class_4280.class_4281<Entry> {
            private final PlayerEntry playerEntry;
            private final class_4185 editButton;
            private final class_4185 deleteButton;
            private final class_4185 moveUpButton;
            private final class_4185 moveDownButton;
            private final class_4185 favoriteButton;
            /**
             * Starts at 0, so the star and note hit tests in method_25402 use the position from
             * the most recent frame.
             */
            private int lastY = 0; // Сохраняем Y позицию для обработки кликов
            
            public Entry(PlayerEntry playerEntry) {
                this.playerEntry = playerEntry;
                
                // Opens EditPlayerScreen with this list screen as its parent; the 60x20 button is
                // positioned during render.
                this.editButton = class_4185.method_46430(
                    class_2561.method_43471("galmenex.button.edit"),
                    (button) -> PlayerListWidget.this.field_22740.method_1507(
                        new EditPlayerScreen(PlayerListScreen.this, playerEntry)
                    )
                ).method_46434(0, 0, 60, 20).method_46431();
                
                // Removes by username and rebuilds the list, which replaces this Entry too.
                this.deleteButton = class_4185.method_46430(
                    class_2561.method_43471("galmenex.button.delete"),
                    (button) -> {
                        PlayerDataManager.getInstance().removePlayer(playerEntry.getUsername());
                        PlayerListWidget.this.refresh();
                    }
                ).method_46434(0, 0, 60, 20).method_46431();
                
                // Each move button reorders the entry in the data manager and rebuilds the list so
                // the new order shows at once.
                this.moveUpButton = class_4185.method_46430(
                    class_2561.method_43470("▲"),
                    (button) -> {
                        PlayerDataManager.getInstance().movePlayerUp(playerEntry.getUsername());
                        PlayerListWidget.this.refresh();
                    }
                ).method_46434(0, 0, 14, 14).method_46431();
                
                this.moveDownButton = class_4185.method_46430(
                    class_2561.method_43470("▼"),
                    (button) -> {
                        PlayerDataManager.getInstance().movePlayerDown(playerEntry.getUsername());
                        PlayerListWidget.this.refresh();
                    }
                ).method_46434(0, 0, 14, 14).method_46431();
                
                // Кнопка избранного (звездочка)
                this.favoriteButton = class_4185.method_46430(
                    class_2561.method_43470(playerEntry.isFavorite() ? "★" : "☆"),
                    (button) -> {
                        // Toggle, persist, then relabel so the button text matches the new state.
                        playerEntry.setFavorite(!playerEntry.isFavorite());
                        PlayerDataManager.getInstance().save();
                        button.method_25355(class_2561.method_43470(playerEntry.isFavorite() ? "★" : "☆"));
                    }
                ).method_46434(0, 0, 20, 20).method_46431();
            }
            
            /**
             * Paints the row from primitives each frame and moves its buttons relative to y, so
             * they follow scrolling; the x argument is not used, and the row is centred on the
             * screen instead.
             */
            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, 
                             int mouseX, int mouseY, boolean hovered, float tickDelta) {
                this.lastY = y; // Сохраняем Y для использования в mouseClicked
                int centerX = PlayerListScreen.this.field_22789 / 2;
                int startX = centerX - ENTRY_WIDTH / 2;
                
                // Улучшенный фон записи с тенью и градиентом
                int bgColorTop = hovered ? 0x90202020 : 0x80181818;
                // Subtracting 0x10000000 lowers only the alpha byte: 0x90202020 becomes 0x80202020
                // and 0x80181818 becomes 0x70181818, so the gradient fades toward the bottom.
                int bgColorBottom = bgColorTop - 0x10000000;
                
                // Тень
                context.method_25294(startX + 2, y + 2, startX + ENTRY_WIDTH + 2, y + entryHeight + 2, 0x40000000);
                // Основной фон
                context.method_25296(startX, y, startX + ENTRY_WIDTH, y + entryHeight, bgColorTop, bgColorBottom);
                
                // Левая цветная полоса статуса
                int statusColor = playerEntry.getStatus().getColor() | 0xFF000000;
                // The 3-pixel stripe uses the status colour with 0xFF000000 OR-ed in, which forces
                // full opacity whatever alpha bits getColor returns; the name uses the same
                // colour.
                context.method_25294(startX, y, startX + 3, y + entryHeight, statusColor);
                
                // Рамка
                int borderColor = hovered ? 0xFF4A4A5A : 0xFF2A2A3A;
                context.method_49601(startX, y, ENTRY_WIDTH, entryHeight, borderColor);
                
                // Звездочка избранного (слева, в отдельной области)
                int starX = startX + 8;
                // The star box spans startX+8 to startX+28 and y+15 to y+35; method_25402 repeats
                // these numbers, so both places must change together.
                int starY = y + 15;
                int starSize = 20;
                
                // Фон для звездочки
                boolean starHovered = mouseX >= starX && mouseX <= starX + starSize &&
                                     mouseY >= starY && mouseY <= starY + starSize;
                // Hover uses inclusive bounds, matching the click test in method_25402.
                int starBgColor = starHovered ? 0xA0404050 : 0x80303040;
                context.method_25296(starX, starY, starX + starSize, starY + starSize, starBgColor,
                        starBgColor - 0x20000000);
                int starBorderColor = starHovered ? 0xFF6A6A7A : 0xFF4A4A5A;
                context.method_49601(starX, starY, starSize, starSize, starBorderColor);
                
                // Звездочка
                String starText = playerEntry.isFavorite() ? "★" : "☆";
                // Gold for a favourite and grey otherwise; the text is read from isFavorite each
                // frame, so a toggle shows on the next render.
                int starColorValue = playerEntry.isFavorite() ? 0xFFFFD700 : 0xFF888888;
                
                // Свечение для избранных звезд
                if (playerEntry.isFavorite() && starHovered) {
                    // A hovered favourite star is drawn in yellow here and then again at the same
                    // spot in starColorValue.
                    context.method_25300(
                        PlayerListWidget.this.field_22740.field_1772,
                        starText,
                        starX + starSize/2,
                        starY + 6,
                        0xFFFFFF00
                    );
                }
                
                context.method_25300(
                    PlayerListWidget.this.field_22740.field_1772,
                    starText,
                    starX + starSize/2,
                    starY + 6,
                    starColorValue
                );
                
                // Улучшенная иконка игрока с рамкой
                int iconX = startX + 32;
                int iconSize = 40;
                
                // Рамка иконки
                context.method_49601(iconX, y + 4, iconSize + 2, iconSize + 2, 0xFF3A3A4A);
                
                // Иконка головы игрока
                this.renderPlayerHead(context, iconX + 1, y + 5, iconSize);
                
                // Индикатор онлайн
                boolean isOnline = isPlayerOnline(playerEntry.getUsername());
                // The dot sits at the icon's lower-right corner, at startX+66 and y+38, with a
                // 9-pixel halo around a 6-pixel dot.
                int statusIndicatorX = iconX + 34;
                int statusIndicatorY = y + 38;
                // Only players found in the client's player list get a dot; offline rows draw
                // nothing here.
                if (isOnline) {
                    // Онлайн - зеленая точка с тенью и рамкой
                    context.method_25294(statusIndicatorX - 1, statusIndicatorY - 1, statusIndicatorX + 8, statusIndicatorY + 8, 0x8000FF00);
                    context.method_25294(statusIndicatorX, statusIndicatorY, statusIndicatorX + 6, statusIndicatorY + 6, 0xFF00FF00);
                    context.method_49601(statusIndicatorX - 1, statusIndicatorY - 1, 8, 8, 0xFF004400);
                }
                
                // Имя игрока с цветом статуса и тенью
                int textX = startX + 83;
                int textY = y + 8;
                int nameColor = playerEntry.getStatus().getColor() | 0xFF000000;
                context.method_25303(
                    PlayerListWidget.this.field_22740.field_1772,
                    playerEntry.getUsername(),
                    textX,
                    textY,
                    nameColor
                );
                
                // Иконка статуса рядом с именем
                String statusIcon;
                // Only FRIEND and ENEMY have an icon; every other status leaves it empty, and the
                // drawing step below is skipped.
                switch (playerEntry.getStatus()) {
                    case FRIEND:
                        statusIcon = "♥";
                        break;
                    case ENEMY:
                        statusIcon = "⚔";
                        break;
                    default:
                        statusIcon = "";
                        break;
                }
                if (!statusIcon.isEmpty()) {
                    // Places the icon 5 pixels past the measured width of the name.
                    int iconOffset = PlayerListWidget.this.field_22740.field_1772.method_1727(playerEntry.getUsername()) + 5;
                    context.method_25303(
                        PlayerListWidget.this.field_22740.field_1772,
                        statusIcon,
                        textX + iconOffset,
                        textY,
                        nameColor
                    );
                }
                
                // Заметка с тенью
                String note = playerEntry.getNote();
                if (note != null && !note.isEmpty()) {
                    // Notes longer than 15 characters become the first 12 plus "...", so at most
                    // 15 characters show; a 20-character note shows its first 12. method_25402
                    // repeats this rule to size the note's click area.
                    String displayNote = note.length() > 15 ? note.substring(0, 12) + "..." : note;
                    context.method_51433(
                        PlayerListWidget.this.field_22740.field_1772,
                        displayNote,
                        textX,
                        textY + 16,
                        0xFFCCCCCC,
                        true
                    );
                }
                
                // Кнопки управления (кнопки перемещения показываем только при наведении)
                if (hovered) {
                    // Кнопки перемещения справа вверху
                    int rightX = startX + ENTRY_WIDTH - 20;
                    
                    this.moveUpButton.method_46421(rightX);
                    this.moveUpButton.method_46419(y + 8);
                    // Up is enabled only below the first row; a disabled button is drawn at 0.3
                    // alpha instead of 0.8.
                    this.moveUpButton.field_22763 = index > 0;
                    this.moveUpButton.method_25350(this.moveUpButton.field_22763 ? 0.8f : 0.3f);
                    this.moveUpButton.method_25394(context, mouseX, mouseY, tickDelta);
                    
                    this.moveDownButton.method_46421(rightX);
                    this.moveDownButton.method_46419(y + 24);
                    // Down is enabled only above the last row; with 3 rows, index 2 disables it.
                    this.moveDownButton.field_22763 = index < PlayerListWidget.this.method_25396().size() - 1;
                    this.moveDownButton.method_25350(this.moveDownButton.field_22763 ? 0.8f : 0.3f);
                    this.moveDownButton.method_25394(context, mouseX, mouseY, tickDelta);
                    
                    // Кнопки редактирования и удаления
                    this.editButton.method_46421(startX + ENTRY_WIDTH - 145);
                    this.editButton.method_46419(y + 15);
                    this.editButton.method_25394(context, mouseX, mouseY, tickDelta);
                    
                    // While hovered, edit and delete move 15 pixels left to startX+155 and
                    // startX+220, so delete ends at startX+280, where the move buttons begin.
                    this.deleteButton.method_46421(startX + ENTRY_WIDTH - 80);
                    this.deleteButton.method_46419(y + 15);
                    this.deleteButton.method_25394(context, mouseX, mouseY, tickDelta);
                } else {
                    // Кнопки редактирования и удаления всегда видны
                    this.editButton.method_46421(startX + ENTRY_WIDTH - 130);
                    this.editButton.method_46419(y + 15);
                    this.editButton.method_25394(context, mouseX, mouseY, tickDelta);
                    
                    // At startX+170 and startX+235, delete's right edge falls at startX+295, 5
                    // pixels inside the row.
                    this.deleteButton.method_46421(startX + ENTRY_WIDTH - 65);
                    this.deleteButton.method_46419(y + 15);
                    this.deleteButton.method_25394(context, mouseX, mouseY, tickDelta);
                }
            }
            
            /**
             * Tests in a fixed order (star, up, down, edit, delete, note, then anywhere in the
             * column), and the first match handles the click and returns true; the buttons use the
             * positions set by the last render.
             */
            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Проверяем клик по звездочке
                int centerX = PlayerListScreen.this.field_22789 / 2;
                int startX = centerX - ENTRY_WIDTH / 2;
                int starX = startX + 8;
                // Uses lastY from the previous render, so it matches the drawn star as long as the
                // row has not moved since.
                int starY = this.lastY + 15;
                int starSize = 20;
                
                if (mouseX >= starX && mouseX <= starX + starSize &&
                    mouseY >= starY && mouseY <= starY + starSize) {
                    // Toggles on playerEntry and saves; the star updates on the next render
                    // because it reads isFavorite each frame.
                    playerEntry.setFavorite(!playerEntry.isFavorite());
                    PlayerDataManager.getInstance().save();
                    return true;
                }
                
                // Проверяем кнопки
                if (this.moveUpButton.method_25402(mouseX, mouseY, button)) {
                    return true;
                }
                if (this.moveDownButton.method_25402(mouseX, mouseY, button)) {
                    return true;
                }
                if (this.editButton.method_25402(mouseX, mouseY, button)) {
                    return true;
                }
                if (this.deleteButton.method_25402(mouseX, mouseY, button)) {
                    return true;
                }
                
                // Клик по заметке = открыть её целиком
                String note = playerEntry.getNote();
                if (note != null && !note.isEmpty()) {
                    // The note's click area is the shortened note's measured width by 9 pixels
                    // from lastY+24, the same line that render draws at textY+16.
                    int textX = startX + 83;
                    String displayNote = note.length() > 15 ? note.substring(0, 12) + "..." : note;
                    int noteWidth = PlayerListWidget.this.field_22740.field_1772.method_1727(displayNote);
                    if (mouseX >= textX && mouseX <= textX + noteWidth &&
                        mouseY >= this.lastY + 24 && mouseY <= this.lastY + 24 + 9) {
                        PlayerListWidget.this.field_22740.method_1507(new ViewNoteScreen(PlayerListScreen.this, playerEntry));
                        return true;
                    }
                }
                
                // Клик по записи игрока = открыть чат
                if (mouseX >= startX && mouseX <= startX + ENTRY_WIDTH) {
                    PlayerListScreen.this.openMessenger(playerEntry.getUsername());
                    return true;
                }
                
                return false;
            }
            
            /**
             * Resolves a skin texture and draws the 8x8 face with the hat layer on top, both
             * scaled to size; any exception falls back to a grey square.
             */
            private void renderPlayerHead(class_332 context, int x, int y, int size) {
                try {
                    // Получаем текстуру скина игрока
                    class_2960 skinTexture = null;
                    
                    // Пытаемся получить скин из player list (если игрок онлайн)
                    if (PlayerListWidget.this.field_22740.method_1562() != null) {
                        for (class_640 entry : 
                             PlayerListWidget.this.field_22740.method_1562().method_2880()) {
                            // Matches names ignoring case, the same rule isPlayerOnline uses.
                            if (entry.method_2966().getName().equalsIgnoreCase(playerEntry.getUsername())) {
                                // Берём скин по профилю из entry
                                skinTexture = PlayerListWidget.this.field_22740.method_1582()
                                    .method_52862(entry.method_2966())
                                    .comp_1626();
                                
                                // Кэшируем URL скина
                                String skinUrl = skinTexture.toString();
                                // Saves only when the stored string differs, so an unchanged skin
                                // does not cause a save on every frame.
                                if (!skinUrl.equals(playerEntry.getCachedSkinUrl())) {
                                    playerEntry.setCachedSkinUrl(skinUrl);
                                    PlayerDataManager.getInstance().save();
                                }
                                break;
                            }
                        }
                    }
                    
                    // Если игрок оффлайн, получаем скин по сохранённому UUID
                    if (skinTexture == null) {
                        // UUID.fromString throws on a null or malformed stored value, and the
                        // catch below then draws the grey square.
                        UUID uuid = UUID.fromString(playerEntry.getUuid());
                        GameProfile profile = new GameProfile(
                            uuid, 
                            playerEntry.getUsername()
                        );
                        skinTexture = PlayerListWidget.this.field_22740.method_1582()
                            .method_52862(profile)
                            .comp_1626();
                    }
                    
                    if (skinTexture != null) {
                        // Рендерим голову (8x8 из скина 64x64)
                        RenderSystem.setShaderTexture(0, skinTexture);
                        
                        // Основная голова
                        context.method_25293(skinTexture, 
                            x, y, 
                            size, size, 
                            8.0f, 8.0f, // u, v - позиция в текстуре
                            8, 8, // ширина и высота области в текстуре
                            64, 64); // размер всей текстуры
                        
                        // Шлем (overlay)
                        context.method_25293(skinTexture,
                            x, y,
                            size, size,
                            40.0f, 8.0f, // overlay голова
                            8, 8,
                            64, 64);
                    } else {
                        // Fallback - серый квадрат
                        context.method_25294(x, y, x + size, y + size, 0xFF888888);
                    }
                } catch (Exception e) {
                    // При ошибке рисуем серый квадрат
                    context.method_25294(x, y, x + size, y + size, 0xFF888888);
                }
            }
            
            /**
             * Scans the client's player list for the name; with no connection (method_1562 returns
             * null), every player counts as offline.
             */
            private boolean isPlayerOnline(String username) {
                if (PlayerListWidget.this.field_22740.method_1562() == null) {
                    return false;
                }
                for (class_640 entry : 
                     PlayerListWidget.this.field_22740.method_1562().method_2880()) {
                    if (entry.method_2966().getName().equalsIgnoreCase(username)) {
                        return true;
                    }
                }
                return false;
            }
            
            @Override
            public class_2561 method_37006() {
                // The username serves as this row's text.
                return class_2561.method_43470(playerEntry.getUsername());
            }
        }
    }
}
