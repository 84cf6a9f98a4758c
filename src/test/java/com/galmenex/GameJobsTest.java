package com.galmenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.galmenex.data.ChatHistory;
import com.galmenex.data.ChatMessage;
import com.galmenex.data.PlayerDataManager;
import com.galmenex.data.PlayerEntry;
import com.galmenex.data.PlayerStatus;
import com.galmenex.gui.AddPlayerScreen;
import com.galmenex.gui.HudPosition;
import com.galmenex.gui.PlayerListScreen;
import com.galmenex.gui.ViewNoteScreen;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job as a player does it in the stand-in game, which starts the mod from fabric.mod.json. */
class GameJobsTest {
    // Row i of the player list starts at y = 54 + 50 * i; these are points in row 0
    private static final String STAR = "348 79", NAME = "420 60", NOTE = "420 82", EDIT = "515 79", DELETE = "580 79";
    /**
     * ARGB colours that HUD tests expect at the head pixel and at the first heart pixel of a
     * favourite's row.
     */
    private static final int HEAD = 0xFFC6C6C6, HEART = 0xFFFF0000;

    @BeforeAll
    static void startGame() throws Exception {
        // Static because @BeforeAll runs it once for the class; "Tester" is the local player's
        // name, which the messenger test later expects as the sender of an outgoing message.
        Main.start("Tester");
    }

    @BeforeEach
    void reset() {
        // Closing the screen first means each test's key or click starts from the game view, not
        // from a screen left open by the previous test.
        class_310.method_1551().method_1507(null);
        new File("config/galmenex.json").delete();
        new File("config/galmenex_chat.json").delete();
        // Loading after the files are deleted empties the singletons' in-memory lists, which
        // deleting the files alone would not do.
        PlayerDataManager.getInstance().load();
        ChatHistory.getInstance().load();
        // Reset here because the pnhud test moves the HUD, and the HUD pixel tests expect it in
        // the top-right corner.
        GalmeNexClient.setHudPosition(HudPosition.TOP_RIGHT);
    }

    @Test
    void openMenuKeyOpensThePlayerList() throws Exception {
        assertTrue(play("key key.galmenex.open_menu").contains("[screen] GalmeNex: Players"));
        assertInstanceOf(PlayerListScreen.class, class_310.method_1551().field_1755);
        BufferedImage frame = Main.frame();
        // Looks for at least one pure white pixel in the box x 400 to 559, y 15 to 29, where the
        // title should be drawn over the darkened background.
        assertTrue(IntStream.range(15, 30).anyMatch(y -> IntStream.range(400, 560).anyMatch(x -> frame.getRGB(x, y) == 0xFFFFFFFF)),
                "the white title is not painted over");
    }

    @Test
    void addPlayerSavesNameStatusAndNote() throws Exception {
        play("key key.galmenex.open_menu", "click 400 512", "click 437 400");
        assertInstanceOf(AddPlayerScreen.class, class_310.method_1551().field_1755);
        // Reaching the add screen must not write anything yet; the file appears only when the form
        // is confirmed.
        assertFalse(new File("config/galmenex.json").exists());

        // The click at 555 320 is the one that must select ENEMY, since that is the status
        // asserted below.
        play("click 400 230", "type Alex", "click 400 275", "type Griefer", "click 555 320", "click 437 400");
        assertInstanceOf(PlayerListScreen.class, class_310.method_1551().field_1755);
        PlayerEntry alex = saved().get(0);
        assertEquals(List.of("Alex", PlayerStatus.ENEMY, "Griefer"), List.of(alex.getUsername(), alex.getStatus(), alex.getNote()));
    }

    @Test
    void editPlayerChangesNoteAndStatus() throws Exception {
        add("Alex", "old");
        // 259 is the GLFW code for Backspace, so the three presses erase the three letters of
        // "old" before "new" is typed.
        play("key key.galmenex.open_menu", "click " + EDIT, "press 259", "press 259", "press 259", "type new",
                "click 480 310", "click 437 390");
        PlayerEntry alex = saved().get(0);
        assertEquals(List.of("new", PlayerStatus.FRIEND), List.of(alex.getNote(), alex.getStatus()));
    }

    @Test
    void deleteRemovesThePlayer() throws Exception {
        add("Alex", "");
        add("Bob", "");
        // DELETE points into row 0, which holds Alex because he was added first, so only Bob is
        // left.
        play("key key.galmenex.open_menu", "click " + DELETE);
        assertEquals(List.of("Bob"), names());
    }

    @Test
    void arrowsMoveAPlayerDownAndUp() throws Exception {
        add("Alex", "");
        add("Bob", "");
        add("Carl", "");
        // y 85 is 31 below row 0's top at 54, which is the lower arrow; it moves Alex down under
        // Bob.
        play("key key.galmenex.open_menu", "click 617 85");
        assertEquals(List.of("Bob", "Alex", "Carl"), names());
        // y 169 is 15 below row 2's top at 154 (54 + 50 * 2), which is the upper arrow; it moves
        // Carl above Alex.
        play("click 617 169");
        assertEquals(List.of("Bob", "Carl", "Alex"), names());
    }

    @Test
    void starMarksAndUnmarksAFavourite() throws Exception {
        add("Alex", "");
        play("key key.galmenex.open_menu", "click " + STAR);
        assertTrue(saved().get(0).isFavorite());
        play("click " + STAR);
        assertFalse(saved().get(0).isFavorite());
    }

