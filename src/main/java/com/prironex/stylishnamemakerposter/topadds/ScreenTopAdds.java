/*
 * Shows promoted apps in a grid. onCreate decides once whether to read the cached ads file or
 * fetch the list over the network. LoadAdsTask then loads the list off the UI thread behind a
 * progress dialog that cannot be cancelled. It fills adsList from the "my_adds" JSON array, and an
 * AdsAdapter is bound to the grid when loading completes. Any failure while loading or parsing
 * finishes the activity.
 */
package com.prironex.stylishnamemakerposter.topadds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.prironex.stylishnamemakerposter.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenTopAdds extends Activity {
    private ArrayList<AdItem> adsList;
    private AdsAdapter adsAdapter;
    private GridView adsGrid;
    private boolean adsFromCache;
    /**
     * Counts back presses: the first press is swallowed and the second closes the screen.
     */
    private int backPressCount = 0;
    private JSONObject adsJson;
    private JSONArray adsArray;
    private ProgressDialog progressDialog;

    public ScreenTopAdds() {
        adsList = new ArrayList<AdItem>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_top_apps);
        adsGrid = (GridView)findViewById(R.id.top_adds_grid);
        // The source is chosen only here, so a cache file that appears later is not used by this
        // instance.
        if(AdsUtil.hasCachedAds(this))
            adsFromCache = true;
        else
            adsFromCache = false;

        new LoadAdsTask().execute();
    }

    public void onClose(View view){
        finish();
    }
    
    @Override
    public void onBackPressed() {
    	backPressCount++;
    	// Only the exact second press passes through; any later press does nothing.
    	if(backPressCount == 2) {
    		super.onBackPressed();
    	}
    }

    private class LoadAdsTask extends AsyncTask<Void,Integer,Void> {

        @Override
        protected void onPreExecute() {
        	progressDialog = new ProgressDialog(ScreenTopAdds.this);
        	progressDialog.setMessage("Try Our Top Free Apps...");
        	// Not cancelable, so the back button cannot dismiss it while loading.
        	progressDialog.setCancelable(false);
        	progressDialog.show();
        	super.onPreExecute();
        }
        

        @Override
        protected Void doInBackground(Void... params) {
            // Both branches parse the same shape: an object with a "my_adds" array whose elements
            // carry the three AdItem key fields.
            if(adsFromCache) {
            	adsJson = AdsUtil.loadCachedAds(ScreenTopAdds.this);
                try {
                    adsArray = adsJson.getJSONArray("my_adds");
                    for(int i = 0; i < adsArray.length(); i++) {
                        AdItem adItem = new AdItem();
                        // adsJson is reused for each element, so after the loop it no longer holds
                        // the root object.
                        adsJson = adsArray.getJSONObject(i);
                        adItem.setIconUrl(adsJson.getString(AdItem.KEY_APP_ICON));
                        adItem.setName(adsJson.getString(AdItem.KEY_APP_NAME));
                        adItem.setLink(adsJson.getString(AdItem.KEY_APP_LINK));
                        adsList.add(adItem);
                    }
                } catch (Exception e) {
                    // Lands here when the root is null (the load failed), when a key is missing or
                    // when an element is malformed. Items added before the failure stay in
                    // adsList, and onPostExecute still runs.
                    finish();
                }
            } else {
            	adsJson = AdsUtil.fetchJsonFromUrl("https://apps.example/admin/topapps/topapps.txt");
                try {
                	adsArray = adsJson.getJSONArray("my_adds");
                    for(int i = 0; i < adsArray.length(); i++) {
                        AdItem adItem = new AdItem();
                        adsJson = adsArray.getJSONObject(i);
                        adItem.setIconUrl(adsJson.getString(AdItem.KEY_APP_ICON));
                        adItem.setName(adsJson.getString(AdItem.KEY_APP_NAME));
                        adItem.setLink(adsJson.getString(AdItem.KEY_APP_LINK));
                        adsList.add(adItem);
                    }
                } catch (Exception e) {
                    finish();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	// The guard keeps the dialog from being dismissed when it is null or no longer
        	// showing.
        	if(progressDialog != null && progressDialog.isShowing()) {
        		progressDialog.dismiss();
        	}
        	// Built on the UI thread after loading, so the adapter receives the filled list.
        	adsAdapter = new AdsAdapter(ScreenTopAdds.this, adsList);
        	adsGrid.setAdapter(adsAdapter);
        }
    }
    
}
