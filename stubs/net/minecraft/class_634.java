// Stand-in for Minecraft 1.20.4's ClientPlayNetworkHandler (class_634), so the mod builds and runs without the game; not part of the mod.
// A command that ClientSendMessageEvents.ALLOW_COMMAND lets through is printed as sent to the server;
// one over 256 characters can't be encoded, and the connection drops.
package net.minecraft;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_634 {
    private final List<class_640> playerList = new ArrayList<>();

    /** getPlayerList: the tab list */
    public Collection<class_640> method_2880() {
        return playerList;
    }

    /** sendChatCommand: the command without its slash */
    public void method_45730(String command) {
        if (ClientSendMessageEvents.ALLOW_COMMAND.invoker().allowSendCommandMessage(command)) {
            System.out.println(command.length() > 256 ? "[game] disconnected: String too big (was "
                    + command.length() + " characters, max 256)" : "[server] /" + command);
        }
    }
}
