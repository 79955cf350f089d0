/*
 * Holds a quote, its author and a description of that author, all set in the constructor and only
 * read afterwards; being Serializable, an instance can travel as an intent extra.
 */
package com.zalneno.android.teere.items;

import java.io.Serializable;

public class QuotesItem implements Serializable {
	/**
	 * Item d'une citation.
	 */
	private static final long serialVersionUID = 1L;
	private String quote;
	private String author;
	private String authorDescription;

	public QuotesItem(String quote, String author, String authorDescription) {
		this.quote = quote;
		this.author = author;
		this.authorDescription = authorDescription;
	}

	public String getQuote() {
		return quote;
	}

	public String getAuthor() {
		return author;
	}

	public String getAuthorDescription() {
		return authorDescription;
	}
}
