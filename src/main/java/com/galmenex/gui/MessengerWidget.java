/*
 * Shows a private-message panel for one selected player: a header with the name and a close
 * button, a scrollable list of bubbles drawn from ChatHistory, and a text field at the bottom.
 * Choosing a player with setSelectedPlayer opens the panel, and the close button clears the choice
 * again. The screen that owns it must call init before any input is shown and forward render,
 * mouse and key events. Pressing Enter sends the text as a msg command and stores it in
 * ChatHistory as an outgoing message.
 */
package com.galmenex.gui;

import com.galmenex.data.ChatHistory;
import com.galmenex.data.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;

public class MessengerWidget {
    private final class_310 client;
    private final int x, y, width, height;
    /**
     * A null value means the panel is hidden, so render and every input handler return early, and
     * isVisible reports false.
     */
    private String selectedPlayer;
    private class_342 messageInput;
    /**
     * Pixels by which the message list is scrolled up. Other methods may push it out of range,
     * because renderMessages clamps it to the valid range on each frame.
     */
    private int scrollOffset = 0;
    
    private static final int MESSAGE_PADDING = 10;
    /**
     * Used both to space the wrapped lines when drawing and to size each message in
     * calculateMessageHeight, so the two stay in step.
     */
    private static final int LINE_HEIGHT = 10;
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    
    public MessengerWidget(class_310 client, int x, int y, int width, int height) {
        this.client = client;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    /**
     * Builds a fresh input field each time it is called, and unfocuses the old one first so it
     * does not keep focus.
     */
    public void init() {
        // Unfocus the previous widget if it exists
        if (this.messageInput != null) {
            this.messageInput.method_25365(false);
        }
        
        // The field sits 30 px above the panel bottom and is 20 px tall, inset by MESSAGE_PADDING
        // on both sides.
        this.messageInput = new class_342(
            this.client.field_1772,
            x + MESSAGE_PADDING,
            y + height - 30,
            width - MESSAGE_PADDING * 2,
            20,
            class_2561.method_43470("")
        );
        // A general 256-character cap, which setSelectedPlayer tightens once the recipient is
        // known.
        this.messageInput.method_1880(256);
        this.messageInput.method_47404(class_2561.method_43471("galmenex.messenger.placeholder"));
    }
    
    public void setSelectedPlayer(String playerName) {
        this.selectedPlayer = playerName;
        List<ChatMessage> messages = ChatHistory.getInstance().getMessages(playerName);
        int totalHeight = 0;
        for (ChatMessage msg : messages) {
            totalHeight += calculateMessageHeight(msg);
        }
        int availableHeight = height - 90;
        // Starts the view at the newest messages. For example, with content 300 px tall and a 200
        // px panel, the offset is 300 - (200 - 90) = 190.
        this.scrollOffset = Math.max(0, totalHeight - availableHeight);
        
        if (this.messageInput != null) {
            // The whole "msg <name> <text>" command must fit the 256-character limit
            this.messageInput.method_1880(256 - ("msg " + playerName + " ").length());
            // Clears any draft left from another conversation and focuses the field so typing goes
            // straight in.
            this.messageInput.method_1852("");
            this.messageInput.method_25365(true);
        }
    }
    
    public String getSelectedPlayer() {
        return selectedPlayer;
    }
    
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        if (selectedPlayer == null) return;
        
        // Background
        context.method_25296(x, y, x + width, y + height, 0xE0101010, 0xE0050510);
        context.method_49601(x, y, width, height, 0xFF3A3A4A);
        
        // Header
        int headerHeight = 35;
        context.method_25296(x, y, x + width, y + headerHeight, 
            0xA0202030, 0xA0181820);
        context.method_49601(x, y, width, headerHeight, 0xFF4A4A5A);
        
        // Player name
        String headerText = selectedPlayer;
        int headerTextWidth = client.field_1772.method_1727(headerText);
        // The name is centred by subtracting its measured width from the panel width and halving
        // the rest.
        context.method_25303(
            client.field_1772,
            headerText,
            x + (width - headerTextWidth) / 2,
            y + 12,
            0xFFFFFF
        );
        
        // Close button
        int closeX = x + width - 22;
        int closeY = y + 10;
        // This 15 px square must match the hit test in mouseClicked, or hover and click would
        // disagree.
        boolean closeHovered = mouseX >= closeX && mouseX <= closeX + 15 &&
                              mouseY >= closeY && mouseY <= closeY + 15;
        
        context.method_25294(closeX, closeY, closeX + 15, closeY + 15,
            closeHovered ? 0xFFFF4444 : 0xFF884444);
        context.method_49601(closeX, closeY, 15, 15, 0xFF000000);
        context.method_25300(client.field_1772, "X", closeX + 7, closeY + 3, 0xFFFFFF);
        
        // Messages area
        int messagesTop = y + headerHeight + 10;
        // The list spans from 10 px below the 35 px header to 40 px above the bottom, and the
        // input strip fills the last 35 px less a 5 px margin.
        int messagesBottom = y + height - 40;
        
        context.method_25294(x + 5, messagesTop, x + width - 5, messagesBottom, 0x90000000);
        context.method_49601(x + 5, messagesTop, width - 10, messagesBottom - messagesTop, 0xFF2A2A3A);
        
        // History is read again on every frame, so newly stored messages appear without any
        // notification.
        List<ChatMessage> messages = ChatHistory.getInstance().getMessages(selectedPlayer);
        renderMessages(context, messages, messagesTop, messagesBottom, mouseX, mouseY);
        
        // Message input area
        if (messageInput != null) {
            int inputY = y + height - 35;
            context.method_25294(x + 5, inputY, x + width - 5, y + height - 5, 0x90000000);
            context.method_49601(x + 5, inputY, width - 10, 30,
                messageInput.method_25370() ? 0xFF5A6A7A : 0xFF2A2A3A);
            
            messageInput.method_25394(context, mouseX, mouseY, delta);
        }
    }
    
