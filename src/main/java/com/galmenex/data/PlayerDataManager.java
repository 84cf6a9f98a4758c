/*
 * Stores the ordered list of PlayerEntry records and persists it as a JSON array in galmenex.json
 * under the config folder. A lazily created singleton loads the file when it is first requested.
 * Each method that changes the list saves the full list right away. Usernames are matched without
 * regard to case throughout. The list order is set only by insertion and by movePlayerUp/Down, and
 * the status and favorite queries keep that order.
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
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;

public class PlayerDataManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File DATA_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "galmenex.json"
    );

    private static PlayerDataManager INSTANCE;
    private List<PlayerEntry> players = new ArrayList<>();

    private PlayerDataManager() {
        load();
    }

    public static PlayerDataManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PlayerDataManager();
        }
        return INSTANCE;
    }

    public void load() {
        // A missing file gives an empty list. A null parse result (empty file) or a read error
        // keeps whatever list was already held.
        if (!DATA_FILE.exists()) {
            players = new ArrayList<>();
            return;
        }

        try (FileReader reader = new FileReader(DATA_FILE)) {
            Type listType = new TypeToken<ArrayList<PlayerEntry>>(){}.getType();
            List<PlayerEntry> loaded = GSON.fromJson(reader, listType);
            if (loaded != null) {
                players = loaded;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try (FileWriter writer = new FileWriter(DATA_FILE)) {
            GSON.toJson(players, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addPlayer(PlayerEntry entry) {
        // Makes add an upsert: adding "steve" while "Steve" exists replaces that entry and moves
        // it to the end. This writes the file twice, once in removePlayer and once below.
        removePlayer(entry.getUsername());
        players.add(entry);
        save();
    }

    public void removePlayer(String username) {
        // Removes every entry whose name matches, not just the first.
        players.removeIf(p -> p.getUsername().equalsIgnoreCase(username));
        save();
    }

    /**
     * Returns the first match in list order.
     */
    public Optional<PlayerEntry> getPlayer(String username) {
        return players.stream()
                .filter(p -> p.getUsername().equalsIgnoreCase(username))
                .findFirst();
    }

    /**
     * A copy, so callers cannot reorder or edit the stored list through it.
     */
    public List<PlayerEntry> getAllPlayers() {
        return new ArrayList<>(players);
    }

    /**
     * Stream.toList returns an unmodifiable list in the stored order.
     */
    public List<PlayerEntry> getPlayersByStatus(PlayerStatus status) {
        return players.stream()
                .filter(p -> p.getStatus() == status)
                .toList();
    }

    public List<PlayerEntry> getFavoritePlayers() {
        return players.stream()
                .filter(PlayerEntry::isFavorite)
                .toList();
    }

    public void movePlayerUp(String username) {
        int index = findPlayerIndex(username);
        // index > 0 rejects both a missing name (-1) and an entry already at the top. With [A, B,
        // C], movePlayerUp("c") finds index 2 and swaps it with index 1, giving [A, C, B].
        if (index > 0) {
            PlayerEntry temp = players.get(index);
            players.set(index, players.get(index - 1));
            players.set(index - 1, temp);
            save();
        }
    }

    public void movePlayerDown(String username) {
        int index = findPlayerIndex(username);
        // Rejects a missing name and the last entry, since there is nothing below it to swap with.
        if (index >= 0 && index < players.size() - 1) {
            PlayerEntry temp = players.get(index);
            players.set(index, players.get(index + 1));
            players.set(index + 1, temp);
            save();
        }
    }

    /**
     * Returns the first case-insensitive match, or -1, which both move methods treat as "do
     * nothing".
     */
    private int findPlayerIndex(String username) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getUsername().equalsIgnoreCase(username)) {
                return i;
            }
        }
        return -1;
    }
}
