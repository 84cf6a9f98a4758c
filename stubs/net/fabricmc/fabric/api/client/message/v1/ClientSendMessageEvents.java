// Stand-in for Fabric API's ClientSendMessageEvents, so the mod builds and runs without the game; not part of the mod.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    /** Fired for every command the client sends, without its slash; false from any listener cancels it. */
    public static final Event<AllowCommand> ALLOW_COMMAND = new Event<>(AllowCommand.class, listeners -> command -> {
        for (AllowCommand listener : listeners) {
            if (!listener.allowSendCommandMessage(command)) {
                return false;
            }
        }
        return true;
    });

    @FunctionalInterface
    public interface AllowCommand {
        boolean allowSendCommandMessage(String command);
    }
}