    private void renderMessages(class_332 context, List<ChatMessage> messages,
                                int top, int bottom, int mouseX, int mouseY) {
        // The 10 px removed is the 5 px inset at the top and bottom of the list.
        int availableHeight = bottom - top - 10;
        int totalHeight = 0;
        
        // Calculate total height
        for (ChatMessage msg : messages) {
            totalHeight += calculateMessageHeight(msg);
        }
        
        int maxScroll = Math.max(0, totalHeight - availableHeight);
        // For example, with content 400 px tall and 200 px available, maxScroll is 200. An offset
        // of 250 becomes 200 and -20 becomes 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        
        int currentY = top + 5 - scrollOffset;
        
        for (ChatMessage message : messages) {
            int messageHeight = calculateMessageHeight(message);
            
            // The outer test rejects messages wholly out of view. The inner test then draws only
            // those that fit entirely, so a partly visible message is left blank rather than
            // clipped.
            if (currentY + messageHeight >= top + 5 && currentY <= bottom) {
                if (currentY >= top + 5 && currentY + messageHeight - 5 <= bottom) {
                    boolean isOutgoing = message.isOutgoing();
                    int messageWidth = width - 30;
                    // Outgoing bubbles are shifted 5 px right to set them apart from incoming
                    // ones.
                    int messageX = isOutgoing ? x + 15 : x + 10;
                    
                    // Message bubble
                    int bgColor = isOutgoing ? 0xA0405060 : 0xA0304050;
                    int borderColor = isOutgoing ? 0xFF5A6A7A : 0xFF4A5A6A;
                    
                    context.method_25294(messageX, currentY, messageX + messageWidth,
                        currentY + messageHeight - 5, bgColor);
                    context.method_49601(messageX, currentY, messageWidth,
                        messageHeight - 5, borderColor);
                    
                    // Message text
                    String messageText = message.getMessage();
                    int textWidth = messageWidth - 10;
                    // Wraps at the same width as calculateMessageHeight, so the line count matches
                    // the height reserved for the bubble.
                    List<String> lines = wrapText(messageText, textWidth);
                    
                    int textY = currentY + 5;
                    for (String line : lines) {
                        context.method_51433(
                            client.field_1772,
                            line,
                            messageX + 5,
                            textY,
                            0xFFFFFFFF,
                            true
                        );
                        textY += LINE_HEIGHT;
                    }
                    
                    // Timestamp
                    String timeText = TIME_FORMAT.format(new Date(message.getTimestamp()));
                    // Outgoing messages show a fixed label instead of a sender name.
                    String senderText = isOutgoing ? "Вы" : message.getSender();
                    String infoText = senderText + " • " + timeText;
                    
                    // For a two-line message the slot is 52 px. The text lines sit at +5 and +15,
                    // and this line sits at +35, inside the 47 px bubble.
                    context.method_51433(
                        client.field_1772,
                        infoText,
                        messageX + 5,
                        currentY + messageHeight - 17,
                        0xFF999999,
                        false
                    );
                }
            }
            
            // The position advances even for skipped messages, so later ones keep their places.
            currentY += messageHeight;
        }
        
        // Scroll indicator
        if (totalHeight > availableHeight) {
            // The thumb is scaled by the visible fraction, with a floor of 20 px. For example, 200
            // available and 400 total give 200 * 200 / 400 = 100 px.
            int scrollbarHeight = Math.max(20, (availableHeight * availableHeight) / totalHeight);
            // maxScroll is positive here because totalHeight exceeds availableHeight, so the
            // division is defined. An offset of 100 out of 200 puts the thumb 50 px down the 100
            // px track.
            int scrollbarY = top + 5 + (int)((scrollOffset / (float)maxScroll) * (availableHeight - scrollbarHeight));
            
            context.method_25294(x + width - 6, top + 5, x + width - 3, bottom - 5, 0x40FFFFFF);
            context.method_25294(x + width - 6, scrollbarY, x + width - 3,
                scrollbarY + scrollbarHeight, 0xFFFFFFFF);
        }
    }
    
