/*
 * Tests Menu_Screen's ad slots and buttons under Robolectric. The slots are filled from a bundled
 * ads list, or from an ads file in the external cache when one exists; the tests place that file
 * to choose the source, then check the slot texts, icons and store intents. Other tests check that
 * the menu starts TopAdsService, which writes the server's file into that cache, and where each
 * button and back lead.
 */
package com.prironex.stylishnamemakerposter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.stylishnamemakerposter.imagelist.ScreenPhotoList;
import com.prironex.stylishnamemakerposter.topadds.ScreenTopAdds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class MenuTest extends AppTest {

    static File cachedAds() {
        // The ads file location shared by the menu and TopAdsService.
        return new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "ads.txt");
    }

    static String text(Menu_Screen menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * Both the action and the data string must match exactly.
     */
    static void assertOpens(Intent intent, String action, String uri) {
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void menuFillsSlotsFromBundledAdsAndOpensTheirLinks() {
        Menu_Screen menu = menu();
        // Slot texts change only after background loading, so the test waits for them.
        waitFor(() -> text(menu, R.id.textView_1).equals("Photo Frames"));
        assertEquals("Color Splash", text(menu, R.id.textView_6));
        ImageView icon = menu.findViewById(R.id.imageView_6);
        // The icon loads through the image loader off the main thread.
        waitFor(() -> icon.getDrawable() != null);
        assertNotNull(menu.findViewById(R.id.tvmore).getAnimation());
        icon.performClick();
        assertOpens(next(menu), Intent.ACTION_VIEW, "market://details?id=com.example.splash");
    }

    @Test
    public void menuReadsTheCachedAdsFileFirst() throws Exception {
        // The stub server's file is copied into the cache before the menu starts, so its entries
        // replace the bundled ones; the path is relative to the working directory.
        Files.copy(Path.of("stubs/server/topapps.txt"), cachedAds().toPath());
        Menu_Screen menu = menu();
        waitFor(() -> text(menu, R.id.textView_1).equals("Server Frames"));
        menu.findViewById(R.id.textView_2).performClick();
        assertOpens(next(menu), Intent.ACTION_VIEW, "market://details?id=com.example.server.art");
    }

    @Test
    public void withFewerThanSixAdsSlotsKeepDefaultsAndTapsToast() throws Exception {
        // A valid list with one entry, fewer than the six slots.
        Files.writeString(cachedAds().toPath(),
                "{\"my_adds\":[{\"app_name\":\"One\",\"app_icon\":\"assets://icons/app1.png\",\"app_link\":\"market://x\"}]}");
        Menu_Screen menu = menu();
        // Nothing changes on screen to wait for, so the test lets the loading task finish and then
        // checks that the defaults stayed.
        finishTasks();
        assertEquals("App 1", text(menu, R.id.textView_1));
        menu.findViewById(R.id.imageView_1).performClick();
        assertEquals("Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsDownloadWritesTheServersFileIntoTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        menu();
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TopAdsService.class.getName(), service.getComponent().getClassName());
        TopAdsService running = Robolectric.buildService(TopAdsService.class, service).create().get();
        // The service stops itself once its download is done.
        waitFor(() -> shadowOf(running).isStoppedBySelf());
        // The cache must hold exactly the stub server's text.
        assertEquals(Files.readString(Path.of("stubs/server/topapps.txt")), Files.readString(cachedAds().toPath()));
    }

    @Test
    public void buttonsOpenTheEditorPhotosAndStorePages() {
        Menu_Screen menu = menu();
        // Each tap starts one activity, which next reads back before the following tap.
        click(menu, "Add text");
        Intent editor = next(menu);
        assertEquals(ScreenPhotoPaste.class.getName(), editor.getComponent().getClassName());
        assertEquals("addtext", editor.getStringExtra("type"));
        click(menu, "Draw text");
        assertEquals("drawtext", next(menu).getStringExtra("type"));
        click(menu, "My photos");
        assertEquals(ScreenPhotoList.class.getName(), next(menu).getComponent().getClassName());
        click(menu, "More apps");
        assertOpens(next(menu), Intent.ACTION_VIEW, "market://search?q=pub:ExamplePublisher");
        click(menu, "Other app");
        assertOpens(next(menu), Intent.ACTION_VIEW, "market://details?id=com.example.otherapp");
        click(menu, "Rate");
        assertOpens(next(menu), Intent.ACTION_VIEW, "market://details?id=" + menu.getPackageName());
        // No app takes fb://, a browser takes the web page
        shadowOf(menu.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws, so a browser
        // is registered for the web page intent only.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/examplepublisher"));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(menu, "Like");
        assertOpens(next(menu), Intent.ACTION_VIEW, "http://facebook.com/examplepublisher");
    }

    @Test
    public void backOpensTopAppsAndClosesTheMenu() {
        Menu_Screen menu = menu();
        // One back press both starts the top apps screen and finishes the menu.
        menu.onBackPressed();
        assertEquals(ScreenTopAdds.class.getName(), next(menu).getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
