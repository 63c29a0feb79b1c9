package com.alberio.videostatus.Model;

import java.util.ArrayList;

public class QuestionAnswerData {

    private ArrayList<String> answerList;
    private String question;
    private int id, correctAnswer, userAnswer;

    public QuestionAnswerData() {
        answerList = new ArrayList<>();
        question = "";
        id = 0;
        correctAnswer = 0;
        userAnswer = -1;
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }
}
