package com.zalneno.android.teere;

import static com.zalneno.android.teere.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zalneno.android.teere.activities.HeroActivity;
import com.zalneno.android.teere.activities.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PortraitsTest {

    @Test
    public void portraitListSearchesTheNameAndOpensThePortrait() {
        MainActivity main = openSection(2);
        ListView list = (ListView) main.findViewById(R.id.portrait_list);
        assertEquals(4, list.getAdapter().getCount());
        // its view made again, the section still shows each portrait once
        Fragment section = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        main.getSupportFragmentManager().beginTransaction().detach(section).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(section).commitNow();
        idle();
        list = (ListView) main.findViewById(R.id.portrait_list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Cheikh Anta Diop|1923 - 1986|Historien et anthropologue", rows(list).get(0));
        search(main, "mandela");
        assertEquals(Arrays.asList("Nelson Mandela|1918 - 2013|Président de l'Afrique du Sud"), rows(list));

        list.getAdapter().getView(0, null, list).performClick();
        HeroActivity hero = start(HeroActivity.class, nextStarted(main));
        assertEquals("Portrait / Nelson Mandela", hero.getSupportActionBar().getTitle());
        assertEquals("Nelson Mandela", text(hero, R.id.heroName));
        assertEquals("1918 - 2013", text(hero, R.id.heroTime));
        assertTrue(text(hero, R.id.heroPortrait).startsWith("Figure de la lutte contre l'apartheid"));

        settingsOpen(hero, "AboutActivity");
        siteOpens(hero, R.id.action_plus, "http://www.portraits-site.example");
    }

    @Test
    public void heroActivityRefusesAnotherExtra() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HeroActivity.class);
        start(HeroActivity.class, intent.putExtra("portraits", "Nelson Mandela"));
        assertEquals("Erreur: portait inexistant.", ShadowToast.getTextOfLatestToast());
    }
}
