package com.zalneno.android.teere.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.activities.AboutActivity;
import com.zalneno.android.teere.items.CountryItem;
import com.zalneno.android.teere.utilities.InternetConnectionDetector;

import java.io.File;
import java.io.Serializable;

/**
 * Fragment servant à afficher un objet de type CountryItem :
 * le drapeau, le nom et la capitale du pays, les paroles de l'hymne et la devise.
 */
public class FragmentSymbols extends Fragment{

	private TextView countryName;
	private TextView capitalName;
	private TextView hymne;
	private TextView devise;
	private ImageView flag;
	InternetConnectionDetector cd;
	
	public static final int progress_bar_type = 0; 
	File output;
	  
	public String audioHymne;
	public String filename;	
	String PATH_TO_FILE;
	  
	public boolean playPause;
	public boolean intialStage = true;
	private int lengthOfAudio;
	private SeekBar seekbar;
  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// get a reference to the layout fragment view
		View rootView = inflater.inflate(R.layout.layout_symbol_fragment, null);
		
		// Creating an instance of  Internet connection detector class
		cd = new InternetConnectionDetector(getActivity());
		
		// initialize objects of the layout fragment
		countryName = (TextView) rootView.findViewById(R.id.countrySymbol);
		capitalName = (TextView) rootView.findViewById(R.id.capitalSymbol);
		flag = (ImageView) rootView.findViewById(R.id.flagSymbol);
		hymne = (TextView) rootView.findViewById(R.id.hymneText);
		devise = (TextView) rootView.findViewById(R.id.deviseText);
		
		/**
		 * 
		 * Check if the intent contains a CountryItem object for fill the TextViews
		 * 
		 */
		Intent intent = getActivity().getIntent();
		// Without a "country" extra the views stay empty and filename stays null.
		if(intent.hasExtra("country")){
			Serializable s = intent.getExtras().getSerializable("country");
			if(s instanceof CountryItem){
			countryName.setText(((CountryItem) s).getName());
			capitalName.setText(((CountryItem) s).getCapital());
			// The data holds literal backslash-n pairs; these become real line breaks, so "A\\nB"
			// shows on two lines.
			hymne.setText(((CountryItem) s).getHymne().replace("\\n", "\n"));
			flag.setImageResource(((CountryItem) s).getImageId());
			devise.setText(((CountryItem) s).getDevise().replace("\\n", "\n"));
			
			// Local name is the item's audio name plus ".mp3", e.g. "name" gives "name.mp3".
			filename = ((CountryItem) s).getAudioHymne().concat(".mp3");
			Log.i("CSV", " filename=" + filename);
			
			// create the url path of the hymne audio file
			audioHymne = "http://anthems.example/countries/hymnes/".concat(((CountryItem) s).getAudioHymne().concat(".mp3"));
			Log.i("CSV", " audioHymne=" + audioHymne);	
			}
			else{
				// toast error message
				Toast.makeText(getActivity().getApplicationContext(), "Erreur: pays inexistant. Aurevoir", Toast.LENGTH_LONG).show();   
			}
		}
		  
		 // Both output and PATH_TO_FILE refer to filename at the root of external storage.
		 if (filename != null) {
			 output = new File(Environment.getExternalStorageDirectory(), filename);
			 PATH_TO_FILE = "/sdcard/"+filename;
		 }

		return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		
		boolean returnValue = false;  
		
	    int id = item.getItemId();
	    // The up button behaves like the back button.
	    if (id == android.R.id.home) { 
	    	super.getActivity().onBackPressed();
	        returnValue = true;
	    } else if (id == R.id.action_settings) { 
	    	
	    	intent = new Intent(getActivity().getApplicationContext(), AboutActivity.class);

	    	startActivity(intent);  	    	
	    	
	    	returnValue = true;
	    }else {
	    	returnValue = super.onOptionsItemSelected(item);
        }
	    return returnValue;
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Listens for broadcasts with the action "com.zalneno.android.teere.services" while
	    // resumed; onPause unregisters it.
	    getActivity().registerReceiver(receiver, new IntentFilter(
				"com.zalneno.android.teere.services"));
	}

	@Override
	public void onPause() {
	    getActivity().unregisterReceiver(receiver);
	    super.onPause();
	}
	
	/**
	 * Réception du message diffusé
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// Broadcasts without extras are ignored. A missing "result" reads as 0, which differs
			// from RESULT_OK (-1), so it is reported as a failure.
			if (bundle != null) {
				String string = bundle.getString("filepath");
				int resultCode = bundle.getInt("result");
				if (resultCode == getActivity().RESULT_OK) {
					Toast.makeText(getActivity(),
							"Download complete. Download URI: " + string,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getActivity(), "Download failed",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	/**Fonction permettant d'afficher une pop up d'alerte
	 * @param context : le contexte de l'application
	 * @param title : le titre de la pop up
	 * @param message : le messsage à afficher
	 * @param status : non utilisé
	 */
	public void showAlertDialog(Context context, String title,
			String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		alertDialog.setIcon(R.drawable.fail);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
	
	/**
	 * Every key, back included, is passed on to the activity's handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (event.getRepeatCount() == 1) {
		    }
		}
		return super.getActivity().onKeyDown(keyCode, event);
	}
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible reflects the state before this change, so this branch is reached only when a
        // fragment now on screen is being hidden.
        if (this.isVisible())
        {
            // we check that the fragment is becoming invisible
            if (!isVisibleToUser)
            {
                Log.d("MyFragment", "Not visible anymore.  Stopping audio.");
            }
        }
    }
}
