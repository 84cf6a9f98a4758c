/*
 * Three player relations, each with an id for lookup and an RGB highlight colour. The fromId
 * method matches ids case-insensitively.
 */
package com.galmenex.data;

public enum PlayerStatus {
    NONE("none", 0xAAAAAA),
    FRIEND("friend", 0x55FF55),
    ENEMY("enemy", 0xFF5555);

    private final String id;
    private final int color;

    PlayerStatus(String id, int color) {
        this.id = id;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public static PlayerStatus fromId(String id) {
        for (PlayerStatus status : values()) {
            if (status.id.equalsIgnoreCase(id)) {
                return status;
            }
        }
        // A null or unknown id ends here, so callers always get a status and never null.
        return NONE;
    }
}
