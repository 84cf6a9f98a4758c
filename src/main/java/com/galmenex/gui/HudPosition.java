/*
 * Lists the four screen corners FavoritePlayersHud can anchor to, each with a lowercase id and a
 * display name.
 */
package com.galmenex.gui;

public enum HudPosition {
    TOP_LEFT("top_left", "Левый верхний угол"),
    TOP_RIGHT("top_right", "Правый верхний угол"),
    BOTTOM_LEFT("bottom_left", "Левый нижний угол"),
    BOTTOM_RIGHT("bottom_right", "Правый нижний угол");

    private final String id;
    private final String displayName;

    HudPosition(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Matches ignoring case, so 'TOP_LEFT' finds TOP_LEFT; a null or unknown id falls back to
     * TOP_RIGHT.
     */
    public static HudPosition fromId(String id) {
        for (HudPosition pos : values()) {
            if (pos.id.equalsIgnoreCase(id)) {
                return pos;
            }
        }
        return TOP_RIGHT;
    }
}
