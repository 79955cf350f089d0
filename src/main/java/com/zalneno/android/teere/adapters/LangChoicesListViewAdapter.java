/*
 * Shows language choices as a name and a flag image in each row. Rows are recycled through a
 * tag-stored holder, and every row gets a click listener. The items come only through the
 * superclass list, and the adapter has no filter method of its own.
 */
package com.zalneno.android.teere.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.items.LangChoicesItem;

import java.util.List;

public class LangChoicesListViewAdapter extends ArrayAdapter<LangChoicesItem> implements
		Filterable {
	private List<LangChoicesItem> languages;
	Context context;
	private final Activity activity;

	/**
	 * Keeps the name and flag views of one row so recycling skips findViewById.
	 */
	private class ViewHolder {
		TextView nameLangue;
		ImageView flagLangue;
	}

	public LangChoicesListViewAdapter(Context context, int resourceId,
			List<LangChoicesItem> items, Activity activity) {
		super(context, resourceId, items);
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		final LangChoicesItem languageItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated and tagged with its holder; a recycled row reuses it.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_languages_choice, null);

			holder = new ViewHolder();
			holder.nameLangue = (TextView) convertView
					.findViewById(R.id.labelLanguage);
			holder.flagLangue = (ImageView) convertView
					.findViewById(R.id.flagLangue);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.nameLangue.setText(languageItem.getName());
		// The flag comes from a drawable resource id held by the item.
		holder.flagLangue.setImageResource(languageItem.getImageId());

		// Every row shows the same fixed toast, whatever language it holds, using the
		// constructor's context.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "Français ets définie comme Langue", Toast.LENGTH_LONG).show();
			}
		});
		return convertView;
	}
}
