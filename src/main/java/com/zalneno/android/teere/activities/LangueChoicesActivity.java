/*
 * Turns each entry of the langue_choices string array into a list row and hands the rows to an
 * adapter that also receives this activity; home acts as back.
 */
package com.zalneno.android.teere.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.LangChoicesListViewAdapter;
import com.zalneno.android.teere.items.LangChoicesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste des langues d'affichage proposées.
 */
public class LangueChoicesActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_langues);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Choix de la langue");

		List<LangChoicesItem> languages = new ArrayList<LangChoicesItem>();
		for (String name : getResources().getStringArray(R.array.langue_choices)) {
			// Every language gets the same default flag drawable, so rows differ only by name, in
			// array order.
			languages.add(new LangChoicesItem(name, R.drawable.defaultflag));
		}
		ListView list = (ListView) findViewById(R.id.languages_list);
		// The activity is passed twice, as the context and as the last argument, for the adapter's
		// own use.
		list.setAdapter(new LangChoicesListViewAdapter(this, R.layout.listview_languages_choice, languages, this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
