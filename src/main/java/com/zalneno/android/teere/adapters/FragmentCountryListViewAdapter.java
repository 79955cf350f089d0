/*
 * Shows countries with flag, name and capital inside a country-list fragment and launches the
 * country tab activity from that fragment when a row is tapped. The constructor keeps the caller's
 * list, which the ArrayAdapter also reads, together with a private copy of every item. filter
 * rebuilds the shared list from that copy and asks the list to redraw, so the copy stays the full
 * reference set.
 */
package com.zalneno.android.teere.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.CountryFragmentTabActivity;
import com.zalneno.android.teere.fragments.FragmentCountryList;
import com.zalneno.android.teere.items.CountryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentCountryListViewAdapter extends ArrayAdapter<CountryItem>
		implements Filterable {

	private List<CountryItem> countries = null;
	/**
	 * Snapshot of all countries taken at construction; filter reads it and never changes it.
	 */
	private ArrayList<CountryItem> words;
	Context context;
	private final FragmentCountryList fragment;

	public FragmentCountryListViewAdapter(Context context,
			int resourceId, List<CountryItem> objects,FragmentCountryList fragmentCountryList) {
		super(context, resourceId, objects);
		this.countries = objects;
		this.words = new ArrayList<CountryItem>();
		this.words.addAll(countries);
		this.context = context;
		fragment = fragmentCountryList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getItem reads the shared list that filter rewrites, so a position always refers to the
		// current matches.
		final CountryItem items = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_country, null);
			holder = new ViewHolder();
			holder.capitalName = (TextView) convertView
					.findViewById(R.id.capitalName);
			holder.countryName = (TextView) convertView
					.findViewById(R.id.countryName);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.flagCountry);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text and flag are set on every bind so recycled rows never show a previous country.
		holder.capitalName.setText(items.getCapital());
		holder.countryName.setText(items.getName());
		holder.imageView.setImageResource(items.getImageId());

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped item travels under the key "country", and starting through the
				// fragment delivers the result, request code 1, to the fragment.
				Intent i = new Intent(
						getContext().getApplicationContext(),
						CountryFragmentTabActivity.class);
				i.putExtra("country", items);
				fragment.startActivityForResult(i, 1);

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
		// An empty query restores every item; otherwise an item stays when its name or capital,
		// both lowercased with the default locale, contains the query, so "SEN" and "sen" match
		// the same rows.
		countries.clear();
		if (chartext.length() == 0) {
			countries.addAll(words);
		} else {
			for (CountryItem wp : words) {
				if (wp.getName().toLowerCase(Locale.getDefault())
						.contains(chartext)
						|| wp.getCapital().toLowerCase(Locale.getDefault())
								.contains(chartext))
					countries.add(wp);
			}
		}
		notifyDataSetChanged();

	}

}
