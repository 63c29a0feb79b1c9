/*
 * Holds one quiz question with its list of answer strings, an id, a correct-answer number and the
 * user's answer number, all read and written through plain getters and setters.
 */
package com.ralralin.videostatus.Model;

import java.util.ArrayList;

public class QuestionAnswerData
{
    private ArrayList<String> answerList = new ArrayList<>();
    private String question = "";
    /**
     * userAnswer starts at -1 while id and correctAnswer start at 0. A reader sees -1 until
     * setUserAnswer stores some other value.
     */
    private int id = 0, correctAnswer = 0, userAnswer = -1;

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getUserAnswer() {
        return userAnswer;
    }

    public void setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }
}
