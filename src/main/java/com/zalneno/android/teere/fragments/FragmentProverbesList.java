/*
 * Shows the proverbs from teere_proverbes.csv as a searchable list. onCreateView turns on the
 * options menu and up button, then gets an adapter from populateProverbsList and keeps it in
 * adapterProverbs. That method rebuilds the proverbs list, adding line breaks and a prefix to each
 * field for display. The SearchView added in onCreateOptionsMenu(Menu, MenuInflater) sends every
 * text change through filterList to the adapter's filter. The settings item opens
 * LangueChoicesActivity.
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
import com.zalneno.android.teere.adapters.FragmentProverbesListViewAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.ProverbesItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment pour la liste des proverbes
 * 
 */
public class FragmentProverbesList extends Fragment {
	/**
	 * Rebuilt from the CSV on every populateProverbsList call; the adapter keeps a reference to
	 * the instance it was given.
	 */
	private List<ProverbesItem> 	proverbs;
	/**
	 * Null until onCreateView; filterList checks for null before filtering.
	 */
	private FragmentProverbesListViewAdapter adapterProverbs = null;
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this call, the search menu is never created.
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.activity_proverbes_list, null);
		((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Keeps the keyboard hidden until the search field is tapped.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		ListView 		proverbeList = (ListView)rootView.findViewById(R.id.proverbes_list);
		// Stored in a field so that later search events can reach the same adapter the ListView
		// shows.
		adapterProverbs = populateProverbsList();
		proverbeList.setAdapter(adapterProverbs);
		return rootView;
	}
	

	/**
	 * Each CSV line must give at least three fields: proverb, translation and origin. If reading
	 * fails, the adapter is still built over the proverbs read so far.
	 */
	private FragmentProverbesListViewAdapter populateProverbsList() {
		// chargement  des proverbes du fichier .csv
		proverbs = new ArrayList<ProverbesItem>();
    	AssetManager assets = getActivity().getAssets();
    	try {
    	    InputStream is = assets.open("teere_proverbes.csv");
    	    List<String> lines = CsvFileHelper.readStream(is);
    	    
    	    for (String i : lines) {			
    			// The fields are formatted for display. A line whose fields are "A", "B" and
    			// "Wolof" becomes text "A\n", translation "\nB" and origin "Proverbe Wolof".
    			String proverbeText = CsvFileHelper.cutterSeparator(i).get(0)+"\n" ;			// texte proverbe	
    			
    			Log.i("CSV", " proverbes =" + proverbeText);
    			String proverbeTrad =  "\n"+CsvFileHelper.cutterSeparator(i).get(1) ;		// traduction du proverbe
    			String proverbeOrigin =  "Proverbe "+ CsvFileHelper.cutterSeparator(i).get(2) ;  // Origines du proverbe  
    			Log.i("CSV", " proverbes =" +proverbeOrigin );
    	        proverbs.add(new ProverbesItem(proverbeText, proverbeTrad, proverbeOrigin));
    	    }
    	} catch (IOException e) {
    		
    	   e.printStackTrace();
    	}		
		// R.id.citations_list is passed in the layout-id position of the adapter's constructor.
		FragmentProverbesListViewAdapter proverbsAdapter = new FragmentProverbesListViewAdapter(getActivity().getApplicationContext(), 
				R.id.citations_list, proverbs, this);
		return proverbsAdapter;
	}
	

	public boolean onCreateOptionsMenu(Menu menu) {
		getActivity().getMenuInflater().inflate(R.menu.menu_list_hero, menu);
		return true;
	}
		
	/**
	 * Settings opens LangueChoicesActivity and reports the item as handled; every other id goes to
	 * the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled;
		if (item.getItemId() == R.id.action_settings) {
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
		
		// Shares the fragment_portraits menu, so the search item id is action_search.
		inflater.inflate(R.menu.fragment_portraits, menu);
	    MenuItem searchItem = menu.findItem(R.id.action_search);

	    // The cast requires the host activity to be an ActionBarActivity.
	    SearchView sv = new SearchView(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext());
	    sv.setQueryHint("Rechercher un proverbe");
	    searchItem.setActionView(sv);
	    searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

	    sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

	        @Override
	        public boolean onQueryTextSubmit(String s) {
	            Log.d("SEARCH_VIEW", "query submit " + s);
	            // Returning false keeps the SearchView's default submit handling; filtering
	            // already follows each keystroke.
	            return false;
	        }

	        @Override
	        public boolean onQueryTextChange(String s) {
	            Log.d("SEARCH_VIEW", "text change "+s);
	            // A cleared field sends an empty query, which goes to the adapter like any other
	            // query.
	            filterList(s);
				return false;
	        }
	    });
	    super.onCreateOptionsMenu(menu, inflater);
	}
	
	/**
	 * Lowercases the query with the device locale before handing it to the adapter, when one
	 * exists.
	 */
	void filterList(String query) {
		String charText = query.toString().toLowerCase(Locale.getDefault());
		if(charText.equals(null))
			charText = "";
		if(adapterProverbs != null)
			adapterProverbs.filter(charText);
	}	
}
