/*
 * Shows a local HTML page from the app's assets in a WebView and wires the back key and options
 * menu to JavaScript functions in that page. The page calls back through a bridge object exposed
 * as "demo" to choose which set of menu titles to show and to close the activity. menuLanguage is
 * the state shared between the two directions: the bridge writes it and onPrepareOptionsMenu reads
 * it. JavaScript alerts appear as native dialogs that must be confirmed.
 */
package com.ralrono.shtffbk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ShtffbkActivity extends Activity {
	WebView myBrowser;
    private Handler mHandler = new Handler();
    /**
     * Starts at "1", so the second set of titles shows until the page reports another value.
     */
    String menuLanguage="1";
        
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shtffbk);
        // Change the title bar background color
		View titleview = this.getWindow().findViewById(android.R.id.title);
		// findViewById returns null when the window has no title view, so the recoloring is
		// skipped in that case.
		if (titleview != null) {
			ViewParent parent = titleview.getParent();
			if (parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(255, 165, 0));
			}
		}
		myBrowser = findViewById( R.id.mybrowser );
		myBrowser.setBackgroundColor(Color.TRANSPARENT);
		myBrowser.getSettings().setJavaScriptEnabled(true); //Javascript Enabled
		myBrowser.getSettings().setDomStorageEnabled(true); //DomStorage Enabled

		// Web database files go under the app's private files directory.
		myBrowser.getSettings().setDatabasePath(getFilesDir().toString());
		
		// The page reaches the bridge as window.demo; on API 17 and later only
		// @JavascriptInterface methods are callable.
		myBrowser.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");

		myBrowser.setWebChromeClient(new WebChromeClient() {
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		    {
				// The dialog cannot be dismissed without pressing its single button, whose
				// confirm() ends the page's blocked alert() call.
				AlertDialog.Builder ad = new AlertDialog.Builder(ShtffbkActivity.this);
				ad.setTitle("");
				ad.setMessage(message);
				ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				    @Override
					public void onClick(DialogInterface dialog, int i)
		
				    {
				        result.confirm();
		        	}
				});
				ad.setCancelable(false);
				ad.create();
				ad.show();
		        // Returning true tells the WebView the alert was handled here, so it shows no
		        // dialog of its own.
		        return true;
		    }
		});

		myBrowser.loadUrl("file:///android_asset/web/index.htm"); //Loading a file from assets
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    { boolean ok=false;
    	// Back is always consumed and handed to the page's backpage(), so it never finishes the
    	// activity; leaving goes through clickOnExit.
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{    ok=true;
    		myBrowser.loadUrl("javascript:backpage()");
    	}
    	else
    	{
    		ok= super.onKeyDown(keyCode, event);
    	}
    	return ok;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shtffbk, menu);
        return true;
    }
    
    public boolean onPrepareOptionsMenu(Menu menu) 
	{
		  // The menu is re-prepared before each display, so titles follow the latest value; any
		  // value other than "0" or "1" leaves the titles unchanged.
		  if(menuLanguage.compareTo("0")==0)
		  {
				MenuItem itemMenu1 = menu.findItem(R.id.action_home);
				itemMenu1.setTitle(getString(R.string.action_home0));
				itemMenu1 = menu.findItem(R.id.action_setting);
				itemMenu1.setTitle(getString(R.string.action_setting0));
				itemMenu1 = menu.findItem(R.id.action_aboutus);
				itemMenu1.setTitle(getString(R.string.action_aboutus0));
		  }
		  else
		  if(menuLanguage.compareTo("1")==0)
		  {
				MenuItem itemMenu1 = menu.findItem(R.id.action_home);
				itemMenu1.setTitle(getString(R.string.action_home1));
				itemMenu1 = menu.findItem(R.id.action_setting);
				itemMenu1.setTitle(getString(R.string.action_setting1));
				itemMenu1 = menu.findItem(R.id.action_aboutus);
				itemMenu1.setTitle(getString(R.string.action_aboutus1));
		  }
		return super.onPrepareOptionsMenu(menu);
	}
	
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{    
		    // Each known item runs its page function; unknown items fall through, and super is
		    // called for every item.
		    switch(item.getItemId()) 
		    {
		      case R.id.action_home:
					myBrowser.loadUrl("javascript:showhome()");
		        break;

		      case R.id.action_setting:
					myBrowser.loadUrl("javascript:showsetting()");
		        break;

		      case R.id.action_aboutus:
					myBrowser.loadUrl("javascript:showabout()");
		        break;
		    }
           return super.onMenuItemSelected(featureId, item); 
	}
    
    final class DemoJavaScriptInterface
	{
    	@JavascriptInterface
    	public void clickOnAndroid( final String language) 
		{
					// Bridge methods are called off the UI thread, so the change is posted to
					// mHandler, which was created on the UI thread; onPrepareOptionsMenu later
					// reads menuLanguage there.
					mHandler.post(new Runnable() {
					public void run() 
					{	menuLanguage=language;
					}
				});
			} 
    	
    	@JavascriptInterface
    	public void clickOnExit()
		{
			// finish() must run on the UI thread, so it is posted the same way as the language
			// change.
			mHandler.post(new Runnable() {
				public void run() 
				{	finish();
				}
			});
			} 
	}
}
