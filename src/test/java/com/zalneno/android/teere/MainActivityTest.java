package com.zalneno.android.teere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.zalneno.android.teere.activities.MainActivity;
import com.zalneno.android.teere.fragments.FragmentCountryList;
import com.zalneno.android.teere.fragments.FragmentLangueList;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheFirstSectionOpensAnotherFromTheDrawerAndUpOpensTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(current(activity) instanceof FragmentLangueList);

        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(8, drawer.getCount());
        shadowOf(drawer).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof FragmentCountryList);

        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        for (int frame = 0; frame < 50; frame++) { // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawerLayout.computeScroll();
        }
        assertTrue(drawerLayout.isDrawerOpen(drawer));
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
