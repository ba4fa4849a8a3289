/*
 * Main menu screen that fills six promoted-app slots and routes taps to other screens or to
 * outside links. onCreate starts TopAdsService when the network is up, decides once whether ads
 * come from the cached server copy or the bundled asset, and begins loading an interstitial. Each
 * onResume empties topAdds and runs LoadTopAddsTask, which parses the "my_adds" array into AdItem
 * objects off the main thread and then fills the slots, storing each link as a view tag that
 * onAddClick later opens. Back leaves through ScreenTopAdds and shows the interstitial if it has
 * finished loading.
 */
package com.prironex.stylishnamemakerposter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.stylishnamemakerposter.imagelist.ScreenPhotoList;
import com.prironex.stylishnamemakerposter.topadds.AdItem;
import com.prironex.stylishnamemakerposter.topadds.AdsUtil;
import com.prironex.stylishnamemakerposter.topadds.ScreenTopAdds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Menu_Screen extends Activity {

    private TextView moreText;
    /**
     * Created and loaded once in onCreate; only read again in onBackPressed.
     */
    private InterstitialAd interstitialAd;
    private JSONObject adsJson;
    private JSONArray adsArray;
    /**
     * Set only in onCreate, so a cache that appears while this activity lives is not used until
     * the activity is created again.
     */
    private boolean fromServer;
    private final int requestCode = 1002;
    /**
     * Written by the background task and read in onPostExecute; cleared in onResume so a second
     * resume rebuilds the list instead of appending duplicates.
     */
    private ArrayList<AdItem> topAdds = new ArrayList<AdItem>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_main);

        // The service is started only with a network connection; without one the screen still
        // works from the cache or the asset.
        if(AdsUtil.isNetworkAvailable(Menu_Screen.this)) {
            // Start top adds service
            startService(new Intent(Menu_Screen.this,TopAdsService.class));
        }

        if(AdsUtil.hasCachedAds(Menu_Screen.this)) {
            fromServer=true;
        } else {
            fromServer=false;
        }

		moreText = (TextView) findViewById(R.id.tvmore);

		Animation animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.blink);
		moreText.startAnimation(animation);

        // Create the interstitial_ad.
        interstitialAd = new InterstitialAd(this);
        // The unit id has to be set before requestInterstitialAd calls loadAd.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_add_id));

        // Begin loading your interstitial_ad.
        requestInterstitialAd();
	}

    @Override
    protected void onResume() {
        // Clear old adds
        topAdds.clear();

        // Runs on every resume, including the first one right after onCreate, after the list has
        // been emptied above.
        new LoadTopAddsTask().execute();
        super.onResume();
    }

    /**
     * The tag is the link that showTopAdds put on the tapped text or image; a view with no tag
     * throws on toString, and the catch turns that into the toast.
     */
    public void onAddClick(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(v.getTag().toString())));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void requestInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

	/**
	 * The "type" extra selects the ScreenPhotoPaste mode, "addtext" here and "drawtext" in
	 * ondrawtext; the transition call comes after startActivity so it applies to this switch.
	 */
	public void onaddtext(View v) {
		Intent intent = new Intent(this, ScreenPhotoPaste.class);
        intent.putExtra("type", "addtext");
        startActivity(intent);
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

	public void ondrawtext(View v) {
		Intent intent = new Intent(this, ScreenPhotoPaste.class);
        intent.putExtra("type","drawtext");
        startActivity(intent);
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

	}

	/**
	 * Any failure to start the store search, such as no app handling the market scheme, ends in
	 * the toast rather than a crash.
	 */
	public void more(View v) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:ExamplePublisher")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	public void onShowPhoto(View v) {
		Intent intent = new Intent(this, ScreenPhotoList.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}

	/**
	 * super is not called, so back never just pops this screen: it opens ScreenTopAdds, finishes,
	 * and shows the interstitial only if loading already completed, otherwise nothing extra
	 * appears.
	 */
	@Override
	public void onBackPressed() {
        startActivity(new Intent(this,ScreenTopAdds.class));
		finish();
        // Show the interstitial_ad when it's ready.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
	}

	/**
	 * Same pattern as more, but opens one fixed store listing.
	 */
	public void color(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.otherapp")));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG)
					.show();
			e.printStackTrace();
		}
	}

	/**
	 * Uses the running package name, so the listing matches whatever id the app is installed
	 * under.
	 */
	public void onRate(View v) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + getPackageName())));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

	/**
	 * Tries the app deep link first and falls back to the web page; only ActivityNotFoundException
	 * is caught, so any other failure still propagates.
	 */
	public void onLike(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "000000000000000")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/examplepublisher")));
        }
    }

    // Loads top adds
    private class LoadTopAddsTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Both branches expect a root object holding a "my_adds" array whose elements carry the
         * AdItem icon, name and link keys, and both append to topAdds.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Cached branch: an exception stops parsing but keeps items already added, so if the
            // third element lacks a name only two items remain.
            if(fromServer) {
                adsJson = AdsUtil.loadCachedAds(Menu_Screen.this);
                try {
                    adsArray = adsJson.getJSONArray("my_adds");
                    for (int i = 0; i < adsArray.length(); i++) {
                        AdItem item = new AdItem();
                        adsJson = adsArray.getJSONObject(i);
                        item.setIconUrl(adsJson.getString(AdItem.KEY_APP_ICON));
                        item.setName(adsJson.getString(AdItem.KEY_APP_NAME));
                        item.setLink(adsJson.getString(AdItem.KEY_APP_LINK));
                        topAdds.add(item);
                    }
                } catch (Exception e) { }
            } else {
                // Asset branch: reads all of topapps.txt into one buffer sized by available() and
                // decodes it as UTF-8; an IOException returns early with topAdds left empty.
                String json = null;
                try {
                    InputStream is = getAssets().open("topapps.txt");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                // Same parse as the cached branch, applied to the asset text.
                try {
                    adsJson = new JSONObject(json);
                    adsArray= adsJson.getJSONArray("my_adds");
                    for(int i =0 ; i< adsArray.length(); i++) {
                        AdItem item = new AdItem();
                        adsJson = adsArray.getJSONObject(i);
                        item.setIconUrl(adsJson.getString(AdItem.KEY_APP_ICON));
                        item.setName(adsJson.getString(AdItem.KEY_APP_NAME));
                        item.setLink(adsJson.getString(AdItem.KEY_APP_LINK));
                        topAdds.add(item);
                    }
                } catch (Exception e) { e.printStackTrace();}

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // onPostExecute runs on the main thread, which is where the views below may be
            // changed.
            showTopAdds(v);
        }

        protected void showTopAdds(Void v) {
            // Fewer than six items, for example two after a parse error, leaves every slot at its
            // layout defaults; items past the sixth are ignored.
            if(topAdds.size() >=6) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                TextView textView1 = (TextView) findViewById(R.id.textView_1);
                TextView textView2 = (TextView) findViewById(R.id.textView_2);
                TextView textView3 = (TextView) findViewById(R.id.textView_3);
                TextView textView4 = (TextView) findViewById(R.id.textView_4);
                TextView textView5 = (TextView) findViewById(R.id.textView_5);
                TextView textView6 = (TextView) findViewById(R.id.textView_6);

                ImageView imageView1 = (ImageView) findViewById(R.id.imageView_1);
                ImageView imageView2 = (ImageView) findViewById(R.id.imageView_2);
                ImageView imageView3 = (ImageView) findViewById(R.id.imageView_3);
                ImageView imageView4 = (ImageView) findViewById(R.id.imageView_4);
                ImageView imageView5 = (ImageView) findViewById(R.id.imageView_5);
                ImageView imageView6 = (ImageView) findViewById(R.id.imageView_6);

                // Each slot gets the name as text, the link as the tag of both its text and its
                // image so a tap on either reaches onAddClick, and its icon loaded from the URL by
                // ImageLoader.
                textView1.setText(topAdds.get(0).getName());
                textView1.setTag(topAdds.get(0).getLink());
                imageView1.setTag(topAdds.get(0).getLink());
                imageLoader.displayImage(topAdds.get(0).getIconUrl(), imageView1);

                textView2.setText(topAdds.get(1).getName());
                textView2.setTag(topAdds.get(1).getLink());
                imageView2.setTag(topAdds.get(1).getLink());
                imageLoader.displayImage(topAdds.get(1).getIconUrl(), imageView2);

                textView3.setText(topAdds.get(2).getName());
                textView3.setTag(topAdds.get(2).getLink());
                imageView3.setTag(topAdds.get(2).getLink());
                imageLoader.displayImage(topAdds.get(2).getIconUrl(), imageView3);

                textView4.setText(topAdds.get(3).getName());
                textView4.setTag(topAdds.get(3).getLink());
                imageView4.setTag(topAdds.get(3).getLink());
                imageLoader.displayImage(topAdds.get(3).getIconUrl(), imageView4);

                textView5.setText(topAdds.get(4).getName());
                textView5.setTag(topAdds.get(4).getLink());
                imageView5.setTag(topAdds.get(4).getLink());
                imageLoader.displayImage(topAdds.get(4).getIconUrl(), imageView5);

                textView6.setText(topAdds.get(5).getName());
                textView6.setTag(topAdds.get(5).getLink());
                imageView6.setTag(topAdds.get(5).getLink());
                imageLoader.displayImage(topAdds.get(5).getIconUrl(), imageView6);
            }
        }
    }
}
