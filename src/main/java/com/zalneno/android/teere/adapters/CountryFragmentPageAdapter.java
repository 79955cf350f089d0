/*
 * Supplies the two pages of a ViewPager: a presentation fragment at position 0 and a symbols
 * fragment at position 1, each newly created when the pager requests that page.
 */
package com.zalneno.android.teere.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalneno.android.teere.fragments.FragmentPresentation;
import com.zalneno.android.teere.fragments.FragmentSymbols;

public class CountryFragmentPageAdapter extends FragmentPagerAdapter {
	final int PAGE_COUNT = 2; 
	
	public CountryFragmentPageAdapter(FragmentManager fm) {
		super(fm);
		
	}

	@Override
	public Fragment getItem(int position) {
		
		Fragment fragment = null ;
		switch (position) {
		case 0:
			fragment = new FragmentPresentation();
			
			break;

		case 1:
			fragment = new FragmentSymbols();
			break;
			
		// Any position other than 0 or 1 yields null; the pager only asks for positions below
		// getCount, which is 2.
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		
		return PAGE_COUNT;
	}

}
