package com.alberio.videostatus.Model;

public class CharacterData {

    private int characterId;
    private String description, name;

    public CharacterData() {
        characterId = 0;
        description = "";
        name = "";
    }

    public int getCharacterId() {
        return characterId;
    }

    public void setCharacterId(int characterId) {
        this.characterId = characterId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
