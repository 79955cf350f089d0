/*
 * Lists heroes with time, name, title and portrait inside a heroes fragment and opens a detail
 * activity for the tapped hero. The caller's list, named portaits, is the one the ArrayAdapter and
 * getCount read, while words holds a copy of every hero made at construction. filter empties
 * portaits and refills it from words, then notifyDataSetChanged redraws the list. The inflater is
 * fetched once in the constructor and reused by getView.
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
import com.zalneno.android.teere.activities.HeroActivity;
import com.zalneno.android.teere.fragments.FragmentHeroesList;
import com.zalneno.android.teere.items.HeroesItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentHeroesListViewAdapter extends ArrayAdapter<HeroesItem>
		implements Filterable {

	/**
	 * Shared with the ArrayAdapter; filter clears and refills it in place.
	 */
	private List<HeroesItem> portaits = null;
	/**
	 * Full set of heroes copied at construction, the source every filter pass reads.
	 */
	private ArrayList<HeroesItem> words;
	private final FragmentHeroesList fragment;
	private LayoutInflater mInflater;

	Context context;

	public FragmentHeroesListViewAdapter(Context context,
			int resourceId, List<HeroesItem> objects,FragmentHeroesList fragmentHeroesList) {
		super(context, resourceId, objects);
		this.portaits = objects;
		this.words = new ArrayList<HeroesItem>();
		this.words.addAll(portaits);
		this.context = context;
		fragment = fragmentHeroesList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Counts the shared list, which is the same list the inherited getItem indexes.
	 */
	@Override
	public int getCount() {
		return portaits.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final HeroesItem items = getItem(position);

		
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_portraits, null);
			holder = new ViewHolder();
			holder.heroTime = (TextView) convertView
					.findViewById(R.id.heroTime);
			holder.heroName = (TextView) convertView
					.findViewById(R.id.heroName);
			holder.heroTitle = (TextView) convertView
					.findViewById(R.id.herotiter);
			holder.heroImage = (ImageView) convertView
					.findViewById(R.id.heroImage);
			

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// All four views are set on each bind, so a recycled row shows only the current hero.
		holder.heroTime.setText(items.getTime());
		holder.heroName.setText(items.getName());
		holder.heroTitle.setText(items.getTitle());
		holder.heroImage.setImageResource(items.getImageId());

		// The listener captures this bind's item; the tapped hero goes out under the key
		// "portraits" and the result, request code 1, returns to the fragment.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getContext().getApplicationContext(), HeroActivity.class);
				i.putExtra("portraits", items);
				fragment.startActivityForResult(i, 1);
			}
		});

		return convertView;

	}

	private class ViewHolder {
		TextView heroTime;
		TextView heroName;
		TextView heroTitle;
		ImageView heroImage;
	}

	public void filter(String chartext) {
		// Only the name is searched, lowercased with the default locale: heroes named "Abc" and
		// "Xyz" with the query "B" keep just "Abc", and an empty query brings back both.
		chartext = chartext.toLowerCase(Locale.getDefault());
		portaits.clear();
		if (chartext.length() == 0) {
			portaits.addAll(words);
		} else {
			for (HeroesItem wp : words) {
				if (wp.getName().toLowerCase(Locale.getDefault())
						.contains(chartext)) {

					portaits.add(wp);
				}
			}
		}
		notifyDataSetChanged();

	}

}
