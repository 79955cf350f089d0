package com.zalneno.android.teere;

import static com.zalneno.android.teere.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zalneno.android.teere.activities.WidgetProverbActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {

    /** Robolectric's widget host lacks the update by provider that the widget uses: it goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private static String shown(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private ShadowAppWidgetManager widgets;
    private int id;

    /** The system adds the widget and asks the provider to update it. */
    @Before
    public void addWidget() {
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        id = widgets.createWidget(WidgetProverbActivity.class, R.layout.activity_widget_proverb);
    }

    @Test
    public void updateShowsTheTitleAndSync() {
        assertEquals("Proverbs", shown(widgets.getViewFor(id), R.id.title_widget));
        assertEquals("Sync ", shown(widgets.getViewFor(id), R.id.textProverb));
    }

    @Test
    public void eachSyncShowsAProverbOfTheFile() throws Exception {
        List<String> proverbs = new ArrayList<String>();
        byte[] file = RuntimeEnvironment.getApplication().getAssets().open("teere_proverbes.csv").readAllBytes();
        for (String line : new String(file, "UTF-8").split("\n")) {
            proverbs.add(line.split(";")[0]);
        }
        widgets.getViewFor(id).findViewById(R.id.sync_button).performClick();
        idle();
        assertEquals("Proverbs", shown(widgets.getViewFor(id), R.id.title_widget));
        assertTrue(proverbs.contains(shown(widgets.getViewFor(id), R.id.textProverb)));

        widgets.getViewFor(id).findViewById(R.id.textProverb).performClick();
        idle();
        assertTrue(proverbs.contains(shown(widgets.getViewFor(id), R.id.textProverb)));
    }
}
