package com.zalneno.android.teere.model.quizz;

public class Database {

	/* peut-être utiliser pour se connecter a la base de données */
	public boolean connect() {
		// connect returns true on every call, so callers never see a failed connection.
		boolean status = true;
		return status;
	}

	/* permet d'enlever un utilisateur */
	public void deleteUser(User user) {

	}

	/* permet de créer un utilisateur */
	public void createUser(User user) {
		
	}
	
	/* mets a jour les données utilisateurs */
	public void updateUser(User user) {
		
	}
	
}
