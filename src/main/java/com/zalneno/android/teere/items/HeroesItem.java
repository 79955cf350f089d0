/*
 * Carries one hero's image id, name, time, description and title as a serializable value object,
 * filled by the constructor and changed field by field through setters. The accessor names drop
 * the hero prefix of the fields, so getName works on heroName, getTime on heroTime and getTitle on
 * heroTitle.
 */
package com.zalneno.android.teere.items;

import java.io.Serializable;

public class HeroesItem implements Serializable {
	/**
	 * Item des heros.
	 */
	private static final long serialVersionUID = 1L;
	private int imageId;
    private String heroName;
    private String heroTime;
    private String description;
    private String heroTitle;

    /**
     * Arguments run imageId, name, time, description, title; the last four are all Strings, so the
     * compiler cannot catch a swapped order.
     */
    public HeroesItem(int imageId, String name, String time, String description, String title) {
        this.imageId = imageId;
        this.heroName = name;
        this.heroTime = time;
        this.description = description;
        this.heroTitle = title;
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
      return heroName;
    }

    public void setName(String name) {
        this.heroName = name;
      }
    
    public String getTime() {
        return heroTime;
      }
    
    public void setTime(String time) {
          this.heroTime = time;
        }
    
    public String getTitle() {
          return heroTitle;
        }
    
    public void setTitle(String title) {
	      this.heroTitle = title;
	    }
 
    @Override
    public String toString() {
      return heroName + "\n" + heroTime;
    }
}
