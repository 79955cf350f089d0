/*
 * Provides comparators for CountryItem lists through enum constants; ByName orders countries by
 * name ignoring case, so "chad" and "Chad" compare equal and "Angola" sorts before "benin".
 */
package com.zalneno.android.teere.adapters;

import com.zalneno.android.teere.items.CountryItem;

import java.util.Comparator;

public enum CountrySorting {
	ByName( new Comparator<CountryItem>(){

		@Override
		public int compare(CountryItem left, CountryItem right) {
			return left.getName().compareToIgnoreCase(right.getName());
		}
	});
	
	
    private Comparator<CountryItem> comparator;
 
    CountrySorting(Comparator<CountryItem> comparator){
            this.comparator = comparator;
    }
 
    public Comparator<CountryItem> getComparator() {
            return comparator;
    }

}
