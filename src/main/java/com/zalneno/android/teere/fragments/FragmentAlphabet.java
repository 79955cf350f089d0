/*
 * Shows the alphabet of the language chosen on the previous screen. onCreateView sets up the list
 * and calls populateList, which reads the LanguageItem passed as the "language" intent extra and
 * opens the matching alphabet CSV from assets. It splits each line into four fields and wraps them
 * in AlphabetModel rows. Those rows go into an AlphabetListViewFragmentAdapter that is attached to
 * the ListView; an IOException while opening the asset leaves the list without an adapter.
 */
package com.zalneno.android.teere.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.AlphabetListViewFragmentAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.LanguageItem;
import com.zalneno.android.teere.model.AlphabetModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FragmentAlphabet extends Fragment {
	/**
	 * Rebuilt from scratch on each populateList call and shared with the adapter as its backing
	 * list.
	 */
	private List<AlphabetModel> alphabets;
	ProgressDialog progress;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.activity_alphabet, null);
		((ActionBarActivity) getActivity()).getSupportActionBar()
				.setDisplayHomeAsUpEnabled(true);

		// Keeps the soft keyboard closed when this screen appears.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		ListView lview = (ListView) rootView.findViewById(R.id.alphabet);
		lview.setTextFilterEnabled(true);
		// Stays null if opening the CSV asset throws, and the ListView then shows no rows.
		AlphabetListViewFragmentAdapter adapter = null;
		try {
			adapter = populateList();
		} catch (IOException e) {
			e.printStackTrace();
		}

		lview.setAdapter(adapter);

		// return the view from the onCreateView
		return rootView;
	}

	private AlphabetListViewFragmentAdapter populateList() throws IOException {
		alphabets = new ArrayList<AlphabetModel>();
		InputStream is = null;
		AssetManager assetManager = getActivity().getAssets();
		// get the selected language from the intent
		Intent intent = getActivity().getIntent();

		// Without a language extra no stream is opened, and is stays null when reading starts.
		if (intent.hasExtra("language")) {
			Object alphabetObject = intent.getExtras().getSerializable(
					"language");

			if (alphabetObject instanceof LanguageItem) {
				
				// Names are matched exactly and case-sensitively; each of the twelve supported
				// names maps to its own alphabet_*.csv asset.
				if (((LanguageItem) alphabetObject).getName().equals("Pulaar")) {
					is = assetManager
							.open("alphabet_pulaar.csv");
				}else if (((LanguageItem) alphabetObject).getName().equals("Wolof")) {
					is = assetManager
							.open("alphabet_wolof.csv");
				}else if (((LanguageItem) alphabetObject).getName().equals("Swahili")) {
					is = assetManager
							.open("alphabet_swahili.csv");
				}   else if (((LanguageItem) alphabetObject).getName().equals(
						"Kabyl")) {
					is = assetManager.open("alphabet_kabyl.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Lingala")) {
					is = assetManager.open("alphabet_lingala.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Kirundi")) {
					is = assetManager.open("alphabet_kirundi.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Haoussa")) {
					is = assetManager.open("alphabet_haoussa.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Zoulou")) {
					is = assetManager.open("alphabet_zoulou.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Fongbe")) {
					is = assetManager.open("alphabet_fongbe.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Bambara")) {
					is = assetManager.open("alphabet_bambara.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Somali")) {
					is = assetManager.open("alphabet_somali.csv");
				} else if (((LanguageItem) alphabetObject).getName().equals(
						"Kikongo")) {
					is = assetManager.open("alphabet_kikongo.csv");
				} else {
					// An unknown name only shows a toast; the method carries on with is still
					// null.
					Toast.makeText(getActivity().getApplicationContext(),
							"Erreur: Alphabet inexistant", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getActivity().getApplicationContext(),
						"Erreur: langue inexistante.", Toast.LENGTH_LONG)
						.show();

			}
		}
		// A read failure is only logged, so the adapter is still built over whatever rows were
		// added.
		try {
			List<String> lines = CsvFileHelper.readStream(is);
			List<AlphabetModel> test = new ArrayList<AlphabetModel>();
			for (String line : lines) {
				Log.i("CSV", line);
				// Fields are positional (letter, usage, sound, meaning), so each line must split
				// into at least four parts; the line is split again for every field.
				String lettres = CsvFileHelper.cutterSeparator(line).get(0);
				Log.i("CSV", " wolof =" + lettres);
				String uses = CsvFileHelper.cutterSeparator(line).get(1);
				Log.i("CSV", "french" + uses);
				String son = CsvFileHelper.cutterSeparator(line).get(2);
				String significations = CsvFileHelper.cutterSeparator(line)
						.get(3);

				AlphabetModel temp = new AlphabetModel(lettres, uses, son,
						significations);

				test.add(temp);

				Log.i("CSV", "french" + uses);

			}

			// test is only a staging list; each entry is copied field by field into a new
			// AlphabetModel in alphabets, which the adapter displays.
			for (AlphabetModel item : test) {
				Log.i("WOLOF", "wolof" + item.getLettre());

				// alphabets items list
				alphabets.add(new AlphabetModel(item.getLettre(), item
						.getUses(), item.getSons(), item.getSignification()));

			}

		} catch (IOException e) {

			Log.i("WOLOF", " io exception");
			e.printStackTrace();
		}

		// The adapter gets the application context, this fragment and the listview_adapterFragment
		// id along with the filled list.
		AlphabetListViewFragmentAdapter adapter = new AlphabetListViewFragmentAdapter(
				getActivity().getApplicationContext(), this,
				R.id.listview_adapterFragment, alphabets);
		Log.i("alphabets", alphabets.toString());

		adapter.notifyDataSetChanged();

		return adapter;

	}

}
