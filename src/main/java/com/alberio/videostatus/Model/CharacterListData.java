package com.alberio.videostatus.Model;

import java.util.ArrayList;

public class CharacterListData {

    private String header;
    private ArrayList<CharacterData> characterList;

    public CharacterListData() {
        characterList = new ArrayList<>();
        header = "";
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<CharacterData> getCharacterList() {
        return characterList;
    }

    public void setCharacterList(ArrayList<CharacterData> characterList) {
        this.characterList = characterList;
    }
}
