/*
 * Base class for the app's Robolectric tests, holding helpers that act like a user: finding and
 * tapping shown controls by their text, tapping in dialogs, building multi-finger touches, picking
 * colours and waiting for background work. Helpers idle the main looper after acting, so posted UI
 * work has run before the next assertion. The image loader singleton is torn down after every
 * test.
 */
package com.prironex.stylishnamemakerposter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubs.media.MediaStoreProvider;

/** Runs the app under Robolectric, with a user's taps, touches and waits. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /** The app's own Apache HttpClient (pom.xml), not the few legacy org.apache.http classes in android-all. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The instrumenting loader leaves org.apache.http alone, so those classes load from
            // the test classpath.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http").build();
        }
    }

    @After
    public void destroyImageLoader() {
        // ImageLoader is a process-wide singleton that PosterApplication initialises; destroying
        // it lets the next test's application set up a fresh one.
        ImageLoader.getInstance().destroy();
    }

    /** Idles the main looper until the app's background work has posted its result. */
    static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of idling plus a 25 ms sleep, about ten seconds, before the final
        // assertion fails with "timed out".
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads time to post to the main looper.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the AsyncTasks started so far finish and post their results. */
    static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this latch task runs only after
        // every task queued before it; tasks on other executors are not waited for.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Delivers the results that the finished tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals text; buttons match
     * too, as they extend TextView. Gives null when none does.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // For a view that is not a group, the loop condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown control that reads text. */
    static void click(View root, String text) {
        View view = find(root, text);
        // Fails with the sought text as its message when nothing matches.
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the control that reads text in the newest showing dialog that has one. */
    static void clickInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, skipping dismissed dialogs and those without the
        // text.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View decor = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && find(decor, text) != null) {
                click(decor, text);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The device's media provider, as the device has it: outside the app's manifest. */
    static void registerMediaStore() {
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // Created with an authority only, so MediaStore URIs reach the stub without a manifest
        // entry.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(media);
    }

    static Menu_Screen menu() {
        return Robolectric.buildActivity(Menu_Screen.class).setup().get();
    }

    /** Sets the colour picker's red, green and blue bars and presses its OK. */
    static void pickColour(int red, int green, int blue) {
        // Relies on the picker's custom view holding a group whose children 1 to 3 are the red,
        // green and blue bars.
        ViewGroup bars = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) bars.getChildAt(1)).setProgress(red);
        ((SeekBar) bars.getChildAt(2)).setProgress(green);
        ((SeekBar) bars.getChildAt(3)).setProgress(blue);
        clickInDialog("OK");
    }

    /** A touch with one (x, y) pair per finger. */
    static void touch(View view, int action, float... xy) {
        // xy holds x then y for each finger; an odd trailing value is dropped by the integer
        // division. Example: (10, 20, 30, 40) gives two fingers, ids 0 and 1, at (10, 20) and (30,
        // 40).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, device, edge flags, source and flags are 0 and precisions 1; for
        // POINTER_DOWN or POINTER_UP of a finger other than 0 the caller must put the pointer
        // index into action.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
