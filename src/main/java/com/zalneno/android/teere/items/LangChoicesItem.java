package com.zalneno.android.teere.items;

/**
 * Item d'une langue d'affichage proposée dans les réglages.
 */
public class LangChoicesItem {
	private String name;
	private int imageId;

	public LangChoicesItem(String name, int imageId) {
		this.name = name;
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public int getImageId() {
		return imageId;
	}
}
