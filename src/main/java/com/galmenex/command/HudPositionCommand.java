/*
 * Handles the client-side /pnhud command. handleCommand returns false for any other text, so the
 * caller lets that text through. It returns true for every /pnhud input, valid or not, so such
 * input is consumed. A recognised position name updates GalmeNexClient's HUD position and confirms
 * the change in chat; anything else prints the usage lines.
 */
package com.galmenex.command;

import com.galmenex.GalmeNexClient;
import com.galmenex.gui.HudPosition;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class HudPositionCommand {

    public static boolean handleCommand(String message) {
        // Accepts "/pnhud" alone or followed by a space, so "/pnhudx" falls through as not ours.
        if (!message.startsWith("/pnhud ") && !message.equals("/pnhud")) {
            return false;
        }

        // split drops trailing empty strings, so "/pnhud tl " gives two parts and is accepted.
        // "/pnhud  tl" gives ["/pnhud", "", "tl"] and shows usage.
        String[] parts = message.split(" ");
        if (parts.length != 2) {
            sendUsageMessage();
            return true;
        }

        // Lowercasing lets "TL" or "TopRight" match the aliases below.
        String positionId = parts[1].toLowerCase();
        HudPosition newPosition = null;

        switch (positionId) {
            case "topleft", "top_left", "tl" -> newPosition = HudPosition.TOP_LEFT;
            case "topright", "top_right", "tr" -> newPosition = HudPosition.TOP_RIGHT;
            case "bottomleft", "bottom_left", "bl" -> newPosition = HudPosition.BOTTOM_LEFT;
            case "bottomright", "bottom_right", "br" -> newPosition = HudPosition.BOTTOM_RIGHT;
            default -> {
                sendUsageMessage();
                return true;
            }
        }

        GalmeNexClient.setHudPosition(newPosition);

        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("§7[GalmeNex] Позиция HUD изменена на: §f" + newPosition.getDisplayName()), false);
        }

        return true;
    }

    /**
     * Prints nothing when field_1724 is null, but the command is still reported as handled.
     */
    private static void sendUsageMessage() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("§7[GalmeNex] Использование: §f/pnhud <позиция>"), false);
            client.field_1724.method_7353(class_2561.method_43470("§7Доступные позиции: §ftopleft, topright, bottomleft, bottomright"), false);
        }
    }
}
