/*
 * Shows quotes with their authors, narrows the list by author and opens a detail screen when a row
 * is tapped. The caller's list is kept as the displayed list ArrayAdapter reads, and the
 * constructor copies its contents into a full list. filter rebuilds the displayed list from that
 * copy and notifies the view. Each bound row gets a click listener that starts QuotesActivity
 * through the fragment, passing that row's item.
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
import com.zalneno.android.teere.activities.QuotesActivity;
import com.zalneno.android.teere.fragments.FragmentQuotesList;
import com.zalneno.android.teere.items.QuotesItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentQuotesListViewAdapter extends ArrayAdapter<QuotesItem>
		implements Filterable {
	/**
	 * The same list object given to the superclass, so clearing or adding here changes the
	 * adapter's count and items.
	 */
	private List<QuotesItem> quotes;
	private Context context;
	/**
	 * Copy of every quote taken at construction; filter's only source of items.
	 */
	private ArrayList<QuotesItem> completeList;
	private final FragmentQuotesList fragment;

	/**
	 * Holds the quote and author views of one inflated row for reuse.
	 */
	private class ViewHolder {
		TextView quoteText;
		TextView quoteName;

	}

	public FragmentQuotesListViewAdapter(Context context, int resourceId,
			List<QuotesItem> items, FragmentQuotesList fragment) {
		super(context, resourceId, items);
		this.context = context;
		this.quotes = items;
		this.completeList = new ArrayList<QuotesItem>();
		this.completeList.addAll(quotes);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		final QuotesItem quoteItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated and tagged with its holder; a recycled row reuses the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_citations, null);

			holder = new ViewHolder();
			holder.quoteText = (TextView) convertView
					.findViewById(R.id.quoteText);
			holder.quoteName = (TextView) convertView
					.findViewById(R.id.quoteAuthor);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.quoteText.setText(quoteItem.getQuote());
		holder.quoteName.setText(quoteItem.getAuthor());

		// The listener is replaced on every bind, so a recycled row opens the item it now shows,
		// not the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getContext().getApplicationContext(),
						QuotesActivity.class);
				// The quote travels under the key "citations"; QuotesActivity must read the same
				// key.
				i.putExtra("citations", quoteItem);
				// Started from the fragment with request code 1, so the result comes back to that
				// fragment.
				fragment.startActivityForResult(i, 1);
			}
		});
		return convertView;
	}

	/**
	 * Matches only the author, ignoring case: "hugo" keeps a quote by "Victor Hugo". An empty
	 * query restores all items, and a null query throws.
	 */
	public void filter(String chartext) {

		chartext = chartext.toLowerCase(Locale.getDefault());
		quotes.clear();
		if (chartext.length() == 0) {
			quotes.addAll(completeList);
		} else {
			for (QuotesItem wp : completeList) {
				if (wp.getAuthor().toLowerCase(Locale.getDefault())
						.contains(chartext)) {
					quotes.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
}
