/*
 * Shows Wolof and French word pairs and filters them by French text through Android's Filter. Two
 * lists are kept: words is the source for filtering, and wordsFiltered is what getCount, getItem
 * and getView read. Both start as the same list object. performFiltering builds a new list, and
 * publishResults then swaps wordsFiltered for it and notifies the view. Because these overrides
 * read wordsFiltered, ArrayAdapter's own list does not decide which rows appear.
 */
package com.zalneno.android.teere.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.model.Word;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends ArrayAdapter<Word> implements Filterable {

	/**
	 * Static, so every instance shares one inflater, and each constructor call overwrites it.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<Word> words;
	private ArrayList<Word> wordsFiltered;
	private final Activity activity;

	public ListViewAdapter(Context context, Activity activity,
			int textViewResourceId, List<Word> words) {
		super(context, textViewResourceId, words);
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both fields point to the caller's list, which must be an ArrayList or the cast throws.
		this.words = (ArrayList<Word>) words;
		this.wordsFiltered = (ArrayList<Word>) words;

	}

	public ArrayList<Word> getWords() {
		return words;
	}

	/**
	 * A new source is used only on the next filter run; the rows shown stay the same until then.
	 */
	public void setWords(ArrayList<Word> words) {
		this.words = words;
	}

	public ArrayList<Word> getWordsFiltered() {
		return wordsFiltered;
	}

	public void setWordsFiltered(ArrayList<Word> wordsFiltered) {
		this.wordsFiltered = wordsFiltered;
	}

	/**
	 * The count comes from the filtered list, so a filter with no matches shows zero rows.
	 */
	public int getCount() {
		return wordsFiltered.size();
	}

	public Word getItem(int position) {
		return wordsFiltered.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		TextView txtWolof;
		TextView txtFrench;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_row, null);
			holder = new ViewHolder();

			holder.txtWolof = (TextView) convertView.findViewById(R.id.FirstText);
			holder.txtFrench = (TextView) convertView.findViewById(R.id.SecondText);
			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		// Text is read from wordsFiltered by position, the same list getCount sizes.
		holder.txtWolof.setText(wordsFiltered.get(position).getWolof());
		holder.txtFrench.setText(wordsFiltered.get(position).getFrench());

		return convertView;
	}

	@Override
	public Filter getFilter() {

		// A new Filter is created on every getFilter call.
		return new Filter() {
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence charSequence,
					FilterResults filterResults) {
				// Runs on the UI thread after performFiltering, so swapping the list and notifying
				// here is safe for the ListView.
				wordsFiltered = (ArrayList<Word>) filterResults.values;
				for (Word item : wordsFiltered) {
					Log.i("FILTERS", "Wolof : "
							+ item.getWolof() + "French : "
							+ item.getFrench());
				}
				notifyDataSetChanged();
			}

			// Keeps words whose French text contains the query, case-sensitively: "Eau" does not
			// match "eau". A null or empty query returns the words list itself, not a copy.
			protected FilterResults performFiltering(CharSequence cs) {
				FilterResults results = new FilterResults();
				if (cs != null && cs.length() != 0) {
					ArrayList<Word> filterResultsData = new ArrayList<Word>();
					for (Word data : words) {
						if (data.getFrench().contains(cs)) {
							filterResultsData.add(data);
						}
					}

					results.values = filterResultsData;
					results.count = filterResultsData.size();
				} else {
					results.values = words;
					results.count = words.size();
				}
				return results;
			}
		};
	}

}
