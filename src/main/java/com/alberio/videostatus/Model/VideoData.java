package com.alberio.videostatus.Model;

public class VideoData {

    private int duration, episodeNo;
    private String thumbUrl, title, videoId;
boolean iscurrentclick;

    public VideoData() {
        duration = 0;
        episodeNo = 0;
        thumbUrl = "";
        title = "";
        videoId = "";
    }
public boolean isIscurrentclick() {
        return iscurrentclick;
        }

public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
        }

    private String formatNumber(int number) {
        return number > 9 ? String.valueOf(number) : ("0" + number);
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationTime() {
        return formatNumber((duration / 1000) / 60) + ":" + formatNumber((duration / 1000) % 60);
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
