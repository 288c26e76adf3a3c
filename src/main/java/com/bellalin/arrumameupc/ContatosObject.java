package com.bellalin.arrumameupc;

/**
 * One row of the contact list: the other user's id, the name shown and whether a new message
 * waits.
 */
public class ContatosObject {
    private String usrId;
    private String nome;
    private boolean hasNewMsg;

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }
}
