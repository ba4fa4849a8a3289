/*
 * Static helpers for the promoted-apps screen. fetchJsonFromUrl downloads a JSON object over HTTP
 * and parses it. hasCachedAds and loadCachedAds check for and parse ads.txt in the app's external
 * cache directory. isNetworkAvailable reports connectivity. Both loaders swallow their errors and
 * return null, so callers must null-check the result.
 */
package com.prironex.stylishnamemakerposter.topadds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsUtil {
    /**
     * Sends a POST request. On any network failure the stream stays null, reading throws and is
     * caught, and the result stays empty. The JSONObject constructor then throws and the method
     * returns null.
     */
    public static JSONObject fetchJsonFromUrl(String url) {
        InputStream is = null;
        String result = "";
        //the result we actually want
        JSONObject jObject = null;

        // HTTP
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {
        }

        // Read response to string
        try {
            // Decodes the body as ISO-8859-1 line by line, adding a newline back after each line;
            // the 8 is the reader's buffer size in chars.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
        }

        // Convert string to object
        try {
            jObject = new JSONObject(result);
        } catch (JSONException e) {
        }

        return jObject;
    }

    public static boolean hasCachedAds(Context context) {
        File cacheDir = context.getExternalCacheDir();
        File adsPath = new File(cacheDir, "ads.txt");
        if(adsPath.exists()) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; with no active
        // network the info is null and the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static JSONObject loadCachedAds(Context context){
        JSONObject jsonObject = null;
        try {
            File cacheDir = context.getExternalCacheDir();
            File adsPath = new File(cacheDir, "ads.txt");
            FileInputStream f = new FileInputStream(adsPath);
            String str = null;
            try {
                FileChannel fc = f.getChannel();
                // Maps the whole file read-only and decodes it with the platform default charset.
                // A missing or unreadable file throws, the exception is caught, and the method
                // returns null.
                MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                str = Charset.defaultCharset().decode(mbb).toString();
            } finally {
                f.close();
            }
            jsonObject = new JSONObject(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
