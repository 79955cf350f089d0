/*
 * Binds ProverbesItem entries to rows of the listview_proverbes layout, showing each proverb's
 * text, its translation and its origin in three TextViews. getView inflates a row only when the
 * list offers no recycled one. It stores the three views in a ViewHolder tag and refills them from
 * the item at each position. Rows take no clicks, and the only filter is the one inherited from
 * ArrayAdapter.
 */
package com.zalneno.android.teere.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.items.ProverbesItem;

import java.util.ArrayList;
import java.util.List;

public class ProverbesListViewAdapter extends ArrayAdapter<ProverbesItem>implements Filterable {

  Context context;
  private final Activity activity;
  private List<ProverbesItem> proverbs;
  private ArrayList<ProverbesItem> completeList;

  public ProverbesListViewAdapter(Context context, int resourceId,
      List<ProverbesItem> items, Activity activity) {
    super(context, resourceId, items);
    this.context = context;
    this.proverbs = items;
    // completeList is a separate list filled at construction, so later adds or removals on items
    // do not change its contents.
    this.completeList = new ArrayList<ProverbesItem>();
    this.completeList.addAll(this.proverbs);
    this.activity = activity;
  }

  /*private view holder class*/
  private class ViewHolder {

    TextView proverbeText;
    TextView proverbeTrad;
    TextView proverbeOrigin;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder = null;
    ProverbesItem proverbeItem = getItem(position);
    // The inflater is fetched from the stored context on every call, not only when a row is
    // created.
    LayoutInflater mInflater = (LayoutInflater) context
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.listview_proverbes, null);

      holder = new ViewHolder();
      holder.proverbeText = (TextView) convertView.findViewById(R.id.proverbeText);
      holder.proverbeTrad = (TextView) convertView.findViewById(R.id.proverbeTrad);
      holder.proverbeOrigin = (TextView) convertView.findViewById(R.id.proverbeOrigin);

      convertView.setTag(holder);
    } else {
      // A recycled row was built by this method, so its tag is always a ViewHolder.
      holder = (ViewHolder) convertView.getTag();
    }

    // All three fields are set on every bind, so no text from the row's previous item remains.
    holder.proverbeText.setText(proverbeItem.getProverbeText());
    holder.proverbeOrigin.setText(proverbeItem.getProverbeOrigin());
    holder.proverbeTrad.setText(proverbeItem.getProverbeTrad());

    return convertView;
  }

}
