/*
 * Drives the countries flow from the launcher's Pays section: list contents, flag and search, then
 * the tab screen and CountryActivity that a tap opens. tapCountry gives each test its starting
 * intent by clicking a real row, so screens start with the extra the list actually sends. The
 * symbols test also checks that the download receiver reacts only while the activity is resumed,
 * and the last test checks the error toasts for a wrong extra.
 */
package com.zalneno.android.teere;

import static com.zalneno.android.teere.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalneno.android.teere.activities.CountryActivity;
import com.zalneno.android.teere.activities.CountryFragmentTabActivity;
import com.zalneno.android.teere.activities.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountriesTest {

    /** The intent that tapping a country of the Pays section starts. */
    private static Intent tapCountry(int row) {
        // Section 1 of the drawer is the country list, per MainActivity's switch.
        MainActivity main = openSection(1);
        ListView list = (ListView) main.findViewById(R.id.country_list);
        list.getAdapter().getView(row, null, list).performClick();
        return nextStarted(main);
    }

    @Test
    public void countryListShowsNameCapitalAndFlagAndSearchesNameOrCapital() {
        MainActivity main = openSection(1);
        ListView list = (ListView) main.findViewById(R.id.country_list);
        assertEquals("Sénégal|Dakar", rows(list).get(0));
        assertEquals(5, list.getAdapter().getCount());
        ImageView flag = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.flagCountry);
        // The flag must come from the default drawable, checked through the resource id the shadow
        // recorded.
        assertEquals(R.drawable.defaultflag, Shadows.shadowOf(flag.getDrawable()).getCreatedFromResId());

        // The search ignores case and matches inside the name or the capital: "nair" finds
        // Nairobi, "MAL" finds Mali, and an empty query brings back all five rows.
        search(main, "nair");
        assertEquals(Arrays.asList("Kenya|Nairobi"), rows(list));
        search(main, "MAL");
        assertEquals(Arrays.asList("Mali|Bamako"), rows(list));
        search(main, "");
        assertEquals(5, list.getAdapter().getCount());

        // The filter is cleared first, so row 3 refers to the full list again.
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(CountryFragmentTabActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void presentationPageShowsTheCountry() {
        // Row 0 is Sénégal, so the title and every field of the presentation page describe that
        // country.
        CountryFragmentTabActivity activity = start(CountryFragmentTabActivity.class, tapCountry(0));
        assertEquals("Pays / Sénégal", activity.getSupportActionBar().getTitle());
        assertEquals("Sénégal", text(activity, R.id.country));
        assertEquals("Dakar", text(activity, R.id.capital));
        assertEquals("196 722 km²", text(activity, R.id.superficie));
        assertEquals("environ 18 millions d'habitants", text(activity, R.id.population));
        assertEquals("Franc CFA (XOF)", text(activity, R.id.currencyCountry));
        assertEquals("Français (officielle), wolof, pulaar, sérère, diola, mandingue, soninké",
                text(activity, R.id.langues));

        settingsOpen(activity, "AboutActivity");
    }

    @Test
    public void symbolsPageShowsHymnAndMottoOnSeveralLinesAndTellsTheDownloadResult() {
        // The controller is kept so the test can pause and resume this same activity later.
        ActivityController<CountryFragmentTabActivity> screen =
                Robolectric.buildActivity(CountryFragmentTabActivity.class, tapCountry(2)).setup();
        CountryFragmentTabActivity activity = screen.get();
        // Selecting the second tab moves the pager to the symbols page through onTabSelected.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        idle();
        assertEquals("Guinée", text(activity, R.id.countrySymbol));
        assertEquals("Conakry", text(activity, R.id.capitalSymbol));
        assertEquals("Travail\nJustice\nSolidarité", text(activity, R.id.deviseText));
        assertEquals("Liberté\nPeuple d'Afrique !\nLe passé historique !", text(activity, R.id.hymneText));

        Intent done = new Intent("com.zalneno.android.teere.services");
        done.putExtra("filepath", "/sdcard/guinee.mp3");
        // The broadcast carries the action the page registers for; with RESULT_OK the toast names
        // the filepath extra.
        done.putExtra("result", Activity.RESULT_OK);
        activity.sendBroadcast(done);
        idle();
        assertEquals("Download complete. Download URI: /sdcard/guinee.mp3", ShadowToast.getTextOfLatestToast());

        // the page listens only while shown, and once after coming back
        screen.pause();
        // This broadcast arrives while paused and must add no toast; the final count of two proves
        // it.
        activity.sendBroadcast(done);
        idle();
        screen.resume();
        Intent failed = new Intent("com.zalneno.android.teere.services");
        failed.putExtra("result", Activity.RESULT_CANCELED);
        activity.sendBroadcast(failed);
        idle();
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void countryActivityShowsTheCountryOrAnErrorForAnotherExtra() {
        // Reusing row 4's intent hands CountryActivity the same extra the tab screen would get.
        Intent intent = tapCountry(4).setClass(RuntimeEnvironment.getApplication(), CountryActivity.class);
        CountryActivity activity = start(CountryActivity.class, intent);
        assertEquals("Tanzanie", text(activity, R.id.country));
        assertEquals("Dodoma", text(activity, R.id.capital));
        assertNull(ShadowToast.getTextOfLatestToast());

        settingsOpen(activity, "AboutActivity");

        // A String under "country" replaces the extra the list sent, so CountryActivity answers
        // with its error toast.
        intent.putExtra("country", "Tanzanie");
        start(CountryActivity.class, intent);
        assertEquals("Erreur: pays inexistant. Aurevoir", ShadowToast.getTextOfLatestToast());
        // the tab screen tells it on both its pages
        start(CountryFragmentTabActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), CountryFragmentTabActivity.class));
        // One toast from CountryActivity plus one per page of the tab screen makes three.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
