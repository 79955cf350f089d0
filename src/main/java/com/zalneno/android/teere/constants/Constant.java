/*
 * Holds shared string constants: a base web address, four column labels, a literal "null" marker,
 * three field keys (name, surname, mail) and three French validation messages.
 */
package com.zalneno.android.teere.constants;

public class Constant {
	public static final String urlBase="http://appsite.example/countries/hymnes/";
	public static final String WOLOF_COLUMN="Wolof";
	public static final String FRENCH_COLUMN="Français";
	public static final String THIRD_COLUMN="Third";
	public static final String FOURTH_COLUMN="Fourth";
	/**
	 * The four-letter word null as text, not a null reference.
	 */
	public static final String _NULL="null";
	public static final String NAME="name";
	public static final String ERROR_NAME="Nom trop court (5 lettres)";
	public static final String SURNAME="surname";
	public static final String ERROR_PSEUDO="Pseudo trop court (8 lettres)";
	public static final String ERROR_MAIL="Entrer un mail correct";
	public static final String MAIL="mail";
}
