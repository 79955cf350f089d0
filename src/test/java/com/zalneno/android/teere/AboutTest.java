/*
 * Checks the same about content twice, in the launcher's about section and in AboutActivity,
 * through one shared assertion method, and checks that home closes AboutActivity.
 */
package com.zalneno.android.teere;

import static com.zalneno.android.teere.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.zalneno.android.teere.activities.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static void showsTextsLinksAndWebsite(Activity activity) {
        TextView contact = (TextView) activity.findViewById(R.id.textMailto);
        assertEquals("Contactez-nous", contact.getText().toString().trim());
        // The contact text must carry link spans, the first of them a mail link.
        URLSpan[] links = ((Spanned) contact.getText()).getSpans(0, contact.length(), URLSpan.class);
        assertTrue(links[0].getURL().startsWith("mailto:contact@appsite.example"));
        // The license and legal texts are checked by their start only, so later wording is not
        // pinned.
        assertTrue(text(activity, R.id.textLicense).startsWith("Licence Creative Commons BY NC ND"));
        assertTrue(text(activity, R.id.contenu_legal).startsWith("Teere est propriétaire"));

        siteOpens(activity, R.id.action_website, "http://www.appsite.example");
    }

    @Test
    public void aboutSectionOfTheLauncher() {
        // Section 7 hits the default branch of MainActivity's section switch, which shows the
        // about fragment.
        showsTextsLinksAndWebsite(openSection(7));
    }

    @Test
    public void aboutActivityAndItsUpButton() {
        AboutActivity about = start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        showsTextsLinksAndWebsite(about);
        // Home calls onBackPressed, and with nothing on the back stack that finishes the activity.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
