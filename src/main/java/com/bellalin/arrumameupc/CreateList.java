/*
 * Plain data holder for one list entry: an image id, a title, a position and a point score. Each
 * has a getter and setter that store the value with no checks.
 */
package com.bellalin.arrumameupc;

public class CreateList {

    /**
     * Until the setters are called, the strings are null and both ints are 0.
     */
    private String image_id;
    private String image_title;
    private int posicao;
    private int pontos;

    public String getImage_title() {
        return image_title;
    }

    public void setImage_title(String android_version_name) {
        this.image_title = android_version_name;
    }

    public String getImage_ID() {
        return image_id;
    }

    public int getPontos_ID() {
        return pontos;
    }
    public void setPontos_ID(int pontos) {
        this.pontos = pontos;
    }

    public void setImage_ID(String android_image_url) {
        this.image_id = android_image_url;
    }

    public int getPosicao() {
        return posicao;
    }
    public void setPosicao(int posicao) {
        this.posicao = posicao;
    }
}
