/*
 * Drives the poster editor screen. editor opens it from a menu button and waits for its background
 * bitmap, and the other helpers render the canvas view into a bitmap and judge it by pixel colour
 * within a small tolerance. Tests click panel buttons or send touch events, then check the
 * editor's fields, its sticker list or the rendered pixels. The helpers are package-level so the
 * photo-list and text screen tests reuse editor.
 */
package com.prironex.stylishnamemakerposter;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.prironex.stylishnamemakerposter.utility.ImageUtils;
import com.prironex.stylishnamemakerposter.utility.StickerItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterEditorTest extends AppTest {

    /**
     * Other test classes share this helper. The background loads after setup, so photoBitmap is
     * polled until set before any test touches the canvas.
     */
    static ScreenPhotoPaste editor(String menuButton) {
        Menu_Screen menu = menu();
        click(menu, menuButton);
        ScreenPhotoPaste paste = Robolectric.buildActivity(ScreenPhotoPaste.class, next(menu)).setup().get();
        waitFor(() -> paste.photoBitmap != null);
        return paste;
    }

    static Bitmap canvas(ScreenPhotoPaste paste) {
        View view = paste.canvasView;
        // The bitmap is sized to the laid-out view, so this must run after setup has given the
        // view a width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Compares the four bytes of two ARGB colours, blue at shift 0 up to alpha at shift 24,
     * allowing up to 8 per channel. For example, 0xFFE53935 and 0xFFE03A30 differ by 5, 1 and 5 in
     * red, green and blue, so they count as near.
     */
    static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    static boolean centreIs(ScreenPhotoPaste paste, int colour) {
        Bitmap bitmap = canvas(paste);
        return near(colour, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** Pixels in the text's colour: what the text along the stroke drew. */
    static int textPixels(ScreenPhotoPaste paste) {
        Bitmap bitmap = canvas(paste);
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Every pixel is tested, so the count does not depend on where the text lands,
                // only on how much of it is drawn.
                count += near(paste.textColor, bitmap.getPixel(x, y)) ? 1 : 0;
            }
        }
        return count;
    }

    static void stroke(ScreenPhotoPaste paste) {
        // An arch in canvas coordinates from (20,100) up through (160,60) and down to (300,100).
        touch(paste.canvasView, ACTION_DOWN, 20, 100);
        touch(paste.canvasView, ACTION_MOVE, 160, 60);
        touch(paste.canvasView, ACTION_UP, 300, 100);
    }

    @Test
    public void opensOnFirstBackgroundFittedAndCentred() {
        ScreenPhotoPaste paste = editor("Add text");
        // The loading dialog must have been shown and already dismissed once the bitmap is in.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        Bitmap canvas = canvas(paste);
        int w = canvas.getWidth(), h = canvas.getHeight();
        Bitmap saved = paste.canvasView.getsavebitmap();
        // bg1.png is 480x640: fitted to the canvas height, centred across its width
        assertEquals(h, saved.getHeight(), 1);
        // For example, a canvas 800 high gives a background 600 wide, with 1 pixel of rounding
        // allowed.
        assertEquals(h * 480 / 640, saved.getWidth(), 1);
        assertTrue(near(Color.rgb(239, 154, 154), canvas.getPixel(w / 2, h / 2)));
        // Pixels 2 outside each edge of the centred background stay transparent. On a 1000-wide
        // canvas with a 600-wide image, the left check reads x = 198.
        assertEquals(0, canvas.getPixel((w - saved.getWidth()) / 2 - 2, h / 2));
        assertEquals(0, canvas.getPixel((w + saved.getWidth()) / 2 + 2, h / 2));
    }

    @Test
    public void backgroundListsOpenOneAtATimeAndSetTheBackground() {
        ScreenPhotoPaste paste = editor("Add text");
        View pictures = paste.findViewById(R.id.bg_list);
        View gradients = paste.findViewById(R.id.gradietns_list);
        View colours = paste.findViewById(R.id.bgcolor_list);
        assertTrue(pictures.isShown());
        click(paste, "Gradients");
        assertTrue(gradients.isShown() && !pictures.isShown());
        click(paste, "Colours");
        assertTrue(colours.isShown() && !gradients.isShown());
        ((ViewGroup) colours.findViewById(R.id.bglist)).getChildAt(2).performClick();
        // The colour tile needs no wait, unlike the gradient below, and its colour shows at the
        // canvas centre right after the click.
        assertTrue(centreIs(paste, 0xFFE53935));
        click(paste, "Pictures");
        assertTrue(pictures.isShown() && !colours.isShown());
        click(paste, "Gradients");
        ((ViewGroup) gradients.findViewById(R.id.bglist)).getChildAt(0).performClick();
        // The gradient shows up later, so the centre is polled until it has the expected colour.
        waitFor(() -> centreIs(paste, Color.rgb(255, 204, 128)));
    }

    @Test
    public void textStickerIsDraggedScaledRotatedAndDeleted() {
        ScreenPhotoPaste paste = editor("Add text");
        click(paste, "Text");
        Intent request = next(paste);
        TextOnPhoto text = Robolectric.buildActivity(TextOnPhoto.class, request).setup().get();
        click(text, "Save");
        waitFor(text::isFinishing);
        // The two activities are built separately, so the text screen's result is delivered to the
        // editor with receiveResult, after which the sticker is first in the list.
        shadowOf(paste).receiveResult(request, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        StickerItem sticker = paste.canvasView.getObjectList().get(0);
        float scale = sticker.getScaleX();
        click(paste, "Delete sticker");
        assertEquals("nothing selected yet", 1, paste.canvasView.getObjectList().size());
        float x = sticker.getX(), y = sticker.getY();
        touch(paste.canvasView, ACTION_DOWN, x, y);
        touch(paste.canvasView, ACTION_MOVE, x + 30, y + 10);
        touch(paste.canvasView, ACTION_UP, x + 30, y + 10);
        assertEquals(x + 30, sticker.getX(), 0.01);
        assertEquals(y + 10, sticker.getY(), 0.01);
        x += 30;
        y += 10;
        touch(paste.canvasView, ACTION_DOWN, x, y);
        // The second finger goes down as pointer index 1, carried in the action's bits from 8 up,
        // 40 px to the right of the first.
        touch(paste.canvasView, ACTION_POINTER_DOWN | 1 << 8, x, y, x + 40, y);
        touch(paste.canvasView, ACTION_MOVE, x, y, x, y + 80);
        // Moving the second finger to 80 px straight below doubles the finger distance from 40 to
        // 80, so the scale doubles. It also turns the vector from (40,0) to (0,80), a quarter
        // turn, so the rotation reads π/2 in radians.
        assertEquals(2 * scale, sticker.getScaleX(), 0.01);
        assertEquals(Math.PI / 2, sticker.getRotation(), 0.01);
        // The first finger lifts: the other one drags on from where it is, keeping scale and angle
        touch(paste.canvasView, ACTION_POINTER_UP, x, y, x, y + 80);
        // The remaining finger moves from (x, y+80) to (x+10, y+80), so the sticker moves by the
        // same (10, 0) from (x, y).
        touch(paste.canvasView, ACTION_MOVE, x + 10, y + 80);
        assertEquals(x + 10, sticker.getX(), 0.01);
        assertEquals(y, sticker.getY(), 0.01);
        assertEquals(2 * scale, sticker.getScaleX(), 0.01);
        click(paste, "Delete sticker");
        assertTrue(paste.canvasView.getObjectList().isEmpty());
    }

    @Test
    public void drawTextShowsDemoOnceWritesAlongTheStrokeAndAsksForText() {
        ScreenPhotoPaste paste = editor("Draw text");
        // The first Draw text open shows a demo dialog, and OK records it as seen, so the second
        // open shows no dialog.
        clickInDialog("OK");
        assertTrue(ImageUtils.isDemoSeen(paste));
        editor("Draw text");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // Before any stroke, no pixel has the text colour; the stroke then draws text along its
        // path.
        assertEquals(0, textPixels(paste));
        stroke(paste);
        int yourName = textPixels(paste);
        assertTrue(yourName > 0);
        click(paste, "Text");
        click(paste, "Style");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.userInputDialog)).setText("Hi");
        clickInDialog("OK");
        // Two letters cover fewer pixels than the default text, which is how the test knows the
        // new text was used.
        assertTrue(textPixels(paste) < yourName);
        click(paste, "Style");
        clickInDialog("Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void textPanelSetsTheDrawnTextsPaint() {
        ScreenPhotoPaste paste = editor("Draw text");
        clickInDialog("OK");
        click(paste, "Text");
        Paint paint = paste.textPaint;
        // Each style button replaces the paint's typeface, so the style is read afresh after every
        // click.
        click(paste, "Bold");
        assertEquals(Typeface.BOLD, paint.getTypeface().getStyle());
        click(paste, "Italic");
        assertEquals(Typeface.ITALIC, paint.getTypeface().getStyle());
        click(paste, "B+I");
        assertEquals(Typeface.BOLD_ITALIC, paint.getTypeface().getStyle());
        click(paste, "Normal");
        assertEquals(Typeface.NORMAL, paint.getTypeface().getStyle());
        click(paste, "Under");
        assertTrue(paint.isUnderlineText());
        click(paste, "Strike");
        // Strike adds its flag without clearing underline, and anti-aliasing is on.
        assertTrue(paint.isStrikeThruText() && paint.isUnderlineText() && paint.isAntiAlias());
        Typeface before = paint.getTypeface();
        click(paste, "Font");
        ((ViewGroup) paste.findViewById(R.id.mygallery)).getChildAt(1).performClick();
        // Picking font 1 sets a different Typeface object and records the index.
        assertNotSame(before, paint.getTypeface());
        assertEquals(1, paste.fontIndex);
        click(paste, "Size");
        ((SeekBar) paste.findViewById(R.id.seekbarfontsize)).setProgress(40);
        // Bar progress maps one to one onto the text size here and onto the alpha below.
        assertEquals(40, paint.getTextSize(), 0);
        click(paste, "Colour");
        pickColour(10, 20, 30);
        assertEquals(Color.rgb(10, 20, 30), paint.getColor());
        ((SeekBar) paste.findViewById(R.id.seekbaropacity)).setProgress(100);
        assertEquals(100, paint.getAlpha());
        click(paste, "Shadow");
        ((SeekBar) paste.findViewById(R.id.seekbarshadowbx)).setProgress(7);
        ((SeekBar) paste.findViewById(R.id.seekbarshadowy)).setProgress(9);
        ((SeekBar) paste.findViewById(R.id.seekbarshadowblur)).setProgress(4);
        click(paste, "Shadow colour");
        pickColour(200, 0, 0);
        // The shadow bars are checked only after the shadow colour is picked, and the test relies
        // on that order.
        assertEquals(7, paint.getShadowLayerDx(), 0);
        assertEquals(9, paint.getShadowLayerDy(), 0);
        assertEquals(4, paint.getShadowLayerRadius(), 0);
        assertEquals(Color.rgb(200, 0, 0), paint.getShadowLayerColor());
    }

    @Test
    public void drawPanelResetsAndUndoesAndBlurBarSetsTheBlur() {
        ScreenPhotoPaste paste = editor("Add text");
        assertFalse(paste.canvasView.isDrawMode());
        click(paste, "Draw");
        // The Draw button toggles both the draw panel and the canvas's draw mode, as the second
        // click below shows.
        assertTrue(paste.findViewById(R.id.layout_draw).isShown() && paste.canvasView.isDrawMode());
        stroke(paste);
        assertTrue(textPixels(paste) > 0);
        click(paste, "Reset");
        // Reset clears every stroke, and Undo after a single stroke also leaves no text pixels.
        assertEquals(0, textPixels(paste));
        stroke(paste);
        click(paste, "Undo");
        assertEquals(0, textPixels(paste));
        click(paste, "Colour");
        pickColour(0, 0, 255);
        assertEquals(Color.BLUE, paste.textPaint.getColor());
        click(paste, "Draw");
        assertFalse(paste.findViewById(R.id.layout_draw).isShown() || paste.canvasView.isDrawMode());
        click(paste, "Blur");
        SeekBar blur = paste.findViewById(R.id.seekbarblur);
        // Opening the blur bar hides the cut actions. Its progress sets both blurRadius and the
        // text paint's shadow radius.
        assertTrue(blur.isShown() && !paste.findViewById(R.id.layout_cut_action).isShown());
        blur.setProgress(9);
        assertEquals(9, paste.blurRadius);
        assertEquals(9, paste.textPaint.getShadowLayerRadius(), 0);
        click(paste, "Blur");
        assertFalse(blur.isShown());
    }

    @Test
    public void backAsksBeforeClosingTheEditor() {
        ScreenPhotoPaste paste = editor("Add text");
        click(paste, "Back");
        // Both the Back button and the system back ask the same question, and only Yes finishes
        // the editor.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Do you really want to Exit ?") != null);
        clickInDialog("No");
        assertFalse(paste.isFinishing());
        paste.onBackPressed();
        clickInDialog("Yes");
        assertTrue(paste.isFinishing());
    }
}
