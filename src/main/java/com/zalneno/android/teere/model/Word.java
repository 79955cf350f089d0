/*
 * Pairs a Wolof word with its French equivalent as two mutable Strings; the constructor takes the
 * Wolof value first, then the French one.
 */
package com.zalneno.android.teere.model;

public class Word {
    private String wolof;
    private String french;

    public Word(String wolof, String french) {
        super();
        this.wolof = wolof;
        this.french = french;
    }

    public String getWolof() {
        return wolof;
    }

    public void setWolof(String wolof) {
        this.wolof = wolof;
    }

    public String getFrench() {
        return french;
    }

    public void setFrench(String french) {
        this.french = french;
    }
}
