/*
 * Opens each of the three languages from the launcher's Langues section and checks one tab of the
 * screen each opens: dictionary, alphabet or grammar. openLanguage also checks the list order and
 * that the tap targets MainFragmentTabActivity. The dictionary test holds back the background word
 * load, runs it on its own thread and waits until the list fills.
 */
package com.zalneno.android.teere;

import static com.zalneno.android.teere.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.zalneno.android.teere.activities.MainActivity;
import com.zalneno.android.teere.activities.MainFragmentTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    /** Taps a language in the Langues section and returns the tab screen it opens. */
    private static MainFragmentTabActivity openLanguage(int row) {
        MainActivity main = openSection(0);
        ListView list = (ListView) main.findViewById(R.id.languages_list);
        assertEquals(Arrays.asList("Wolof", "Pulaar", "Swahili"), rows(list));
        list.getAdapter().getView(row, null, list).performClick();
        Intent intent = nextStarted(main);
        assertEquals(MainFragmentTabActivity.class.getName(), intent.getComponent().getClassName());
        return start(MainFragmentTabActivity.class, intent);
    }

    @Test
    public void dictionaryShowsTheWordsSearchesTheirMeaningAndSaysAWord() throws Exception {
        // The words load in the background; here the load runs once the screen is shown
        List<Runnable> loads = new ArrayList<Runnable>();
        // From here each executed AsyncTask is queued in loads instead of running, so the load
        // cannot start before the activity exists.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        final MainFragmentTabActivity activity = openLanguage(0);
        // The first queued task runs on a separate thread, so the test must wait for its result
        // rather than assert at once.
        new Thread(loads.get(0)).start();
        final ListView dico = (ListView) activity.findViewById(R.id.dico);
        waitUntil(() -> dico.getAdapter() != null);
        assertEquals("Wolof", text(activity, R.id.FirstText));
        assertEquals("Langue / Wolof", activity.getSupportActionBar().getTitle());
        assertEquals("jërëjëf|merci", rows(dico).get(0));

        // "Mère" matches the meaning "mère" despite the case, and filtering finishes later, hence
        // the wait for one row.
        search(activity, "Mère");
        waitUntil(() -> dico.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("yaay|mère"), rows(dico));

        // The say button inside the row, not the row itself, is clicked; the toast names the word.
        dico.getAdapter().getView(0, null, dico).findViewById(R.id.songWordButton).performClick();
        assertEquals("le mot yaay", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alphabetPageListsTheLettersOfTheLanguage() {
        MainFragmentTabActivity activity = openLanguage(1);
        // Choosing tab 1 must move the pager to page 1 through onTabSelected.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        ListView alphabet = (ListView) activity.findViewById(R.id.alphabet);
        // Row 1 is Pulaar, so its first alphabet entry gives a letter, an example word, a
        // pronunciation note and a meaning.
        assertEquals("ɓ|ɓiɗɗo|b implosif, prononcé en aspirant légèrement l'air|enfant", rows(alphabet).get(0));
    }

    @Test
    public void grammarPageShowsTheLanguagesText() {
        MainFragmentTabActivity activity = openLanguage(2);
        activity.getSupportActionBar().setSelectedNavigationItem(2);
        idle();
        assertTrue(text(activity, R.id.textGrammaire).startsWith("\nLe swahili"));
    }
}
