/*
 * Displays AlphabetModel rows inside an alphabet fragment and filters them by a search string. The
 * constructor stores the given list as both words, the searchable set, and wordsFiltered, the
 * displayed set; getCount, getItem and getView read only wordsFiltered. A Filter obtained from
 * getFilter matches against words in performFiltering and, in publishResults, replaces
 * wordsFiltered and triggers notifyDataSetChanged. The inflater comes from the context argument.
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
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.fragments.FragmentAlphabet;
import com.zalneno.android.teere.model.AlphabetModel;

import java.util.ArrayList;
import java.util.List;

public class AlphabetListViewFragmentAdapter extends ArrayAdapter<AlphabetModel> implements Filterable{

	private final FragmentAlphabet fragment ;
	private ArrayList<AlphabetModel> words;
	private ArrayList<AlphabetModel> wordsFiltered;
	/**
	 * Shared by all instances through static storage; the most recent constructor call decides
	 * which context's inflater is used.
	 */
	private static LayoutInflater inflater = null;
	
	

	public AlphabetListViewFragmentAdapter (Context context,FragmentAlphabet fragment, int textViewResourceId,
			List<AlphabetModel> objects) {
		super(context, textViewResourceId, objects);
		
		this.fragment=fragment;
		inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// The caller must pass an ArrayList, otherwise these casts throw ClassCastException.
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
	 * Sizes the list by wordsFiltered, so a filter pass changes the row count without touching the
	 * ArrayAdapter's own list.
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
		// Each position reports id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are inflated with a null parent only when nothing can be recycled; the holder kept
		// in the tag caches the four TextViews.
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


		// Every bind rewrites all four fields, keeping recycled rows in step with the item at this
		// position.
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
				// The cast holds because performFiltering only ever stores an ArrayList of
				// AlphabetModel in values; each kept item is then logged before the redraw.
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
				// Only the letter is searched, case-sensitively: for letters "e", "ee" and "x",
				// the query "e" keeps two rows and an empty query keeps all three.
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
					// With no query the full list object is returned, so wordsFiltered and words
					// end up sharing it.
					results.values = words;
					results.count = words.size();
				}
				return results;
			}
		};
		return filter;
	}
}
