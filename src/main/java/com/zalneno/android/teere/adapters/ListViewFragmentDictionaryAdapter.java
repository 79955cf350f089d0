/*
 * Shows Wolof and French word pairs for a dictionary fragment and filters them by French text.
 * words is the source for filtering, and wordsFiltered feeds getCount, getItem and getView; both
 * start as the caller's list. A Filter builds the matching list, which publishResults swaps into
 * wordsFiltered before notifying the view. Each row also has a button that shows a toast naming
 * the row's Wolof word through the fragment's activity.
 */
package com.zalneno.android.teere.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.fragments.FragmentDictionary;
import com.zalneno.android.teere.model.Word;

import java.util.ArrayList;
import java.util.List;

public class ListViewFragmentDictionaryAdapter extends ArrayAdapter<Word> implements Filterable {

	/**
	 * Shared by all instances; each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<Word> words;
	private ArrayList<Word> wordsFiltered;
	private final FragmentDictionary fragment;

	/**
	 * The list must be an ArrayList, because both fields cast it and the cast throws otherwise.
	 */
	public ListViewFragmentDictionaryAdapter(Context context, FragmentDictionary fragmentDictionary,
			int textViewResourceId, List<Word> words) {
		super(context, textViewResourceId, words);
		this.fragment = fragmentDictionary;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.words = (ArrayList<Word>) words;
		this.wordsFiltered = (ArrayList<Word>) words;
	}

	public ArrayList<Word> getWords() {
		return words;
	}

	/**
	 * Takes effect only on the next filter run.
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
	 * Row count follows the filtered list, so zero matches show an empty list.
	 */
	public int getCount() {
		return wordsFiltered.size();
	}

	public Word getItem(int position) {
		return wordsFiltered.get(position);
	}

	/**
	 * All rows report the same id, 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds the button and the two text views of one row.
	 */
	private class ViewHolder {
		ImageButton songWordFrom;
		TextView txtWolof;
		TextView txtFrench;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_row, null);
			holder = new ViewHolder();

			// The button comes from listview_row, the same layout that holds the two text views.
			holder.songWordFrom = (ImageButton) convertView
					.findViewById(R.id.songWordButton);
			holder.txtWolof = (TextView) convertView
					.findViewById(R.id.FirstText);
			holder.txtFrench = (TextView) convertView
					.findViewById(R.id.SecondText);
			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtWolof.setText(wordsFiltered.get(position).getWolof());
		holder.txtFrench.setText(wordsFiltered.get(position).getFrench());
		// The listener keeps the position from bind time and reads wordsFiltered when clicked, so
		// it uses whatever list the filter has set by then.
		holder.songWordFrom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs the fragment to be attached, because the context comes from getActivity.
				Toast.makeText(fragment.getActivity().getApplicationContext(),
						"le mot " + wordsFiltered.get(position).getWolof(), Toast.LENGTH_LONG)
						.show();
			}
		});
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// A fresh Filter object is returned on each call.
		return new Filter() {
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence charSequence,
					FilterResults filterResults) {
				// publishResults runs on the UI thread, so swapping the list and notifying the
				// view happen there.
				wordsFiltered = (ArrayList<Word>) filterResults.values;
				for (Word item : wordsFiltered) {
					Log.i("FILTERS",
							"Wolof : " + item.getWolof() + "French : "
									+ item.getFrench());
				}
				notifyDataSetChanged();
			}

			// Runs off the UI thread on Android's filter worker. The match is a case-sensitive
			// substring test on the French text, so "Mai" matches "Maison" but not "maison". A
			// null or empty query returns the words list itself.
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
