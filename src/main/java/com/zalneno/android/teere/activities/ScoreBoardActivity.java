package com.zalneno.android.teere.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.ScoreBoardAdapter;
import com.zalneno.android.teere.json.JSONParser;
import com.zalneno.android.teere.model.quizz.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Classement des scores
 *
 */
public class ScoreBoardActivity extends ActionBarActivity {

    private static final int REFRESH_SCREEN = 1;

    private ViewSwitcher switcher;

    private List<User> users;

    private ProgressDialog pDialog;

    private static String url_get_all_scores = "http://quizz-app.example/quizz/api/get_all_scores.php";

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * Each score entry must have the name, mail and value keys. A missing key throws a
     * JSONException, which ends the loop before the adapter is built.
     */
    private static final String TAG_SCORES = "scores";
    private static final String TAG_NAME = "name";
    private static final String TAG_MAIL = "mail";
    private static final String TAG_VALUE = "value";

    private ProgressDialog mDialog;

    // JSONParser object
    JSONParser jParser = new JSONParser();

    JSONArray usersArray = null;

    private ScoreBoardAdapter adapter=null;

    private ListView lview;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board);

        switcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tableau des scores");
        // Scores are loaded once per activity instance, in the background, while the switcher
        // shows its first view.
        new LoadAllScores().execute();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_score_board, menu);
        return true;
    }

    @Override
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

    /**
     * Background Async Task to Load all scores by making HTTP Request
     * */
    public class LoadAllScores extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * getting All Scores from url
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_get_all_scores, "GET", params);

            // Check your log cat for JSON reponse
            Log.d("All Scores: ", json.toString());
            // The list is recreated on each run so that scores from an earlier run are not kept.
            users= new ArrayList<User>();

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                if (success == 1) {
                    // scores found
                    // Getting Array of scores
                    usersArray = json.getJSONArray(TAG_SCORES);

                    // looping through All scores
                    for (int i = 0; i < usersArray.length(); i++) {
                        JSONObject c = usersArray.getJSONObject(i);

                        // Storing each json item in variable
                        String mail = c.getString(TAG_MAIL);
                        String name = c.getString(TAG_NAME);
                        // The score is kept as the server's string, and users are listed in server
                        // order with no sorting here.
                        String score=c.getString(TAG_VALUE);
                        users.add(new User(name, score, mail));
                    }
                    // The adapter is built only on success. Otherwise it stays null and the list
                    // shows nothing.
                    adapter=new ScoreBoardAdapter(getApplicationContext(),R.id.listview_score_board_adapter, users);


                } else {
                    // no scores found
                    Log.d("SCORE_BOARD","sucess !=1");
                }
            } catch (JSONException e) {
                Log.e("JSONException", "Erreur Json");
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task, show the scores list
         * **/
        protected void onPostExecute(String file_url) {
            // updating listview
            lview = (ListView) findViewById(R.id.scoreboard_listView);
            // Text filtering only has an effect if the adapter supports filtering.
            lview.setTextFilterEnabled(true);
            lview.setAdapter(adapter);
            // This switches to the list view once the load has finished, whether or not it
            // succeeded.
            switcher.showNext();
        }

    }


}
