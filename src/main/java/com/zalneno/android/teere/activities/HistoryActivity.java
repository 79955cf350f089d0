/*
 * Fills the theme name, the theme text and the action bar title from the HistoryItem in the
 * starting intent, showing an error toast when the extra holds another type; home acts as back.
 */
package com.zalneno.android.teere.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.items.HistoryItem;

import java.io.Serializable;

/**
 * Shows one history theme, taken from the "histoire" extra of the starting intent.
 */
public class HistoryActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		TextView themeName = (TextView) findViewById(R.id.historyThemeName);
		TextView themeText = (TextView) findViewById(R.id.historyText);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		// Without the extra the views keep their layout text and nothing is shown; an extra of
		// another type, such as a String, only gives the toast.
		if (intent.hasExtra("histoire")) {
			Serializable hI = intent.getExtras().getSerializable("histoire");
			if (hI instanceof HistoryItem) {
				themeName.setText(((HistoryItem) hI).getThemeName());
				// The title takes a fixed prefix: a theme named "Le royaume du Kongo" gives
				// "Histoire / Le royaume du Kongo".
				getSupportActionBar().setTitle("Histoire / " + ((HistoryItem) hI).getThemeName());
				themeText.setText(((HistoryItem) hI).getHistoryThemeText());
			} else
				Toast.makeText(getApplicationContext(), "Erreur: thème inexistant.", Toast.LENGTH_LONG).show();
		}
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
