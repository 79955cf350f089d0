/*
 * Fills a drawer list with the section titles; a tap swaps the matching fragment into the content
 * frame, checks the row and closes the drawer. The first section is shown only on a fresh start,
 * and the home button opens the drawer instead of going back. Both fields are set in onCreate and
 * used by selectSection and the menu handler.
 */
package com.zalneno.android.teere.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.fragments.FragmentAbout;
import com.zalneno.android.teere.fragments.FragmentCountryList;
import com.zalneno.android.teere.fragments.FragmentHeroesList;
import com.zalneno.android.teere.fragments.FragmentHistoryTheme;
import com.zalneno.android.teere.fragments.FragmentLangueList;
import com.zalneno.android.teere.fragments.FragmentProverbesList;
import com.zalneno.android.teere.fragments.FragmentQuizzMenu;
import com.zalneno.android.teere.fragments.FragmentQuotesList;

/**
 * Écran d'accueil : un tiroir liste les rubriques, la rubrique choisie s'affiche dans le cadre.
 */
public class MainActivity extends ActionBarActivity {

	private DrawerLayout drawerLayout;
	private ListView drawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		// The activated row layout lets setItemChecked highlight the current section.
		drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.sections)));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectSection(position);
			}
		});

		// On recreation the fragment manager restores the shown fragment, so selecting section 0
		// again would replace it.
		if (savedInstanceState == null) {
			selectSection(0);
		}
	}

	/**
	 * Shows a new instance of the section's fragment, in the order of the sections array.
	 */
	private void selectSection(int position) {
		Fragment fragment;
		switch (position) {
		case 0:
			fragment = new FragmentLangueList();
			break;
		case 1:
			fragment = new FragmentCountryList();
			break;
		case 2:
			fragment = new FragmentHeroesList();
			break;
		case 3:
			fragment = new FragmentHistoryTheme();
			break;
		case 4:
			fragment = new FragmentProverbesList();
			break;
		case 5:
			fragment = new FragmentQuotesList();
			break;
		case 6:
			fragment = new FragmentQuizzMenu();
			break;
		// Position 7, and any other past 6, lands here, so the eighth section shows the about
		// fragment.
		default:
			fragment = new FragmentAbout();
			break;
		}
		// replace drops the frame's previous fragment and nothing joins the back stack, so back
		// leaves the activity rather than returning to the previous section.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		drawerList.setItemChecked(position, true);
		drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home opens the drawer here, while the other activities treat it as back.
			drawerLayout.openDrawer(drawerList);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
