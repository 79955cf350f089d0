/*
 * Holds a language name set once in the constructor; being Serializable, it can be put in an
 * intent or bundle.
 */
package com.zalneno.android.teere.items;

import java.io.Serializable;

public class LanguageItem implements Serializable {
	/**
	 * Item d'une langue.
	 */
	private static final long serialVersionUID = 1L;
	private String name;

	public LanguageItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
