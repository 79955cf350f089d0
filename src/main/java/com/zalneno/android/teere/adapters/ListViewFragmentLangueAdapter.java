/*
 * Shows a list of LanguageItem entries as rows holding each language's name, and makes each row
 * open MainFragmentTabActivity for the tapped language. The constructor keeps the owning
 * FragmentLangueList and a LayoutInflater. getView inflates a row or reuses one, caches its
 * TextView in a ViewHolder tag, fills in the name and attaches a click listener. The launch goes
 * through the fragment, so the result for request code 1 comes back to that fragment's
 * onActivityResult.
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
import com.zalneno.android.teere.activities.MainFragmentTabActivity;
import com.zalneno.android.teere.fragments.FragmentLangueList;
import com.zalneno.android.teere.items.LanguageItem;

import java.util.List;

public class ListViewFragmentLangueAdapter extends ArrayAdapter<LanguageItem> implements Filterable{

	/**
	 * Obtained once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater mInflater;
	private final FragmentLangueList fragment;

	public ListViewFragmentLangueAdapter(Context context, FragmentLangueList fragmentList, int textViewResourceId, List<LanguageItem> languages) {
		super(context, textViewResourceId, languages);
		this.fragment = fragmentList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public LanguageItem getItem(int position) {
		return super.getItem(position);
	}

	/**
	 * Caches the name TextView in the row's tag so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView languageName;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Final so that the click listener below captures the item for this position.
		final LanguageItem languageItem = getItem(position);
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_langues, null);
			holder = new ViewHolder();
			holder.languageName = (TextView) convertView.findViewById(R.id.languageName);
			convertView.setTag(holder);
		} else {
		// view already defined, retrieve view holder from tag.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.languageName.setText(languageItem.getName());

		// A new listener is set on every bind and replaces the one left by the row's previous
		// position, so a recycled row opens the language it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent languageIntent = new Intent(getContext().getApplicationContext(), MainFragmentTabActivity.class);
				// The item travels as an intent extra, so LanguageItem is Serializable or
				// Parcelable.
				languageIntent.putExtra("language", languageItem);
				fragment.startActivityForResult(languageIntent, 1);
			}
		});
		return convertView;
	}
	
}
