/*
 * Reuses its parent's tab screen, swapping in the country page adapter and country tab titles,
 * which the parent's onCreate asks for through these overrides.
 */
package com.zalneno.android.teere.activities;

import android.support.v4.app.FragmentPagerAdapter;
import android.view.Menu;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.CountryFragmentPageAdapter;

/**
 * Présentation et symboles du pays passé dans l'extra "country", en onglets.
 */
public class CountryFragmentTabActivity extends MainFragmentTabActivity {

	@Override
	protected FragmentPagerAdapter createPageAdapter() {
		return new CountryFragmentPageAdapter(getSupportFragmentManager());
	}

	@Override
	protected int getTabTitles() {
		return R.array.tabs_country;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true shows this menu; its item clicks still go through the parent's
		// onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.activity_score_board, menu);
		return true;
	}
}
