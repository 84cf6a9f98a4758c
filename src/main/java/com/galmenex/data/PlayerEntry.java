/*
 * A Gson-mapped record of one tracked player: username, status, note, uuid, a cached skin URL and
 * a favorite flag. Status is stored as its string id, so the JSON holds that id, and getStatus
 * converts it back through PlayerStatus.fromId on each call.
 */
package com.galmenex.data;

import com.google.gson.annotations.SerializedName;

public class PlayerEntry {
    /**
     * The explicit SerializedName keys keep the JSON field names fixed even if the Java fields are
     * renamed.
     */
    @SerializedName("username")
    private String username;

    @SerializedName("status")
    private String status;

    @SerializedName("note")
    private String note;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("cachedSkinUrl")
    private String cachedSkinUrl;

    @SerializedName("favorite")
    private boolean favorite = false;

    /**
     * status must not be null because getId is called on it. cachedSkinUrl is left null until
     * setCachedSkinUrl is called.
     */
    public PlayerEntry(String username, PlayerStatus status, String note, String uuid) {
        this.username = username;
        this.status = status.getId();
        this.note = note;
        this.uuid = uuid;
        this.favorite = false;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public PlayerStatus getStatus() {
        // Converts on every call, so the result depends on fromId handling whatever id string was
        // loaded from the file.
        return PlayerStatus.fromId(status);
    }

    public void setStatus(PlayerStatus status) {
        this.status = status.getId();
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCachedSkinUrl() {
        return cachedSkinUrl;
    }

    public void setCachedSkinUrl(String cachedSkinUrl) {
        this.cachedSkinUrl = cachedSkinUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
