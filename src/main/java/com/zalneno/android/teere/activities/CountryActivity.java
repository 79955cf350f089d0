/*
 * Shows one country's details on a single screen: onCreate binds the layout's text and image
 * views, then reads a serializable CountryItem from the launching intent's "country" extra and
 * copies its name, capital, description, flag, area, population and currency into them.
 * onOptionsItemSelected handles the action bar: the up arrow goes back, the settings item opens
 * AboutActivity, and any other item is passed to the superclass.
 */
package com.zalneno.android.teere.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.items.CountryItem;

import java.io.Serializable;

public class CountryActivity extends ActionBarActivity {

    private TextView countryName;
    private TextView capitalName;
    private ImageView flag;
    private TextView description;
    private TextView superficie;
    private TextView population;
    private TextView monnaie;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country);

        countryName = (TextView) findViewById(R.id.country);
        capitalName = (TextView) findViewById(R.id.capital);
        flag = (ImageView) findViewById(R.id.flag);
        description = (TextView) findViewById(R.id.descriptionCountry);
        superficie = (TextView) findViewById(R.id.superficie);
        population = (TextView) findViewById(R.id.population);
        monnaie = (TextView) findViewById(R.id.currencyCountry);

        // Turning on the up arrow is what makes android.R.id.home arrive in onOptionsItemSelected
        // below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent=getIntent();
        // Without a "country" extra the views keep their layout contents and no message is shown.
        if(intent.hasExtra("country"))
        {
            Serializable cI=intent.getExtras().getSerializable("country");
            // The instanceof test guards every cast below; any other serializable stored under the
            // same key only produces the long toast.
            if(cI instanceof CountryItem)
            {
                countryName.setText(((CountryItem) cI).getName());
                capitalName.setText(((CountryItem) cI).getCapital());
                description.setText(((CountryItem) cI).getDescription());
                // getImageId is passed to setImageResource, so it has to be a drawable resource id
                // rather than an index or a file reference.
                flag.setImageResource(((CountryItem) cI).getImageId());
                superficie.setText(((CountryItem) cI).getSuperficie());
                population.setText(((CountryItem) cI).getPopulation());
                monnaie.setText(((CountryItem) cI).getMonnaie());
            }
            else
            Toast.makeText(getApplicationContext(),"Erreur: pays inexistant. Aurevoir",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_score_board, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that up and settings count as consumed; only unrecognised items take
        // the superclass's answer.
        boolean back=true;
        int id = item.getItemId();
        if (id==android.R.id.home)
        {
            // Up acts exactly like the back key, returning to whatever activity launched this one
            // rather than to a fixed parent.
            super.onBackPressed();
        }
        else if (id == R.id.action_settings) {
            Intent aboutActivity=new Intent(getApplicationContext(), AboutActivity.class);
            startActivity(aboutActivity);
        }
        else
            back=super.onOptionsItemSelected(item);

        return back;
    }
}
