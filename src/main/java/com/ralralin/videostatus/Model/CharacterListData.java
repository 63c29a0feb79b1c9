/*
 * Pairs a header string with a list of CharacterData. Both start non-null, and the getter returns
 * the stored list itself, so adding to it changes this object.
 */
package com.ralralin.videostatus.Model;

import java.util.ArrayList;

public class CharacterListData
{
    private ArrayList<CharacterData> characterList = new ArrayList<>();
    private String header = "";

    public ArrayList<CharacterData> getCharacterList() {
        return characterList;
    }

    public String getHeader() {
        return header;
    }

    public void setCharacterList(ArrayList<CharacterData> characterList) {
        this.characterList = characterList;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
