/*
 * Runs the poster editor screen: a CustomView canvas that shows a background, draws strokes, and
 * holds text and sticker items, plus the panels that change them. onCreate fills horizontal
 * pickers with colour swatches, background and gradient thumbnails, and font previews. It then
 * picks a mode from the Intent's "type" extra and calls setupTextControls, which builds the shared
 * textPaint. Style buttons and seek bar listeners change textPaint, and onClick hands it back to
 * the canvas after every click. Images returned by other activities, or fetched through loadImage,
 * reach the canvas asynchronously.
 */
package com.prironex.stylishnamemakerposter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prironex.stylishnamemakerposter.utility.CustomView;
import com.prironex.stylishnamemakerposter.utility.EditorCallback;
import com.prironex.stylishnamemakerposter.utility.ImageUtils;
import com.prironex.stylishnamemakerposter.utility.StickerItem;
import com.prironex.stylishnamemakerposter.utility.TouchTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The EditorCallback methods receive canvas events; only onItemSelected keeps state, the item that
 * onClick123 later deletes.
 */
public class ScreenPhotoPaste extends Activity implements EditorCallback {
    /**
     * Request code that onActivityResult accepts but takes no action on.
     */
    private final int REQUEST_LOAD_IMAGE = 1001;

    /**
     * Request code whose result carries a "pathlist" string array; onActivityResult loads only its
     * first path.
     */
    private final int REQUEST_PICK_IMAGE = 1002;

    public static Bitmap sharedBitmap;
    private LinearLayout gradientListLayout;
    CustomView canvasView;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    private View cutActionLayout;
    private View drawLayout;
    private SeekBar blurSeekBar;
    private SeekBar drawSeekBar;
    private int screenWidth;
    private int screenHeight;
    /**
     * Freed in onDestroy together with ImageUtils.currentBitmap.
     */
    public Bitmap photoBitmap;

    private LinearLayout textLinearLayout;
    private View drawTextLayout;
    /**
     * Request code for TextOnPhoto, started by onAddTextnEmoji; its result adds the image at
     * "text_path" to the canvas.
     */
    private final int REQUEST_TEXT_ON_PHOTO = 1008;

    /** Paint used for the text **/
    Paint textPaint = new Paint();
    private TextView underlineView;
    private TextView strikeView;
    private LinearLayout fontGallery;

    private SeekBar fontSizeSeekBar;
    private SeekBar opacitySeekBar;

    private View bgListView;

    private View gradientListView;

    private LinearLayout opacityLayout;
    private LinearLayout colorLayout;

    private LinearLayout colorListLayout;
    private View colorListView;

    private View fontStylesView;
    private View stylesLayout;
    private LinearLayout bgListLayout;
    private LinearLayout shadowLayout;
    private SeekBar shadowXSeekBar;
    private SeekBar shadowYSeekBar;
    private SeekBar shadowBlurSeekBar;

    /**
     * Asset font names come first, then absolute paths from /system/fonts, so each index equals
     * the id of its preview view in fontGallery.
     */
    ArrayList<String> fontPaths;
    /**
     * Index into fontPaths for the current font; the bold, italic, bold-italic and normal buttons
     * rebuild the typeface from this entry.
     */
    int fontIndex = 0;
    /**
     * Makes the font gallery load only once; the finally block clears it even when loading fails.
     */
    private boolean fontsPending = true;

    int textColor = Color.parseColor("#F1138D");

    /**
     * Used twice: as the starting progress of both blur seek bars and as the shadow-layer radius
     * of textPaint.
     */
    int blurRadius = 2;
    /**
     * With dx and dy both 0, the shadow sits right under the glyphs and shows only as a blur of
     * radius 2.
     */
    int shadowDx = 0;
    int shadowDy = 0;
    int shadowColor = Color.BLACK;

    /**
     * Starting text size in pixels, and also the starting progress of fontSizeSeekBar.
     */
    private int fontSize = 90;
    private StickerItem selectedItem;
    /**
     * Set to true by tv_color and tv_color_option, and to false by tv_bgcolor, just before
     * pickTextColor opens the picker.
     */
    private boolean editingTextColor;
    /**
     * Asset-relative font files, loaded with Typeface.createFromAsset. Entry 0 becomes the default
     * typeface in setupTextControls, so it must exist in assets.
     */
    private String[] fontFileNames = { "gloriahallelujah.ttf", "HennyPenny-Regular.ttf",
            "Nosifer-Regular.ttf", "Playball-Regular.ttf", "Rancho-Regular.ttf",
            "Revalia-Regular.ttf", };

