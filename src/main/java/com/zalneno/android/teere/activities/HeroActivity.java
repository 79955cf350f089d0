/*
 * Displays one hero portrait: onCreate binds the views, then takes a HeroesItem from the intent's
 * "portraits" extra and fills in the name, time, description text and image, also putting the name
 * into the action bar title. The options menu has an up arrow, a settings entry that opens
 * AboutActivity and an extra entry that opens an external web page through ACTION_VIEW; any other
 * item falls through to the superclass.
 */
package com.zalneno.android.teere.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.items.HeroesItem;

import java.io.Serializable;

public class HeroActivity extends ActionBarActivity {

    private  TextView heroName;
    private  TextView heroTime;
    private  ImageView heroImage;
    private  TextView heroPortrait;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portrait);

        heroName = (TextView) findViewById(R.id.heroName);
        heroTime = (TextView) findViewById(R.id.heroTime);
        heroImage = (ImageView) findViewById(R.id.heroImage);
        heroPortrait = (TextView) findViewById(R.id.heroPortrait);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent=getIntent();
        // With no "portraits" extra, nothing is filled in and no toast appears.
        if (intent.hasExtra("portraits")) {
            Serializable hI = intent.getExtras().getSerializable("portraits");
            // Casts happen only after this type check; a value of any other type leads to the
            // error toast.
            if (hI instanceof HeroesItem) {
                heroName.setText(((HeroesItem)hI).getName());
                // The title is "Portrait / " followed by the hero name, so a hero named Ada gives
                // "Portrait / Ada".
                getSupportActionBar().setTitle("Portrait / "+((HeroesItem)hI).getName());
                heroTime.setText(((HeroesItem)hI).getTime());
                heroPortrait.setText(((HeroesItem)hI).getDescription());
                heroImage.setImageResource(((HeroesItem)hI).getImageId());
            }
            else
                Toast.makeText(getApplicationContext(),"Erreur: portait inexistant.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_hero, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the three handled items, marking the event as consumed.
        boolean back=true;
        int id = item.getItemId();
        if (id==android.R.id.home)
        {
            super.onBackPressed();
        }
        else if (id == R.id.action_settings) {
            Intent aboutActivity=new Intent(getApplicationContext(), AboutActivity.class);
            startActivity(aboutActivity);
        }
        else if(id==R.id.action_plus) {
            // The page is handed to whichever installed app answers ACTION_VIEW for that URI,
            // usually a browser.
            Intent browserTeere=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portraits-site.example"));
            startActivity(browserTeere);
        }
        else
            back=super.onOptionsItemSelected(item);

        return back;
    }
}
