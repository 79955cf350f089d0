/*
 * Lists the languages named in langue.csv. onCreateView sets the action bar title and up button
 * and calls populateLanguageList. That method builds one LanguageItem from the first field of each
 * line and wraps the list in ListViewFragmentLangueAdapter, which then backs the ListView.
 */
package com.zalneno.android.teere.fragments;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.ListViewFragmentLangueAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.LanguageItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment que utilisée pour la liste des langues
 *
 */
public class FragmentLangueList extends Fragment {
	/**
	 * Static, so all instances share it. Each populateLanguageList call replaces it with a new
	 * list, and an adapter created earlier keeps its old list.
	 */
	private static List<LanguageItem> languages;
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_list_langues, null);
		((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle("Liste des langues ");
		
		ListView list = (ListView)rootView.findViewById(R.id.languages_list);
		ListViewFragmentLangueAdapter adapter = populateLanguageList();
		list.setAdapter(adapter);
		return rootView;
	}
	
	/**
	 * Only the first field of each line is used, so lines may carry extra fields. On IOException,
	 * the adapter is still built over the languages read so far.
	 */
	private ListViewFragmentLangueAdapter populateLanguageList() {
		// chargement  des langue du fichier .csv
		languages = new ArrayList<LanguageItem>();
    	AssetManager assets = getActivity().getAssets();
    	try {
    	    InputStream is = assets.open("langue.csv");
    	    List<String> lines = CsvFileHelper.readStream(is);
    	    
    	    for (String i : lines) {			
    			String languageName = CsvFileHelper.cutterSeparator(i).get(0) ;	
                languages.add(new LanguageItem(languageName));
    	    }
    	} catch (IOException e) {
    	   e.printStackTrace();
    	}			
    	// This adapter takes the fragment as its second argument, before the item layout id,
    	// unlike the other list adapters here.
    	ListViewFragmentLangueAdapter languageAdapter = new ListViewFragmentLangueAdapter(getActivity().getApplicationContext(), this, 
				R.id.listViewCountry_adapter, languages);
		return languageAdapter;
	}	
}
