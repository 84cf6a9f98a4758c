/*
 * Keeps a list of chat messages for each player in memory and mirrors the lists to
 * galmenex_chat.json in the config folder. A lazily created singleton loads the file once in its
 * constructor. Every addMessage and clearMessages call rewrites the whole file. Player names are
 * lowercased to form the map keys, so lookups ignore case.
 */
package com.galmenex.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ChatHistory {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File DATA_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "galmenex_chat.json"
    );

    private static ChatHistory INSTANCE;
    private Map<String, List<ChatMessage>> chatHistories = new HashMap<>();

    private ChatHistory() {
        load();
    }

    public static ChatHistory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatHistory();
        }
        return INSTANCE;
    }

    public void load() {
        // A missing file is treated as an empty history, not an error.
        if (!DATA_FILE.exists()) {
            chatHistories = new HashMap<>();
            return;
        }

        try (FileReader reader = new FileReader(DATA_FILE)) {
            Type mapType = new TypeToken<HashMap<String, List<ChatMessage>>>(){}.getType();
            Map<String, List<ChatMessage>> loaded = GSON.fromJson(reader, mapType);
            // Gson yields null for an empty file, in which case the current map is kept.
            if (loaded != null) {
                chatHistories = loaded;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        // FileWriter truncates the file, so the full map is serialised again on each save.
        try (FileWriter writer = new FileWriter(DATA_FILE)) {
            GSON.toJson(chatHistories, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addMessage(String playerName, ChatMessage message) {
        String key = playerName.toLowerCase();
        // The first message for a name creates its list; "Alex" and "alex" share one list.
        chatHistories.computeIfAbsent(key, k -> new ArrayList<>()).add(message);
        save();
    }

    public List<ChatMessage> getMessages(String playerName) {
        String key = playerName.toLowerCase();
        // Returns a new list, so callers can change it without touching the stored history. An
        // unknown name yields an empty list.
        return new ArrayList<>(chatHistories.getOrDefault(key, new ArrayList<>()));
    }

    public void clearMessages(String playerName) {
        String key = playerName.toLowerCase();
        // Removes the whole key, so a later getMessages for that name returns an empty list.
        chatHistories.remove(key);
        save();
    }
}