    @Test
    void clickOnAShortenedNoteOpensTheWholeNote() throws Exception {
        add("Alex", "Builds a huge castle near spawn");
        // The title comes from the "[screen]" line that setScreen prints, so it also confirms that
        // the note screen was opened.
        assertTrue(play("key key.galmenex.open_menu", "click " + NOTE).contains("[screen] Заметка о Alex"));
        assertInstanceOf(ViewNoteScreen.class, class_310.method_1551().field_1755);
        assertEquals(0xFF2A2A2A, Main.frame().getRGB(235, 120));
        play("click 560 445");
        assertInstanceOf(PlayerListScreen.class, class_310.method_1551().field_1755);
    }

    @Test
    void messengerSendsAPrivateMessageWithEnterAndKeepsIt() throws Exception {
        add("Alex", "");
        String out = play("key key.galmenex.open_menu", "click " + NAME, "type hi there", "press 257", "press 257");
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts "[server] "
        // exactly; one send proves the second Enter, on an empty input, sent nothing.
        assertEquals(1, out.split("\\[server] ", -1).length - 1);
        assertTrue(out.contains("[server] /msg Alex hi there"));
        // Reloading from disk proves the message was saved, not only held in memory.
        ChatHistory.getInstance().load();
        ChatMessage sent = ChatHistory.getInstance().getMessages("Alex").get(0);
        assertEquals(List.of("Tester", "hi there", true), List.of(sent.getSender(), sent.getMessage(), sent.isOutgoing()));
        // The input stops where "/msg Alex <text>" reaches the server's 256 characters
        assertTrue(play("type " + "a".repeat(256), "press 257").contains("[server] /msg Alex " + "a".repeat(247)));
    }

    @Test
    void hudDrawsAnOnlineFavouritesHeadAndHearts() throws Exception {
        favourite("Hanna");
        play("join Hanna 15");
        BufferedImage frame = Main.frame();
        assertEquals(HEAD, frame.getRGB(828, 18));
        assertEquals(HEART, frame.getRGB(844, 18));
        assertEquals(0xFF444444, frame.getRGB(934, 18));
    }

    @Test
    void hudSkipsFavouritesWhoAreNotOnline() throws Exception {
        favourite("Ivan");
        favourite("Offline");
        favourite("Jane");
        // Offline never joins. Heads at y 18 and y 36 with no head at y 54 show that Jane takes
        // the second row and no empty row is left for Offline.
        play("join Ivan 20", "join Jane 20");
        BufferedImage frame = Main.frame();
        assertEquals(HEAD, frame.getRGB(828, 18));
        assertEquals(HEAD, frame.getRGB(828, 36));
        assertTrue(frame.getRGB(828, 54) != HEAD);
    }

    @Test
    void pnhudMovesTheHudWithoutReachingTheServer() throws Exception {
        String out = play("chat /pnhud bl");
        assertEquals(HudPosition.BOTTOM_LEFT, GalmeNexClient.getHudPosition());
        assertTrue(out.contains("[chat] [GalmeNex] Позиция HUD изменена на: Левый нижний угол"));
        out += play("chat /pnhud nowhere", "chat /pnhud");
        // Both an unknown position and a missing argument must print the usage line, giving two
        // occurrences.
        assertEquals(2, out.split("Использование: /pnhud <позиция>", -1).length - 1);
        // No "[server]" line means /pnhud was cancelled on the client; the next line checks that
        // other commands still go through.
        assertFalse(out.contains("[server]"));
        assertTrue(play("chat /msg Alex hi").contains("[server] /msg Alex hi"));
    }

    @Test
    void highlightKeyTogglesHighlightingAndSaysSo() throws Exception {
        // Expects highlighting to start off; the test leaves it off again, since reset() does not
        // restore it.
        assertTrue(play("key key.galmenex.toggle_highlight").contains("[chat] [GalmeNex] Подсветка включена"));
        assertTrue(GalmeNexClient.isHighlightEnabled());
        assertTrue(play("key key.galmenex.toggle_highlight").contains("[chat] [GalmeNex] Подсветка выключена"));
        assertFalse(GalmeNexClient.isHighlightEnabled());
    }

    private static String play(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make the Cyrillic chat lines arrive complete in the buffer before it
        // is read.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Main.act(line);
            }
        } finally {
            // Restored in finally so that a failing act does not leave the console captured for
            // later tests.
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static PlayerEntry add(String name, String note) {
        PlayerEntry entry = new PlayerEntry(name, PlayerStatus.NONE, note, UUID.randomUUID().toString());
        PlayerDataManager.getInstance().addPlayer(entry);
        return entry;
    }

    private static void favourite(String name) {
        // The favourite flag is set after addPlayer has stored the entry, so an explicit save is
        // needed to get it into the file.
        add(name, "").setFavorite(true);
        PlayerDataManager.getInstance().save();
    }

    /** The players as saved in config/galmenex.json. */
    private static List<PlayerEntry> saved() throws IOException {
        try (Reader reader = new FileReader("config/galmenex.json", StandardCharsets.UTF_8)) {
            // Gson fills a PlayerEntry[] from the JSON array; List.of throws if any element comes
            // back null.
            return List.of(new Gson().fromJson(reader, PlayerEntry[].class));
        }
    }

    private static List<String> names() throws IOException {
        return saved().stream().map(PlayerEntry::getUsername).toList();
    }
}
