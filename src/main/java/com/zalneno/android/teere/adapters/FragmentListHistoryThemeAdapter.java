/*
 * Lists history themes inside a history fragment and opens a history activity for the tapped
 * theme. The caller's list, histories, is what the ArrayAdapter displays, and completeList is a
 * copy of all themes made at construction. filter clears histories, adds matches from completeList
 * and notifies the list, so the complete set survives any number of searches.
 */
package com.zalneno.android.teere.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.HistoryActivity;
import com.zalneno.android.teere.fragments.FragmentHistoryTheme;
import com.zalneno.android.teere.items.HistoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentListHistoryThemeAdapter extends ArrayAdapter<HistoryItem>
		implements Filterable {
	
	private List<HistoryItem> histories = null;
	private final FragmentHistoryTheme fragment;
	/**
	 * Holds every theme from construction and is never modified, serving as the source for each
	 * filter pass.
	 */
	private ArrayList<HistoryItem> completeList;
	
	Context context;

	public FragmentListHistoryThemeAdapter(Context context,
			int resourceId, List<HistoryItem> objects,FragmentHistoryTheme fragmentHistoryTheme) {
		super(context, resourceId, objects);
		this.fragment= fragmentHistoryTheme;
		this.histories = objects;
		this.completeList = new ArrayList<HistoryItem>();
		this.completeList.addAll(histories);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reads the shared histories list, so positions follow the latest filter result.
		final HistoryItem historyItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_history_themes, null);
			holder = new ViewHolder();
			holder.nameTheme = (TextView) convertView
					.findViewById(R.id.historyThemeName);
			holder.historyTheme = (TextView)convertView.findViewById(R.id.keywords);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTheme.setText(historyItem.getThemeName());
		// The keyword line is blanked on each bind, so a recycled row never shows older text.
		holder.historyTheme.setText("");
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped theme is sent under the key "histoire", and starting through the
				// fragment returns the result, request code 1, to it.
				Intent historyIntent = new Intent(getContext().getApplicationContext(), HistoryActivity.class);
				historyIntent.putExtra("histoire",historyItem);
				fragment.startActivityForResult(historyIntent, 1);
			}
		});
		return convertView;

	}

	private class ViewHolder {
		TextView nameTheme;
		TextView historyTheme;
	}
	  public void filter(String chartext) {
	       // Matching is on the theme name only, lowercased with the default locale: for themes
	       // "Empires" and "Trade", the query "EMP" keeps "Empires", and an empty query restores
	       // both.
	       chartext = chartext.toLowerCase(Locale.getDefault());
	       histories.clear();
	        if (chartext.length() == 0) {
	        	histories.addAll(completeList);
	        }else{
	        	for(HistoryItem wp : completeList){
	        		if(wp.getThemeName().toLowerCase(Locale.getDefault()).contains(chartext))
	        			histories.add(wp);
	        	}
	        }
	        notifyDataSetChanged();
	        
	    }

	

}
