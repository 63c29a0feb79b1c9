/*
 * Holds one video's id, title, thumbnail URL, episode number and duration, plus a click flag. It
 * can also format the duration as a two-digit minutes:seconds string.
 */
package com.ralralin.videostatus.Model;

public class VideoData
{
    private int duration = 0, episodeNo = 0;
    private String thumbUrl = "", title = "", videoId = "";

    /**
     * Package-private and not initialised, so it is false until setIscurrentclick is called.
     */
    boolean iscurrentclick;

    public boolean isIscurrentclick() {
        return iscurrentclick;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }

    /**
     * Pads single digits with a leading zero: 5 gives "05", while 12 stays "12".
     */
    private String formatNumber(int number)
    {
        return number > 9 ? String.valueOf(number) : "0" + number;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Treats duration as milliseconds. For example, 125000 gives 125 s, which is "02:05". Minutes
     * are not wrapped at 60, so 3700000 gives "61:40".
     */
    public String getDurationTime() {
        return formatNumber(duration / 1000 / 60) + ":" + formatNumber((duration / 1000) % 60);
    }

    public int getEpisodeNo() {
        return episodeNo;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisodeNo(int episodeNo) {
        this.episodeNo = episodeNo;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
