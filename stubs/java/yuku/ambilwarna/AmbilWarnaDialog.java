/*
 * Each bar rewrites one byte of the shared color and keeps alpha: 0x80FF0000 with red set to 16
 * gives 0x80100000.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the AmbilWarna colour picker library, which is not served here: a dialog built in
 * code with a swatch and a red, a green and a blue bar, opening on the given colour. OK hands the
 * chosen colour to onOk, Cancel calls onCancel.
 */
public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    private final AlertDialog dialog;
    private int color;

    public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        this.color = color;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        swatch.setBackgroundColor(color);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 96);
        for (final int shift : new int[] { 16, 8, 0 }) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress((color >> shift) & 0xFF);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    AmbilWarnaDialog.this.color = AmbilWarnaDialog.this.color & ~(0xFF << shift) | progress << shift;
                    swatch.setBackgroundColor(AmbilWarnaDialog.this.color);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        // Unlike the library, dismissing by back or outside touch calls no onCancel here.
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton("OK", (d, which) -> listener.onOk(this, this.color))
                .setNegativeButton("Cancel", (d, which) -> listener.onCancel(this))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
