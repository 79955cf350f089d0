/*
 * Lists countries with flag, name and capital, opens a tab activity for the tapped country, and
 * offers search plus a fast-scroll letter index. The list passed in is kept as countries and is
 * the same list the ArrayAdapter reads, while words is a separate copy of every original item;
 * filter clears countries and refills it from words, so the full set is never lost. The section
 * index is built once in the constructor from the order of the list at that moment.
 */
package com.zalneno.android.teere.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.CountryFragmentTabActivity;
import com.zalneno.android.teere.items.CountryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CountryListViewAdapter extends ArrayAdapter<CountryItem> implements  Filterable, SectionIndexer {
	
	private List<CountryItem> countries = null;
	private ArrayList<CountryItem> words;
	Context context;
	CountryItem items;
	private final Activity activity;

	
	/**
	 * Maps each upper-cased initial letter to the first position where it appears.
	 */
	HashMap<String, Integer> alphaIndexer;
	String[] sections;

	public CountryListViewAdapter(Context context,
			int resourceId, List<CountryItem> objects, Activity activity) {
		super(context,resourceId, objects);
		this.countries = objects;
		this.words = new ArrayList<CountryItem>();
		this.words.addAll(countries);
		this.context = context;
		this.activity = activity;
		
		alphaIndexer = new HashMap<String, Integer>();
		int size = objects.size();

		for (int x = 0; x < size; x++) {
			// Each name needs at least one character, since substring(0, 1) throws on an empty
			// string. For names Benin, Burundi, Angola in that order, "B" maps to 0 and "A" to 2.
			String ch = objects.get(x).getName().substring(0, 1);
			ch = ch.toUpperCase();

			// keep the first position of each initial letter
			if (!alphaIndexer.containsKey(ch)) {
				alphaIndexer.put(ch, x);
			}
		}

		Set<String> sectionLetters = alphaIndexer.keySet();

		// create a list from the set to sort
		ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);

		// Natural String order sets the letter order the scroller shows, so the example above
		// yields sections "A", "B".
		Collections.sort(sectionList);

		sections = new String[sectionList.size()];

		sectionList.toArray(sections);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final CountryItem items = getItem(position);

		// The inflater is looked up on every call from the stored context.
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		if (convertView == null) {
			
			convertView = mInflater.inflate(R.layout.listview_country, null);
			holder = new ViewHolder();
			holder.capitalName = (TextView) convertView
					.findViewById(R.id.capitalName);
			holder.countryName=(TextView)convertView.findViewById(R.id.countryName);
			holder.imageView  = (ImageView) convertView.findViewById(R.id.flagCountry);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.capitalName.setText(items.getCapital());
		holder.countryName.setText(items.getName());
		holder.imageView.setImageResource(items.getImageId());
		
		// The listener is replaced on every bind and captures this call's item, so a recycled row
		// opens the country it now shows; the result returns to the activity with request code 1.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity,CountryFragmentTabActivity.class);
				i.putExtra("country",items);
				activity.startActivityForResult(i, 1);

			}
		});
		return convertView;

	}

	private class ViewHolder {
		ImageView imageView;
		TextView countryName;
		TextView capitalName;
	}
	  public void filter(String chartext) {
	       chartext = chartext.toLowerCase(Locale.getDefault());
	        // Clearing the list shared with the ArrayAdapter and adding matches from the untouched
	        // copy changes what getCount and getItem return. Matching is case-insensitive on name
	        // or capital, so "dak" and "DAK" keep the same rows.
	        countries.clear();
	        if (chartext.length() == 0) {
	           countries.addAll(words);
	        }else{
	        	for(CountryItem wp : words){
	        		if(wp.getName().toLowerCase(Locale.getDefault()).contains(chartext) || wp.getCapital().toLowerCase(Locale.getDefault()).contains(chartext))
	        			countries.add(wp);
	        	}
	        }
	        notifyDataSetChanged();
	        
	    }

	

	@Override
	public int getPositionForSection(int sectionIndex) {

		// Returns the first row of the chosen letter; these positions come from construction, not
		// from the current filtered contents.
		return alphaIndexer.get(sections[sectionIndex]);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

}
