/*
 * Sets up the mod on the client side. At startup it loads the player and chat-history singletons,
 * registers a HUD callback that draws FavoritePlayersHud every frame, routes outgoing commands
 * through HudPositionCommand, and registers two key bindings that are polled at the end of every
 * client tick. The highlight flag and the HUD position live in static fields here, which other
 * code reads through the static accessors. HudPositionCommand writes the position through
 * setHudPosition.
 */
package com.galmenex;

import com.galmenex.command.HudPositionCommand;
import com.galmenex.data.ChatHistory;
import com.galmenex.data.PlayerDataManager;
import com.galmenex.gui.FavoritePlayersHud;
import com.galmenex.gui.HudPosition;
import com.galmenex.gui.PlayerListScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class GalmeNexClient implements ClientModInitializer {
    /**
     * Private and written only by the toggle key handler, so it is held in memory alone and starts
     * as false on every launch.
     */
    private static boolean highlightEnabled = false;
    /**
     * Starts at TOP_RIGHT on each launch and changes only through setHudPosition.
     */
    private static HudPosition hudPosition = HudPosition.TOP_RIGHT;

    private static class_304 openMenuKey;
    private static class_304 toggleHighlightKey;

    @Override
    public void onInitializeClient() {
        // Инициализация данных
        PlayerDataManager.getInstance();
        // Both getInstance calls run the constructors' load() now, so the JSON files are read once
        // at startup rather than on first use.
        ChatHistory.getInstance();

        // Регистрация HUD для отрисовки избранных игроков
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            var client = class_310.method_1551();
            FavoritePlayersHud.render(drawContext, client);
        });

        // Команда /pnhud: обработанная команда на сервер не уходит
        ClientSendMessageEvents.ALLOW_COMMAND.register(command -> !HudPositionCommand.handleCommand("/" + command));

        // Регистрация кейбиндов
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.galmenex.open_menu",
                class_3675.class_307.field_1668,
                -1,
                "category.galmenex"
        ));

        toggleHighlightKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.galmenex.toggle_highlight",
                class_3675.class_307.field_1668,
                -1,
                "category.galmenex"
        ));

        // Обработчик тиков клиента
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 returns true, so a new PlayerListScreen is opened for each
            // pass of the loop within one tick.
            while (openMenuKey.method_1436()) {
                client.method_1507(new PlayerListScreen(client.field_1755));
            }

            // Each pass flips the flag, so an even number of passes in one tick leaves it
            // unchanged.
            while (toggleHighlightKey.method_1436()) {
                highlightEnabled = !highlightEnabled;
                // Показываем сообщение в чате
                if (client.field_1724 != null) {
                    String message = highlightEnabled ? "включена" : "выключена";
                    client.field_1724.method_7353(class_2561.method_43470("§7[GalmeNex] Подсветка " + message), false);
                }
            }
        });
    }

    public static boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public static HudPosition getHudPosition() {
        return hudPosition;
    }

    public static void setHudPosition(HudPosition position) {
        hudPosition = position;
    }
}
