/*
 * Shows a searchable list of famous people read from teere_portrait.csv. onCreateView first fills
 * the portraits list through populatePortraitList, then wraps that same list in
 * FragmentHeroesListViewAdapter. onCreateOptionsMenu adds a SearchView to the action bar. Each
 * text change goes through filterList, which lowercases the query and passes it to the adapter's
 * filter method. setHasOptionsMenu(true) in onCreateView is what makes the framework build that
 * menu at all.
 */
package com.zalneno.android.teere.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.FragmentHeroesListViewAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.HeroesItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment pour la liste de personne célèbre
 *
 */

@SuppressLint("InlinedApi")
public class FragmentHeroesList extends Fragment {
	/**
	 * Backing list handed to the adapter. populatePortraitList empties and refills it.
	 */
	private List<HeroesItem> 		portraits = new ArrayList<HeroesItem>();
	/**
	 * Null until onCreateView creates it. filterList checks for null, so a search event before
	 * that does nothing.
	 */
	private FragmentHeroesListViewAdapter adapterList = null;
	private ListView 				heroesList = null;
	ArrayList<HeroesItem> arraylist = new ArrayList<HeroesItem>();
	int numbers = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this call, the framework never calls onCreateOptionsMenu for this fragment, and
		// the search field never appears.
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.activity_portrait_list, null);
		heroesList = (ListView)rootView.findViewById(R.id.portrait_list);
	    // Keeps the soft keyboard hidden when the list opens; it appears only once the user taps
	    // the search field.
	    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    
	    heroesList.setTextFilterEnabled(true);
		// Must run before the adapter is built, because the adapter receives the portraits list
		// that this call fills.
		populatePortraitList();
	
		adapterList = new FragmentHeroesListViewAdapter(getActivity().getApplicationContext(), R.id.listViewPortrait_adapter, portraits, this);
		heroesList.setAdapter(adapterList);
		return rootView;
	}
	
	/**
	 * Each CSV line must give at least five fields, in this order: name, period, drawable name,
	 * portrait text and title. The line is split again for every field read, so each line is split
	 * five times.
	 */
	private void populatePortraitList() {
		// chargement des portraits du fichier .csv
		portraits.clear();
    	AssetManager assets = getActivity().getAssets();
    	try {
    	    // If opening or reading fails, the trace is printed and portraits keeps only the rows
    	    // added before the failure.
    	    InputStream is = assets.open("teere_portrait.csv");
    	    List<String> lines = CsvFileHelper.readStream(is);
    	    
    	    for (String i : lines) {			
    			String heroName = CsvFileHelper.cutterSeparator(i).get(0) ;		// nom de la personnalité
    		
    			String heroTime = CsvFileHelper.cutterSeparator(i).get(1) ;	// période
    			String heroImage = CsvFileHelper.cutterSeparator(i).get(2) ;	// image
    			String heroPortrait = CsvFileHelper.cutterSeparator(i).get(3) ; // portrait
    			String heroTitle = CsvFileHelper.cutterSeparator(i).get(4) ; // titre 
    			
    			Context context = getActivity().getApplicationContext();
    	        // getIdentifier returns 0 when no drawable has this name in the app package; the
    	        // check below relies on that 0.
    	        int imageId = context.getResources().getIdentifier(heroImage, "drawable", context.getPackageName());
    	        // A missing image falls back to the "defaultflag" drawable, so every item carries
    	        // a drawable id.
    	        if(imageId == 0) {
    	        	 // l'image n'a pas été trouvée, charge une image par défaut
    	            imageId = context.getResources().getIdentifier("defaultflag", "drawable", context.getPackageName());  
    	        }
    	        
    	        // Items are added in file order, and the list shows them in that order.
    	        portraits.add(new HeroesItem(imageId, heroName, heroTime, heroPortrait, heroTitle));
    	    }
    	} catch (IOException e) {
    	   e.printStackTrace();
    	}		
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		// Reuses the fragment_portraits menu, which must contain an action_search item for
		// findItem to return it.
		inflater.inflate(R.menu.fragment_portraits, menu);
	    MenuItem searchItem = menu.findItem(R.id.action_search);

	    // Building the SearchView with the action bar's themed context makes it match the action
	    // bar style. The cast requires the host to be an ActionBarActivity.
	    SearchView sv = new SearchView(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext());
	    sv.setQueryHint("Rechercher une personne");
	    searchItem.setActionView(sv);
	    // The item shows as an icon when there is room and expands into the search field when
	    // tapped.
	    searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

	    sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

	        @Override
	        public boolean onQueryTextSubmit(String s) {
	            Log.d("SEARCH_VIEW", "query submit " + s);
	            // Returning false leaves the submit event to the SearchView's default handling;
	            // filtering already happened on each change.
	            return false;
	        }

	        @Override
	        public boolean onQueryTextChange(String s) {
	            Log.d("SEARCH_VIEW", "text change "+s);
	            // Filters on every keystroke; clearing the field sends an empty query.
	            filterList(s);
				return false;
	        }
	    });

	    super.onCreateOptionsMenu(menu, inflater);
	}
	
	/**
	 * Lowercases the query with the device locale before passing it on, so the adapter's filter
	 * receives lowercase text.
	 */
	void filterList(String query) {
		String charText = query.toString().toLowerCase(Locale.getDefault());
		if(charText.equals(null))
			charText = "";
		if(adapterList != null)
			adapterList.filter(charText);
	}
}
