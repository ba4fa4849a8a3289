/*
 * Builds the launcher screen from the package's own launch Intent. It then waits for each piece of
 * work that finishes after setup before reading the screen: the ads service, if one was started,
 * and the menu's last icon. print walks the view tree depth-first.
 */
package com.prironex.stylishnamemakerposter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.stylishnamemakerposter.topadds.AdsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric is the app's host here. It launches the launcher activity as the device
 * would, runs the ads download that the menu starts (the stub server answers, for the next
 * launch), prints the texts the menu shows and writes its picture to target/menu.png. Run it
 * with ./start (see README); it is not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        registerMediaStore();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Menu_Screen menu = (Menu_Screen) Robolectric.buildActivity(Menu_Screen.class, launch).setup().get();
        // When the menu started no service, the download step is skipped. When it did, only the
        // service's onCreate runs, and the test waits until ads are cached.
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(TopAdsService.class, service).create();
            waitFor(() -> AdsUtil.hasCachedAds(app));
            System.out.println("ads downloaded into " + app.getExternalCacheDir() + "/ads.txt");
        }
        ImageView lastIcon = menu.findViewById(R.id.imageView_6);
        // Icons load after setup, so the sixth icon having a drawable is taken as the sign that
        // the menu is drawn.
        waitFor(() -> lastIcon.getDrawable() != null);
        View decor = menu.getWindow().getDecorView();
        print(decor);
        // The decor view is drawn at its laid-out size into an ARGB bitmap and saved as a lossless
        // PNG.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/menu.png");
    }

    private static void print(View view) {
        // Hidden TextViews are skipped, and groups are searched child by child, so text prints in
        // layout order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
