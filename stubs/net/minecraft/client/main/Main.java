// Stand-in for Minecraft 1.20.4's client entry (net.minecraft.client.main.Main) and Fabric Loader's start; not part of the mod.
// Loads every mod from its fabric.mod.json (entrypoints.client), puts the local player in a world on a server,
// in a 960x540 scaled window, then acts out one line of standard input at a time:
//   key <translation key>    the player presses the key bound to that action, then one client tick runs
//   click X Y | scroll X Y AMOUNT | type TEXT | press KEYCODE    mouse and keyboard on the open screen
//   chat TEXT                typed into the chat box and sent; a leading / sends it as a command
//   join NAME HEALTH         another player joins the server and stands nearby
//   screenshot FILE          draws one frame (the HUD, then the open screen) and saves it as PNG
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;

public class Main {
    private static class_310 client;
    private static int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        String username = "Player";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--username")) {
                username = args[i + 1];
            }
        }
        start(username);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            act(line);
        }
    }

    /** Starts the game with its mods and joins a world as the named player. */
    public static void start(String username) throws Exception {
        client = new class_310(new class_1041(960, 540));
        for (URL mod : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has("client")) {
                    for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                        ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                                .onInitializeClient();
                    }
                }
            }
        }
        client.field_1724 = new class_746(profile(username), new class_634());
        client.field_1687 = new class_638();
        enter(client.field_1724);
        System.out.println("[game] " + username + " joined the world");
    }

    /** Acts out one line of input. */
    public static void act(String line) throws IOException {
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] numbers = rest.split(" ");
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "key" -> {
                if (!class_304.press(rest)) {
                    System.out.println("[game] no key binding " + rest);
                }
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
            case "click" -> {
                mouseX = Integer.parseInt(numbers[0]);
                mouseY = Integer.parseInt(numbers[1]);
                frame();
                if (screen != null) {
                    screen.method_25402(mouseX, mouseY, 0);
                }
            }
            case "scroll" -> {
                mouseX = Integer.parseInt(numbers[0]);
                mouseY = Integer.parseInt(numbers[1]);
                if (screen != null) {
                    screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(numbers[2]));
                }
            }
            case "type" -> {
                for (char chr : rest.toCharArray()) {
                    if (screen != null) {
                        screen.method_25400(chr, 0);
                    }
                }
            }
            case "press" -> {
                if (screen != null) {
                    screen.method_25404(Integer.parseInt(rest), 0, 0);
                }
            }
            case "chat" -> {
                if (rest.startsWith("/")) {
                    client.field_1724.field_3944.method_45730(rest.substring(1));
                } else {
                    System.out.println("[chat] <" + client.field_1724.method_7334().getName() + "> " + rest);
                }
            }
            case "join" -> {
                class_1657 player = new class_1657(profile(numbers[0]), Float.parseFloat(numbers[1]));
                enter(player);
                System.out.println("[game] " + player.method_7334().getName() + " joined the game");
            }
            case "screenshot" -> {
                ImageIO.write(frame(), "png", new File(rest));
                System.out.println("[game] saved " + rest);
            }
            case "" -> { }
            default -> System.out.println("[game] unknown action: " + line);
        }
    }

    /** Draws one frame: the world (a plain sky), the HUD, then the open screen. */
    public static BufferedImage frame() {
        BufferedImage image = new BufferedImage(960, 540, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, 960, 540, 0xFF78A7FF);
        HudRenderCallback.EVENT.invoker().onHudRender(context, 0.0f);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, mouseX, mouseY, 0.0f);
        }
        return image;
    }

    /** The player is on the server's tab list and stands in the world. */
    private static void enter(class_1657 player) {
        client.field_1687.method_18456().add(player);
        client.field_1724.field_3944.method_2880().add(new class_640(player.method_7334()));
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }
}
