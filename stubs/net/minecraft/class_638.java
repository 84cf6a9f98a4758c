// Stand-in for Minecraft 1.20.4's ClientWorld (class_638), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    private final List<class_1657> players = new ArrayList<>();

    /** getPlayers: the players near enough to be loaded */
    public List<class_1657> method_18456() {
        return players;
    }
}
