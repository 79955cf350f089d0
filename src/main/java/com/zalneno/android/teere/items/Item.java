package com.zalneno.android.teere.items;

/**
 * CountryItem, HeroesItem, HistoryItem and ProverbesItem do not implement this interface.
 */
public interface Item {

	//L'item doit-il etre considere comme un header ou non.
	public abstract boolean isSection();    
    
}
