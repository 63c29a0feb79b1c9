/*
 * Holds one character's id, name and description behind getters and setters. The strings start
 * empty and the id starts at zero, so a getter returns null only after a setter has stored null.
 */
package com.ralralin.videostatus.Model;

public class CharacterData
{
    private String description = "", name = "";
    private int characterId = 0;

    public int getCharacterId() {
        return characterId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setCharacterId(int characterId) {
        this.characterId = characterId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
