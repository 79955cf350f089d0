/*
 * Shows QuotesItem entries as rows holding the quote and its author, supports searching on the
 * quote text, and opens QuotesActivity for a tapped quote. Two lists are kept: citations, the full
 * list given at construction, and wordsFiltered, the list actually displayed. getCount and getItem
 * read only wordsFiltered, so the ListView sees whatever the last filter published. The Filter
 * from getFilter computes matches from citations in performFiltering, then swaps wordsFiltered in
 * publishResults before notifying the view.
 */
package com.zalneno.android.teere.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.QuotesActivity;
import com.zalneno.android.teere.items.QuotesItem;

import java.util.ArrayList;
import java.util.List;

public class QuotesListViewAdapter extends ArrayAdapter<QuotesItem>implements Filterable {

  Context context;
  private final Activity activity;
  private List<QuotesItem> citations;
  /**
   * Starts as the same list object as citations, so the full list shows until a filter runs.
   */
  private List<QuotesItem> wordsFiltered;

  public QuotesListViewAdapter(Context context, int resourceId,
      List<QuotesItem> items, Activity activity) {
    super(context, resourceId, items);
    this.context = context;
    this.citations = items;
    this.wordsFiltered = items;
    this.activity = activity;
  }

  @Override
  public int getCount() {
    // Overridden together with getItem so that row count and row content follow the filtered list
    // rather than ArrayAdapter's own list.
    return wordsFiltered.size();
  }

  @Override
  public QuotesItem getItem(int position) {
    return wordsFiltered.get(position);
  }

  /*private view holder class*/
  private class ViewHolder {

    TextView quoteText;
    TextView quoteName;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder = null;
    final QuotesItem quoteItem = getItem(position);
    LayoutInflater mInflater = (LayoutInflater) context
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.listview_citations, null);

      holder = new ViewHolder();
      holder.quoteText = (TextView) convertView.findViewById(R.id.quoteText);
      holder.quoteName = (TextView) convertView.findViewById(R.id.quoteAuthor);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    holder.quoteText.setText(quoteItem.getQuote());
    holder.quoteName.setText(quoteItem.getAuthor());

    // Rebound on every call, so a recycled row launches the quote it now shows.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The intent is built from the passed Activity and started through it with request code 1,
        // so that activity receives the result.
        Intent i = new Intent(activity, QuotesActivity.class);

        i.putExtra("citations", quoteItem);

        activity.startActivityForResult(i, 1);
      }
    });
    return convertView;
  }

  @Override
  public Filter getFilter() {
    // A new Filter is returned on each call, and each one shares this adapter's two lists.
    return new Filter() {

      @Override
      protected FilterResults performFiltering(CharSequence cs) {
        FilterResults results = new FilterResults();
        // A null or empty query restores the whole list.
        if (cs == null || cs.length() == 0) {
          results.values = citations;
          results.count = citations.size();
        } else {
          List<QuotesItem> filterResultsData = new ArrayList<QuotesItem>();
          // Matching uses case-sensitive String.contains, so searching "Pea" keeps "Peace be" but
          // not "peace be".
          for (QuotesItem data : citations) {
            // keep quotes whose text contains the search sequence
            if (data.getQuote().contains(cs)) {
              filterResultsData.add(data);
            }
          }
          results.values = filterResultsData;
          results.count = filterResultsData.size();
        }
        return results;
      }

      @Override
      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Runs on the UI thread after performFiltering, so the list swap and notifyDataSetChanged
        // happen where the ListView reads them.
        wordsFiltered = (ArrayList<QuotesItem>) filterResults.values;
        for (QuotesItem item : wordsFiltered) {
          // Each published item is written to the log under the FILTERS tag, quote first and then
          // author.
          Log.i("FILTERS", "Wolof : " + item.getQuote() + "French : " + item.getAuthor());
        }
        notifyDataSetChanged();
      }
    };
  }
}
