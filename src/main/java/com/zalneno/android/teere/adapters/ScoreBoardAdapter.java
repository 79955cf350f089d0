/*
 * Binds User entries to rows of the listview_score_board layout for a score board. getView reuses
 * a recycled row's ViewHolder when there is one. Otherwise it inflates the layout and caches the
 * two TextViews it looks up. It then writes the user's name into the mail_score_board view and the
 * value of getScore into the score_board_value view.
 */
package com.zalneno.android.teere.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.model.quizz.User;

import java.util.List;

public class ScoreBoardAdapter extends ArrayAdapter<User> {

  Context context;

  public ScoreBoardAdapter(Context context, int textViewResourceId,
      List<User> users) {
    super(context, textViewResourceId, users);
    this.context = context;
  }

  /*private view holder class*/
  private class ViewHolder {

    TextView mail;
    TextView name;
    TextView score;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    // The inflater is fetched from the stored context on every call, not only when a row is
    // created.
    ViewHolder holder = null;
    final User user = getItem(position);
    LayoutInflater mInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.listview_score_board, null);

      holder = new ViewHolder();
      holder.mail = (TextView) convertView.findViewById(R.id.mail_score_board);
      holder.score = (TextView) convertView.findViewById(R.id.score_board_value);

      convertView.setTag(holder);
    } else {
      // A recycled row was built by this method, so its tag is always a ViewHolder.
      holder = (ViewHolder) convertView.getTag();
    }

    // The user's name, not an address, goes into the view held as mail.
    holder.mail.setText(user.getName());
    holder.score.setText(user.getScore());

    return convertView;

  }
}
