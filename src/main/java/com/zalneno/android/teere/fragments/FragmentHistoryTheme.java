/*
 * Shows the history themes read from teere_histoire.csv as a searchable list. onCreateView sets
 * the action bar title and up button, then gets an adapter from populateHistoryThemeList. That
 * method rebuilds historiesThemes and wraps it in a new adapter. The adapter is stored in
 * adapterHistory so that filterList, driven by the SearchView added in onCreateOptionsMenu(Menu,
 * MenuInflater), can call its filter method. onOptionsItemSelected opens LangueChoicesActivity for
 * the settings item and passes every other item to the superclass.
 */
package com.zalneno.android.teere.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.zalneno.android.teere.activities.LangueChoicesActivity;
import com.zalneno.android.teere.adapters.FragmentListHistoryThemeAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.HistoryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment pour la liste des thèmes historiques
 *
 */
public class FragmentHistoryTheme extends Fragment  {
	/**
	 * Rebuilt from teere_histoire.csv each time populateHistoryThemeList runs.
	 */
	private List<HistoryItem> 	historiesThemes;
	/**
	 * Null until onCreateView stores the adapter; filterList skips filtering while it is null.
	 */
	FragmentListHistoryThemeAdapter adapterHistory = null;
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Required so that the two-argument onCreateOptionsMenu is called and the search field is
		// added.
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.activity_list_history, null);
		((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle("Les thèmes historiques");
		// Keeps the keyboard hidden until the user taps the search field.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		ListView hystoryThemeList = (ListView)rootView.findViewById(R.id.history_themes_list);
		// Kept in a field, not only on the ListView, because filterList needs it later.
		adapterHistory = populateHistoryThemeList();
		hystoryThemeList.setAdapter(adapterHistory);
		return rootView;
	}
	
	

	/**
	 * Each CSV line must give at least three fields: theme name, keywords and theme text. Every
	 * call starts from a new list, so repeated calls do not duplicate themes.
	 */
	private FragmentListHistoryThemeAdapter populateHistoryThemeList() {
		// chargement des thèmes historiques du fichier .csv
		historiesThemes = new ArrayList<HistoryItem>();
    	AssetManager assets = getActivity().getAssets();
    	try {
    	    InputStream is = assets.open("teere_histoire.csv");
    	    List<String> lines = CsvFileHelper.readStream(is);
    	    
    	    for (String i : lines) {			
    			String nameTheme = CsvFileHelper.cutterSeparator(i).get(0) ;	
    			// Logs each theme name as it is read, under the "CSV" tag.
    			Log.i("CSV", " histoire =" +nameTheme );
    			String historyThemeKeywords = CsvFileHelper.cutterSeparator(i).get(1) ;
    			String historyThemeText = CsvFileHelper.cutterSeparator(i).get(2) ;              
    	        historiesThemes.add(new HistoryItem(nameTheme, historyThemeKeywords, historyThemeText));
    	    }
    	} catch (IOException e) {
    	   e.printStackTrace();
    	}			
		// Created after the try, so an adapter exists even when the file cannot be read. It then
		// holds the themes read before the failure, or none.
		FragmentListHistoryThemeAdapter historyAdapter = new FragmentListHistoryThemeAdapter(getActivity().getApplicationContext(), 
				R.id.listViewTheme_adapter, historiesThemes, this);
		return historyAdapter;
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getActivity().getMenuInflater().inflate(R.menu.menu_list_hero, menu);
		return true;
	}
		
	/**
	 * Only action_settings is handled here; home and every other id go to the superclass, whose
	 * result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled;
		if (item.getItemId() == R.id.action_settings) {
			// Built from the application context as an explicit intent to LangueChoicesActivity.
			Intent intentSettings = new Intent(getActivity().getApplicationContext(), LangueChoicesActivity.class);
			startActivity(intentSettings);
			
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}



	@SuppressLint("InlinedApi")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		// Uses the same fragment_portraits menu as the people list, so the search item id is
		// action_search.
		inflater.inflate(R.menu.fragment_portraits, menu);
	    MenuItem searchItem = menu.findItem(R.id.action_search);

	    // The cast requires the host activity to be an ActionBarActivity.
	    SearchView sv = new SearchView(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext());
	    sv.setQueryHint("Rechercher thème");
	    searchItem.setActionView(sv);
	    // The search item shows when there is room and collapses back to an icon.
	    searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

	    sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

	        @Override
	        public boolean onQueryTextSubmit(String s) {
	            Log.d("SEARCH_VIEW", "query submit " + s);
	            // Returning false keeps the SearchView's default submit handling.
	            return false;
	        }

	        @Override
	        public boolean onQueryTextChange(String s) {
	            Log.d("SEARCH_VIEW", "text change "+s);
	            // Each change, including a cleared field, filters the theme list again.
	            filterList(s);
				return false;
	        }
	    });
	    super.onCreateOptionsMenu(menu, inflater);
	}
	
	/**
	 * Lowercases the query with the default locale, then passes it to the adapter once that
	 * adapter exists.
	 */
	void filterList(String query) {
		String charText = query.toString().toLowerCase(Locale.getDefault());
		if(charText.equals(null))
			charText = "";
		if(adapterHistory != null)
			adapterHistory.filter(charText);
	}
}
