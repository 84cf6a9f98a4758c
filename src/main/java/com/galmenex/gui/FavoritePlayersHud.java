/*
 * Draws a stacked overlay of favourite players in a chosen screen corner, one row per player with
 * a head image and a row of hearts. render takes the favourites from PlayerDataManager and the
 * corner from GalmeNexClient. It keeps only those found both by getPlayerListEntry and by
 * getPlayer, each a case-insensitive linear scan run twice per favourite, once for sizing and once
 * for drawing.
 */
package com.galmenex.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.galmenex.GalmeNexClient;
import com.galmenex.data.PlayerDataManager;
import com.galmenex.data.PlayerEntry;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

public class FavoritePlayersHud {
    private static final int HEAD_SIZE = 16;
    private static final int HEART_SIZE = 9;
    private static final int PADDING = 2;
    /**
     * Each row is 16 pixels of head plus 2 of spacing, so n rows are 18n pixels tall.
     */
    private static final int ENTRY_HEIGHT = HEAD_SIZE + PADDING;
    private static final int MARGIN = 10;

    public static void render(class_332 context, class_310 client) {
        // getPlayer iterates field_1687, so this check keeps that loop from running on null.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        List<PlayerEntry> favorites = PlayerDataManager.getInstance().getFavoritePlayers();
        if (favorites.isEmpty()) {
            return;
        }

        HudPosition position = GalmeNexClient.getHudPosition();
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Высота только тех, кого нарисуем: игрок есть в списке сервера и в мире
        int totalHeight = (int) favorites.stream()
                .filter(f -> getPlayerListEntry(client, f.getUsername()) != null && getPlayer(client, f.getUsername()) != null)
                .count() * ENTRY_HEIGHT;
        // Fixed width of 16 + 4 + ten 10-pixel hearts + 10 = 130, so right-hand corners start at
        // screenWidth - 140 however many hearts a player has.
        int maxWidth = HEAD_SIZE + 4 + ((HEART_SIZE + 1) * 10) + 10; // Голова + здоровье + запас

        int startX, startY;

        switch (position) {
            case TOP_LEFT:
                startX = MARGIN;
                startY = MARGIN;
                break;
            case TOP_RIGHT:
                startX = screenWidth - maxWidth - MARGIN;
                startY = MARGIN;
                break;
            case BOTTOM_LEFT:
                startX = MARGIN;
                // totalHeight counts only rows that will be drawn: three such players on a
                // 480-high screen give 480 - 54 - 10 = 416, ending the stack exactly 10 pixels
                // above the bottom.
                startY = screenHeight - totalHeight - MARGIN;
                break;
            case BOTTOM_RIGHT:
                startX = screenWidth - maxWidth - MARGIN;
                startY = screenHeight - totalHeight - MARGIN;
                break;
            default:
                startX = screenWidth - maxWidth - MARGIN;
                startY = MARGIN;
                break;
        }

        int currentY = startY;

        for (PlayerEntry favorite : favorites) {
            // Найдём игрока в списке игроков сервера
            class_640 playerListEntry = getPlayerListEntry(client, favorite.getUsername());
            if (playerListEntry == null) {
                continue;
            }

            // Пытаемся найти игрока в мире для получения здоровья
            class_1657 player = getPlayer(client, favorite.getUsername());

            // A favourite found by getPlayerListEntry but not by getPlayer is skipped without
            // advancing currentY, matching the filter used for totalHeight.
            if (player != null) {
                // Рисуем голову
                renderPlayerHead(context, client, playerListEntry, startX, currentY);

                // Рисуем здоровье
                float health = player.method_6032();
                float maxHealth = player.method_6063();
                renderHealth(context, startX + HEAD_SIZE + 4, currentY + 4, health, maxHealth);

                currentY += ENTRY_HEIGHT;
            }
        }
    }

    /**
     * Null when method_1562 is null, otherwise the first entry of method_2880 whose name equals
     * username ignoring case.
     */
    private static class_640 getPlayerListEntry(class_310 client, String username) {
        if (client.method_1562() == null) {
            return null;
        }

        for (class_640 entry : client.method_1562().method_2880()) {
            if (entry.method_2966().getName().equalsIgnoreCase(username)) {
                return entry;
            }
        }
        return null;
    }

    private static class_1657 getPlayer(class_310 client, String username) {
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player.method_7334().getName().equalsIgnoreCase(username)) {
                return player;
            }
        }
        return null;
    }

    /**
     * A null texture leaves the head area empty, while an exception during lookup or drawing fills
     * it with a plain grey square; the shadow is offset one pixel down and right.
     */
    private static void renderPlayerHead(class_332 context, class_310 client,
            class_640 entry, int x, int y) {
        try {
            class_2960 skinTexture = client.method_1582()
                    .method_52862(entry.method_2966())
                    .comp_1626();

            if (skinTexture != null) {
                RenderSystem.setShaderTexture(0, skinTexture);

                // Рисуем с тенью
                context.method_25294(x + 1, y + 1, x + HEAD_SIZE + 1, y + HEAD_SIZE + 1, 0x80000000);

                // Базовый слой головы (8x8 пикселей в текстуре)
                context.method_25293(skinTexture, x, y, HEAD_SIZE, HEAD_SIZE,
                        8.0f, 8.0f, 8, 8, 64, 64);

                // Слой "оверлей" (8x8 пикселей со смещением +32 по X)
                context.method_25293(skinTexture, x, y, HEAD_SIZE, HEAD_SIZE,
                        40.0f, 8.0f, 8, 8, 64, 64);
            }
        } catch (Exception e) {
            // Отрисовка запасного варианта если не удалось получить скин
            context.method_25294(x, y, x + HEAD_SIZE, y + HEAD_SIZE, 0xFF888888);
        }
    }

    /**
     * At most 10 hearts of 9x9 pixels, 10 apart, each worth 2 health. Example: health 7 of 20
     * gives hearts = 4 and maxHearts = 10; index 3 is the last filled, and 7 % 2 = 1 makes it
     * half, leaving six grey. Above 20 max health the row stays at 10.
     */
    private static void renderHealth(class_332 context, int x, int y, float health, float maxHealth) {
        int hearts = (int) Math.ceil(health / 2.0f);
        int maxHearts = Math.min((int) Math.ceil(maxHealth / 2.0f), 10);

        for (int i = 0; i < maxHearts; i++) {
            int heartX = x + i * (HEART_SIZE + 1);

            if (i < hearts) {
                // Заполненное сердце
                boolean halfHeart = (i == hearts - 1) && (health % 2.0f != 0);
                if (halfHeart) {
                    // Половина сердца
                    context.method_25294(heartX, y, heartX + 4, y + HEART_SIZE, 0xFFFF0000);
                    context.method_25294(heartX + 4, y, heartX + HEART_SIZE, y + HEART_SIZE, 0xFF440000);
                } else {
                    // Полное сердце
                    context.method_25294(heartX, y, heartX + HEART_SIZE, y + HEART_SIZE, 0xFFFF0000);
                }
            } else {
                // Пустое сердце
                context.method_25294(heartX, y, heartX + HEART_SIZE, y + HEART_SIZE, 0xFF444444);
            }

            // Контур
            context.method_49601(heartX, y, HEART_SIZE, HEART_SIZE, 0xFF000000);
        }
    }
}
