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
import com.zalneno.android.teere.adapters.FragmentQuotesListViewAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.QuotesItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment qui gère la page contenant la liste des citations
 * et compose un objet de type ListView avec les données récupérés depuis le fichier CSV.
 * Une SearchView permet de filtrer la liste. Les citations sont fournies par un fichier CSV
 * situé dans le dossier Asset
 */
public class FragmentQuotesList extends Fragment {
	
	/**
	 * Rebuilt on each onCreateView and shared with the adapter that filters it.
	 */
	private List<QuotesItem> quotes;
	FragmentQuotesListViewAdapter adapterQuotes = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Required for the framework to call onCreateOptionsMenu(Menu, MenuInflater), which
		// installs the search view.
		setHasOptionsMenu(true);
		
		// get a reference to the fragment layout view
		View rootView = inflater.inflate(R.layout.activity_citations_list, null);	
		// show the up button
		((ActionBarActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((ActionBarActivity)getActivity()).getSupportActionBar().setTitle("Ils ont dit...");
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		ListView quotesList = (ListView) rootView.findViewById(R.id.citations_list);
		
		/**
		 * 
		 * Populate the quote list by getting the data from a CSV file
		 * 
		 */
		adapterQuotes = populateQuoteList();
		// The adapter is also kept in a field so filterList can reach it later.
		quotesList.setAdapter(adapterQuotes);

		return rootView;
	}
	
	
	
	/**
	 * Fonction qui lit la liste des citations depuis un fichier CSV
	 * 
	 * @return un adaptateur contenant la liste des citations
	 */
	private FragmentQuotesListViewAdapter populateQuoteList(){
		
		// A fresh list on each call, so recreating the view does not append duplicate quotes.
		quotes = new ArrayList<QuotesItem>();
		
		// ouverture du fichier teere_citations.csv
		AssetManager assets = getActivity().getAssets();
		InputStream is;
		// If the asset cannot be opened or read, quotes parsed so far are kept and an adapter is
		// still returned, possibly over an empty list.
		try {
			is = assets.open("teere_citations.csv");
		
			List<String> lines = CsvFileHelper.readStream(is);
		
			for (String i : lines) {
				// Each line needs at least three fields (quote, author, description), or get()
				// throws IndexOutOfBoundsException. For quote "Q" and author "A" this yields
				// "Q\n\n" and "\nA", padding the quote and author with line breaks.
				String quoteName = CsvFileHelper.cutterSeparator(i).get(0) + "\n" + "\n";
				String quoteAuthor = "\n" + CsvFileHelper.cutterSeparator(i).get(1);
				String authorDescription = CsvFileHelper.cutterSeparator(i).get(2);
			
				quotes.add(new QuotesItem(quoteName, quoteAuthor, authorDescription));
			
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		FragmentQuotesListViewAdapter quotesAdapter = new FragmentQuotesListViewAdapter(getActivity()
				.getApplicationContext(),R.id.citations_list, quotes, FragmentQuotesList.this);
		
		return quotesAdapter;
    }
	
	   public boolean onCreateOptionsMenu(Menu menu) {
		 
	      getActivity().getMenuInflater().inflate(R.menu.menu_list_hero, menu);
	      
	      return true;
	   }
	 
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {
		  
		  Intent intentSettings;
			
	      // Items not handled here fall through to the default handling.
	      switch (item.getItemId()) {
	      case R.id.action_settings:
	    	  intentSettings = new Intent(getActivity().getApplicationContext(), LangueChoicesActivity.class);
			  startActivity(intentSettings);
			  
	         return true;
	 
	      default:
	         return super.onOptionsItemSelected(item);
	      }
	   }
	  
	   @SuppressLint("InlinedApi")
	@Override
	   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	      // Inflate the menu; this adds items to the action bar if it is present.
	      inflater.inflate(R.menu.fragment_portraits, menu);
	      
	      MenuItem searchItem = menu.findItem(R.id.action_search);
	      // Built in code from the action bar's themed context so the search field matches the
	      // bar's styling.
	      SearchView sv = new SearchView(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext());
	      sv.setQueryHint("Rechercher un auteur");
	      searchItem.setActionView(sv);
	      // The search field stays collapsed to an icon until tapped, and shows only if there is
	      // room.
	      searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM |
	      MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	      sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
	 
	         @Override
	         public boolean onQueryTextSubmit(String query) {
	            Log.d("SEARCH_VIEW", "query submit "+query);
	            // Returning false leaves the default submit handling to the SearchView.
	            return false;
	         }
	 
	         @Override
	         public boolean onQueryTextChange(String newText) {
	            Log.d("SEARCH_VIEW", "text change "+newText);
	            // Filters on every keystroke, not only on submit.
	            filterList(newText);
	            return false;
	         }
	      });
	      super.onCreateOptionsMenu(menu, inflater);
	   }
	   
	   /**
	    * Fonction qui gère le filtre d'un objet de type SearchView
	    *        @param query  : la requête entrée par l'utilisateur
	    *        
	    *        le filtre est appliqué et effectué sur un objet de type FragmentQuotesListViewAdapter
	    *        qui regroupe une liste de citations dans une objet de type ListView
	    */
	   void filterList(String query) {

			// Lower-cased with the device locale before filtering, e.g. "Hugo" becomes "hugo".
			String text = query.toString().toLowerCase(Locale.getDefault());
			if (text.equals(null)) {
				text = "";
			}
			// The adapter is only set once onCreateView has run.
			if (adapterQuotes != null) {
				adapterQuotes.filter(text);
			}

	}
	
}
