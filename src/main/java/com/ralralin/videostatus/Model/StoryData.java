/*
 * Holds one story's id, title and description behind getters and setters. The strings start empty
 * and the id starts at zero.
 */
package com.ralralin.videostatus.Model;

public class StoryData
{
    private String description ="", title = "";
    private int storyId = 0;

    public String getDescription() {
        return description;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
