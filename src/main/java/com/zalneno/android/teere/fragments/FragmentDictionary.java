/*
 * Shows a word list for the language chosen on the previous screen and loads it off the main
 * thread. onCreateView inflates the layout and starts DownloadDictionary, whose doInBackground
 * calls populateList. populateList posts the language name to the title views on the UI thread,
 * opens the matching teere_*.csv asset and builds a ListViewFragmentDictionaryAdapter over Word
 * pairs. onPostExecute then attaches that adapter and flips the ViewSwitcher to the list. The
 * action bar SearchView sends each text change through filterList to the adapter's Filter, and
 * filterList does nothing until loading has finished.
 */
package com.zalneno.android.teere.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.ListViewFragmentDictionaryAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.LanguageItem;
import com.zalneno.android.teere.model.Word;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentDictionary extends Fragment {
	private ListView lview;
	private SearchView mSearchView;
	/**
	 * Recreated by each populateList call and handed to the adapter as its data.
	 */
	private List<Word> words;
	/**
	 * Flipped once, from its first child to the next, when loading finishes.
	 */
	private ViewSwitcher viewSwitcher;
	private View rootView;
	TextView dictionaryRow;
	/**
	 * Written by the background task and read on the UI thread in onPostExecute and filterList;
	 * null while loading.
	 */
	private ListViewFragmentDictionaryAdapter adapter = null;
	private ImageButton songWord;
	private final String WAITING_MESSAGE = "Veuillez patienter ";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needed so that the search menu from onCreateOptionsMenu is added for this fragment.
		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.activity_dictionary, null);
		((ActionBarActivity) getActivity()).getSupportActionBar()
				.setDisplayHomeAsUpEnabled(true);

		viewSwitcher = (ViewSwitcher) rootView
				.findViewById(R.id.viewSwitcher_dictionary);

		// get the default text for the textview
		dictionaryRow = (TextView) rootView.findViewById(R.id.FirstText);
		lview = (ListView) rootView.findViewById(R.id.dico);

		// load the dictionary in the background
		new DownloadDictionary().execute();

		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// return the view from the onCreateView
		return rootView;
	}
	@Override
	public void onResume() {
        super.onResume();
        Log.d("DICTIONARY", "Fragment onResume");
    }
	   @Override
	    public void onPause() {
	        super.onPause();
	        Log.d("DICTIONARY", "Fragment onPause");

	    }
		/**
		 * Runs populateList on a worker thread and applies the result on the UI thread; AsyncTask
		 * calls onPostExecute only after doInBackground returns.
		 */
		private class DownloadDictionary extends AsyncTask<String, Void, String> {

			protected String doInBackground(String... params) {

				try {
					  // An IOException leaves adapter null, so onPostExecute attaches no adapter
					  // and the list stays empty.
					  FragmentDictionary.this.adapter = populateList();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The returned text is not inspected; onPostExecute only needs to be called.
				return "Executed";
			}
			@Override
			protected void onPostExecute(String result) {
				Log.d("ASYNCTASK", "onPostExecute");
				// Looked up again from rootView, although onCreateView already stored the same
				// ListView.
				lview = (ListView) rootView
						.findViewById(R.id.dico);
				lview.setTextFilterEnabled(true);

				lview.setAdapter(adapter);
				// Shows the switcher's next child, the one after the view seen while loading.
				viewSwitcher.showNext();
			}

			@Override
			protected void onPreExecute() {
				Log.d("DICTIONARY", "onPreExecute");
			}

			@Override
			protected void onProgressUpdate(Void... values) {
 
			}


		}

		/**
		 * Read the dictionary CSV file of the selected language from assets and put the values
		 * inside the words list
		 * @return the adapter of the words list
		 * @throws IOException
		 */
		private ListViewFragmentDictionaryAdapter populateList() throws IOException {
			// Reset before reading; if there is no language extra it stays empty and the adapter
			// is built over no words.
			words = new ArrayList<Word>();
			InputStream is = null;
			// By using the Android Asset Manager and the Intent we retrieve the
			// data that is called form his CSV file
			Intent intent = getActivity().getIntent();
			AssetManager assetManager = getActivity().getAssets();

			if (intent.hasExtra("language")) {
				Object dictionaryObject = intent.getExtras().getSerializable(
						"language");
				if (dictionaryObject instanceof LanguageItem) {

					// views are touched on the UI thread, as this method runs in the background
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							// show the language name
							dictionaryRow.setText(((LanguageItem) dictionaryObject)
									.getName());
							// set the actionBar title
							((ActionBarActivity) getActivity()).getSupportActionBar()
									.setTitle(
											"Langue / "
													+ ((LanguageItem) dictionaryObject)
															.getName());
						}
					});
					// Exact, case-sensitive name match; each of the twelve supported names opens
					// its own teere_*.csv asset.
					if (((LanguageItem) dictionaryObject).getName().equals(
							"Pulaar")) {
						is = assetManager.open("teere_pulaar.csv");
					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Wolof")) {
						is = assetManager.open("teere_wolof.csv");
					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Swahili")) {
						is = assetManager.open("teere_swahili.csv");
					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Kabyl")) {
						is = assetManager.open("teere_kabyl.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Lingala")) {
						is = assetManager.open("teere_lingala.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Kirundi")) {
						is = assetManager.open("teere_kirundi.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Zoulou")) {
						is = assetManager.open("teere_zoulou.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Bambara")) {
						is = assetManager.open("teere_bambara.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Fongbe")) {
						is = assetManager.open("teere_fongbe.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Somali")) {
						is = assetManager.open("teere_somali.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Kikongo")) {
						is = assetManager.open("teere_kikongo.csv");

					} else if (((LanguageItem) dictionaryObject).getName()
							.equals("Haoussa")) {
						is = assetManager.open("teere_haoussa.csv");
					} else {
						Toast.makeText(getActivity().getApplicationContext(),
								"Erreur: Dico inexistant", Toast.LENGTH_LONG)
								.show();
						// An unknown name shows a toast and finishes the host activity.
						getActivity().finish();
					}

				} else {
					// A language extra that is not a LanguageItem is handled the same way.
					Toast.makeText(getActivity().getApplicationContext(),
							"Erreur: Langue inexistante", Toast.LENGTH_LONG)
							.show();
					getActivity().finish();

				}
				// get the line
				try {
					List<String> lines = CsvFileHelper.readStream(is);

					List<Word> test = new ArrayList<Word>();
					// Whatever the language file, column 0 is stored as the Word's first field
					// (read back with getWolof) and column 1 as its French field.
					for (String line : lines) {
						
						// get the first element in each line which is in index 0
						String value = CsvFileHelper.cutterSeparator(line)
								.get(0);

						// get the second element in each line which is in index 1
						String french = CsvFileHelper.cutterSeparator(line).get(
								1);

						Word temp = new Word(value, french);

						test.add(temp);
					}

					// test is only a staging list; each Word is copied into words, the list the
					// adapter shows.
					for (Word item : test) {

						// wolofs items list
						words.add(new Word(item.getWolof(), item.getFrench()));

					}
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

			// Built on the worker thread with the application context and this fragment;
			// onPostExecute attaches it.
			return new ListViewFragmentDictionaryAdapter(getActivity()
					.getApplicationContext(), this, R.id.listview_adapter,
					words);

		}

		@SuppressLint("InlinedApi")
		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

			// Reuses the fragment_portraits menu, whose action_search item receives the
			// SearchView.
			inflater.inflate(R.menu.fragment_portraits, menu);

			// Locate the search MenuItem
			MenuItem searchItem = menu.findItem(R.id.action_search);
			// Create the search view
			SearchView sv = new SearchView(((ActionBarActivity) getActivity()).getSupportActionBar()
					.getThemedContext());
			sv.setQueryHint("Rechercher mot");
			searchItem.setActionView(sv);
			// Shows as an icon when there is room and expands into the search field only when
			// tapped.
			searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

			sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

				public boolean onQueryTextSubmit(String query) {
					Log.d("SEARCH_VIEW", "query submit " + query);
					return false;
				}

				// Filters on every keystroke; returning false keeps the SearchView's default
				// handling.
				public boolean onQueryTextChange(String newText) {
					Log.d("SEARCH_VIEW", "text change " + newText);
					filterList(newText);
					return false;
				}

			});
			super.onCreateOptionsMenu(menu, inflater);
		}

		// ********************************Search and Filter method*******************//
		void filterList(String query) {
			// Lowercased with the device locale before it reaches the adapter's Filter; for
			// example, "Bonjour" becomes "bonjour".
			String text = query.toString().toLowerCase(Locale.getDefault());
			if (text.equals(null))
				text = "";
			// Queries typed while the dictionary is still loading find adapter null and are
			// dropped.
			if (adapter != null) {

				// Filter.filter works asynchronously and publishes its results to the list on the
				// UI thread.
				adapter.getFilter().filter(text);
			}

		}
}
