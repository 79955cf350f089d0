/*
 * Plain holder for one alphabet entry: four Strings (lettre, uses, sons, signification) set by the
 * constructor in that order and read or replaced through getters and setters. There is no
 * validation and, unlike the items classes, no Serializable support.
 */
package com.zalneno.android.teere.model;

public class AlphabetModel {
    private String lettre;
    private String uses;
    private String sons;
    private String signification;

    public AlphabetModel(String lettre, String uses, String sons, String signification) {
        super();
        this.lettre = lettre;
        this.uses = uses;
        this.sons = sons;
        this.signification = signification;
    }

    public String getLettre() {
        return lettre;
    }

    public void setLettre(String lettre) {
        this.lettre = lettre;
    }

    public String getUses() {
        return uses;
    }

    public void setUses(String uses) {
        this.uses = uses;
    }

    public String getSons() {
        return sons;
    }

    public void setSons(String sons) {
        this.sons = sons;
    }

    public String getSignification() {
        return signification;
    }

    public void setSignification(String signification) {
        this.signification = signification;
    }
}
