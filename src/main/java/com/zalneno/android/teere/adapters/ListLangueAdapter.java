/*
 * Lists languages by name, and a tap starts MainFragmentTabActivity with the chosen language. The
 * inflater is fetched once from the activity, and rows are recycled through a tag-stored holder.
 * The launch goes through the given activity with request code 1.
 */
package com.zalneno.android.teere.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.MainFragmentTabActivity;
import com.zalneno.android.teere.items.LanguageItem;

import java.util.List;

public class ListLangueAdapter extends ArrayAdapter<LanguageItem> {

	private LayoutInflater mInflater;
	private final ActionBarActivity activity;

	private class ViewHolder {
		TextView languageName;

	}

	/**
	 * The items are passed straight to ArrayAdapter, which serves them through getItem.
	 */
	public ListLangueAdapter(Context context, ActionBarActivity activity,
			int textViewResourceId, List<LanguageItem> languages) {
		super(context, textViewResourceId, languages);
		this.activity = activity;
		this.mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only calls the superclass.
	 */
	@Override
	public LanguageItem getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LanguageItem languageItem = getItem(position);

		ViewHolder holder;
		// A fresh row is inflated and tagged; a recycled row reuses its holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_langues, null);
			holder = new ViewHolder();
			holder.languageName = (TextView) convertView
					.findViewById(R.id.languageName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.languageName.setText(languageItem.getName());
		// The listener is set again on each bind so a recycled row passes its current language.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent languageIntent = new Intent(activity,
						MainFragmentTabActivity.class);
				// The chosen language goes under the key "language"; the started activity must
				// read that key.
				languageIntent.putExtra("language", languageItem);
				activity.startActivityForResult(languageIntent, 1);
			}
		});
		return convertView;
	}
}
