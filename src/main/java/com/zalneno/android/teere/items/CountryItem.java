/*
 * Holds one country's data as a serializable value object: an int imageId plus ten Strings, all
 * set by the constructor and then read or replaced one at a time through getters and setters. Area
 * and population figures are kept as text, so nothing here parses numbers or checks units. Nothing
 * is validated, so null values pass through unchanged.
 */
package com.zalneno.android.teere.items;

import java.io.Serializable;

public class CountryItem implements Serializable {
	/**
	 * Item d'un pays du monde.
	 */
	private static final long serialVersionUID = 1L;
	private int imageId;
    private String name;
    private String capital;
    private String description;
    private String superficie;
    private String monnaie;
    private String population; //nb habitants
    private String hymne;
    private String langues;
    private String devise;
    private String audioHymne;

    /**
     * Eleven positional arguments, ten of them Strings, so swapped arguments still compile; the
     * order is imageId, name, capital, description, superficie, monnaie, population, hymne,
     * langues, devise, audioHymne, and the parameter capitale fills the capital field.
     */
    public CountryItem(int imageId, String name, String capitale, String description, String superficie, String monnaie, String population, String hymne, String langues, String devise, String audioHymne) {
        this.imageId = imageId;
        this.name = name;
        this.capital = capitale;
        this.description = description;
        this.superficie = superficie;
        this.monnaie = monnaie;
        this.population = population;
        this.hymne = hymne;
        this.langues = langues;
        this.devise = devise;
        this.audioHymne = audioHymne;
    }

    public String getDescription(){
    	return description;
    }
    public void setDescription(String description){
    	this.description = description;
    }
    
    public int getImageId() {
      return imageId;
    }

    public void setImageId(int imageId) {
      this.imageId = imageId;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
        this.name = name;
      }
    
    public String getCapital() {
        return capital;
      }
    
    public void setCapital(String capitale) {
          this.capital = capitale;
        }
    
    public String getSuperficie() {
          return superficie;
        }
    
    public void setSuperficie(String superficie) {
	      this.superficie = superficie;
	    }
    
    public String getPopulation() {
          return population;
        }
    
    public void setPopulation(String population) {
	      this.population = population;
	    }
    
    public String getMonnaie() {
        return monnaie;
      }
    
    public void setMonnaie(String monnaie) {
	      this.monnaie = monnaie;
	    }
    
    public String getHymne() {
        return hymne;
      }
    
    public void setHymne(String hymne) {
	      this.hymne = hymne;
	    }
    
    public String getLangues() {
        return langues;
      }
    
    public void setLangues(String langues) {
	      this.langues = langues;
	    }
    
    public String getDevise() {
        return devise;
      }
    
    public void setDevise(String devise) {
	      this.devise = devise;
	    }
    
    public String getAudioHymne(){
    	return audioHymne;
    }
    
    /**
     * The parameter is called filename, but it is stored as-is in audioHymne; nothing here checks
     * that such a file exists.
     */
    public void setAudioHymne(String filename){
    	this.audioHymne = filename;
    }

    @Override
    public String toString() {
      // Shows only name and capital on two lines: name "A" and capital "B" give "A\nB", and a null
      // field prints as "null".
      return name + "\n" + capital;
    }
}
