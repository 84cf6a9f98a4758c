/*
 * Holds one chat line as Gson maps it to and from JSON: sender, recipient, text, a numeric
 * timestamp and an outgoing flag. Each value is set once in the constructor, and the class
 * declares no setters.
 */
package com.galmenex.data;

import com.google.gson.annotations.SerializedName;

public class ChatMessage {
    @SerializedName("sender")
    private String sender;

    @SerializedName("recipient")
    private String recipient;

    @SerializedName("message")
    private String message;

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("outgoing")
    private boolean outgoing;

    public ChatMessage(String sender, String recipient, String message, long timestamp, boolean outgoing) {
        this.sender = sender;
        this.recipient = recipient;
        this.message = message;
        this.timestamp = timestamp;
        this.outgoing = outgoing;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isOutgoing() {
        return outgoing;
    }
}
