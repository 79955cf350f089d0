/*
 * Lists the countries read from the teere_pays.csv asset and filters them from a search box in the
 * action bar. onCreateView calls populateCountryList, which turns each CSV line into a CountryItem
 * with a resolved flag drawable and wraps the list in a FragmentCountryListViewAdapter kept in
 * adapterList. onCreateOptionsMenu installs a SearchView, and each text change in it goes through
 * filterList to adapterList.filter. That filtering works only once onCreateView has set
 * adapterList.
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
import com.zalneno.android.teere.adapters.FragmentCountryListViewAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.CountryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentCountryList extends Fragment {
	private List<CountryItem> countries;
	/**
	 * Set in onCreateView and read by filterList; null until then.
	 */
	private FragmentCountryListViewAdapter adapterList = null;
	private ArrayList<CountryItem> arraylist = new ArrayList<CountryItem>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);// this let the listeners works from the
								// custom xml menu
		View rootView = inflater.inflate(R.layout.activity_country_list, null);

		// keep the soft keyboard hidden
		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// get listview from layout
		ListView countryList = (ListView) rootView.findViewById(R.id.country_list);

		// Turns on the ListView's built-in type-to-filter support; the search box goes through
		// adapterList.filter instead.
		countryList.setTextFilterEnabled(true);

		adapterList = populateCountryList();
		countryList.setAdapter(adapterList);

		// return the view from the onCreateView
		return rootView;
	}

	/**
	 * Reads the countries from teere_pays.csv in the assets
	 * 
	 * @return countryAdapter
	 */
	private FragmentCountryListViewAdapter populateCountryList() {
		countries = new ArrayList<CountryItem>();
		AssetManager assetManager = getActivity().getAssets();
		try {
			// An IOException while opening or reading the asset is only printed, leaving countries
			// empty or partial.
			InputStream is = assetManager.open("teere_pays.csv");
			List<String> lines = CsvFileHelper.readStream(is);

			for (String line : lines) {
				// Columns by index: 0 name, 1 capital, 2 flag drawable name, 3 description, 4
				// superficie, 5 population, 6 monnaie, 7 hymne, 8 langues, 9 devise; each line
				// needs ten fields.
				String countryName = CsvFileHelper.cutterSeparator(line).get(0);

				String capitalName = CsvFileHelper.cutterSeparator(line).get(1);

				String flag = CsvFileHelper.cutterSeparator(line).get(2);
				String description = CsvFileHelper.cutterSeparator(line).get(3);
				String superficie = CsvFileHelper.cutterSeparator(line).get(4);
				String population = CsvFileHelper.cutterSeparator(line).get(5);
				String monnaie = CsvFileHelper.cutterSeparator(line).get(6);
				String hymne = CsvFileHelper.cutterSeparator(line).get(7);
				Log.i("CSV", "french" + hymne);
				String langues = CsvFileHelper.cutterSeparator(line).get(8);
				Log.i("CSV", "langues" + langues);
				String devise = CsvFileHelper.cutterSeparator(line).get(9);
				Log.i("CSV", "devise" + devise);
				String audioHymne = CsvFileHelper.cutterSeparator(line).get(2);
				// Set flag
				Context context = getActivity().getApplicationContext();
				// getIdentifier returns 0 when no drawable has that name; for example, a flag
				// column of "xyz" with no xyz drawable yields 0 and falls back to defaultflag.
				int imageId = context.getResources().getIdentifier(flag,
						"drawable", context.getPackageName());
				// check if flag exists if not a generic flag was put inside
				// drawable folder
				if (imageId == 0) {
					imageId = context.getResources().getIdentifier(
							"defaultflag", "drawable", context.getPackageName());
				}

				// countries items list
				countries.add(new CountryItem(imageId, countryName, capitalName,
						description, superficie, monnaie, population, hymne,
						langues, devise, audioHymne));

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Built even after a read failure, so the list simply shows whatever rows were parsed.
		FragmentCountryListViewAdapter countryAdapter = new FragmentCountryListViewAdapter(
				getActivity().getApplicationContext(),
				R.id.listViewCountry_adapter, countries, this);

		return countryAdapter;

	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.fragment_portraits, menu);

		// Locate the search MenuItem
		MenuItem searchItem = menu.findItem(R.id.action_search);
		// Create the search view
		SearchView sv = new SearchView(((ActionBarActivity) getActivity()).getSupportActionBar()
				.getThemedContext());
		sv.setQueryHint("Rechercher un pays,une capitale");
		searchItem.setActionView(sv);
		// The search item shows as an action icon when there is room and expands into the
		// SearchView only when tapped.
		searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
				| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			public boolean onQueryTextSubmit(String query) {
				Log.d("SEARCH_VIEW", "query submit " + query);
				// Returning false leaves submit handling to the SearchView's default behaviour.
				return false;
			}

			public boolean onQueryTextChange(String newText) {
				Log.d("SEARCH_VIEW", "text change " + newText);
				// Filtering happens on each keystroke, not on submit.
				filterList(newText);
				return false;
			}

		});

		super.onCreateOptionsMenu(menu, inflater);
	}
	/**
	 * listener for the SearchView
	 * 
	 * @param query
	 */
	void filterList(String query){ 
		// Lowercased with the device locale before filtering; for example, "DAK" becomes "dak".
		String text = query.toString().toLowerCase(Locale.getDefault());
		if(text.equals(null))
			text="";
		
		// Guards against a query arriving before onCreateView has assigned the adapter.
		if (adapterList != null) {
			
			adapterList.filter(text);
		}
		  
	}

}
