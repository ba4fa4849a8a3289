/*
 * Started service that fetches one text file into the external cache directory. Creating the
 * service starts DownloadAdsTask, which calls downloadFile off the main thread and stops the
 * service when that call returns. onStartCommand returns START_STICKY, which asks the system to
 * recreate the service if it is killed.
 */
package com.prironex.stylishnamemakerposter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

/**
 * this service is used to download top app ads file from the server
 *
 */
public class TopAdsService extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		
		// Binding is not supported; all the work starts from onCreate.
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		new DownloadAdsTask(this).execute();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	
	//method to download file from url
	public void downloadFile(String url_file_path, String file_path, String file_name) {
		try {				
			// The file always lands in the external cache directory as ads.txt, overwriting any
			// earlier copy.
			File cacheDir = getBaseContext().getExternalCacheDir();
			URL url = new URL(url_file_path);
			File localFile = new File(cacheDir, "ads.txt");
			
			URLConnection conexion = url.openConnection();
			InputStream input = conexion.getInputStream();
			BufferedInputStream bufferinstream = new BufferedInputStream(input);
			ByteArrayBuffer baf = new ByteArrayBuffer(20000);
			int current = 0;
			// Reads one byte at a time into a growable buffer that starts at 20000 bytes, so the
			// whole body is held in memory before the file is written.
			while ((current = bufferinstream.read()) != -1) {
				baf.append((byte) current);
			}
			FileOutputStream fos = new FileOutputStream(localFile);
			fos.write(baf.toByteArray());
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
