/*
 * Refreshes a widget with a random proverb. onReceive acts only on the UPDATE_WIDGET action
 * string, then builds RemoteViews from the widget layout and fills in the title and the proverb.
 * It attaches WidgetProverbActivity's click PendingIntent and pushes the views through that
 * activity's pushWidgetUpdate. The proverb is picked at random from the lines of the
 * teere_proverbes.csv asset.
 */
package com.zalneno.android.teere.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.RemoteViews;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.WidgetProverbActivity;
import com.zalneno.android.teere.csv.CsvFileHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

public class WidgetProverbReceiver extends BroadcastReceiver{
	/**
	 * Static, so the value lasts across broadcasts while the process lives; getProverb only resets
	 * it to 0 once it reaches the length of the proverb_items array.
	 */
	public static int clickCount = 0;
	private String msg[] = null;
    @Override
    public void onReceive(Context context, Intent intent)  {
    	if (intent.getAction().equals("com.zalneno.android.intent.action.UPDATE_WIDGET")) {
    		updateWidgetPictureAndButtonListener(context);
    	}
    }

    private void updateWidgetPictureAndButtonListener(Context context) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.activity_widget_proverb);
        remoteViews.setTextViewText(R.id.title_widget, getTitle());
        remoteViews.setTextViewText(R.id.textProverb, getProverb(context));

        // Register an onClickListener
        remoteViews.setOnClickPendingIntent(R.id.textProverb, WidgetProverbActivity.buildButtonPendingIntent(context));
        WidgetProverbActivity.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
    }
    
    // Picks a random proverb from the CSV asset
    private String getProverb(Context context){
    	String message = null;
    	msg = context.getResources().getStringArray(R.array.proverb_items);
        if(clickCount>=msg.length){
        	clickCount = 0;
        }
        AssetManager am = context.getAssets();
        InputStream is;
		try {
			is = am.open("teere_proverbes.csv");
			List<String> proverbes = CsvFileHelper.readStream(is);
			// The index lies in 0..size-1; an empty list would pass max -1, making nextInt(0)
			// throw IllegalArgumentException.
			int rand = randInt(0, proverbes.size()-1);
			message = CsvFileHelper.cutterSeparator(proverbes.get(rand)).get(0);
		} catch (IOException e1) {
			// On IOException message stays null, and that null is what gets set as the widget
			// text.
			e1.printStackTrace();
		}
       
        return message;        
    }
    
    public static int randInt(int min, int max) {
		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();
		
		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		// For min 2 and max 5, nextInt(4) yields 0..3, and adding 2 gives a value from 2 to 5.
		return randomNum;
	}
    
    private String getTitle(){
    	return "Proverbs";
    }
    
}
