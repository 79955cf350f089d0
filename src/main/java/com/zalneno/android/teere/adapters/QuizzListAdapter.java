/*
 * Lists QuizzItem entries as rows showing "Quizz <id>" and "Niveau <level>", styled by whether the
 * quiz is completed. getView inflates a row or reuses one and keeps its two TextViews in a
 * ViewHolder tag. It then picks one of two styles. Completed quizzes get a green level label with
 * white text and are made non-clickable. Other quizzes get a white label with brown text and a
 * listener that starts QuizzActivity through the owning QuizzListActivity with request code 1, so
 * the result returns to that activity.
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
import com.zalneno.android.teere.activities.QuizzActivity;
import com.zalneno.android.teere.activities.QuizzListActivity;
import com.zalneno.android.teere.model.quizz.QuizzItem;

import java.util.List;

public class QuizzListAdapter extends ArrayAdapter<QuizzItem> implements Filterable {

	private LayoutInflater mInflater;
	private final QuizzListActivity activity;
	/**
	 * Kept to resolve the green, white and brown colour resources in getView.
	 */
	private final Context mContext;

	public QuizzListAdapter(Context context, QuizzListActivity quizzList, int textViewResourceId, List<QuizzItem> quizzes) {
		super(context, textViewResourceId, quizzes);
		this.mContext = context;
		this.activity = quizzList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public QuizzItem getItem(int position) {
		return super.getItem(position);
	}

	private class ViewHolder {
		public TextView quizzName;
		public TextView quizzLevel;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final QuizzItem quizzItem = getItem(position);
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_quizzes, null);
			viewHolder = new ViewHolder();
			viewHolder.quizzName = (TextView) convertView.findViewById(R.id.quizzName);
			viewHolder.quizzLevel = (TextView) convertView.findViewById(R.id.quizzLevel);
			convertView.setTag(viewHolder);
		} else {
		// view already defined, retrieve view holder from tag.
			viewHolder = (ViewHolder) convertView.getTag();
			// The views are looked up again on recycled rows too, overwriting the holder's cached
			// references with the same views.
			viewHolder.quizzName = (TextView) convertView.findViewById(R.id.quizzName);
			viewHolder.quizzLevel = (TextView) convertView.findViewById(R.id.quizzLevel);
		}		
		
		// Example: an item with id 3 and level 2 shows "Quizz 3" and "Niveau 2" in either branch;
		// only the colours and the click handling differ.
		if(quizzItem.isCompleted()){
			viewHolder.quizzName.setText("Quizz " + quizzItem.getId());
			viewHolder.quizzLevel.setText("Niveau " + quizzItem.getLevel());
			viewHolder.quizzLevel.setBackgroundColor(mContext.getResources().getColor(R.color.green));
			viewHolder.quizzLevel.setTextColor(mContext.getResources().getColor(R.color.white));
			convertView.setClickable(false);
		} else {
			viewHolder.quizzName.setText("Quizz " + quizzItem.getId());
			viewHolder.quizzLevel.setText("Niveau " + quizzItem.getLevel());
			viewHolder.quizzLevel.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			viewHolder.quizzLevel.setTextColor(mContext.getResources().getColor(R.color.brown));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent quizzIntent = new Intent(getContext().getApplicationContext(), QuizzActivity.class);
					// QuizzItem travels as an intent extra, so it is Serializable or Parcelable.
					quizzIntent.putExtra("quizz", quizzItem);
					activity.startActivityForResult(quizzIntent, 1);
				}
			});
		}
		return convertView;
	}

}
