/*
 * Screen for styling a line of text before saving it as an image. onCreate wires up the shadow and
 * size seek bars, the font gallery and the edit box. The edit box feeds the static preview
 * TextView, which the font, colour, style and shadow listeners all change directly. onClick
 * dispatches the option views by id, either opening one option panel at a time or changing the
 * preview's typeface, paint flags or colours. onSave runs SaveTextTask, which captures the preview
 * with captureBitmap and returns the saved path to the caller.
 */
package com.prironex.stylishnamemakerposter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextOnPhoto extends Activity {

     EditText inputText;
    /**
     * Static so the listener classes can reach the preview directly; it refers to the view of
     * whichever instance ran onCreate last.
     */
    public static TextView preview;
    private TextView underlineView, strikeView;
    private LinearLayout galleryLayout, opacityLayout,colorLayout,shadowLayout;
    private SeekBar fontSizeBar, opacityBar;
    /**
     * Set by onClick just before the colour picker opens: true sends the picked colour to the
     * text, false to the preview's background.
     */
    boolean colorForText;
	private View fontStylesView, stylesLayout;
	private boolean fromText;
	
	private boolean colorPending;
    InterstitialAdManager adManager;
    
    /**
     * The six bundled asset font names come first, then the absolute paths of files in
     * /system/fonts; each gallery view's id is its index in this list.
     */
    ArrayList<String> fontPaths;
    private String[] defaultFonts = {"gloriahallelujah.ttf", "HennyPenny-Regular.ttf", "Nosifer-Regular.ttf",
            "Playball-Regular.ttf","Rancho-Regular.ttf","Revalia-Regular.ttf"};

    /**
     * Starting colour for the text colour picker, replaced by each colour chosen.
     */
    int pickedColor=Color.WHITE;
    /**
     * Index into fontPaths of the current font; 0 is the first bundled asset font, which onCreate
     * also applies to the preview.
     */
    int fontIndex=0;
    private boolean fontsNotLoaded=true;
	private SeekBar shadowXBar, shadowYBar, shadowBlurBar;
	
	/**
	 * Shadow defaults are blur 2, x offset 20, y offset 10 and black; onCreate copies the first
	 * three onto the seek bars and all four onto the preview.
	 */
	int shadowBlur=2,shadowX=20,shadowY=10,shadowColor=Color.BLACK;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		// The caller chooses the orientation with the "screen_orientation" extra; a missing or
		// false extra gives portrait.
		final boolean landScape = getIntent().getBooleanExtra("screen_orientation", false);
		if (landScape) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
        setContentView(R.layout.activity_text_on_photo);
        
        adManager=new InterstitialAdManager(this);
        // Loading starts here so an interstitial may be ready by the time the user saves or goes
        // back.
        adManager.loadAd();
        
        shadowLayout=(LinearLayout)findViewById(R.id.layout_shadow);
       
        shadowXBar=(SeekBar)findViewById(R.id.seekbarshadowbx);
        shadowYBar=(SeekBar)findViewById(R.id.seekbarshadowy);
        shadowBlurBar=(SeekBar)findViewById(R.id.seekbarshadowblur);
        
        shadowXBar.setProgress(shadowX);
        shadowYBar.setProgress(shadowY);
        shadowBlurBar.setProgress(shadowBlur);
        shadowXBar.setOnSeekBarChangeListener(new ShadowXSeekListener(this));
        shadowYBar.setOnSeekBarChangeListener(new ShadowYSeekListener(this));
        shadowBlurBar.setOnSeekBarChangeListener(new ShadowBlurSeekListener(this));
        
        fromText=getIntent().getBooleanExtra("text", false);

        preview = (TextView) findViewById(R.id.tvpreview);
        underlineView=(TextView)findViewById(R.id.tv_underline);
        galleryLayout = (LinearLayout) findViewById(R.id.mygallery);
        strikeView=(TextView)findViewById(R.id.tv_strike);
        fontSizeBar=(SeekBar)findViewById(R.id.seekbarfontsize);
        opacityBar=(SeekBar)findViewById(R.id.seekbaropacity);
        inputText=(EditText)findViewById(R.id.editpreview);
        opacityLayout=(LinearLayout)findViewById(R.id.layout_opacity);
      colorLayout=(LinearLayout)findViewById(R.id.layout_color);
      fontStylesView=findViewById(R.id.view_font_styles);
      stylesLayout=findViewById(R.id.layout_styles);
        // fontsNotLoaded starts true, so the font list is built once per instance; the finally
        // block clears it even when loading fails.
        if (fontsNotLoaded) {
            try {
                fontPaths = new ArrayList<String>();
                for (int i = 0; i < defaultFonts.length; i++) {
                    fontPaths.add(defaultFonts[i]);
                }
                // System fonts are stored as absolute paths, which contain "system" and so are
                // later loaded from file rather than from assets.
                File f = new File("/system/fonts");
                File[] files = f.listFiles();
                // If listFiles returns null this throws; the catch shows a toast and no gallery
                // views are added, though the six asset names stay in fontPaths.
                for (int i = 0; i < files.length; i++) {
                    fontPaths.add(files[i].getAbsolutePath());
                }
                if (fontPaths.size() > 0) {
                    for (int i = 0; i < fontPaths.size(); i++) {
                        // Passing i as the position makes each gallery view's id equal to its
                        // index in fontPaths, which FontClickListener depends on.
                        galleryLayout.addView(createFontView(fontPaths.get(i), i));
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "Unable to load fonts...", Toast.LENGTH_SHORT).show();
            }finally {
                fontsNotLoaded=false;
            }
        }

        fontSizeBar.setProgress(30);
        fontSizeBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

        opacityBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        inputText.addTextChangedListener(new PreviewTextWatcher(this));

        // The underline and strike option labels show their own effect.
        underlineView.setPaintFlags(preview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        strikeView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        inputText.setText(" Type Your Name ");
        preview.setText(" Type Your Name ");
        // Puts the cursor after the default text so typing continues from its end.
        inputText.setSelection(inputText.getText().toString().length());
	
        preview.setShadowLayer(shadowBlur, shadowX, shadowY, shadowColor);
        
        // fontPaths.get(0) is an asset name, so this applies the first bundled font and matches
        // the default fontIndex of 0.
        preview.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths.get(0)));

    }
    
    @Override
    public void onBackPressed() {
    	// The result is set before super.onBackPressed finishes the activity, so the caller gets
    	// RESULT_CANCELED.
    	setResult(RESULT_CANCELED);
    	super.onBackPressed();
    	if (adManager.isAdReady()) {
			adManager.showAd();
		}
    }

    private View createFontView(String path, int position) {
        TextView font = new TextView(getApplicationContext());
        font.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        font.setPadding(20, 20, 20, 20);
        font.setTextSize(30);
        // the view id doubles as the index into fontPaths
        font.setId(position);
        font.setTextColor(getResources().getColor(R.color.txt_clr));

        if (path.contains("system")) {
            Typeface typeFace = Typeface.createFromFile(path);
            font.setTypeface(typeFace);

        } else {
            Typeface typeFace = Typeface.createFromAsset(getAssets(), path);
            font.setTypeface(typeFace);
        }

        font.setText("Abc");
        font.setOnClickListener(new FontClickListener(this));

        return font;
    }

    /**
     * Handles the option views, chosen by view id. The typeface is rebuilt from fontIndex first,
     * so the bold, italic, bold-italic and normal buttons apply their style to the font currently
     * picked.
     */
    public void onClick(View v) {
    	Typeface tfOnClick = null;
    	
    	if(fontPaths.get(fontIndex).contains("system")){
    	    tfOnClick = Typeface.createFromFile(fontPaths.get(fontIndex));
    	}else{
    	  tfOnClick = Typeface.createFromAsset(getAssets(), fontPaths.get(fontIndex));
    	}
       
    	
        switch (v.getId()) {
            case R.id.tv_strike:
                // Paint flags are ORed in, so strike-through and underline can be combined; only
                // the normal button clears them.
                preview.setPaintFlags(preview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case R.id.tv_underline:
                preview.setPaintFlags(preview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.tv_bold:
                if (fontPaths != null && fontPaths.size() > 0) {
                    preview.setTypeface(tfOnClick, Typeface.BOLD); 
                    
                }
                break;
            case R.id.tv_size:
                // Each panel button hides the other four panels and toggles its own, so at most
                // one panel shows at a time; isShown decides whether to close or open it.
                colorLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                galleryLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                if (fontSizeBar.isShown()) {
                    fontSizeBar.setVisibility(View.GONE);
                } else {
                    fontSizeBar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_font:
                fontSizeBar.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                if (galleryLayout.isShown()) {
                    galleryLayout.setVisibility(View.GONE);
                } else {
                    galleryLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_style:
                fontSizeBar.setVisibility(View.GONE);
                galleryLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                if (stylesLayout.isShown()) {
                    stylesLayout.setVisibility(View.GONE);
                } else {
                    stylesLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_shadow:
                fontSizeBar.setVisibility(View.GONE);
                galleryLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                if (shadowLayout.isShown()) {
                	shadowLayout.setVisibility(View.GONE);
                } else {
                	shadowLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_color_option:
                fontSizeBar.setVisibility(View.GONE);
                galleryLayout.setVisibility(View.GONE);
                stylesLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                if (colorLayout.isShown()) {
                    colorLayout.setVisibility(View.GONE);
                } else {
                    colorLayout.setVisibility(View.VISIBLE);
                }

                break;
           
            case R.id.tv_bold_italic:
                if (fontPaths != null && fontPaths.size() > 0) {
                    preview.setTypeface(tfOnClick, Typeface.BOLD_ITALIC);
                }
                break;
            case R.id.tv_italic:
                if (fontPaths != null && fontPaths.size() > 0) {
                    preview.setTypeface(tfOnClick, Typeface.ITALIC);
                }
                break;
            case R.id.tv_normal:
                if (fontPaths != null && fontPaths.size() > 0) {
                    preview.setTypeface(tfOnClick, Typeface.NORMAL);
                    // Setting the paint flags to 0 removes underline and strike-through along with
                    // the style.
                    preview.setPaintFlags(0);
                }
                break;
            case R.id.tv_color:
            	// colorForText must be set before the picker opens, because TextColorPickListener
            	// reads it when the user presses OK.
            	colorForText=true;
                showTextColorPicker();
                break;
            case R.id.tv_bgcolor:
            	colorForText=false;
            	showTextColorPicker();
            	break;
            case R.id.tv_removebg:
            	// A transparent background stays transparent in the saved image, since
            	// captureBitmap draws into an ARGB_8888 bitmap.
            	preview.setBackgroundColor(Color.TRANSPARENT);
            	break;
            case R.id.tv_shadow_color:
            	showShadowColorPicker();
            	break;
        }

    }


    public void onSave(View view) {
    	// Not cancelable; SaveTextTask shows it before the save and dismisses it afterwards.
    	ProgressDialog progressDialog=new ProgressDialog(this);
 	   progressDialog.setMessage("Saving Text...");
 	   progressDialog.setCancelable(false);
 	   new SaveTextTask(this ,progressDialog).execute();
    }
    
	/**
	 * Draws the preview into a new ARGB_8888 bitmap of the preview's current width and height, so
	 * the saved image keeps the text, background colour and an alpha channel.
	 */
	public Bitmap captureBitmap() {
		int w = preview.getWidth();
		int h = preview.getHeight();
         Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (!bmp.isRecycled()) {
			Canvas c = new Canvas(bmp);
			preview.draw(c);

		} else {
			bmp = null;
		}
		return bmp;
	}
    
    public void showTextColorPicker() {
    	// The picker opens at pickedColor, and TextColorPickListener stores the new choice back
    	// there.
    	new AmbilWarnaDialog(this, pickedColor, new TextColorPickListener(this)).show();
    }
    
    public void showShadowColorPicker() {
    	// The picker opens at the current shadowColor; TextShadowColorListener receives the
    	// result.
    	new AmbilWarnaDialog(this, shadowColor, new TextShadowColorListener(this)).show();
    }
    
    public void drawcolor(View v) 
    {
    	colorPending=true;
    	showTextColorPicker();
    }
    
    public void onBack(View v){
    	// Lets a view click take the same path as the back key, including the cancelled result and
    	// the ad.
    	onBackPressed();
    }
}
