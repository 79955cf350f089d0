/*
 * Covers the history, proverbs and quotes sections of the launcher, the detail screens they open
 * and the language choice list. Each list test opens its drawer section, filters with the shared
 * search helper and checks the rows; history and quotes then start their detail activity with the
 * intent the tapped row sent.
 */
package com.zalneno.android.teere;

import static com.zalneno.android.teere.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zalneno.android.teere.activities.HistoryActivity;
import com.zalneno.android.teere.activities.LangueChoicesActivity;
import com.zalneno.android.teere.activities.MainActivity;
import com.zalneno.android.teere.activities.QuotesActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryProverbsQuotesTest {

    @Test
    public void historyListSearchesThemesAndOpensOne() {
        // Section 3 is the history themes, three before any search.
        MainActivity main = openSection(3);
        ListView list = (ListView) main.findViewById(R.id.history_themes_list);
        assertEquals(3, list.getAdapter().getCount());
        // An upper-case query still matches, so the search ignores case.
        search(main, "KONGO");
        assertEquals(Arrays.asList("Le royaume du Kongo"), rows(list));

        list.getAdapter().getView(0, null, list).performClick();
        // The row's intent starts HistoryActivity, which reads its views and title from the extra.
        HistoryActivity history = start(HistoryActivity.class, nextStarted(main));
        assertEquals("Le royaume du Kongo", text(history, R.id.historyThemeName));
        assertTrue(text(history, R.id.historyText).startsWith("Fondé vers la fin du XIVe siècle"));

        settingsOpen(main, "LangueChoicesActivity");
    }

    @Test
    public void languageChoicesShowTheAdaptersToast() {
        LangueChoicesActivity choices = start(LangueChoicesActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LangueChoicesActivity.class));
        ListView list = (ListView) choices.findViewById(R.id.languages_list);
        // The two rows follow the langue_choices array order.
        assertEquals(Arrays.asList("Français", "English"), rows(list));
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("Français ets définie comme Langue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proverbListShowsOriginAndSearchesOriginOrTranslation() {
        // Section 4 is the proverbs list.
        MainActivity main = openSection(4);
        ListView list = (ListView) main.findViewById(R.id.proverbes_list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Ndank ndank mooy japp golo ci naay\n|\nDoucement, doucement, on attrape le singe dans la forêt.|Proverbe wolof",
                rows(list).get(0));
        // "peul" matches one proverb by its origin and "avance" one by its translation, so both
        // fields are searched.
        search(main, "peul");
        assertEquals(1, list.getAdapter().getCount());
        search(main, "avance");
        assertEquals(Arrays.asList("Pole pole ndio mwendo\n|\nC'est doucement, doucement que l'on avance.|Proverbe swahili"),
                rows(list));

        settingsOpen(main, "LangueChoicesActivity");
    }

    @Test
    public void quoteListSearchesTheAuthorAndOpensTheQuote() {
        MainActivity main = openSection(5);
        ListView list = (ListView) main.findViewById(R.id.citations_list);
        assertEquals(4, list.getAdapter().getCount());
        search(main, "nkrumah");
        assertEquals(1, list.getAdapter().getCount());

        // After filtering, row 0 is the single Nkrumah quote, so the tap opens that one.
        list.getAdapter().getView(0, null, list).performClick();
        QuotesActivity quote = start(QuotesActivity.class, nextStarted(main));
        assertEquals("Kwame Nkrumah", text(quote, R.id.quoteAuthor).trim());
        assertTrue(text(quote, R.id.quoteText).startsWith("Nous ne regardons ni vers l'Est"));
        assertTrue(text(quote, R.id.authorDescr).startsWith("Premier président du Ghana"));
        // Newlines are removed before comparing, so only the title's words are checked.
        assertEquals("Citation / Kwame Nkrumah", quote.getSupportActionBar().getTitle().toString().replace("\n", ""));

        // On this screen the settings item is expected to open a website rather than another
        // activity.
        siteOpens(quote, R.id.action_settings, "http://www.quizz-app.example");

        // The launcher's settings item leads to the language choices, as in the other section
        // tests.
        settingsOpen(main, "LangueChoicesActivity");
    }

    @Test
    public void quotesActivityRefusesAnotherExtra() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuotesActivity.class);
        // A String under "citations" must give the error toast instead of a quote.
        start(QuotesActivity.class, intent.putExtra("citations", "Nkrumah"));
        assertEquals("Erreur: citation inexistant. Aurevoir", ShadowToast.getTextOfLatestToast());
    }
}
