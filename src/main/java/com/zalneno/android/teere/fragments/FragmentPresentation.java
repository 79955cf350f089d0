/*
 * Shows the details of one country, taken from the CountryItem stored under "country" in the host
 * activity's intent. onCreateView binds the eight views first, then copies each CountryItem value
 * into its view and sets the action bar title. onOptionsItemSelected makes the home button act as
 * back and opens AboutActivity for the settings item.
 */
package com.zalneno.android.teere.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.AboutActivity;
import com.zalneno.android.teere.items.CountryItem;

import java.io.Serializable;

/**
 * Fragment pour la présentation
 *
 */
public class FragmentPresentation extends Fragment {
	/**
	 * These view fields are bound only in onCreateView, and using them before then finds null.
	 */
	private TextView 	countryName;
	private TextView 	capitalName;
	private ImageView 	flag;
	private TextView 	description;
	private TextView 	superficie;
	private TextView 	population;
	private TextView 	monnaie;
	private TextView 	langues; 


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_country, null);
		
		countryName 	= (TextView)rootView.findViewById(R.id.country);
		capitalName 	= (TextView)rootView.findViewById(R.id.capital);
		flag 			= (ImageView)rootView.findViewById(R.id.flag);
		description 	= (TextView)rootView.findViewById(R.id.descriptionCountry);
		superficie		= (TextView)rootView.findViewById(R.id.superficie);
		population		= (TextView)rootView.findViewById(R.id.population);
		monnaie			= (TextView)rootView.findViewById(R.id.currencyCountry);
		langues			= (TextView)rootView.findViewById(R.id.langues);
		
		
			// Affichage des informations du pays choisi dans la page de presentation
    		Intent intent = getActivity().getIntent();
    		// Without a "country" extra, the views keep their layout defaults and no message is
    		// shown.
    		if (intent.hasExtra("country")) {
    			Serializable s = intent.getExtras().getSerializable("country");
    			if (s instanceof CountryItem) {
    				countryName.setText(((CountryItem) s).getName());
    				// Uses the support action bar of the ActionBarActivity. The title becomes "Pays /
    				// " followed by the country name.
    				((ActionBarActivity) getActivity()).getSupportActionBar().setTitle("Pays / "+ ((CountryItem) s).getName());
    				capitalName.setText(((CountryItem) s).getCapital());
    				description.setText(((CountryItem) s).getDescription());
    				// getImageId is used as a drawable resource id.
    				flag.setImageResource(((CountryItem) s).getImageId());
    				superficie.setText(((CountryItem) s).getSuperficie());
    				population.setText(((CountryItem) s).getPopulation());
    				monnaie.setText(((CountryItem) s).getMonnaie());
    				langues.setText(((CountryItem) s).getLangues());
    			} else {
    				// Shown when the extra exists but is not a CountryItem. The views keep their
    				// layout defaults.
    				Toast.makeText(getActivity().getApplicationContext(), "Erreur: pays inexistant. Aurevoir", 
    						Toast.LENGTH_LONG).show();
    			}
    		}
		
		return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Starts as true, so the home and settings branches report the item as handled without
		// setting it again.
		boolean handled = true;
		int id = item.getItemId();
		if (id == android.R.id.home) { 
			// The up button behaves like the back key, returning to whatever screen is below in
			// the back stack.
			super.getActivity().onBackPressed();
		} else if (id == R.id.action_settings) {
			// Built from the application context as an explicit intent to AboutActivity.
			Intent apropos = new Intent(getActivity().getApplicationContext(), AboutActivity.class);
			startActivity(apropos);
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
