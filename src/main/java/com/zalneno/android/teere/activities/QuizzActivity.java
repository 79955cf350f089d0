/*
 * Runs one timed three-choice quiz. It loads questions from a CSV asset named by the quiz passed
 * in the launching intent, shows them one at a time, and counts the quiz duration down with a
 * pausable timer. Each answer button scores 10 points when its number matches the question's right
 * answer, advances the shared index, and refreshes the views one second later. The last answer or
 * the end of the timer leads to prepareFinishActivity, which reuses the identity stored in
 * SharedPreferences or asks for it in a validated dialog, then hands quiz and user to
 * HandleScoreService and closes the screen. The back key and the pause button pause the timer
 * behind a dialog that resumes, restarts or quits.
 */
package com.zalneno.android.teere.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.csv.CsvFileHelper;
import com.zalneno.android.teere.items.QuestionItem;
import com.zalneno.android.teere.json.JSONParser;
import com.zalneno.android.teere.model.quizz.QuizzItem;
import com.zalneno.android.teere.model.quizz.User;
import com.zalneno.android.teere.services.HandleScoreService;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizzActivity extends Activity implements View.OnLongClickListener {

	/**
	 * Question being answered; the answer handlers move it to the next question before the views
	 * are refreshed.
	 */
	private QuestionItem currentQuestion;

	private Button response1, response2, response3;

	private TextView questionView, questionLevelLabel, scoreView, timeView,
			answerTextView;

	/**
	 * Posts the delayed updateViews call on the main thread after each answer.
	 */
	private Handler handler;
	/**
	 * One countdown for the whole quiz, not per question; its onFinish ends the quiz.
	 */
	private CountDownTimerPausable timerPausable;
	MediaPlayer songGamePlayer;
	MediaPlayer player;
	private ImageButton pauseGameButton;
	private TextView falseTextView;
	/**
	 * Message holding the right answer number of the current question, shown in the wrong-answer
	 * toast; rebuilt in updateViews.
	 */
	private String goodAnswer;

	// Viewswitcher
	private ViewSwitcher switcher;

	// SharedPreferences
	private SharedPreferences preferences;

	/**
	 * Filled from the save dialog, overwritten by CheckIfUserExist with server values, and read by
	 * both background tasks.
	 */
	private String mail;
	private String name;
	private String surname;
	/**
	 * Filled just before saveScore and sent to the score service as an extra.
	 */
	private User currentUser = new User();
	/**
	 * Stays null when the launching intent carries no "quizz" extra.
	 */
	private QuizzItem currentQuizz = null;

	// List
	private List<QuestionItem> questionsList;
	/**
	 * Index of the current question; each answer increments it, so it also equals the number of
	 * questions answered so far.
	 */
	int questionIndex = 0;
	int score = 0;
	// true from an answer until the next question shows
	private boolean answered = false;

	/**
	 * Text shown in the time view until the first tick replaces it.
	 */
	private final String TIME_MAX = "100";
	/**
	 * Default of 10 s, replaced in onCreate by the quiz duration: for example, a duration of 60
	 * gives 60000 ms.
	 */
	private long TIME_INIT = 10 * 1000;
	private final long TIME_INTERVALLE = 1000;
	/**
	 * Text of the "question x of n" label, built from a format resource and rebuilt in
	 * updateViews.
	 */
	private String textLabelIndice;
	private Boolean bonusUsed = false;

	
	
	/**
	 * Keys read from the JSON responses of the user lookup.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_SURNAME = "surname";
	private static final String TAG_MAIL = "mail";
	private static final String TAG_NAME = "name";
	private static final String TAG_TIME_PAUSED = "timePaused";
	private static final String TAG_USER = "user";

	public static String url_insert_score = "http://quizz-api.example/quizz/api/insert_score.php";
	/**
	 * Queried with GET and a mail parameter by CheckIfUserExist; the create URL below receives a
	 * POST from RegisterUser.
	 */
	private static String url_get_user = "http://quizz-api.example/quizz/api/get_user.php";
	private static String url_create_user = "http://quizz-api.example/quizz/api/create_user.php";
	/**
	 * Each background request replaces this with a fresh parser before using it.
	 */
	JSONParser jsonParser = new JSONParser();

	/**
	 * Steps run in a fixed order. The quiz must be read from the intent before fillQuestions opens
	 * its CSV, and the list must hold at least one question, because index 0 is read right away
	 * for the labels and buttons. The countdown then starts at once, and the answer, pause and
	 * long-click listeners are wired last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_quizz);

		initCurrentQuizz();

		switcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);

		preferences = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);
		// We look for saved user
		preferences.getString("name", "doesn't exist");

		fillQuestions();

		currentQuestion = questionsList.get(questionIndex);

		answerTextView = (TextView) findViewById(R.id.answerTextView);
		falseTextView = (TextView) findViewById(R.id.falseTextView);
		answerTextView.setText("");
		answerTextView.setVisibility(View.GONE);
		handler = new Handler();
		pauseGameButton = (ImageButton) findViewById(R.id.enable_pause_game);

		// Released in onDestroy.
		songGamePlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.egypt);

		questionLevelLabel = (TextView) findViewById(R.id.questionIndicePosition);
		Resources res = getResources();

		// With index 0 and 12 questions, the format arguments are 1 and 12.
		textLabelIndice = String.format(res.getString(R.string.questionStringLabel),
				(questionIndex + 1), questionsList.size());
		// Formatted with the number (1 to 3) of the right button, not with its text.
		goodAnswer = String.format(res.getString(R.string.falseString),
				currentQuestion.getRightAnswer());
		questionLevelLabel.setText(textLabelIndice);

		/** Getting question **/
		questionView = (TextView) findViewById(R.id.question_quizz);
		questionView.setText(currentQuestion.getValue());

		scoreView = (TextView) findViewById(R.id.score_quizz);
		scoreView.setText("Score: " + score);

		response1 = (Button) findViewById(R.id.response1_quizz);
		response1.setText(currentQuestion.getResponse1());
		response2 = (Button) findViewById(R.id.response2_quizz);
		response2.setText(currentQuestion.getResponse2());
		response3 = (Button) findViewById(R.id.response3_quizz);
		response3.setText(currentQuestion.getResponse3());

		timeView = (TextView) findViewById(R.id.water_time_quizz);
		timeView.setText(TIME_MAX);

		// Duration is in seconds; multiplying by 1000 gives the milliseconds CountDownTimer
		// expects.
		TIME_INIT = currentQuizz.getDuration() * 1000;
		// Setting timer
		timerPausable = new CountDownTimerPausable(TIME_INIT, TIME_INTERVALLE) {
			@Override
			public void onTick(long timeLeft) {
				String hms = String.format(
						"%02d",
						TimeUnit.MILLISECONDS.toSeconds(timeLeft
								)
				);
				// The wrapper already stored this same value before calling onTick.
				currentTime = timeLeft;
				Log.d("TIME QUIZZ",hms);

				timeView.setText(hms);

			}

			@Override
			public void onFinish() {
				// Expiry ends the quiz even if questions remain.
				timeView.setText("Fin");
				prepareFinishActivity();
			}
		}.start();

		// Button 1 counts as right when getRightAnswer is 1. The answered flag drops taps until
		// updateViews clears it, so a quick double tap can neither score twice nor skip a
		// question.
		response1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * On response
				 */
				if (answered) {
					return;
				}
				answered = true;
				if (currentQuestion.getRightAnswer() == 1) {

					// Ten points per right answer: 7 right out of 10 gives 70.
					score = score + 10;
					showToastResponse(R.layout.toast, "");

				} else {
					// goodAnswer still belongs to the question just answered, because updateViews
					// has not run yet.
					showToastResponse(R.layout.toast_false, goodAnswer);
				}

				// The index is advanced before the bound check, so reaching the list size means
				// the last question has been answered.
				questionIndex++;
				questionLevelLabel.setText(textLabelIndice);

				if (questionIndex < questionsList.size()) {

					// currentQuestion changes at once, but the views change one second later,
					// after the toast is already showing.
					currentQuestion = questionsList.get(questionIndex);
					handler.postDelayed(new Runnable() {
						public void run() {
							updateViews();
						}
					}, 1000);

					questionLevelLabel.setText(textLabelIndice);
				} else {
					// Cancelling first keeps the timer's onFinish from calling
					// prepareFinishActivity a second time.
					timerPausable.cancel();
					prepareFinishActivity();
				}
			}
		});

		// Same flow as the first button, with 2 as the right answer.
		response2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (answered) {
					return;
				}
				answered = true;
				if (currentQuestion.getRightAnswer() == 2) {

					score = score + 10;
					showToastResponse(R.layout.toast, "");

				} else {
					showToastResponse(R.layout.toast_false, goodAnswer);
				}

				questionIndex++;
				questionLevelLabel.setText(textLabelIndice);

				if (questionIndex < questionsList.size()) {
					currentQuestion = questionsList.get(questionIndex);
					handler.postDelayed(new Runnable() {
						public void run() {
							updateViews();
						}
					}, 1000);

					questionLevelLabel.setText(textLabelIndice);
				} else {
					timerPausable.cancel();
					prepareFinishActivity();
				}
			}
		});

		// Same flow as the first button, with 3 as the right answer.
		response3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (answered) {
					return;
				}
				answered = true;
				if (currentQuestion.getRightAnswer() == 3) {

					score = score + 10;
					showToastResponse(R.layout.toast, "");

				} else {
					showToastResponse(R.layout.toast_false, goodAnswer);
				}

				questionIndex++;
				questionLevelLabel.setText(textLabelIndice);

				if (questionIndex < questionsList.size()) {
					currentQuestion = questionsList.get(questionIndex);
					handler.postDelayed(new Runnable() {
						public void run() {
							updateViews();
						}
					}, 1000);
					questionLevelLabel.setText(textLabelIndice);
				} else {
					timerPausable.cancel();
					prepareFinishActivity();

				}
			}
		});

		// Dialog.show returns at once, so the timer is paused while the dialog is on screen;
		// Continue restarts it from the time left.
		pauseGameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAlertDialog();
				// the dialog may have been closed with back, leaving the timer paused
				if (!timerPausable.isPaused()) {
					timerPausable.pause();
				}
			}
		});

		// Long clicks on the question are consumed by onLongClick and do nothing else.
		questionView.setOnLongClickListener(this);
	}

	/**
	 * Fill ArrayList with questions and answers from files
	 */
	public void fillQuestions() {
		// A new list is built on each call, so questions are never added twice.
		questionsList = new ArrayList<QuestionItem>();
		String question;
		String r1;
		String r2;
		String r3;
		int right;
		AssetManager assets = getAssets();
		boolean quizzExists = !currentQuizz.equals(null);
		InputStream is;
		try {
			if (quizzExists) {
				is = assets.open(currentQuizz.getCsvFile());
			} else {
				return;
			}
			List<String> mLines = CsvFileHelper.readStream(is);
			for (String s : mLines) {

				// Get every parts of question
				question = CsvFileHelper.cutterSeparator(s).get(0);
				r1 = CsvFileHelper.cutterSeparator(s).get(1);
				r2 = CsvFileHelper.cutterSeparator(s).get(2);
				r3 = CsvFileHelper.cutterSeparator(s).get(3);
				right = Integer.parseInt(CsvFileHelper.cutterSeparator(s).get(4));

				questionsList.add(new QuestionItem(question, r1, r2, r3, right));

			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs one second after an answer. It rebuilds the label and goodAnswer for the new
	 * currentQuestion, hides the answer view, shows the score and sets the button texts. It clears
	 * answered last, so taps are accepted again only once the new texts are in place.
	 */
	public void updateViews() {
		Resources res = getResources();
		questionView.setText(currentQuestion.getValue());

		textLabelIndice = String.format(res.getString(R.string.questionStringLabel),
				(questionIndex + 1), questionsList.size());
		questionLevelLabel.setText(textLabelIndice);
		goodAnswer = String.format(res.getString(R.string.falseString),
				currentQuestion.getRightAnswer());
		Log.i("goodAnswer", goodAnswer);
		answerTextView.setVisibility(View.GONE);

		scoreView.setText(" Score: " + score);

		response1.setText(currentQuestion.getResponse1());
		response2.setText(currentQuestion.getResponse2());
		response3.setText(currentQuestion.getResponse3());
		answered = false;

	}

	public void finishActivity() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// MediaPlayer.create returns null when it cannot create the player, hence the check.
		if (songGamePlayer != null) {
			songGamePlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Only the first back press (repeat count 0) opens the pause dialog and pauses the timer;
	 * returning true keeps the activity from closing. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// back button
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			handled = true;
			showAlertDialog();

			if (!timerPausable.isPaused()) {
				timerPausable.pause();
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Continue calls start, which rebuilds the countdown from the stored time left: a quiz paused
	 * with 42 s left resumes at 42 s. Restart cancels the timer, finishes, and relaunches with the
	 * same intent, so the same quiz begins again with a fresh score. Quit closes the screen
	 * without saving a score.
	 */
	public void showAlertDialog() {
		RelativeLayout textEntryView = (RelativeLayout) LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.alert_dialog_pause_quizz, null);

		final Dialog alertDialog = new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Button continueButton = (Button) textEntryView
				.findViewById(R.id.continueButton);
		Button replayButton = (Button) textEntryView
				.findViewById(R.id.restartButton);
		Button quitButton = (Button) textEntryView
				.findViewById(R.id.quitButtonPause);

		alertDialog.setContentView(textEntryView);

		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timerPausable.start();
				alertDialog.dismiss();
			}
		});

		replayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timerPausable.cancel();
				finish();
				Intent intent = getIntent();
				startActivity(intent);
			}
		});

		quitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.cancel();
				finishActivity();
			}
		});
		alertDialog.show();
	}

	/**
	 * Checks run in order: name of at least 5 characters, then a mail matching the platform
	 * pattern, then a surname of at least 8 characters. The first failure sets an error on its
	 * field and keeps the dialog open. On success, it starts the user lookup, stores the identity,
	 * fills currentUser and saves the score. Cancel or back closes the screen without saving.
	 */
	public void showAlert() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.dialog_save_score, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Sauvegarde");
		alert.setMessage("Enregistrer tous vos scores");

		final EditText nameInput = (EditText) textEntryView
				.findViewById(R.id.name);
		final EditText surnameInput = (EditText) textEntryView
				.findViewById(R.id.surname);
		final EditText mailInput = (EditText) textEntryView
				.findViewById(R.id.email);

		alert.setView(textEntryView);

		// The real click handling is set on the button after show(), so the dialog stays open on invalid input
		alert.setPositiveButton("Sauvegarder",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				finishActivity();
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finishActivity();
					}
				});

		final AlertDialog alertDialog = alert.create();

		alertDialog.show();
		// The dialog creates its buttons only on show(), so getButton must come after it.
		Button saveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mail = mailInput.getText().toString();

				name = nameInput.getText().toString();
				surname = surnameInput.getText().toString();

				if (name.length() < 5) {
					nameInput.setError("Nom trop court (5 lettres)");
					nameInput.setText(name);
					alertDialog.show();

				} else if (!isEmailValid(mail)) {

					mailInput.setError("Entrer un mail correct");
					mailInput.setText(mail);
					alertDialog.show();

				} else if (surname.length() < 8) {
					surnameInput.setError("Pseudo trop court (8 lettres)");
					surnameInput.setText(surname);
					alertDialog.show();
				} else {
					// The lookup runs in the background with the fields just read; the score
					// service is started without waiting for it.
					new CheckIfUserExist().execute();
					savePreferences(name, surname, mail);
					currentUser.setMail(mail);
					currentUser.setName(name);
					currentUser.setScore(String.valueOf(score));

					saveScore();
					alertDialog.dismiss();
				}

			}
		});
	}

	/**
	 * commit writes synchronously, so preferencesExist finds the identity at the end of the next
	 * quiz.
	 */
	public void savePreferences(String name, String surname, String mail) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("name", name);
		editor.putString("surname", surname);
		editor.putString("mail", mail);

		editor.commit();
	}

	/**
	 * "null" is the missing-value sentinel, and all three keys must be set. Validated input cannot
	 * collide with it: "null" has fewer than 5 and 8 letters and is not a valid mail.
	 */
	public boolean preferencesExist() {
		String _name = preferences.getString("name", "null");
		String _surname = preferences.getString("surname", "null");
		String _mail = preferences.getString("mail", "null");

		return (!_name.equals("null") && !_surname.equals("null") && !_mail
				.equals("null"));
	}

	/**
	 * On the first finish it asks for the identity. Later finishes reuse the stored name and mail;
	 * the surname is not copied into currentUser.
	 */
	public void prepareFinishActivity() {

		if (!preferencesExist()) {
			showAlert();
		} else {
			currentUser.setName(preferences.getString("name", "null"));
			currentUser.setMail(preferences.getString("mail", "null"));
			currentUser.setScore(String.valueOf(score));
			saveScore();
		}
	}

	/**
	 * The activity finishes right after handing the quiz and user to the service.
	 */
	public void saveScore() {

		final Intent serviceIntent = new Intent(getApplicationContext(),
				HandleScoreService.class);
		serviceIntent.putExtra("quizz", currentQuizz);
		serviceIntent.putExtra("user", currentUser);
		startService(serviceIntent);
		finishActivity();
	}

	/**
	 * Returning true marks the long click as consumed.
	 */
	@Override
	public boolean onLongClick(View v) {

		return true;

	}

	/**
	 * Reads the quizz passed in the launching intent
	 */
	public void initCurrentQuizz() {

		Intent i = getIntent();

		if (i.hasExtra("quizz")) {

			Serializable ser = i.getExtras().getSerializable("quizz");
			currentQuizz = (QuizzItem) ser;

		} else {

			Log.d("QUIZZ", "NULL");
		}

	}

	boolean isEmailValid(CharSequence email) {
		// matches() requires the whole string to fit the pattern, not just part of it.
		return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Blocks the calling thread for one second.
	 */
	public void waitALittle() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Only the wrong-answer layout gets the answer text. falseTextView is rebound to the view
	 * inside the freshly inflated toast.
	 */
	public void showToastResponse(int toastLayout, String answer) {
		Context context = getApplicationContext();
		View toastRoot = getLayoutInflater().inflate(toastLayout, null);

		if (toastLayout == R.layout.toast_false) {
			falseTextView = (TextView) toastRoot.findViewById(R.id.falseTextView);
			falseTextView.setText(answer);
		}

		Toast toast = new Toast(context);
		toast.setView(toastRoot);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Shows a dialog with no title, then schedules its dismissal after 1000 ms on a
	 * java.util.Timer. The timer cancels itself so its thread ends.
	 */
	private void showPositiveAnswerDialog() {

		RelativeLayout textEntryView = (RelativeLayout) LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.alert_dialog_goodresponse, null);

		final Dialog alertDialog = new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		alertDialog.setContentView(textEntryView);
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alertDialog.show();
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				alertDialog.dismiss();
				timer.cancel();
			}
		}, 1000);
	}
	
	
	/**
	 * Background Async Task to Check if user exist
	 * */
	public class CheckIfUserExist extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		/**
		 * Looks the user up by mail, registers him when not found
		 * */
		protected String doInBackground(String... args) {

			// Sends the mail as a GET parameter. A success value of 1 means the response holds a
			// user array, whose first entry supplies the surname and name, overwriting what was
			// typed. Any other value starts RegisterUser with the current fields. JSON errors are
			// only printed.
			int success;
			try {
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("mail", mail));

				
				Log.d("USER", "mail: "+mail);
				// getting user details by making HTTP request
				jsonParser = new JSONParser();
				JSONObject json = jsonParser.makeHttpRequest(
						url_get_user,"GET", params);

				// check your log for json response
				Log.d("USER", json.toString());
				Log.d("USER", "values : "+params.toString());

				// json success tag
				success = json.getInt(TAG_SUCCESS);
				Log.d("USER", "success : "+success);
				if (success == 1) {
					JSONArray user = json
							.getJSONArray(TAG_USER);
					JSONObject userObject= user.getJSONObject(0);
						
				 String mailUser = userObject.getString(TAG_MAIL);
				 Log.d("USER", "Found user mail: " + mailUser);

				surname = userObject.getString(TAG_SURNAME);
				name = userObject.getString(TAG_NAME);
				} else {
					Log.d("USER", "NOT FOUND");
					new RegisterUser().execute();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String result) {
			
		}

	}
	
	/**
	 * POSTs name, surname and mail, and only logs whether the server reported success; it changes
	 * no fields.
	 */
	private class RegisterUser extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("USER", "Register: onPreExecute");
		}

		/**
		 * Creating user
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("surname", surname));
			params.add(new BasicNameValuePair("mail", mail));

			// getting JSON Object
			// Note that create user url accepts POST method
			
			jsonParser = new JSONParser();
			JSONObject json = jsonParser.makeHttpRequest(url_create_user,
					"POST", params);

			// check log cat for response
			Log.d("Create Response", json.toString());

			// check for success tag
			try {
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
				 Log.d("USER", "Registered user: " + json.toString());

				} else {
					Log.d("USER","Failed to register user, try later");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}

		protected void onPostExecute(String file_url) {

		}

	}
	
	
	/**
	 * Wraps the platform CountDownTimer, which cannot resume. pause cancels the inner timer, and
	 * start builds a new one from currentTime. It is created paused, so start() is needed to begin
	 * counting. Being an inner class lets it write to timeView.
	 */
	public abstract class CountDownTimerPausable {
		///Total duration of the countdown in millis
		long millisInFuture = 0;
		
		///The interval in millis that the user receives callbacks
		long countDownInterval = 0;
		
		///Time that will elapse before the timer expires
		long currentTime = 0;
		CountDownTimer countDownTimer = null;
		
		///boolean representing the state of the timer, false = running, true = paused
		boolean isPaused = true;

		/**
		 * @param millisInFuture The number of millis in the future from the call to {@link #start()} until the countdown is done and {@link #onFinish()} is called.
		 * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
		 */
		public CountDownTimerPausable(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
			// The first start counts the whole duration.
			currentTime = this.millisInFuture;
		}
		
		/**
		 * Creates countdown timer starting from the remaining time
		 */
		private void createCountDownTimer() {
			// A new inner timer on each start, counting from the time left when the timer was last
			// paused.
			countDownTimer = new CountDownTimer(currentTime, countDownInterval) {
				@Override
				public void onTick(long millisUntilFinished) {
					currentTime = millisUntilFinished;
					CountDownTimerPausable.this.onTick(millisUntilFinished);
				}
				@Override
				public void onFinish() {
					CountDownTimerPausable.this.onFinish();
					// Runs after the subclass callback; with the quiz's subclass, both set "Fin".
					timeView.setText("Fin");
				}
			};
		}

		/**
		 * Callback fired on regular interval.
		 * @param millisUntilFinished The amount of time until finished.
		 */
		public abstract void onTick(long millisUntilFinished);	
		
		/**
		 * Callback fired when the time is up.
		 */
		public abstract void onFinish();

		/**
		 * Completely cancel the countdownTimer
		 */
		public final void cancel() {
			if(countDownTimer != null) {
				countDownTimer.cancel();
			}
			// isPaused is left unchanged, so after cancelling a running timer a later start() does
			// nothing.
			currentTime = 0;
		}
		
		/**
		 * Deliberately start it, initial state after creation is it is in pause.
		 * @return CountDownTimerPausable
		 */
		public synchronized final CountDownTimerPausable start() {
			// Acts only when paused, so repeated Continue taps never run two inner timers at once.
			if (isPaused) {
				createCountDownTimer();
				countDownTimer.start();
				isPaused = false;
			}
			return this;
		}

		/**
		 * pause counter (is automatically set on creation)
		 * @throws IllegalStateException when pausing twice
		 */
		public void pause() throws IllegalStateException {
			// Pausing twice throws, which is why callers check isPaused() first.
			if (isPaused) {
				throw new IllegalStateException("CountDownTimerPausable is already in pause state, start counter before pausing it.");
			}
			countDownTimer.cancel(); 
			isPaused = true;
		}

		/**
		 * @return true if is in pause mode, otherwise false
		 */
		public boolean isPaused() {
			return isPaused;
		}
	}
	
	
	
}
