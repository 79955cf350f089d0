/*
 * Builds the About screen. onCreateView inflates the layout, fills three TextViews with HTML that
 * holds mail and web links, makes those links clickable and turns on the action bar's up arrow.
 * setHasOptionsMenu lets onCreateOptionsMenu add the fragment_about menu. onOptionsItemSelected
 * then opens the website in a browser when that item is picked.
 */
package com.zalneno.android.teere.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalneno.android.teere.R;

public class FragmentAbout extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Without this call the framework never invokes onCreateOptionsMenu or
    	// onOptionsItemSelected on this fragment, so the website item would not appear.
    	setHasOptionsMenu(true);
        // Inflated with no parent, so the layout parameters on the XML root are not resolved
        // against container.
        View rootView = inflater.inflate(R.layout.aproposactvity_layout, null);
        TextView licenseText, mailToText;
        TextView mentionsLegalesText;
       
        mailToText = (TextView) rootView.findViewById(R.id.textMailto);
        // Html.fromHtml turns the anchor into a link span, and the mailto query prefills the
        // subject and body in the user's mail app.
        mailToText.setText(Html.fromHtml("<br>"+"<a href=\"mailto:contact@appsite.example?subject=Commentaire et suggestions&body=Bonjour,\">Contactez-nous</a>"+"</br>"));
        // LinkMovementMethod is what routes taps to the link spans; without it the links show
        // styled but do nothing.
        mailToText.setMovementMethod(LinkMovementMethod.getInstance());

        licenseText = (TextView) rootView.findViewById(R.id.textLicense);
        licenseText.setText
        (Html.fromHtml("<a href=\"http://creativecommons.org/licenses/by-nc-nd/3.0/fr/\">Licence Creative Commons BY NC ND"
         +"</a> "+"<p></p><a href=\"http://www.appsite.example\">"+"www.appsite.example"
         +"</a>"+"<p></p><a href=\"http://www.appsite.example/support.php\">"+"Support"
         +"</a>"+"<br/>"+"<p>©2014 "+"Teere"+"</p>")); 
    
        //legal content
        mentionsLegalesText = (TextView) rootView.findViewById(R.id.contenu_legal);
        mentionsLegalesText.setText
        (Html.fromHtml("Teere est propriétaire des contenus textuels et graphiques de l'application (icônes menu)."
        		+" Les images des portraits et drapeaux des pays "+" n'appartiennent pas à Teere et elle n'en réclame pas la propriété. "
        		+"Si vous êtes propriétaires de certaines de ces oeuvres et vous souhaitez arrêter leurs utilisations dans Teere "
        		+", merci de nous contacter par mail : "+"<a href=\"mailto:contact@appsite.example?subject=Réclamations&body=Bonjour,\">contact@appsite.example</a>"+"<br/>"
        				+"<br/>"+"Pour plus d'informations sur les différents sources "+", merci de suivre ce lien :" 
        		+" "+"<a href=\"http://www.appsite.example/support.php\">"+"www.appsite.example/support/sources"
                +"</a>"
                +"<p></p>"));
        
        // The same is needed for the two other HTML views, done after their text is filled.
        licenseText.setMovementMethod(LinkMovementMethod.getInstance());
        mentionsLegalesText.setMovementMethod(LinkMovementMethod.getInstance());
        //show the up button in the actionBar
        ((ActionBarActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        return rootView;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the website item is handled here; it fires an ACTION_VIEW intent that the system
        // resolves to a browser.
        switch( item.getItemId() ) {
        case R.id.action_website:
            	Intent browserTeere = new Intent( Intent.ACTION_VIEW , Uri.parse("http://www.appsite.example"));
                startActivity( browserTeere );
                return true;

         // Any other item, including the up arrow, is reported as not consumed so other handlers
         // may process it.
         default:
             return false;
        }
    }

	@SuppressLint("InlinedApi")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.fragment_about, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

}
