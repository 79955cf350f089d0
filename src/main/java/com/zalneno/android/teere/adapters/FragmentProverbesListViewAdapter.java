/*
 * Shows proverb items in list rows and narrows the list to a search text. The constructor keeps
 * the caller's list as the displayed list, which is the same object ArrayAdapter reads. It also
 * copies that list's contents into a full list. filter empties the displayed list, refills it from
 * the copy and notifies the view, so getCount and getItem follow the result. getView reuses
 * recycled rows through a holder stored in each row's tag.
 */
package com.zalneno.android.teere.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.fragments.FragmentProverbesList;
import com.zalneno.android.teere.items.ProverbesItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentProverbesListViewAdapter extends ArrayAdapter<ProverbesItem> implements Filterable {
	/**
	 * Displayed items and the backing list of the superclass; filter changes it in place instead
	 * of replacing it.
	 */
	private List<ProverbesItem> proverbs;
	Context context;
	/**
	 * Snapshot of every item taken once in the constructor, so items cleared by one filter call
	 * can come back in the next.
	 */
	private ArrayList<ProverbesItem> completeList;
	private final FragmentProverbesList fragment;

	/**
	 * Holds a row's three text views so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		TextView proverbeText;
		TextView proverbeTrad;
		TextView proverbeOrigin;
	}

	public FragmentProverbesListViewAdapter(Context context, int resourceId,
			List<ProverbesItem> items, FragmentProverbesList fragmentProverbesList) {
		super(context, resourceId, items);
		this.context = context;
		this.proverbs = items;
		this.completeList = new ArrayList<ProverbesItem>();
		// The copy must exist before any filter call, because filter clears proverbs and rebuilds
		// it only from completeList.
		this.completeList.addAll(proverbs);
		this.fragment=fragmentProverbesList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		final ProverbesItem proverbeItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only a fresh row is inflated and given a holder; a recycled row already carries one in
		// its tag.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.listview_proverbes, null);

			holder = new ViewHolder();
			holder.proverbeText = (TextView) convertView
					.findViewById(R.id.proverbeText);
			holder.proverbeTrad = (TextView) convertView
					.findViewById(R.id.proverbeTrad);
			holder.proverbeOrigin = (TextView) convertView
					.findViewById(R.id.proverbeOrigin);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// All three fields are set on every call so a recycled row never keeps text from its
		// previous item.
		holder.proverbeText.setText(proverbeItem.getProverbeText());
		holder.proverbeOrigin.setText(proverbeItem.getProverbeOrigin());
		holder.proverbeTrad.setText(proverbeItem.getProverbeTrad());
		return convertView;
	}

	
	/**
	 * Case-insensitive substring match on origin or translation, but not on the proverb text
	 * itself; for example "eau" keeps an item whose translation contains "L'Eau". An empty query
	 * restores everything, and a null query throws at toLowerCase.
	 */
	public void filter(String chartext) {

		chartext = chartext.toLowerCase(Locale.getDefault());
		proverbs.clear();
		if (chartext.length() == 0) {
			proverbs.addAll(completeList);
		} else {
			for (ProverbesItem wp : completeList) {
				// The || stops at the first match, so an item matching both fields is still added
				// once.
				if (wp.getProverbeOrigin().toLowerCase(Locale.getDefault())
						.contains(chartext) || wp.getProverbeTrad().toLowerCase(Locale.getDefault())
								.contains(chartext)) {
					proverbs.add(wp);
				}
			}
		}
		// Without this the list view keeps drawing the old row count.
		notifyDataSetChanged();
	}
}
