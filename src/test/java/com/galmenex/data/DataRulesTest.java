/*
 * Checks PlayerDataManager and ChatHistory directly, without the game: name matching that ignores
 * case, replacing an entry on a duplicate name, bounded moves, filtering, and the round trip
 * through the JSON files, including files that are malformed or cut short. Both singletons are
 * emptied before each test by deleting their files and reloading.
 */
package com.galmenex.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules under the jobs: the player list, the message history and the status ids, as saved in config/. */
class DataRulesTest {
    /**
     * These are the same singletons the game tests use, which is why reset() has to delete the
     * files and reload.
     */
    private final PlayerDataManager players = PlayerDataManager.getInstance();
    private final ChatHistory chat = ChatHistory.getInstance();

    @BeforeEach
    void reset() {
        new File("config/galmenex.json").delete();
        new File("config/galmenex_chat.json").delete();
        players.load();
        chat.load();
    }

    @Test
    void playerNamesMatchWithoutRegardToCaseAndAnExistingNameIsReplaced() {
        add("Alex", PlayerStatus.FRIEND);
        add("ALEX", PlayerStatus.ENEMY);
        // The second add replaces the first in place and keeps the new spelling, so one entry
        // named "ALEX" remains.
        assertEquals(List.of("ALEX"), names());
        assertEquals(PlayerStatus.ENEMY, players.getPlayer("alex").orElseThrow().getStatus());
        players.removePlayer("aLeX");
        assertTrue(players.getAllPlayers().isEmpty());
    }

    @Test
    void movingStopsAtEitherEnd() {
        add("Alex", PlayerStatus.NONE);
        add("Bob", PlayerStatus.NONE);
        // Moving the first entry up, the last entry down or an unknown name leaves the order
        // unchanged.
        players.movePlayerUp("alex");
        players.movePlayerDown("BOB");
        players.movePlayerUp("nobody");
        assertEquals(List.of("Alex", "Bob"), names());
    }

    @Test
    void favouritesAndStatusFilterTheList() {
        add("Alex", PlayerStatus.FRIEND).setFavorite(true);
        add("Bob", PlayerStatus.ENEMY);
        add("Carl", PlayerStatus.FRIEND);
        assertEquals(List.of("Alex"), players.getFavoritePlayers().stream().map(PlayerEntry::getUsername).toList());
        assertEquals(List.of("Alex", "Carl"),
                players.getPlayersByStatus(PlayerStatus.FRIEND).stream().map(PlayerEntry::getUsername).toList());
    }

    @Test
    void savedPlayersLoadBackAndStatusIdsReadBack() {
        for (PlayerStatus status : PlayerStatus.values()) {
            // One player per status, named after it and added in enum order, so index 2 below is
            // ENEMY only because ENEMY is the third constant.
            add(status.name(), status).setNote("note " + status);
        }
        players.getPlayer("ENEMY").orElseThrow().setFavorite(true);
        players.save();
        players.load();
        assertEquals(Arrays.asList(PlayerStatus.values()), players.getAllPlayers().stream().map(PlayerEntry::getStatus).toList());
        PlayerEntry enemy = players.getAllPlayers().get(2);
        assertEquals(List.of("ENEMY", "note ENEMY", true), List.of(enemy.getUsername(), enemy.getNote(), enemy.isFavorite()));
    }

    @Test
    void anUnknownOrMissingStatusReadsAsNoneAndACutFileLoadsNothing() throws IOException {
        Files.writeString(new File("config/galmenex.json").toPath(),
                "[{\"username\": \"Old\"}, {\"username\": \"Edited\", \"status\": \"ally\"}]", StandardCharsets.UTF_8);
        players.load();
        assertEquals(List.of(PlayerStatus.NONE, PlayerStatus.NONE),
                players.getAllPlayers().stream().map(PlayerEntry::getStatus).toList());
        Files.writeString(new File("config/galmenex.json").toPath(), "[{\"username\": \"Cut", StandardCharsets.UTF_8);
        Files.writeString(new File("config/galmenex_chat.json").toPath(), "{\"Alex\": [", StandardCharsets.UTF_8);
        players.load();
        chat.load();
        // After the cut file fails to load, the list still holds the two players from the previous
        // load.
        assertEquals(List.of("Old", "Edited"), names());
        assertTrue(chat.getMessages("Alex").isEmpty());
    }

    @Test
    void chatHistoryIsPerPlayerWithoutRegardToCaseAndLoadsBack() {
        chat.addMessage("Alex", new ChatMessage("Me", "Alex", "hi", 1L, true));
        chat.addMessage("ALEX", new ChatMessage("Alex", "Me", "hello", 2L, false));
        chat.addMessage("Bob", new ChatMessage("Me", "Bob", "yo", 3L, true));
        // Reloading right after addMessage shows that each add is already written to disk.
        chat.load();
        assertEquals(List.of("hi", "hello"), chat.getMessages("alex").stream().map(ChatMessage::getMessage).toList());
        assertEquals(List.of(2L, false), List.of(chat.getMessages("Alex").get(1).getTimestamp(), chat.getMessages("Alex").get(1).isOutgoing()));
        chat.clearMessages("aLEX");
        // The reload shows that clearMessages is saved as well, and that it removes only Alex's
        // history.
        chat.load();
        assertTrue(chat.getMessages("Alex").isEmpty());
        assertEquals(1, chat.getMessages("bob").size());
    }

    private PlayerEntry add(String name, PlayerStatus status) {
        // A null fourth argument shows the manager accepts an entry without that value.
        PlayerEntry entry = new PlayerEntry(name, status, "", null);
        players.addPlayer(entry);
        return entry;
    }

    private List<String> names() {
        return players.getAllPlayers().stream().map(PlayerEntry::getUsername).toList();
    }
}
