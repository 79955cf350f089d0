/*
 * Shows the quiz list by merging the local catalogue read from the bundled CSV asset with the
 * quizzes the server reports as finished for the mail stored in private preferences. Once per
 * creation, onStart launches UpdatingQuizzesLevels. Its background step fetches the reply,
 * rebuilds quizzesMap from the CSV, overwrites entries with server data and builds the adapter
 * through populateList and copyMapToList. onPostExecute then binds that adapter on the UI thread
 * and flips the switcher. quizzes, quizzesMap and adapter are shared between the two threads'
 * steps.
 */
package com.zalneno.android.teere.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.QuizzListAdapter;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.json.JSONParser;
import com.zalneno.android.teere.model.quizz.QuizzItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *         List les quizz achevés
 */
public class QuizzListActivity extends ActionBarActivity {

	/**
	 * Queried by GET with the player's mail; the reply is read for a success flag and a quizzes
	 * array.
	 */
	private static String url_get_quizzes = "http://quizz-app.example/quizz/api/get_quizzes.php";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	/**
	 * Keys of the reply: quizzes names the array, and each element supplies quizz_id, level and
	 * duration.
	 */
	private static final String TAG_QUIZZES = "quizzes";
	private static final String TAG_MAIL = "player";
	private static final String TAG_ID = "quizz_id";
	private static final String TAG_LEVEL = "level";
	private static final String TAG_DURATION = "duration";
	private static final String TAG_VALUE = "value";

	private SharedPreferences preferences;
	private ViewSwitcher switcher;

	// Parser JSON
	JSONParser jParser = new JSONParser();

	/**
	 * Ordered copy of quizzesMap handed to the adapter, filled in id order by copyMapToList.
	 */
	private List<QuizzItem> quizzes;
	JSONArray quizzesArray = null;
	/**
	 * Quizzes keyed by their id as a string, so a server entry with the same id replaces the CSV
	 * entry.
	 */
	private HashMap<String, QuizzItem> quizzesMap;

	QuizzListAdapter adapter = null;
	ListView lview = null;

	/**
	 * Set by onCreate and cleared by onStart after it launches the loading task, so the task runs
	 * once per creation.
	 */
	private boolean activityCreated = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("LIFECYCLE", "onCreate");
		setContentView(R.layout.activity_quizz_list);

		switcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);


		preferences = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE); // On stocke les préférences dans une variable
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Liste des quizz ");

		if (!activityCreated) {
			activityCreated = true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_score_board, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		// Handle action bar item clicks here.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			super.onBackPressed();
		} else if (itemId == R.id.action_settings) {
			Intent apropos=new Intent(getApplicationContext(), AboutActivity.class);
			startActivity(apropos);
		} else {
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("LIFECYCLE", "onResume");
		if (activityCreated) {
			switcher.showNext();
			new UpdatingQuizzesLevels().execute();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Log.d("LIFECYCLE", "onRestart");
	}

	public void onStart() {
		super.onStart();
		Log.d("LIFECYCLE", "onStart");
		// Because onStart precedes onResume and resets the flag here, neither onResume nor a later
		// restart launches the task again.
		if (activityCreated) {
			new UpdatingQuizzesLevels().execute();
			activityCreated = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("LIFECYCLE", "onPause");
	}

	/**
	 *
	 * Lecture du csv des quizz
	 *
	 */
	public void fillQuizzesList() {
		// quizzesMap must already exist, since entries go there; the caller creates it before
		// calling.
		quizzes = new ArrayList<QuizzItem>();
		AssetManager assets = getAssets();
		// get input stream
		try {
			// Each line gives id, level and duration as its first three fields: id 3, level 2,
			// duration 60 becomes key "3" with file quizz3.csv, not completed.
			InputStream is = assets.open("quizz_database.csv");
			List<String> lines =  CsvFileHelper.readStream(is);
			for (String line : lines) {
				// A non-numeric field throws NumberFormatException, which the IOException handler
				// below does not catch.
				int id =Integer.valueOf(CsvFileHelper.cutterSeparator(line).get(0));
				int level = Integer.valueOf(CsvFileHelper.cutterSeparator(line).get(1));
				int duration = Integer.valueOf(CsvFileHelper.cutterSeparator(line).get(2));
				String csvFile = "quizz"+String.valueOf(id)+".csv";
				quizzesMap.put(String.valueOf(id), new QuizzItem(id, false, level,
						duration,csvFile));
			}
		} catch (IOException e1) {
			// On an unreadable asset the map keeps the lines added before the failure.
			Log.d("QUIZZ_FILE", "le fichier n'a pu être ouvert");
			e1.printStackTrace();
		}
	}

	/**
	 * Copies the map into quizzes, logs both collections, then builds the adapter over quizzes.
	 */
	public QuizzListAdapter populateList() {
		// On remplie la liste stockant les quizz
		this.copyMapToList();
		// On instancie un adapteur pour montrer les quizzes
		for (QuizzItem qi : quizzesMap.values()) {
			Log.d("QUIZZ", qi.toString());
		}
		Log.d("QUIZZ", "quizzes");
		for (QuizzItem qi : quizzes) {
			Log.d("QUIZZ", qi.toString());
		}
		QuizzListAdapter adapter = new QuizzListAdapter(getApplicationContext(), this,
				R.id.listViewQuizz_adapter, quizzes);
		return adapter;
	}

	public class UpdatingQuizzesLevels extends AsyncTask<String, String, String> {
		/**
		 * Before starting background
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Mise à jour des niveaux de quizz
		 */
		protected String doInBackground(String... args) {
			// Falls back to the literal text "null" when no mail has been stored.
			String _mail=preferences.getString("mail", "null");
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// Ajout des quizz
			params.add(new BasicNameValuePair("mail", _mail));

			JSONObject json = jParser.makeHttpRequest(url_get_quizzes, "GET",
					params);
			// Both collections are replaced before the CSV is read, so each run starts from the
			// local catalogue alone.
			quizzes = new ArrayList<QuizzItem>();
			quizzesMap = new HashMap<String, QuizzItem>();
			fillQuizzesList();
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any other value keeps every CSV entry as not completed.
				if (success == 1) {
					// quizzes found
					// Getting Array of quizzes
					quizzesArray = json.getJSONArray(TAG_QUIZZES);

					// looping through All quizzes
					for (int i = 0; i < quizzesArray.length(); i++) {
						JSONObject c = quizzesArray.getJSONObject(i);
						// Storing each json item in variable
						int id = c.getInt(TAG_ID);
						boolean completed = true; // on sait que le quizz est terminé
						int level = c.getInt(TAG_LEVEL);
						int duration = c.getInt(TAG_DURATION);
						String csvFile = "quizz" + id + ".csv";
						// The server's level and duration replace the CSV ones: CSV quizz 3 at
						// level 2 becomes completed with whatever level the server sent.
						quizzesMap.remove(String.valueOf(id));
						quizzesMap.put(String.valueOf(id), new QuizzItem(id, completed,
								level, duration, csvFile));

					}
					adapter = populateList();

				} else {
					// no quizz found
					Log.d("SCORE_BOARD", "sucess !=1");
					adapter = populateList();
				}
			} catch (JSONException e) {
				Log.e("JSONException", "Erreur Json");
				e.printStackTrace();
				// the CSV list is shown when the reply can't be read too
				adapter = populateList();
			}
			return null;
		}

		/**
		 * While dismissing the background thread
		 **/
		protected void onPostExecute(String file_url) {
			// doInBackground assigns adapter in each of its branches before this runs.
			lview = (ListView) findViewById(R.id.listViewQuizz);
			lview.setAdapter(adapter);
			switcher.showNext();
		}

	}

	/**
	 * Appends to quizzes without clearing it, looking up keys "1" to the map size; with three
	 * entries it adds keys 1, 2, 3 in that order, so ids are expected to run from 1 without gaps.
	 */
	public void copyMapToList() {
		for (int i = 1; i <= quizzesMap.size(); i++) {
			quizzes.add(quizzesMap.get(String.valueOf(i)));
		}
	}

}
