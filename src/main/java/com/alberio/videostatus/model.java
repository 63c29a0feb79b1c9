/*
 * A plain value holder used for two kinds of list entry: a category, built with a title, an image
 * resource and a playlist key, or a video, built with a name, a video id, and its category's title
 * and image. Each constructor fills only its own kind's fields, and the rest keep their defaults.
 * iscurrentclick can be both set and read, while thumb and position can only be set here.
 */
package com.alberio.videostatus;

/**
 * One list entry: a category (title, image, playlist key) or a video of a category (name, the id
 * that the player loads, the category's title and image).
 */
public class model {

    /**
     * Every string starts as "" rather than null, so a field that the chosen constructor leaves
     * unset reads back as an empty string.
     */
    private String title = "", playlistid = "", name = "", video_id = "", thumb = "";
    private int img, position;
    private boolean iscurrentclick;

    public model() {
    }

    /**
     * Category form; name and video_id stay "".
     */
    public model(String title, int img, String playlistid) {
        this.title = title;
        this.img = img;
        this.playlistid = playlistid;
    }

    /**
     * Video form; playlistid stays "".
     */
    public model(String name, String video_id, String title, int img) {
        this.name = name;
        this.video_id = video_id;
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getPlaylistid() {
        return playlistid;
    }

    public String getName() {
        return name;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isIscurrentclick() {
        return iscurrentclick;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }
}
