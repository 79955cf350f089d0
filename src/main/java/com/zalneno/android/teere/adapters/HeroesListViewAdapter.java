/*
 * Lists hero portraits with time, name, title and image, filters them by name and opens a detail
 * screen on tap. The caller's list is the displayed list that ArrayAdapter reads. words keeps a
 * full copy, made in the constructor, for filter to rebuild from. Each bound row's click listener
 * starts HeroActivity from the given activity with that row's item.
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
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.HeroActivity;
import com.zalneno.android.teere.items.HeroesItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HeroesListViewAdapter extends ArrayAdapter<HeroesItem> implements
		Filterable {
	/**
	 * Backing list shared with the superclass; filter rewrites its contents.
	 */
	private List<HeroesItem> portaits = null;
	/**
	 * Full copy of every hero taken once at construction; filter reads from it.
	 */
	private ArrayList<HeroesItem> words;
	Context context;
	private final Activity activity;

	/**
	 * Holds the three text views and the image view of one row.
	 */
	private class ViewHolder {
		TextView heroName;
		TextView heroTime;
		TextView heroTitle;
		ImageView heroImage;
	}

	public HeroesListViewAdapter(Context context, int resourceId,
			List<HeroesItem> items, Activity activity) {
		super(context, resourceId, items);
		this.portaits = items;
		this.words = new ArrayList<HeroesItem>();
		this.words.addAll(portaits);
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		final HeroesItem heroesItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// New rows are inflated and tagged with a holder; recycled rows reuse theirs.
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
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.heroTime.setText(heroesItem.getTime());
		holder.heroName.setText(heroesItem.getName());
		holder.heroTitle.setText(heroesItem.getTitle());
		// getImageId must return a drawable resource id, because setImageResource loads it as one.
		holder.heroImage.setImageResource(heroesItem.getImageId());

		// The listener is set again on each bind so it always refers to the item now shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity, HeroActivity.class);
				// The item is passed under "portraits"; HeroActivity has to use that key.
				i.putExtra("portraits", heroesItem);
				activity.startActivityForResult(i, 1);
			}
		});
		return convertView;
	}

	/**
	 * Keeps heroes whose name contains the lowercased query, ignoring case; "sal" matches "Salif".
	 * An empty query restores the full list, and null throws.
	 */
	public void filter(String chartext) {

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
