/*
 * Holds one proverb as three Strings (its text, its translation and its origin), set together by
 * the constructor and replaceable one by one, serializable with a fixed serialVersionUID of 1L.
 */
package com.zalneno.android.teere.items;

import java.io.Serializable;

public class ProverbesItem implements Serializable {
	/**
	 * Item des proverbes wolof.
	 */
	private static final long serialVersionUID = 1L;
	private String proverbeText;
    private String proverbeTrad;
    private String proverbeOrigin;

    /**
     * The order is text, translation, origin; all are Strings, so keep it.
     */
    public ProverbesItem(String proverbeText, String proverbeTrad, String proverbeOrigin) {
        this.proverbeText = proverbeText;
        this.proverbeTrad = proverbeTrad;
        this.proverbeOrigin = proverbeOrigin;
    }

    public String getProverbeText(){
    	return proverbeText;
    }
    public void setProverbeText(String proverbeText){
    	this.proverbeText = proverbeText;
    }

    public String getProverbeTrad() {
        return proverbeTrad;
      }
    
    public void setProverbeTrad(String traduction) {
          this.proverbeTrad = traduction;
        }
    
    public String getProverbeOrigin() {
          return proverbeOrigin;
        }
    
    public void setProverbeOrigin(String origine) {
	      this.proverbeOrigin = origine;
	    }
    
    @Override
    public String toString() {
      // Returns the text and the translation on separate lines and leaves out the origin: text "A"
      // and translation "B" give "A\nB".
      return proverbeText + "\n" + proverbeTrad;
    }
}
