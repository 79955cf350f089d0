/*
 * Loads the grammar text for the language named in the hosting activity's intent and shows it in a
 * single TextView. onCreateView calls populateText, which maps the LanguageItem name to one asset
 * file and hands the opened stream to loadTextFile. loadTextFile reads that stream to the end and
 * decodes it as UTF-8. The result is stored in grammarContent and shown with a leading blank line.
 * An IOException from opening or reading is printed, and the TextView keeps its layout text.
 */
package com.zalneno.android.teere.fragments;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.android.teere.R;
import com.zalneno.android.teere.items.LanguageItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Fragment pour la grammaire
 *
 */
public class FragmentGrammary extends Fragment {
	/**
	 * Set only in onCreateView, to the full decoded grammar text from the last successful load.
	 */
	private String grammarContent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_grammary, null);
		TextView grammaryText = (TextView) rootView.findViewById(R.id.textGrammaire);
		try {
			// If opening or reading throws IOException, control jumps to the catch, so neither the
			// print nor setText runs.
			grammarContent = populateText();
			System.out.println(grammarContent);
			// The leading newline puts one empty line above the grammar text.
			grammaryText.setText("\n"+grammarContent);		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return rootView;
	}
	
	/**
	 * Chooses the asset by exact, case-sensitive equality between LanguageItem.getName() and the
	 * fixed names below. For example, "Wolof" opens grammary_wolof.csv, while "wolof" falls
	 * through to the error toast.
	 */
	private String populateText() throws IOException {
		String textGrammary = null;
		// chargement de la grammaire de la langue choisie depuis le fichier .csv
    	AssetManager assets = getActivity().getAssets();
    	// The language comes from the intent that started the host activity, not from fragment
    	// arguments, so every fragment in that activity sees the same choice.
    	Intent intent = getActivity().getIntent();
    		InputStream is = null;
    		if (intent.hasExtra("language")) {
    			Serializable language = intent.getExtras().getSerializable("language");
    			if (language instanceof LanguageItem) {
    				if((((LanguageItem) language).getName()).equals("Pulaar")) {
    					is = assets.open("grammary_pulaar.csv");
    				} else if ((((LanguageItem) language).getName()).equals("Wolof")) { 
    					is = assets.open("grammary_wolof.csv");
    				} else if ((((LanguageItem) language).getName()).equals("Swahili")) { 
    					is = assets.open("grammary_swahili.csv");	
    				} else if ((((LanguageItem) language).getName()).equals("Kabyl")) { 
    					is = assets.open("grammary_kabyl.csv");	
    				} else if ((((LanguageItem) language).getName()).equals("Lingala")) { 
    					is = assets.open("grammary_lingala.csv");
    				} else if ((((LanguageItem) language).getName()).equals("Kirundi")) { 
    					is = assets.open("grammary_kirundi.csv");	
    				} else if ((((LanguageItem) language).getName()).equals("Haoussa")) { 
    					is = assets.open("grammary_haoussa.csv");	
    				} else if ((((LanguageItem) language).getName()).equals("Zoulou")) { 
    					is = assets.open("grammary_zoulou.csv");	
    				} else if ((((LanguageItem) language).getName()).equals("Fongbe")) { 
    					is = assets.open("grammary_fongbe.csv");
    				} else if ((((LanguageItem) language).getName()).equals("Bambara")) { 
    					is = assets.open("grammary_bambara.csv");	
    				} else if ((((LanguageItem) language).getName()).equals("Kikongo")) { 
    					is = assets.open("grammary_kikongo.csv");	
    				} else if ((((LanguageItem) language).getName()).equals("Somali")) { 
    					is = assets.open("grammary_somali.csv");						
    				}	
    				else {
    					// Reached when the LanguageItem name matches none of the listed languages.
    					// No asset is opened in that case.
    					Toast.makeText(getActivity().getApplicationContext(), 
    							"Erreur: Alphabet inexistant", Toast.LENGTH_LONG).show();
    				}
    			} else {
    				// Reached when a "language" extra exists but is not a LanguageItem.
    				Toast.makeText(getActivity().getApplicationContext(), "Erreur: langue inexistante.", Toast.LENGTH_LONG).show();
    			}
    		}			
		// loadTextFile consumes and closes whichever stream the branches above opened.
		textGrammary = loadTextFile(is);
		return textGrammary;
	}
	
	
	
    /**
     * Copies the stream into memory in chunks of up to 4096 bytes until read returns 0 or -1, then
     * decodes everything at once. A 10000-byte file is read as 4096, 4096 and 1808 bytes. Because
     * decoding happens only after the whole file is read, a multi-byte UTF-8 character split
     * across two chunks still decodes correctly.
     */
    public String loadTextFile(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        
        byte[] buffer=new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) > 0) {
          byteStream.write(buffer, 0, n);
        }
        // The stream is closed here, so callers must not read from it after this call.
        inputStream.close();

        // "UTF8" is a charset alias known to the Java runtime. An unsupported name would throw
        // UnsupportedEncodingException, which is an IOException.
        return new String(byteStream.toByteArray(), "UTF8");
    }
}
