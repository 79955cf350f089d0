/*
 * On the IntentService worker thread, reads the two extras, turns them into six form fields and
 * posts them through JSONParser to QuizzActivity.url_insert_score, then logs the reply.
 */
package com.zalneno.android.teere.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.zalneno.android.teere.activities.QuizzActivity;
import com.zalneno.android.teere.json.JSONParser;
import com.zalneno.android.teere.model.quizz.QuizzItem;
import com.zalneno.android.teere.model.quizz.User;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the score of a finished quizz to the server, from the "quizz" and "user" extras.
 */
public class HandleScoreService extends IntentService {

	public HandleScoreService() {
		super("HandleScoreService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Both extras must be present; a missing one is null and the first getter call on it
		// throws.
		QuizzItem quizz = (QuizzItem) intent.getSerializableExtra("quizz");
		User user = (User) intent.getSerializableExtra("user");

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mail", user.getMail()));
		params.add(new BasicNameValuePair("name", user.getName()));
		params.add(new BasicNameValuePair("quizz_id", String.valueOf(quizz.getId())));
		params.add(new BasicNameValuePair("level", String.valueOf(quizz.getLevel())));
		params.add(new BasicNameValuePair("duration", String.valueOf(quizz.getDuration())));
		// The score goes as the user's string unchanged, while the quizz numbers pass through
		// String.valueOf.
		params.add(new BasicNameValuePair("value", user.getScore()));

		// A failed request logs "{}", the empty object makeHttpRequest returns then.
		Log.d("SCORE", new JSONParser().makeHttpRequest(QuizzActivity.url_insert_score, "POST", params).toString());
	}
}
