package com.zalneno.android.teere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zalneno.android.teere.activities.MainActivity;
import com.zalneno.android.teere.fragments.FragmentCountryList;
import com.zalneno.android.teere.fragments.FragmentLangueList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheFirstSectionAndOpensAnotherFromTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(current(activity) instanceof FragmentLangueList);

        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(8, drawer.getCount());
        shadowOf(drawer).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof FragmentCountryList);
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
