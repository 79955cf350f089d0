/*
 * Stores one timeline entry as three Strings: a theme name, a theme and that theme's text. They
 * are set in the constructor and exposed through accessors whose names differ from the fields; for
 * example, getThemeName returns nameTheme.
 */
package com.zalneno.android.teere.items;

import java.io.Serializable;

public class HistoryItem implements Serializable {
	/**
	 * Item d'un chronogramme historique.
	 */
	private static final long serialVersionUID = -5162033536554293779L;
	private String nameTheme;
    private String historyTheme;
    private String historyThemeText;

    public HistoryItem(String nameTheme, String historyTheme, String historyThemeText) {
        this.nameTheme = nameTheme;
        this.historyTheme = historyTheme;
        this.historyThemeText = historyThemeText;
    }

    public String getThemeName() {
      return nameTheme;
    }

    public void setThemeName(String nameTheme) { this.nameTheme = nameTheme; }
    
    public String getHistoryTheme() { return historyTheme; }
    public void setHistoryTheme(String historyTheme) { this.historyTheme = historyTheme; }
    
    public String getHistoryThemeText() { return historyThemeText; }
    public void setHistoryThemeText(String historyThemeText) { this.historyThemeText = historyThemeText; }
}
