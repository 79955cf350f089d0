package com.zalneno.android.teere;

import static com.zalneno.android.teere.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalneno.android.teere.activities.MainActivity;
import com.zalneno.android.teere.activities.QuizzActivity;
import com.zalneno.android.teere.activities.QuizzListActivity;
import com.zalneno.android.teere.activities.ScoreBoardActivity;
import com.zalneno.android.teere.json.JSONParser;
import com.zalneno.android.teere.model.quizz.QuizzItem;
import com.zalneno.android.teere.model.quizz.User;
import com.zalneno.android.teere.services.HandleScoreService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.QuizzServer;

/** The quiz against the score server's stand-in, which the JVM's proxy setting points the app's addresses at. */
@RunWith(RobolectricTestRunner.class)
public class QuizzTest {

    private static final QuizzItem QUIZZ1 = new QuizzItem(1, false, 1, 60, "quizz1.csv");
    private QuizzServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = QuizzServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private QuizzActivity play(QuizzItem quizz) {
        return start(QuizzActivity.class, new Intent(app, QuizzActivity.class).putExtra("quizz", quizz));
    }

    /** Answers the current question, then lets the next one show. */
    private static void answer(QuizzActivity game, int button) {
        game.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int secondsLeft(QuizzActivity game) {
        return Integer.parseInt(text(game, R.id.water_time_quizz));
    }

    private void savePlayer(String name, String pseudo, String mail) {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("name", name).putString("surname", pseudo).putString("mail", mail).commit();
    }

    /** Runs the score service on what the game handed it, and waits until the server has the score. */
    private void runScoreService(final Intent intent, final int expectedQuizzes) throws Exception {
        assertEquals(HandleScoreService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(HandleScoreService.class, intent).create().startCommand(0, 1);
        final String mail = ((User) intent.getSerializableExtra("user")).getMail();
        waitUntil(() -> {
            org.json.JSONArray scored = request("get_quizzes.php", "mail", mail).optJSONArray("quizzes");
            return scored != null && scored.length() == expectedQuizzes;
        });
    }

    private static org.json.JSONObject request(String file, String... param) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        for (int i = 0; i < param.length; i += 2) {
            params.add(new BasicNameValuePair(param[i], param[i + 1]));
        }
        return new JSONParser().makeHttpRequest("http://quizz-app.example/quizz/api/" + file, "GET", params);
    }

    @Test
    public void menuOpensTheListAndTheScoresOnlyWithANetwork() {
        MainActivity main = openSection(6);
        main.findViewById(R.id.play_button).performClick();
        assertEquals(QuizzListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.score_button).performClick();
        assertEquals(ScoreBoardActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.play_button).performClick();
        assertEquals("Internet Désactivé", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        main.findViewById(R.id.score_button).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(nextStarted(main));
    }

    @Test
    public void listMarksTheQuizzesThePlayerCompletedAndOpensAnother() throws Exception {
        savePlayer("Awa Ndiaye", "awandiaye", "awa@teere.example");
        runScoreService(new Intent(app, HandleScoreService.class).putExtra("quizz", new QuizzItem(2, false, 2, 60, "quizz2.csv"))
                .putExtra("user", new User("Awa Ndiaye", "30", "awa@teere.example")), 1);

        QuizzListActivity list = start(QuizzListActivity.class, new Intent(app, QuizzListActivity.class));
        final ListView quizzes = (ListView) list.findViewById(R.id.listViewQuizz);
        waitUntil(() -> quizzes.getAdapter() != null);
        assertEquals(Arrays.asList("Quizz 1|Niveau 1", "Quizz 2|Niveau 2", "Quizz 3|Niveau 3"), rows(quizzes));

        View completed = quizzes.getAdapter().getView(1, null, quizzes);
        TextView level = (TextView) completed.findViewById(R.id.quizzLevel);
        assertEquals(app.getResources().getColor(R.color.green), ((ColorDrawable) level.getBackground()).getColor());
        assertFalse(completed.performClick());
        assertNull(nextStarted(list));

        quizzes.getAdapter().getView(2, null, quizzes).performClick();
        Intent next = nextStarted(list);
        assertEquals(QuizzActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((QuizzItem) next.getSerializableExtra("quizz")).getId());

        settingsOpen(list, "AboutActivity");
    }

    @Test
    public void playingCountsRightAnswersShowsTheRightOneAfterAWrongOneAndEndsAfterTheLastWithTheSaveDialog() {
        QuizzActivity game = play(QUIZZ1);
        assertEquals("Quelle est la capitale du Sénégal ?", text(game, R.id.question_quizz));
        assertEquals("Dakar", text(game, R.id.response1_quizz));
        assertEquals("Bamako", text(game, R.id.response2_quizz));
        assertEquals("Conakry", text(game, R.id.response3_quizz));
        assertEquals("Question 1/4", text(game, R.id.questionIndicePosition));
        assertEquals("Score: 0", text(game, R.id.score_quizz));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(secondsLeft(game) >= 56 && secondsLeft(game) <= 57);

        // a second tap before the next question shows counts for nothing
        game.findViewById(R.id.response1_quizz).performClick();
        answer(game, R.id.response1_quizz);
        assertEquals("Question 2/4", text(game, R.id.questionIndicePosition));
        assertEquals(" Score: 10", text(game, R.id.score_quizz));
        assertEquals("Que signifie le mot wolof jërëjëf ?", text(game, R.id.question_quizz));

        answer(game, R.id.response1_quizz);
        TextView wrong = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.falseTextView);
        assertEquals("Mauvaise réponse : la bonne réponse était la 2", wrong.getText().toString());
        assertEquals(" Score: 10", text(game, R.id.score_quizz));

        answer(game, R.id.response3_quizz);
        assertEquals(" Score: 20", text(game, R.id.score_quizz));
        assertFalse(game.isFinishing());
        answer(game, R.id.response2_quizz);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Sauvegarde", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void pauseStopsTheCountdownAndContinuesRestartsOrQuits() {
        QuizzActivity game = play(QUIZZ1);
        game.findViewById(R.id.enable_pause_game).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        int atPause = secondsLeft(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(atPause, secondsLeft(game));
        // closed with back instead of continue, the pause button opens it again
        pause.onBackPressed();
        game.findViewById(R.id.enable_pause_game).performClick();
        pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());

        pause.findViewById(R.id.continueButton).performClick();
        assertFalse(pause.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(secondsLeft(game) <= atPause - 4);

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pause = ShadowDialog.getLatestDialog();
        pause.findViewById(R.id.restartButton).performClick();
        assertTrue(game.isFinishing());
        assertEquals(QuizzActivity.class.getName(), nextStarted(game).getComponent().getClassName());

        QuizzActivity other = play(QUIZZ1);
        other.findViewById(R.id.enable_pause_game).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quitButtonPause).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void firstSaveChecksTheFieldsRegistersThePlayerAndItsScoreShowsOnTheBoardAndTheList() throws Exception {
        QuizzActivity game = play(QUIZZ1);
        answer(game, R.id.response1_quizz);
        answer(game, R.id.response2_quizz);
        answer(game, R.id.response3_quizz);
        answer(game, R.id.response1_quizz);
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) save.findViewById(R.id.name);
        EditText mail = (EditText) save.findViewById(R.id.email);
        EditText pseudo = (EditText) save.findViewById(R.id.surname);

        name.setText("Awa");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Nom trop court (5 lettres)", name.getError().toString());
        name.setText("Awa Ndiaye");
        mail.setText("awa@teere");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Entrer un mail correct", mail.getError().toString());
        mail.setText("awa@teere.example");
        pseudo.setText("awa");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Pseudo trop court (8 lettres)", pseudo.getError().toString());
        assertTrue(save.isShowing());
        assertNull(shadowOf(app).peekNextStartedService());

        pseudo.setText("awandiaye");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(save.isShowing());
        assertTrue(game.isFinishing());
        waitUntil(() -> request("get_user.php", "mail", "awa@teere.example").optInt("success") == 1);
        assertEquals("awandiaye", request("get_user.php", "mail", "awa@teere.example")
                .getJSONArray("user").getJSONObject(0).getString("surname"));
        runScoreService(shadowOf(app).getNextStartedService(), 1);

        ScoreBoardActivity board = start(ScoreBoardActivity.class, new Intent(app, ScoreBoardActivity.class));
        final ListView scores = (ListView) board.findViewById(R.id.scoreboard_listView);
        waitUntil(() -> scores.getAdapter() != null);
        assertEquals(Arrays.asList("Awa Ndiaye|30"), rows(scores));

        QuizzListActivity list = start(QuizzListActivity.class, new Intent(app, QuizzListActivity.class));
        final ListView quizzes = (ListView) list.findViewById(R.id.listViewQuizz);
        waitUntil(() -> quizzes.getAdapter() != null);
        assertFalse(quizzes.getAdapter().getView(0, null, quizzes).isClickable());
        assertTrue(quizzes.getAdapter().getView(1, null, quizzes).isClickable());
    }

    @Test
    public void laterGamesSendTheScoreOnceWithoutTheDialogWhenTimeRunsOut() throws Exception {
        savePlayer("Moussa Diop", "moussadiop", "moussa@teere.example");
        QuizzActivity game = play(QUIZZ1);
        answer(game, R.id.response1_quizz);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("Fin", text(game, R.id.water_time_quizz));
        assertTrue(game.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent sent = shadowOf(app).getNextStartedService();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("10", ((User) sent.getSerializableExtra("user")).getScore());
        runScoreService(sent, 1);
    }

    @Test
    public void scoreBoardRanksThePlayersAndStaysEmptyWithoutScoresOrServer() throws Exception {
        runScoreService(new Intent(app, HandleScoreService.class).putExtra("quizz", QUIZZ1)
                .putExtra("user", new User("Awa Ndiaye", "20", "awa@teere.example")), 1);
        runScoreService(new Intent(app, HandleScoreService.class).putExtra("quizz", QUIZZ1)
                .putExtra("user", new User("Moussa Diop", "30", "moussa@teere.example")), 1);
        runScoreService(new Intent(app, HandleScoreService.class).putExtra("quizz", new QuizzItem(2, false, 2, 60, "quizz2.csv"))
                .putExtra("user", new User("Awa Ndiaye", "20", "awa@teere.example")), 2);
        assertEquals(Arrays.asList("Awa Ndiaye|40", "Moussa Diop|30"), board());

        server.stop();
        server = QuizzServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        assertEquals(Collections.emptyList(), board());
        server.stop();
        assertEquals(Collections.emptyList(), board());
    }

    private java.util.List<String> board() throws Exception {
        final ScoreBoardActivity board = start(ScoreBoardActivity.class, new Intent(app, ScoreBoardActivity.class));
        final ListView scores = (ListView) board.findViewById(R.id.scoreboard_listView);
        final android.widget.ViewSwitcher switcher = (android.widget.ViewSwitcher) board.findViewById(R.id.viewSwitcher);
        waitUntil(() -> switcher.getCurrentView() == scores);
        return scores.getAdapter() == null ? Collections.<String>emptyList() : rows(scores);
    }
}
