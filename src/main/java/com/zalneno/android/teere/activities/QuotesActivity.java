/*
 * Displays a quote passed in the launching intent under the "citations" extra. When that extra is
 * a QuotesItem, its author, text and author description fill three text views and the author goes
 * into the action bar title; otherwise a toast reports the error. The options menu handles Up
 * navigation and, for the settings item, opens the project's website in a browser.
 */
package com.zalneno.android.teere.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.items.QuotesItem;

import java.io.Serializable;

/**
 *
 * Activité d'affichage d'un nouveau dit du jour
 *
 */
public class QuotesActivity extends ActionBarActivity {

	private TextView quoteAuthor;
	private TextView quoteText;
	private TextView authorDescription;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citations);

		quoteAuthor=(TextView)findViewById(R.id.quoteAuthor);
		quoteText=(TextView)findViewById(R.id.quoteText);
		authorDescription=(TextView)findViewById(R.id.authorDescr);

		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle("Un dit de...");

		Intent intent = getIntent();
		// Without the extra the views keep their layout content and the title stays as set above.
		if(intent.hasExtra("citations")) {
			Bundle extras = intent.getExtras();
			Serializable s =extras.getSerializable("citations");
			if(s instanceof QuotesItem) {
				// The two leading line breaks push the author's name down within its view.
				quoteAuthor.setText("\n\n"+((QuotesItem) s).getAuthor());
				getSupportActionBar().setTitle("Citation / "+((QuotesItem) s).getAuthor());
				quoteText.setText(((QuotesItem) s).getQuote());
				authorDescription.setText(((QuotesItem) s).getAuthorDescription());
			}
			else {
				Toast.makeText(getApplicationContext(), "Erreur: citation inexistant. Aurevoir", Toast.LENGTH_LONG).show();
			}




		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_score_board, menu);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		int id = item.getItemId();
		if (id == android.R.id.home) {
			super.onBackPressed();
		}  else if (id == R.id.action_settings) {
			// The address goes to whichever app handles ACTION_VIEW rather than being shown inside
			// this activity.
			Intent browserTeere=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.quizz-app.example"));
			startActivity(browserTeere);

		} else {
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}



}
