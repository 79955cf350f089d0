/*
 * Bean for a quiz player's name, mail and score, all strings; the empty constructor with setters
 * fills it field by field, and being Serializable it can travel as an intent extra, as
 * HandleScoreService reads it.
 */
package com.zalneno.android.teere.model.quizz;

import java.io.Serializable;

/**
 * A quiz player and his score, kept as the server's string.
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String score;
	private String mail;

	public User() {
	}

	public User(String name, String score, String mail) {
		this.name = name;
		this.score = score;
		this.mail = mail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
