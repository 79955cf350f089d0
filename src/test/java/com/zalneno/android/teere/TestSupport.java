package com.zalneno.android.teere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalneno.android.teere.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** What the tests do as a user: open a section, wait for background work, read and tap views. */
final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher and picks a section in its drawer. */
    static MainActivity openSection(int position) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        shadowOf(drawer).performItemClick(position);
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps an item of the menu the action bar shows. */
    static void tapMenu(Activity activity, int itemId) {
        idle();
        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertTrue("menu item shown", bar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    /** Taps the settings item of the action bar and checks which activity it starts. */
    static void settingsOpen(Activity activity, String activityName) {
        tapMenu(activity, R.id.action_settings);
        assertEquals("com.zalneno.android.teere.activities." + activityName,
                nextStarted(activity).getComponent().getClassName());
    }

    /** Taps a menu item and checks that it opens the address in a browser. */
    static void siteOpens(Activity activity, int itemId, String address) {
        tapMenu(activity, itemId);
        Intent site = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(address, site.getDataString());
    }

    /** Opens the search field of the action bar and types the query. */
    static void search(Activity activity, String query) {
        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        idle();
    }

    /** The texts of a list's rows, each row's text views joined by '|'. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = texts(group.getChildAt(i));
                if (child.length() > 0) {
                    text.append(text.length() > 0 ? "|" : "").append(child);
                }
            }
        }
        return text.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
