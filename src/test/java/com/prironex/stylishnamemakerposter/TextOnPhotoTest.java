/*
 * Tests the text styling screen that the editor's Text button opens; styledText reaches it through
 * the editor and builds it from the Intent the editor started. The first test reads the screen's
 * static preview TextView after each control and checks that opening one panel hides the previous
 * one. The others check what Save and back return to the editor, and what happens when saving
 * fails.
 */
package com.prironex.stylishnamemakerposter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextOnPhotoTest extends AppTest {

    static TextOnPhoto styledText() {
        ScreenPhotoPaste paste = PosterEditorTest.editor("Add text");
        click(paste, "Text");
        return Robolectric.buildActivity(TextOnPhoto.class, next(paste)).setup().get();
    }

    static void seek(Activity activity, int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    @Test
    public void controlsChangeThePreviewWithOnePanelAtATime() {
        TextOnPhoto text = styledText();
        // The preview is a static field on TextOnPhoto, read once here after setup and checked
        // after each control.
        TextView preview = TextOnPhoto.preview;
        ((EditText) text.findViewById(R.id.editpreview)).setText("Ann");
        assertEquals("Ann", preview.getText().toString());
        click(text, "Style");
        click(text, "Bold");
        assertEquals(Typeface.BOLD, preview.getTypeface().getStyle());
        click(text, "Italic");
        assertEquals(Typeface.ITALIC, preview.getTypeface().getStyle());
        click(text, "B+I");
        assertEquals(Typeface.BOLD_ITALIC, preview.getTypeface().getStyle());
        click(text, "Under");
        assertTrue((preview.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(text, "Strike");
        int lines = Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
        assertEquals(lines, preview.getPaintFlags() & lines);
        click(text, "Normal");
        assertEquals(Typeface.NORMAL, preview.getTypeface().getStyle());
        // Normal clears every paint flag, anti-aliasing included, not just the lines added by
        // Under and Strike.
        assertEquals(0, preview.getPaintFlags());
        click(text, "Size");
        View styles = text.findViewById(R.id.layout_styles);
        // Opening Size hides the style panel, and opening Shadow hides the size bar, so one panel
        // shows at a time.
        assertFalse(styles.isShown());
        seek(text, R.id.seekbarfontsize, 50);
        assertEquals(50, preview.getTextSize(), 0);
        click(text, "Shadow");
        assertFalse(text.findViewById(R.id.seekbarfontsize).isShown());
        seek(text, R.id.seekbarshadowbx, 3);
        seek(text, R.id.seekbarshadowy, 4);
        seek(text, R.id.seekbarshadowblur, 5);
        click(text, "Shadow colour");
        pickColour(0, 0, 200);
        // The shadow values are checked only after the shadow colour pick.
        assertEquals(3, preview.getShadowDx(), 0);
        assertEquals(4, preview.getShadowDy(), 0);
        assertEquals(5, preview.getShadowRadius(), 0);
        assertEquals(Color.rgb(0, 0, 200), preview.getShadowColor());
        click(text, "Colour");
        click(text, "Text colour");
        pickColour(0, 128, 0);
        assertEquals(Color.rgb(0, 128, 0), preview.getCurrentTextColor());
        seek(text, R.id.seekbaropacity, 64);
        // Opacity progress 64 becomes alpha 64 of the text colour.
        assertEquals(64, Color.alpha(preview.getCurrentTextColor()));
        click(text, "Background");
        pickColour(255, 255, 0);
        assertEquals(Color.YELLOW, ((ColorDrawable) preview.getBackground()).getColor());
        click(text, "No background");
        // No background leaves a ColorDrawable of colour 0, which is fully transparent, rather
        // than removing the drawable.
        assertEquals(0, ((ColorDrawable) preview.getBackground()).getColor());
        click(text, "Font");
        ((ViewGroup) text.findViewById(R.id.mygallery)).getChildAt(2).performClick();
        assertEquals(2, text.fontIndex);
    }

    @Test
    public void saveReturnsTheImagePathAndBackCancels() {
        TextOnPhoto text = styledText();
        click(text, "Save");
        waitFor(text::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The result carries the saved image's path in text_path, and it must point at an existing
        // file.
        assertTrue(new File(shadowOf(text).getResultIntent().getStringExtra("text_path")).isFile());
        TextOnPhoto back = styledText();
        back.onBackPressed();
        // Back finishes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
    }

    @Test
    public void failedSaveToastsAndStays() throws Exception {
        // A plain file takes the name StylishTextMaker-Poster at the storage root, so the save
        // that follows fails, and the screen must toast and stay open.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "StylishTextMaker-Poster").createNewFile());
        TextOnPhoto text = styledText();
        click(text, "Save");
        waitFor(() -> "Unable to Save...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(text.isFinishing());
    }
}
