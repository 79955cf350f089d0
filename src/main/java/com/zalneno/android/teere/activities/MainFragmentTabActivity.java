/*
 * Links a ViewPager and action bar tabs both ways: choosing a tab moves the pager, and a swipe
 * selects the tab. Subclasses change pages and titles by overriding createPageAdapter and
 * getTabTitles, which onCreate calls once each. Tab i drives page i, so the title array and the
 * adapter's pages go in the same order. Home goes back and the settings item opens AboutActivity.
 */
package com.zalneno.android.teere.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.adapters.MyFragmentPageAdapter;

/**
 * Dictionnaire, alphabet et grammaire de la langue passée dans l'extra "language", en onglets.
 */
public class MainFragmentTabActivity extends ActionBarActivity implements ActionBar.TabListener {

	/**
	 * Assigned in onCreate before any tab is added, because onTabSelected reads it.
	 */
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_tab);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(createPageAdapter());
		// A swipe selects the tab of the page shown
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});
		// One tab per title, in array order; the adapter alone decides how many pages exist.
		for (String title : getResources().getStringArray(getTabTitles())) {
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
		}
	}

	protected FragmentPagerAdapter createPageAdapter() {
		return new MyFragmentPageAdapter(getSupportFragmentManager());
	}

	protected int getTabTitles() {
		return R.array.tabs_language;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The page change this causes calls setSelectedNavigationItem on the already selected tab,
		// which reaches the empty onTabReselected and stops there.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true so the two handled items return true without setting it.
		boolean result = true;
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			super.onBackPressed();
		} else if (itemId == R.id.action_settings) {
			Intent apropos = new Intent(getApplicationContext(), AboutActivity.class);
			startActivity(apropos);
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
