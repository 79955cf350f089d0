/*
 * Lists history themes by name and opens the matching history screen when a row is tapped. The
 * inflater is fetched once from the activity in the constructor. Each bound row gets a listener
 * that starts HistoryActivity from that activity with the row's item.
 */
package com.zalneno.android.teere.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.HistoryActivity;
import com.zalneno.android.teere.items.HistoryItem;

import java.util.ArrayList;
import java.util.List;

public class ListHistoryThemeAdapter extends ArrayAdapter<HistoryItem> {

	private LayoutInflater mInflater;
	private final Activity activity;
	private ArrayList<HistoryItem> histories;

	private class ViewHolder {
		TextView nameTheme;

	}

	/**
	 * The list must be an ArrayList, or the cast below throws ClassCastException.
	 */
	public ListHistoryThemeAdapter(Context context, Activity activity,
			int textViewResourceId, List<HistoryItem> histories) {
		super(context, textViewResourceId, histories);
		this.activity = activity;
		// Getting the inflater once here saves a system service lookup on every getView call.
		this.mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.histories = (ArrayList<HistoryItem>) histories;
	}

	/**
	 * Only calls the superclass, so items come from the list given to the constructor.
	 */
	@Override
	public HistoryItem getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HistoryItem historyItem = getItem(position);

		ViewHolder holder;
		// Only a new row is inflated and given a holder; a recycled row keeps its holder in the
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_history_themes,
					null);
			holder = new ViewHolder();
			holder.nameTheme = (TextView) convertView
					.findViewById(R.id.historyThemeName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameTheme.setText(historyItem.getThemeName());
		// The listener is set again on each bind so a recycled row opens its current theme.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent historyIntent = new Intent(activity,
						HistoryActivity.class);
				// The item is passed under "histoire"; HistoryActivity must read that key.
				historyIntent.putExtra("histoire", historyItem);
				activity.startActivityForResult(historyIntent, 1);
			}
		});
		return convertView;
	}
}
