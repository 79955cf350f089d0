/*
 * Shows a list of AlphabetModel rows, each with letter, uses, sounds and signification text, and
 * narrows it by a typed query. Two list references drive it: words is the full set the filter
 * searches, and wordsFiltered is what getCount, getItem and getView read. The Filter from
 * getFilter computes matches from words in performFiltering, then publishResults swaps
 * wordsFiltered and calls notifyDataSetChanged so the list redraws. Both fields start as the very
 * list object passed to the constructor.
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
import com.zalneno.android.teere.model.AlphabetModel;

import java.util.ArrayList;
import java.util.List;

public class AlphabetListViewAdapter extends ArrayAdapter<AlphabetModel> implements Filterable{

	private final Activity activity ;
	private ArrayList<AlphabetModel> words;
	private ArrayList<AlphabetModel> wordsFiltered;
	/**
	 * Static, so every instance shares one inflater, and each constructor call replaces it with
	 * one obtained from its own activity.
	 */
	private static LayoutInflater inflater = null;

	public AlphabetListViewAdapter(Context context,Activity activity, int textViewResourceId,
			List<AlphabetModel> objects) {
		super(context, textViewResourceId, objects);
		this.activity=activity;

		inflater = (LayoutInflater)activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The casts require the caller to pass an ArrayList; any other List implementation throws
		// ClassCastException here.
		this.words = (ArrayList<AlphabetModel>) objects;
		this.wordsFiltered = (ArrayList<AlphabetModel>)objects;
	}

	public ArrayList<AlphabetModel> getWords() {
		return words;
	}
	public void setWords(ArrayList<AlphabetModel> words) {
		this.words = words;
	}
	public ArrayList<AlphabetModel> getWordsFiltered() {
		return wordsFiltered;
	}
	public void setWordsFiltered(ArrayList<AlphabetModel> wordsFiltered) {
		this.wordsFiltered = wordsFiltered;
	}

	/**
	 * Counts the filtered list rather than the ArrayAdapter's own list, so the rows shown follow
	 * the latest filter result.
	 */
	@Override
	public int getCount() {
		return wordsFiltered.size();
	}

	@Override
	public AlphabetModel getItem(int position) {
		return wordsFiltered.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated only when no recycled view is offered; the ViewHolder stored as the
		// tag lets later calls skip the findViewById lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listview_row_alphabet, null);
			
			holder = new ViewHolder();
			holder.txtLettres=(TextView) convertView.findViewById(R.id.lettre);
			holder.txtuses=(TextView) convertView.findViewById(R.id.uses);
			holder.txtsons=(TextView) convertView.findViewById(R.id.sons);
			holder.txtsignifications=(TextView) convertView.findViewById(R.id.Trad);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}


		// All four texts are set on every call, recycled view or not, so a reused row never keeps
		// text from the item it showed before.
		holder.txtLettres.setText(wordsFiltered.get(position).getLettre());
		holder.txtuses.setText(wordsFiltered.get(position).getUses());
		holder.txtsons.setText(wordsFiltered.get(position).getSons());
		holder.txtsignifications.setText(wordsFiltered.get(position).getSignification());
		return convertView;
	}

	private class ViewHolder {
		TextView txtLettres,txtuses,txtsons,txtsignifications;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			
			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence charSequence,
					FilterResults filterResults) {
				// Runs on the UI thread after performFiltering; values is either a new match list
				// or words itself, so after an empty query both fields point at the same list.
				wordsFiltered = (ArrayList<AlphabetModel>) filterResults.values;
				for (AlphabetModel data :wordsFiltered) {
					Log.i("FILTERS", "Wolof : "+data.getLettre()+"French : "+data.getUses());
				}
				notifyDataSetChanged();  // notifies the data with new filtered values
			}
			
			@Override
			protected FilterResults performFiltering(CharSequence cs) {
				FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
				ArrayList<AlphabetModel> filterResultsData = new ArrayList<AlphabetModel>();
				// Matching is a case-sensitive substring test on the letter only: with letters
				// "a", "b" and "ba", the query "b" keeps "b" and "ba", while "B" keeps none.
				if (cs != null && cs.length() != 0) {
					for ( AlphabetModel data : words) {
						// keep the letters containing the search text
						if (data.getLettre().contains(cs)){
							filterResultsData.add(data);
						}
					}
					
					results.values = filterResultsData;
					results.count = filterResultsData.size();
				}
				else{
					// A null or empty query hands back the full list itself, not a copy.
					results.values = words;
					results.count = words.size();
				}
				return results;
			}
		};
		return filter;
	}
}
