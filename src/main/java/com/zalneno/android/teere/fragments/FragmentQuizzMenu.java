package com.zalneno.android.teere.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.QuizzListActivity;
import com.zalneno.android.teere.activities.ScoreBoardActivity;
import com.zalneno.android.teere.utilities.InternetConnectionDetector;

/**
 * Fragment qui affiche la page d'accueil du menu du quizz avec un bouton "jouer"
 * et un autre bouton "Voir le tableau des scores".
 */
public class FragmentQuizzMenu extends Fragment {
	
	private Button playButton;
	private Button scoresButton;
	
	private InternetConnectionDetector cd;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent so the view comes back unattached; the fragment manager adds
		// it to the container itself.
		View rootView = inflater.inflate(R.layout.fragment_quizz_menu, null);
		
		((ActionBarActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Keeps the soft keyboard hidden while this menu is on screen, since it has no text input.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Creating connection detector class instance
        cd = new InternetConnectionDetector(getActivity());
        
	    playButton = (Button) rootView.findViewById(R.id.play_button);
	    scoresButton = (Button) rootView.findViewById(R.id.score_button);

	    // Must run after both buttons are looked up, because initListeners dereferences both
	    // fields.
	    initListeners();
	
		return rootView;
	}
	
	public void initListeners(){

		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Connectivity is checked at click time, so a connection enabled after the screen
				// opened is seen.
				if(!cd.isConnectingToInternet()){
					showAlertDialog(getActivity(), "Internet Désactivé",
							"Veuillez activez la connection internet pour charger la liste des quizz", false);
				}
				else{
					// Started from the fragment, so the new screen opens in the hosting activity's
					// task.
					Intent playIntent = new Intent(getActivity().getApplicationContext(), QuizzListActivity.class);
					startActivity(playIntent);
				}
			} 
		});
		
		scoresButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!cd.isConnectingToInternet()){
					showAlertDialog(getActivity(), "Internet Désactivé",
							"Veuillez activez la connection internet pour voir les meilleurs scores", false);
				}
				else{
					Intent scoresIntent = new Intent(getActivity().getApplicationContext(), ScoreBoardActivity.class);
					startActivity(scoresIntent);
					
				}
			} 
		});
	}
	
	/**Fonction permettant d'afficher une pop up d'alerte
	 * @param context : le contexte de l'application
	 * @param title : le titre de la pop up
	 * @param message : le messsage à afficher
	 * @param status : non utilisé
	 */
	public void showAlertDialog(Context context, String title,
			String message, Boolean status) {
		// Callers pass the activity, which the dialog window is attached to.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		alertDialog.setIcon(R.drawable.fail);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			// The OK button has no action of its own; pressing it only dismisses the dialog.
			public void onClick(DialogInterface dialog, int which) {}
		});

		// Showing Alert Message
		alertDialog.show();
	}


	
}
