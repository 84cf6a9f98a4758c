/*
 * Edits the note and status of an existing PlayerEntry and returns to the PlayerListScreen it came
 * from. method_25426 fills the note field from the entry and adds status, save and cancel buttons.
 * The status buttons change only selectedStatus, and the entry itself changes only when save is
 * pressed. method_25394 redraws the panel from the same layout constants, showing the stored
 * status beside the name and the pending choice below the buttons.
 */
package com.galmenex.gui;

import com.galmenex.data.PlayerDataManager;
import com.galmenex.data.PlayerEntry;
import com.galmenex.data.PlayerStatus;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class EditPlayerScreen extends class_437 {

    private final PlayerListScreen parent;
    /**
     * Save writes into this very object with setNote and setStatus, so any other holder of the
     * reference sees the change.
     */
    private final PlayerEntry playerEntry;
    private class_342 noteField;
    /**
     * Seeded from the entry, so a save with no status button pressed keeps the old value; cancel
     * simply drops it.
     */
    private PlayerStatus selectedStatus;

    public EditPlayerScreen(PlayerListScreen parent, PlayerEntry playerEntry) {
        super(class_2561.method_43471("galmenex.screen.edit"));
        this.parent = parent;
        this.playerEntry = playerEntry;
        this.selectedStatus = playerEntry.getStatus();
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Shorter than the add screen's panel (200 against 220) since there is no name field;
        // these values must match method_25394. Example: on a 480-high window panelY is 140, so
        // the note field is at y 225 and save/cancel at y 350.
        int panelWidth = 280;
        int panelHeight = 200;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = (this.field_22790 - panelHeight) / 2;

        // Поле для заметки
        noteField = new class_342(
                this.field_22793,
                panelX + 20, panelY + 85,
                panelWidth - 40, 20,
                class_2561.method_43471("galmenex.field.note"));
        noteField.method_1880(100);
        // A null note becomes an empty field, so saving such an entry unchanged stores an empty
        // string rather than null.
        noteField.method_1852(playerEntry.getNote() != null ? playerEntry.getNote() : "");
        this.method_25429(noteField);
        this.method_48265(noteField);

        // Кнопки выбора статуса
        int buttonY = panelY + 130;
        int buttonWidth = 70;
        int buttonSpacing = 5;
        int totalButtonWidth = (buttonWidth * 3) + (buttonSpacing * 2);
        int startButtonX = (this.field_22789 - totalButtonWidth) / 2;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("galmenex.status.none"),
                button -> selectedStatus = PlayerStatus.NONE)
                .method_46434(startButtonX, buttonY, buttonWidth, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("galmenex.status.friend"),
                button -> selectedStatus = PlayerStatus.FRIEND)
                .method_46434(startButtonX + buttonWidth + buttonSpacing, buttonY, buttonWidth, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("galmenex.status.enemy"),
                button -> selectedStatus = PlayerStatus.ENEMY)
                .method_46434(startButtonX + (buttonWidth + buttonSpacing) * 2, buttonY, buttonWidth, 20)
                .method_46431());

        // Кнопки Сохранить и Отмена
        int bottomY = panelY + panelHeight + 10;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("galmenex.button.save"),
                button -> {
                    // Only note and status are written, with the name and UUID left as they were,
                    // before the same object is passed to addPlayer; refreshList then runs before
                    // method_25419 returns to the parent.
                    playerEntry.setNote(noteField.method_1882());
                    playerEntry.setStatus(selectedStatus);
                    PlayerDataManager.getInstance().addPlayer(playerEntry);
                    parent.refreshList();
                    method_25419();
                })
                .method_46434(this.field_22789 / 2 - 80, bottomY, 75, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.cancel"),
                button -> method_25419())
                .method_46434(this.field_22789 / 2 + 5, bottomY, 75, 20)
                .method_46431());
    }

    /**
     * Same back-to-front order as the add screen, with the player's name line at panelY+45 in
     * place of a username label.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Полупрозрачный фон
        context.method_25296(0, 0, this.field_22789, this.field_22790,
                0xE0101010, 0xE0050510);

        // Панель
        int panelWidth = 280;
        int panelHeight = 200;
        int panelX = (this.field_22789 - panelWidth) / 2;
        int panelY = (this.field_22790 - panelHeight) / 2;

        // Тень
        context.method_25294(panelX + 3, panelY + 3, panelX + panelWidth + 3, panelY + panelHeight + 3, 0x60000000);

        // Фон панели
        context.method_25296(panelX, panelY, panelX + panelWidth, panelY + panelHeight,
                0xD0202020, 0xD0181820);

        // Рамка
        context.method_49601(panelX, panelY, panelWidth, panelHeight, 0xFF4A4A5A);

        // Заголовок
        context.method_25296(panelX, panelY, panelX + panelWidth, panelY + 30,
                0xFF2A2A3A, 0xFF1A1A2A);
        context.method_27534(this.field_22793, this.field_22785,
                this.field_22789 / 2, panelY + 10, 0xFFFFFFFF);

        // Имя игрока
        String statusIcon = switch (playerEntry.getStatus()) {
            // The name line uses playerEntry.getStatus(), not selectedStatus, so it shows the
            // stored status until save writes the new one; NONE and any other value get no prefix.
            case FRIEND -> "♥ ";
            case ENEMY -> "⚔ ";
            default -> "";
        };
        int nameColor = 0xFF000000 | playerEntry.getStatus().getColor();
        context.method_27534(this.field_22793,
                class_2561.method_43470(statusIcon + playerEntry.getUsername()),
                this.field_22789 / 2, panelY + 45, nameColor);

        // Метка поля заметки
        context.method_27535(this.field_22793,
                class_2561.method_43471("galmenex.field.note"),
                panelX + 20, panelY + 70, 0xFFCCCCCC);

        // Метка статуса
        context.method_27535(this.field_22793,
                class_2561.method_43471("galmenex.field.status"),
                panelX + 20, panelY + 115, 0xFFCCCCCC);

        // Отображение выбранного статуса
        String selectedIcon = switch (selectedStatus) {
            case FRIEND -> "♥ Друг";
            case ENEMY -> "⚔ Враг";
            default -> "○ Нет";
        };
        // The pending choice is drawn at panelY+160, 10 pixels below the status buttons that end
        // at panelY+150, with its top colour byte forced to 0xFF.
        context.method_27534(this.field_22793,
                class_2561.method_43470(selectedIcon),
                this.field_22789 / 2, panelY + 160,
                0xFF000000 | selectedStatus.getColor());

        super.method_25394(context, mouseX, mouseY, delta);
        noteField.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Фон рисуется в method_25394, базовый render не закрашивает его поверх
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }
}
