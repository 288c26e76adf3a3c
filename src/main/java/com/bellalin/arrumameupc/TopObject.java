package com.bellalin.arrumameupc;

/**
 * One ranking entry under "top/<accountID>". The score is stored negated, so that the ascending
 * order of the database puts the best first.
 */
public class TopObject {
    private String accountID;
    private String nome;
    private int score;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