    /**
     * Height is 10 of top space, 10 per wrapped line, 12 for the info line and 10 more. Two lines
     * give 10 + 20 + 12 + 10 = 52.
     */
    private int calculateMessageHeight(ChatMessage message) {
        int messageWidth = width - 30;
        int textWidth = messageWidth - 10;
        List<String> lines = wrapText(message.getMessage(), textWidth);
        return 10 + (lines.size() * LINE_HEIGHT) + 12 + 10;
    }
    
    /**
     * Builds lines greedily from space-separated words, measured with the client font. Each word
     * is tried on the current line, and when it does not fit, a new line is started with that word
     * cut to the width.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        // Text that already fits comes back as a single line. This includes empty text, which
        // still counts as one line for the height.
        if (client.field_1772.method_1727(text) <= maxWidth) {
            lines.add(text);
            return lines;
        }
        
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();
        
        for (String word : words) {
            // The trial line adds a space only when the line already holds words.
            String testLine = currentLine.length() == 0 ? word : currentLine + " " + word;
            if (client.field_1772.method_1727(testLine) <= maxWidth) {
                if (currentLine.length() > 0) currentLine.append(" ");
                currentLine.append(word);
            } else {
                if (currentLine.length() > 0) {
                    lines.add(currentLine.toString());
                    currentLine = new StringBuilder(client.field_1772.method_27523(word, maxWidth));
                } else {
                    // A single word too wide even for an empty line is cut to the width and stored
                    // as its own line.
                    lines.add(client.field_1772.method_27523(word, maxWidth));
                }
            }
        }
        
        // The words gathered last have not been stored yet, so they are added here.
        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }
        
        return lines;
    }
    
    /**
     * Returns true when the click was handled. Closing clears the selected player, which hides the
     * panel until a player is chosen again.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (selectedPlayer == null) return false;
        
        // Close button
        int closeX = x + width - 22;
        int closeY = y + 10;
        if (mouseX >= closeX && mouseX <= closeX + 15 && mouseY >= closeY && mouseY <= closeY + 15) {
            selectedPlayer = null;
            if (messageInput != null) messageInput.method_25365(false);
            return true;
        }
        
        // Message input
        if (messageInput != null) {
            // Clicks that miss the close button go to the input field, which is focused only when
            // it accepts the click.
            boolean clicked = messageInput.method_25402(mouseX, mouseY, button);
            if (clicked) messageInput.method_25365(true);
            return clicked;
        }
        
        return false;
    }
    
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (selectedPlayer == null) return false;
        
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            // Each unit of wheel movement scrolls 20 px, and scrolling up gives a positive amount
            // that lowers the offset. The result is clamped on the next render.
            scrollOffset -= (int) (verticalAmount * 20.0);
            return true;
        }
        
        return false;
    }
    
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (selectedPlayer == null || messageInput == null) return false;
        
        // Handle Enter key specially
        if (keyCode == 257 || keyCode == 335) { // Enter or Numpad Enter
            // Text that is blank after trimming is not sent, and the Enter key then falls through
            // to the field like any other key.
            String message = messageInput.method_1882().trim();
            if (!message.isEmpty()) {
                System.out.println("[GalmeNex] Enter pressed, sending message: " + message);
                sendMessage(message);
                messageInput.method_1852("");
                return true;
            }
        }
        
        // Pass other keys to the text field
        if (messageInput.method_25370()) {
            return messageInput.method_25404(keyCode, scanCode, modifiers);
        }
        
        return false;
    }
    
    public boolean charTyped(char chr, int modifiers) {
        if (selectedPlayer == null || messageInput == null) return false;
        
        if (messageInput.method_25370()) {
            // Typed characters follow the same focus rule as keyPressed.
            return messageInput.method_25400(chr, modifiers);
        }
        
        return false;
    }
    
    private void sendMessage(String message) {
        // Without a local player there is no connection to send through, so nothing is sent or
        // recorded.
        if (client.field_1724 == null) return;
        
        // Vanilla private message command
        String command = "msg " + selectedPlayer + " " + message;
        System.out.println("[GalmeNex] Sending command via sendChatCommand: /" + command);
        
        try {
            // The command string has no leading slash, and the slash appears only in the log line
            // above.
            client.field_1724.field_3944.method_45730(command);
        } catch (Exception e) {
            System.err.println("[GalmeNex] Failed to send command: " + e.getMessage());
            e.printStackTrace();
        }
        
        // Save outgoing message
        ChatMessage chatMessage = new ChatMessage(
            client.field_1724.method_5477().getString(),
            selectedPlayer,
            message,
            System.currentTimeMillis(),
            true
        );
        ChatHistory.getInstance().addMessage(selectedPlayer, chatMessage);
        System.out.println("[GalmeNex] Saved outgoing message to " + selectedPlayer);
        
        // Scroll to bottom
        List<ChatMessage> allMessages = ChatHistory.getInstance().getMessages(selectedPlayer);
        int totalHeight = 0;
        for (ChatMessage msg : allMessages) {
            totalHeight += calculateMessageHeight(msg);
        }
        // Setting the offset to the full content height is enough, because renderMessages clamps
        // it to maxScroll, which leaves the newest message at the bottom.
        scrollOffset = totalHeight;
    }
    
    /**
     * Gives the owning screen the current field, which init replaces on each call.
     */
    public class_342 getMessageInput() {
        return messageInput;
    }
    
    public boolean isVisible() {
        return selectedPlayer != null;
    }
}
