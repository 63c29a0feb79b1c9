package com.alberio.videostatus.Model;

public class StoryData {

    private String description, title;
    private int storyId;

    public StoryData() {
        description = "";
        storyId = 0;
        title = "";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