    InterstitialAdManager adManager;

    /**
     * Finds the views, fills the pickers, then picks a mode. setupTextControls runs last because
     * it needs canvasView and the font gallery views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_photo_paste);
        imageLoader = ImageLoader.getInstance();

        adManager = new InterstitialAdManager(this);
        adManager.loadAd();

        // These options are used only by loadImage: they decode to the exact target size, honour
        // EXIF rotation, cache in memory and on disk, and use RGB_565, which takes 2 bytes per
        // pixel instead of 4.
        imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.loader)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).build();

        canvasView = (CustomView) this.findViewById(R.id.customview);
        // A global layout listener runs after the canvas has been laid out, when its real size is
        // known.
        canvasView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutListener(this));
        blurSeekBar = (SeekBar) findViewById(R.id.seekbarblur);

        drawLayout = findViewById(R.id.layout_draw);
        drawSeekBar = (SeekBar) findViewById(R.id.seekbardraw);
        cutActionLayout = findViewById(R.id.layout_cut_action);
        // The progress is set before the listener is attached, so this starting value of 20 does
        // not reach BrushSizeListener.
        drawSeekBar.setProgress(20);
        drawSeekBar
                .setOnSeekBarChangeListener(new BrushSizeListener(this));
        bgListView = findViewById(R.id.bg_list);
        colorListView = findViewById(R.id.bgcolor_list);
        gradientListView = findViewById(R.id.gradietns_list);

        // All three included lists use the inner id bglist, so each lookup is scoped to its own
        // container; an activity-wide findViewById would find only the first.
        bgListLayout = (LinearLayout) bgListView.findViewById(R.id.bglist);
        gradientListLayout = (LinearLayout) gradientListView
                .findViewById(R.id.bglist);
        colorListLayout = (LinearLayout) colorListView
                .findViewById(R.id.bglist);
        // One swatch per entry of the colors array resource, in the resource's order.
        int[] adapterColorList = getResources()
                .getIntArray(R.array.colors);
        for (int i = 0; i < adapterColorList.length; i++) {
            colorListLayout.addView(createColorView(adapterColorList[i]));
        }

        // One thumbnail per background path and one per gradient path; the images load
        // asynchronously into the views.
        for (int i = 0; i < ImageUtils.backgroundPaths.length; i++) {
            bgListLayout.addView(createImageView(ImageUtils.backgroundPaths[i]));
        }
        for (int i = 0; i < ImageUtils.gradientPaths.length; i++) {
            gradientListLayout.addView(createImageView(ImageUtils.gradientPaths[i]));
        }

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // As with the brush bar, the starting value is set before the listener, so it causes no
        // callback.
        blurSeekBar.setProgress(blurRadius);
        /** Setting onSeekbar Change listener for Blur **/
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
        textLinearLayout = (LinearLayout) findViewById(R.id.linearlayout_text);
        drawTextLayout = findViewById(R.id.layout_draw_text);
        // The background list is visible by default, and only the non-text branch hides it again.
        bgListView.setVisibility(View.VISIBLE);
        // The "type" extra must be present, because equalsIgnoreCase is called on it directly.
        // "addtext" starts with drawing off and the text panel hidden; any other value starts in
        // draw mode and shows the demo dialog once.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("addtext")) {
            drawTextLayout.setVisibility(View.GONE);
            canvasView.setDraw(false);
        } else {
            bgListView.setVisibility(View.GONE);
            canvasView.setDraw(true);
            if (!ImageUtils.isDemoSeen(this)) {
                showDemoDialog();
            }
        }

        setupTextControls();

    }

    // Setup for Text Controls
    private void setupTextControls() {
        underlineView = (TextView) findViewById(R.id.tv_underline);
        fontGallery = (LinearLayout) findViewById(R.id.mygallery);
        strikeView = (TextView) findViewById(R.id.tv_strike);
        fontSizeSeekBar = (SeekBar) findViewById(R.id.seekbarfontsize);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekbaropacity);
        opacityLayout = (LinearLayout) findViewById(R.id.layout_opacity);
        colorLayout = (LinearLayout) findViewById(R.id.layout_color);
        fontStylesView = findViewById(R.id.view_font_styles);
        stylesLayout = findViewById(R.id.layout_styles);
        /** Loading Font Styles **/
        if (fontsPending) {
            try {
                // Asset names are added first, so index 0 always refers to an asset font whatever
                // the system folder holds.
                fontPaths = new ArrayList<String>();
                for (int index = 0; index < fontFileNames.length; index++) {
                    fontPaths.add(fontFileNames[index]);
                }
                // If this folder cannot be listed, or a preview typeface fails to load, the catch
                // shows a toast; any previews already added stay in the gallery.
                File dir = new File("/system/fonts");
                File[] files = dir.listFiles();
                for (int index = 0; index < files.length; index++) {
                    fontPaths.add(files[index].getAbsolutePath());
                }
                // Each preview view gets its position in fontPaths as its id.
                if (fontPaths.size() > 0) {
                    for (int i = 0; i < fontPaths.size(); i++) {
                        fontGallery.addView(createFontView(fontPaths.get(i), i));
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "Unable to load fonts...",
                        Toast.LENGTH_SHORT).show();
            } finally {

                fontsPending = false;
            }
        }
        // The progress is set before FontSizeListener is attached, so the starting value of 90
        // causes no callback.
        fontSizeSeekBar.setProgress(fontSize);
        /** Setting setOnSeekBar font Change listener **/
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeListener(this));
        opacitySeekBar
                .setOnSeekBarChangeListener(new OpacityListener(this));

        shadowLayout = (LinearLayout) findViewById(R.id.layout_shadow);
        shadowXSeekBar = (SeekBar) findViewById(R.id.seekbarshadowbx);
        shadowYSeekBar = (SeekBar) findViewById(R.id.seekbarshadowy);
        shadowBlurSeekBar = (SeekBar) findViewById(R.id.seekbarshadowblur);
        // All three shadow bars get their starting values before their listeners, so setup does
        // not trigger them.
        shadowXSeekBar.setProgress(shadowDx);
        shadowYSeekBar.setProgress(shadowDy);
        shadowBlurSeekBar.setProgress(blurRadius);

        shadowXSeekBar.setOnSeekBarChangeListener(new ShadowXListener(this));
        shadowYSeekBar.setOnSeekBarChangeListener(new ShadowYListener(this));
        shadowBlurSeekBar.setOnSeekBarChangeListener(new ShadowBlurListener(this));
        /** Setting paint flags for the underline and strike-through labels **/
        underlineView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        strikeView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // textPaint is replaced here, so it starts from exactly the field defaults above and
        // nothing set on the earlier Paint carries over.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(fontSize);
        textPaint.setColor(textColor);
        // Arguments are radius, dx, dy and colour: a radius of 2, no offset and black.
        textPaint.setShadowLayer(blurRadius, shadowDx, shadowDy, shadowColor);
        // The default font is loaded with createFromAsset because index 0 is always
        // fontFileNames[0].
        textPaint.setTypeface(Typeface.createFromAsset(getAssets(),
                fontPaths.get(0)));
        /** First Default Font **/
        canvasView.setTextPaint(textPaint);
    }

    /**
     * Builds a square colour swatch, sized by bg_item_size, with the colour int used as the view
     * id; that id is the only place the colour is kept on the view.
     */
    View createColorView(int colorCode) {
        int size = (int) getResources().getDimension(R.dimen.bg_item_size);
        ImageView view = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                size, size);
        params.setMargins(5, 5, 5, 5);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(5, 5, 10, 5);
        view.setBackgroundColor(colorCode);
        view.setId(colorCode);
        view.setOnClickListener(new ColorClickListener(this));
        return view;
    }

    /**
     * Builds a square thumbnail and stores the image path as its tag for the click listener.
     * displayImage here uses the loader's default options, not imageOptions.
     */
    View createImageView(String imagePath) {
        int size = (int) getResources().getDimension(R.dimen.bg_item_size);
        ImageView view = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                size, size);
        params.setMargins(5, 5, 5, 5);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(10, 5, 10, 5);
        imageLoader.displayImage(imagePath, view);
        view.setTag(imagePath);
        view.setOnClickListener(new TagClickListener(this));
        return view;
    }

    /**
     * The background, gradient and colour lists and the text panel exclude each other: each
     * handler hides the others, then toggles its own. isShown is false when an ancestor is hidden
     * too.
     */
    public void onBGS(View view) {
        colorListView.setVisibility(View.GONE);
        drawTextLayout.setVisibility(View.GONE);
        gradientListView.setVisibility(View.GONE);
        if (bgListView.isShown()) {
            bgListView.setVisibility(View.GONE);
        } else {
            bgListView.setVisibility(View.VISIBLE);
        }
    }

    public void onGradients(View view) {
        colorListView.setVisibility(View.GONE);
        drawTextLayout.setVisibility(View.GONE);
        bgListView.setVisibility(View.GONE);
        if (gradientListView.isShown()) {
            gradientListView.setVisibility(View.GONE);
        } else {
            gradientListView.setVisibility(View.VISIBLE);
        }
    }

    public void onColorList(View view) {
        drawTextLayout.setVisibility(View.GONE);
        gradientListView.setVisibility(View.GONE);
        bgListView.setVisibility(View.GONE);
        if (colorListView.isShown()) {
            colorListView.setVisibility(View.GONE);
        } else {
            colorListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK results are handled; super is called for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOAD_IMAGE:
                    break;
                case REQUEST_TEXT_ON_PHOTO:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // decodeFile returns null for a missing or unreadable file, and then
                        // nothing is added.
                        String resultImagePath = data.getStringExtra("text_path");
                        Bitmap bitmap = BitmapFactory.decodeFile(resultImagePath);
                        if (bitmap != null) {
                            canvasView.addImage(bitmap, resultImagePath);
                            canvasView.invalidate();
                        }
                    }
                    break;
                case REQUEST_PICK_IMAGE:
                    if (resultCode == Activity.RESULT_OK) {
                        // Only the first path is used, and it loads asynchronously through
                        // loadImage.
                        String[] allPath = data.getStringArrayExtra("pathlist");
                        String path = allPath[0];
                        loadImage(path);
                    }
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A path containing "system" is read as a file from /system/fonts; any other path is read as
     * an asset name. The id ties the preview back to its fontPaths index. The size of 30 is in sp,
     * the default unit of setTextSize.
     */
    private View createFontView(String path, int value) {
        TextView view = new TextView(getApplicationContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setPadding(20, 20, 20, 20);
        view.setTextSize(30);
        view.setId(value);
        view.setTextColor(getResources().getColor(R.color.txt_clr));
        if (path.contains("system")) {
            view.setTypeface(Typeface.createFromFile(path));
        } else {
            view.setTypeface(Typeface.createFromAsset(getAssets(), path));
        }
        view.setText("Abc");
        view.setOnClickListener(new FontSelectListener(this));
        return view;
    }

    /**
     * The style buttons rebuild the typeface from fontPaths.get(fontIndex) with the chosen style,
     * using the same file-or-asset test as createFontView. Panel buttons hide the sibling panels,
     * then toggle their own.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_color:
                editingTextColor = true;
                pickTextColor();
                break;
            case R.id.tv_bgcolor:
                editingTextColor = false;
                pickTextColor();
                break;
            case R.id.tv_bold:
                if (fontPaths != null && fontPaths.size() > 0) {
                    Typeface typeface = null;
                    if (fontPaths.get(fontIndex).contains("system")) {
                        typeface = Typeface.create(
                                Typeface.createFromFile(fontPaths.get(fontIndex)),
                                Typeface.BOLD);
                    } else {
                        typeface = Typeface.create(Typeface.createFromAsset(
                                getAssets(), fontPaths.get(fontIndex)),
                                Typeface.BOLD);
                    }
                    textPaint.setTypeface(typeface);
                }
                break;
            case R.id.tv_italic:
                if (fontPaths != null && fontPaths.size() > 0) {
                    Typeface typeface = null;
                    if (fontPaths.get(fontIndex).contains("system")) {
                        typeface = Typeface.create(
                                Typeface.createFromFile(fontPaths.get(fontIndex)),
                                Typeface.ITALIC);
                    } else {
                        typeface = Typeface.create(Typeface.createFromAsset(
                                getAssets(), fontPaths.get(fontIndex)),
                                Typeface.ITALIC);
                    }
                    textPaint.setTypeface(typeface);
                }
                break;
            case R.id.tv_underline:
                // The flag is ORed in and never cleared here; tv_normal resets only the typeface,
                // so underline and strike-through stay on once set.
                textPaint.setFlags(textPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.tv_strike:
                textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case R.id.tv_bold_italic:
                if (fontPaths != null && fontPaths.size() > 0) {
                    Typeface typeface = null;
                    if (fontPaths.get(fontIndex).contains("system")) {
                        typeface = Typeface.create(
                                Typeface.createFromFile(fontPaths.get(fontIndex)),
                                Typeface.BOLD_ITALIC);
                    } else {
                        typeface = Typeface.create(Typeface.createFromAsset(
                                getAssets(), fontPaths.get(fontIndex)),
                                Typeface.BOLD_ITALIC);
                    }
                    textPaint.setTypeface(typeface);
                }
                break;
            case R.id.tv_normal:
                if (fontPaths != null && fontPaths.size() > 0) {
                    Typeface typeface = null;
                    if (fontPaths.get(fontIndex).contains("system")) {
                        typeface = Typeface.create(
                                Typeface.createFromFile(fontPaths.get(fontIndex)),
                                Typeface.NORMAL);
                    } else {
                        typeface = Typeface.create(Typeface.createFromAsset(
                                getAssets(), fontPaths.get(fontIndex)),
                                Typeface.NORMAL);
                    }
                    textPaint.setTypeface(typeface);
                }
                break;
            case R.id.tv_shadow_color:
                pickShadowColor();
                break;

            case R.id.tv_font:
                fontSizeSeekBar.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                if (fontGallery.isShown()) {
                    fontGallery.setVisibility(View.GONE);
                } else {
                    fontGallery.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_size:
                colorLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                fontGallery.setVisibility(View.GONE);
                if (fontSizeSeekBar.isShown()) {
                    fontSizeSeekBar.setVisibility(View.GONE);
                } else {
                    fontSizeSeekBar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_color_option:
                fontSizeSeekBar.setVisibility(View.GONE);
                fontGallery.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                editingTextColor = true;
                pickTextColor();
                break;
            case R.id.tv_style:
                // Despite its id, this button opens the text-entry dialog.
                showTextInputDialog();
                break;
            case R.id.tv_shadow:
                fontSizeSeekBar.setVisibility(View.GONE);
                fontGallery.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                if (shadowLayout.isShown()) {
                    shadowLayout.setVisibility(View.GONE);
                } else {
                    shadowLayout.setVisibility(View.VISIBLE);
                }
                break;

        }
        // Runs after every branch, panel toggles included, so the canvas always holds the current
        // textPaint.
        canvasView.setTextPaint(textPaint);
    }

    /**
     * The picker opens seeded with the current shadowColor; ShadowColorListener receives the
     * result.
     */
    public void pickShadowColor() {
        new AmbilWarnaDialog(this, shadowColor,
                new ShadowColorListener(this)).show();
    }

    /**
     * The picker opens seeded with textColor; editingTextColor is set by the caller beforehand.
     */
    public void pickTextColor() {
        new AmbilWarnaDialog(this, textColor,
                new PaintColorListener(this)).show();
    }

    /**
     * Uses the layout's own yes and no buttons instead of AlertDialog buttons; TextConfirmListener
     * gets the EditText and the dialog so it can read the text and close it.
     */
    private void showTextInputDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(
                R.layout.input_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptView);
        final EditText input = (EditText) promptView
                .findViewById(R.id.userInputDialog);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        Button buttonYes = (Button) promptView.findViewById(R.id.button_yes);
        Button buttonNo = (Button) promptView.findViewById(R.id.button_no);
        buttonYes.setOnClickListener(new TextConfirmListener(this, input,
                dialog));

        buttonNo.setOnClickListener(new DialogDismissListener(this, dialog));

    }

    /**
     * Shown only in draw mode, and only while ImageUtils.isDemoSeen is false; the window
     * background comes from titlebar_color.
     */
    private void showDemoDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(
                R.layout.demo_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.titlebar_color);
        dialog.setCancelable(true);
        dialog.show();
        ((Button) promptView.findViewById(R.id.button_yes))
                .setOnClickListener(new DemoDialogListener(this, dialog));
    }

    /**
     * The ProgressDialog is not shown here; SaveScreenTask receives it and runs the save
     * asynchronously.
     */
    public void onSave(View v) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Saving Progress...");
        dialog.setCancelable(false);
        new SaveScreenTask(this, dialog).execute();
    }

    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Hides the cut-action panel, then toggles the blur bar.
     */
    public void blurClick(View view) {
        cutActionLayout.setVisibility(View.GONE);
        if (blurSeekBar.isShown()) {
            blurSeekBar.setVisibility(View.GONE);
        } else {
            blurSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back never closes the screen directly; it goes through the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The builder sets cancelable to false, but the later call on the dialog sets it to true, so
     * back or an outside tap can dismiss it.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Saving Alert !!!");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Do you really want to Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new ExitClickListener(this))
                .setNegativeButton("No", new CancelClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    String pendingPath;

    /**
     * Asynchronous; the decoded bitmap is delivered to ImageLoadListener, not returned.
     */
    final void loadImage(String path) {
        imageLoader.loadImage(path, imageOptions,
                new ImageLoadListener(this));
    }

    /**
     * Bitmaps and canvas items are freed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        ImageUtils.recycleBitmap(photoBitmap);
        ImageUtils.recycleBitmap(ImageUtils.currentBitmap);
        canvasView.recycleItems();
        super.onDestroy();
    }

    /**
     * The draw panel and the canvas draw mode toggle together, and invalidate redraws the canvas
     * for the new mode.
     */
    public void borderClick(View view) {
        cutActionLayout.setVisibility(View.GONE);
        blurSeekBar.setVisibility(View.GONE);

        if (drawLayout.isShown()) {
            drawLayout.setVisibility(View.GONE);
            canvasView.setDraw(false);
            canvasView.invalidate();
        } else {
            drawLayout.setVisibility(View.VISIBLE);
            canvasView.setDraw(true);
            canvasView.invalidate();
        }
    }

    /**
     * Reuses the text colour picker and leaves editingTextColor as the last caller set it.
     */
    public void drawcolor(View view) {
        pickTextColor();
    }

    @Override
    public void onDrawingChanged() {
    }

    /**
     * A null item is ignored, so the previous selection is kept.
     */
    @Override
    public void onItemSelected(StickerItem item, TouchTracker.TouchPoint point) {
        if (item != null) {
            selectedItem = item;
        }
    }

    /**
     * Only dialog_cut_delete acts, and only when an item has been selected and the canvas list is
     * not empty.
     */
    public void onClick123(View view) {
        if (selectedItem == null) {
            return;
        }

        if (canvasView.getObjectList().size() > 0) {
            switch (view.getId()) {
                case R.id.dialog_cut_delete:
                    canvasView.removeItem(selectedItem);
                    break;
            }
        }
    }

    /**
     * Clears drawn strokes on the canvas.
     */
    public void Reset(View view) {
        canvasView.clearStrokes();
    }

    public void Undo(View view) {
        canvasView.undo();
    }

    /**
     * Toggles the same bg_list view as bgListView, looked up again on each call, without hiding
     * the other panels.
     */
    public void bgclick(View view) {
        if (findViewById(R.id.bg_list).isShown()) {
            findViewById(R.id.bg_list).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bg_list).setVisibility(View.VISIBLE);
        }
    }

    /**
     * In draw mode this toggles the text panel and hides the two image lists. Otherwise it starts
     * TextOnPhoto, and the image it returns is added in onActivityResult.
     */
    public void onAddTextnEmoji(View view) {

        if (canvasView.isDrawMode()) {
            bgListView.setVisibility(View.GONE);
            gradientListView.setVisibility(View.GONE);
            if (drawTextLayout.isShown()) {
                drawTextLayout.setVisibility(View.GONE);
            } else {
                drawTextLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Intent intent = new Intent(this, TextOnPhoto.class);
            intent.putExtra("text", true);
            startActivityForResult(intent,
                    REQUEST_TEXT_ON_PHOTO);
        }
    }
}
