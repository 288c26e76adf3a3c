/*
 * Holds one chat message: the ids of its owner and sender, its text, its receive date and a
 * sequence number. The strings start empty, the date starts null and the sequence starts at 0.
 * MsgAdapter compares the sender id with the signed-in user's uid and with "0000" to choose each
 * row's layout.
 */
package com.bellalin.arrumameupc;

import java.util.Date;

public class MsgObject {
    private String usrID = "";
    private String fromUsrID = "";
    private String mensagem = "";
    private Date dataDeRecebimento = null;
    private int sequence = 0;

    public String getUsrID() {
        return usrID;
    }

    public void setUsrID(String usrID) {
        this.usrID = usrID;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Date getDataDeRecebimento() {
        return dataDeRecebimento;
    }

    public void setDataDeRecebimento(Date dataDeRecebimento) {
        this.dataDeRecebimento = dataDeRecebimento;
    }

    public String getFromUsrID() {
        return fromUsrID;
    }

    public void setFromUsrID(String fromUsrID) {
        this.fromUsrID = fromUsrID;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
