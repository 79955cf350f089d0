/*
 * Home-screen widget provider. Each update builds the widget layout with a fixed title and
 * placeholder text, and wires the sync button to a broadcast carrying the UPDATE_WIDGET action.
 * The result is pushed through the provider's ComponentName to all its instances, not only to the
 * appWidgetIds received.
 */
package com.zalneno.android.teere.activities;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.receivers.WidgetProverbReceiver;

/**
 *
 * Widget qui synchronise les dits
 *
 */
public class WidgetProverbActivity extends AppWidgetProvider {

	/* (non-Javadoc)
	 * @see android.appwidget.AppWidgetProvider#onUpdate(android.content.Context, android.appwidget.AppWidgetManager, int[])
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
	                     int[] appWidgetIds) {
		final RemoteViews remoteViews =
				new RemoteViews(context.getPackageName(),
						R.layout.activity_widget_proverb);
		remoteViews.setOnClickPendingIntent(R.id.sync_button, buildButtonPendingIntent(context));
		remoteViews.setTextViewText(R.id.textProverb, getContent());
		remoteViews.setTextViewText(R.id.title_widget, getTitle());
		pushWidgetUpdate(context, remoteViews);
	}

	/**
	 * Texte affiché initialement dans le widget
	 */
	private static CharSequence getContent() {
		return "Sync ";


	}

	private static CharSequence getTitle() {
		return "Proverbs";
	}

	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		ComponentName myWidget = new ComponentName(context,
				WidgetProverbActivity.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
	}

	public static PendingIntent buildButtonPendingIntent(Context context) {
		// initiate widget update request
		WidgetProverbReceiver.clickCount++;
		Intent intent = new Intent();
		intent.setAction("com.zalneno.android.intent.action.UPDATE_WIDGET");

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for this action,
		// refreshing its extras rather than creating another.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
