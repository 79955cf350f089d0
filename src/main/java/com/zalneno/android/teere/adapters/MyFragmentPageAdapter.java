/*
 * Supplies the three pages of a pager: dictionary, alphabet and grammar fragments, each built
 * fresh by position when the pager asks for it.
 */
package com.zalneno.android.teere.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalneno.android.teere.fragments.FragmentAlphabet;
import com.zalneno.android.teere.fragments.FragmentDictionary;
import com.zalneno.android.teere.fragments.FragmentGrammary;

public class MyFragmentPageAdapter extends FragmentPagerAdapter {

	public MyFragmentPageAdapter(FragmentManager fm) {
		super(fm);
	}
	
	/**
	 * Positions 0 to 2 are the only ones getItem maps, and any other position leaves
	 * currenFragment null.
	 */
	final int PAGE_COUNT = 3;
	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
		// position yet, so returning a new instance per call is expected.
		Fragment currenFragment = null;
		switch (position) {
		case 0:
			currenFragment = new FragmentDictionary();
			break;
		case 1:
			currenFragment = new FragmentAlphabet();
			break;
		case 2:
			currenFragment = new FragmentGrammary();
			break;
		}
		return currenFragment;
	}

}
