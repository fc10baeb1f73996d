/*
 * Runs the photo editor screen: it shows the bitmap from ImageHolder, lets the user pick effects,
 * place image stickers and text stickers over it, and save the composed frame. onCreate wires tab
 * buttons that toggle the effect and sticker panels, and each tab first drops the edit state of
 * the active sticker through outsideTouchListener. Added stickers go into stickerViews, and
 * activeSticker names the one last put into edit mode. Saving runs SaveImageTask, which captures
 * mainFrame, trims transparent edges, writes a JPEG with saveBitmap and then opens ShareActivity;
 * an OK result from there finishes this screen with OK as well. An AdMob interstitial is loaded at
 * start, and a Facebook interstitial is only created after an AdMob load fails.
 */
package com.pridefen.blendmephotomixture.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pridefen.blendmephotomixture.R;
import com.pridefen.blendmephotomixture.view.HorizontalListView;

import ads.AdMobInterstitial;
import ads.AdMobListener;
import ads.AdRequest;

import base.BaseActivity;

import callback.OutsideTouchListener;

import listeners.FilterItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.grantland.widget.AutofitTextView;

import adapters.ColorAdapter;
import adapters.EffectAdapter;
import adapters.FontAdapter;
import adapters.StickerAdapter;

import data.ImageHolder;

import sticker.StickerView;

public class EditImgActivity extends BaseActivity {

    /**
     * Tab buttons and the two panels they toggle; only the effect and sticker panels are switched
     * by the tabs, and the text tab opens a dialog instead.
     */
    public LinearLayout effectTab, stickerTab, effectLayout, stickerLayout, textTab;
    public HorizontalListView effectListView, stickerListView;

    public ImageView imageView;
    public RelativeLayout mainFrame;
    /**
     * Holds both kinds of sticker: image stickers live in stickerContainer and text stickers in
     * mainFrame. onTop moves a sticker to the end of this list.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Null until the first sticker is added, which is why outsideTouchListener and addSticker
     * check for null before using it.
     */
    public StickerView activeSticker;
    public FrameLayout stickerContainer;
    public StickerAdapter stickerAdapter;
    public ImageView backButton;
    public ImageView saveButton;
    public ArrayList<Integer> effectItems;
    public ArrayList<Integer> stickerItems;
    public EffectAdapter effectAdapter;
    public AdMobInterstitial adMobInterstitial;// AdMob inter
    /**
     * Static, so the last saved bitmap, file and path outlive this instance; SaveImageTask and
     * saveBitmap assign them on every save.
     */
    public static Bitmap outputBitmap;
    public static File outputFile;

    public static String outputPath;
    public Dialog textDialog;
    public EditText mEdt;
    public AutofitTextView mAfltext;
    public ImageView ivchangetext, ivchangefont, ivchangecolor, ivcircle, ivalign, close, done;
    /**
     * Hex colour strings passed to Color.parseColor through applyTextTo; the colour list reports
     * an index into this array.
     */
    public String[] colors = {"#ffffff", "#000000", "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa", "#c3e2cc", "#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55", "#00cc9e", "#cc5200", "#8b00cc", "#cc008b", "#a3cc00"};
    public RecyclerView rvtext;
    public Bitmap result;
    /**
     * Static scratch canvas and bitmap, replaced each time the text dialog's done button renders
     * the preview.
     */
    public static Canvas canvas;
    public static Bitmap bitmap;
    /**
     * Filled by loadFontList with asset paths already prefixed with "fonts/", so a selected entry
     * can go straight to Typeface.createFromAsset.
     */
    public String[] fontfiles;
    public InterstitialAd facebookInterstitial;

    /**
     * Hides the soft keyboard for whichever view has focus; when nothing has focus there is no
     * window token to use, so it does nothing.
     */
    public static void hideKeyboard(EditImgActivity activity) {

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_img);

        // initAds must run first, because loadInterstitial does nothing while adMobInterstitial is
        // null.
        initAds();
        loadInterstitial();

        effectItems = new ArrayList<>();
        stickerItems = new ArrayList<>();

        imageView = findViewById(R.id.iv_img);
        // Shows the shared ImageHolder bitmap, so something must have filled ImageHolder before
        // this screen starts.
        imageView.setImageBitmap(ImageHolder.bitmap);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        effectTab = findViewById(R.id.llEffect);
        stickerTab = findViewById(R.id.llSticker);
        effectLayout = findViewById(R.id.ll_effect);
        stickerLayout = findViewById(R.id.ll_sticker);

        textTab = findViewById(R.id.llText);
        effectListView = findViewById(R.id.hlv_effect);
        // Thirteen entries, all pointing to the same thumbnail drawable; the count alone sets how
        // many effect items the list shows.
        for (int i = 0; i < 13; i++) {
            effectItems.add(R.drawable.effect_thumb);
        }

        effectAdapter = new EffectAdapter(this, effectItems);
        effectListView.setAdapter(this.effectAdapter);
        // Effect clicks are handled outside this class, and the listener receives this activity.
        effectListView.setOnItemClickListener(new FilterItemClickListener(this));

        stickerContainer = findViewById(R.id.fl_sticker);
        stickerListView = findViewById(R.id.hlv_sticker);

        // The order of these entries is the order of the list, so a click at position p adds
        // stickerItems.get(p).
        stickerItems.clear();
        stickerItems.add(R.drawable.sticker1);
        stickerItems.add(R.drawable.sticker2);
        stickerItems.add(R.drawable.sticker3);
        stickerItems.add(R.drawable.sticker4);
        stickerItems.add(R.drawable.sticker5);
        stickerItems.add(R.drawable.sticker6);
        stickerItems.add(R.drawable.sticker7);
        stickerItems.add(R.drawable.sticker8);
        stickerItems.add(R.drawable.sticker9);
        stickerItems.add(R.drawable.sticker10);
        stickerItems.add(R.drawable.sticker11);
        stickerItems.add(R.drawable.sticker12);
        stickerItems.add(R.drawable.sticker13);
        stickerItems.add(R.drawable.sticker14);
        stickerItems.add(R.drawable.sticker15);
        stickerItems.add(R.drawable.sticker16);
        stickerItems.add(R.drawable.sticker17);
        stickerItems.add(R.drawable.sticker18);
        stickerItems.add(R.drawable.sticker19);
        stickerItems.add(R.drawable.sticker20);
        stickerItems.add(R.drawable.sticker21);
        stickerItems.add(R.drawable.sticker22);
        stickerItems.add(R.drawable.sticker23);
        stickerItems.add(R.drawable.sticker24);
        stickerItems.add(R.drawable.sticker25);
        stickerItems.add(R.drawable.sticker26);
        stickerItems.add(R.drawable.sticker27);
        stickerItems.add(R.drawable.sticker28);

        stickerAdapter = new StickerAdapter(this, stickerItems);
        stickerListView.setAdapter(stickerAdapter);
        stickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position indexes stickerItems directly, so the adapter and this list
                // must stay the same length and order.
                addSticker(stickerItems.get(position));
            }
        });

        mainFrame = findViewById(R.id.main_frm);
        mainFrame.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A tap on the empty frame takes the active sticker out of edit mode.
                outsideTouchListener.onTouchOutside();
            }
        });

        saveButton = findViewById(R.id.ivSave);

        effectTab.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                outsideTouchListener.onTouchOutside();
                View destView;
                // The tab toggles its own panel: if the effect panel is open it is hidden;
                // otherwise it is shown and the sticker panel is hidden, so both panels are never
                // open after a click.
                if (effectLayout.getVisibility() == View.VISIBLE) {
                    destView = effectLayout;
                } else {
                    effectLayout.setVisibility(View.VISIBLE);
                    destView = stickerLayout;
                }
                destView.setVisibility(View.GONE);
            }
        });
        stickerTab.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                outsideTouchListener.onTouchOutside();
                View destView;
                // Mirror of the effect tab: an open sticker panel closes, otherwise it opens and
                // the effect panel closes.
                if (stickerLayout.getVisibility() == View.VISIBLE) {
                    destView = stickerLayout;
                } else {
                    stickerLayout.setVisibility(View.VISIBLE);
                    destView = effectLayout;
                }
                destView.setVisibility(View.GONE);
            }
        });

        textTab.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                outsideTouchListener.onTouchOutside();
                // Both panels close before the text dialog opens over the screen.
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                showTextDialog();
            }
        });

        saveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Sticker editing ends and both panels close before the save task starts.
                outsideTouchListener.onTouchOutside();
                stickerLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                saveImage();
            }
        });
    }


    /**
     * Captures the frame on the main thread, crops and saves it off the main thread, then opens
     * ShareActivity and tries the interstitials, or reports a failed save.
     */
    public class SaveImageTask extends AsyncTask {

        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, both on the main
         * thread.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The whole frame is captured, including stickers and text, while only the main
            // thread draws its views.
            outputBitmap = captureView(mainFrame);
            progressDialog = new ProgressDialog(EditImgActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }

        @Override
        public Object doInBackground(Object[] params) {

            publishProgress(new String[]{"Sleeping..."});
            // The capture is cropped to its visible pixels before saving.
            outputBitmap = trimBitmap(outputBitmap);
            return saveBitmap(outputBitmap) ? null : "Could not save the image";
        }

        @Override
        public void onPostExecute(Object result) {
            // doInBackground returns null after a save, or the message of a failed one.
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                Toast.makeText(EditImgActivity.this, (String) result, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent startActivityIntent = new Intent(
                    EditImgActivity.this, ShareActivity.class);
            // Request code 300 is the one onActivityResult checks to finish this screen after
            // sharing.
            startActivityForResult(startActivityIntent, 300);


            // Both interstitials are tried; each shows only if loaded, and the Facebook one exists
            // only after an AdMob load failure.
            EditImgActivity.this.showInterstitial();
            EditImgActivity.this.showFacebookAd();

        }
    }

    public final void saveImage() {
        // The empty String array is just the varargs for execute; doInBackground ignores its
        // params.
        new SaveImageTask().execute(new String[0]);
    }


    /**
     * Builds an image sticker from a drawable resource, adds it to stickerContainer and
     * stickerViews, and makes it the only sticker this code puts in edit mode.
     */
    public final void addSticker(int resId) {
        final StickerView sticker = new StickerView(this);
        sticker.setImageResource(resId);
        sticker.setOperationListener(new StickerView.StickerViewListener() {
            @Override
            public void onDelete() {
                // Deleting removes the sticker from both the tracking list and the container, so
                // neither keeps a stale view.
                stickerViews.remove(sticker);
                stickerContainer.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView view) {
                // Switches edit mode from the current active sticker to the one being edited.
                activeSticker.setInEdit(false);
                activeSticker = view;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                // Moves the sticker to the end of the list: with [a, b, c], onTop(a) finds index
                // 0, which is not 2, so a is removed and re-added to give [b, c, a]; a sticker
                // already last is left alone.
                int position = stickerViews.indexOf(view);
                if (position != stickerViews.size() - 1) {
                    StickerView moved = (StickerView) stickerViews.remove(position);
                    stickerViews.add(stickerViews.size(), moved);
                }
            }
        });
        // The container takes imageView's size at the moment of the call.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
        // The container is re-centred and resized on each add, so all image stickers share
        // imageView's bounds.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.setLayoutParams(params);
        stickerContainer.addView(sticker);
        stickerViews.add(sticker);
        // The previous sticker leaves edit mode before the new one enters it.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    /**
     * A field initializer, so it exists before onCreate wires the click listeners that call it.
     */
    public OutsideTouchListener outsideTouchListener = new OutsideTouchListener() {
        public void onTouchOutside() {
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
        }
    };


    /**
     * Builds a new dialog on each call: typing in mEdt mirrors into the preview mAfltext, the tool
     * buttons restyle that preview, and done renders it to a bitmap that becomes a text sticker on
     * mainFrame.
     */
    public final void showTextDialog() {

        textDialog = new Dialog(EditImgActivity.this);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.text_dialog);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mEdt = textDialog.findViewById(R.id.edtext);
        mAfltext = textDialog.findViewById(R.id.afltext);
        // The Roboto-Light face is set only on the input field; the preview keeps its own typeface
        // until a font is picked.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        mEdt.setTypeface(tf);
        mEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit copies the whole current text into the preview.
                mAfltext.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        rvtext = textDialog.findViewById(R.id.rvtext);
        ivchangetext = textDialog.findViewById(R.id.ivchangetext);
        ivchangetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Brings the keyboard back for the input field after a font or colour pick has
                // hidden it.
                imm.showSoftInput(mEdt, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        ivchangefont = textDialog.findViewById(R.id.ivchangefont);
        ivchangefont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(EditImgActivity.this);
                // Fonts and colours share the same rvtext, so each button replaces the adapter and
                // layout manager left by the other.
                rvtext.setVisibility(View.VISIBLE);
                rvtext.setLayoutManager(new LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false));
                EditImgActivity.this.loadFontList();
            }
        });

        ivchangecolor = textDialog.findViewById(R.id.ivchangecolor);
        ivchangecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(EditImgActivity.this);
                rvtext.setLayoutManager(new LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false));
                ColorAdapter mColorAdapter = new ColorAdapter(colors, EditImgActivity.this);
                rvtext.setAdapter(mColorAdapter);

                mColorAdapter.colorListener = new ColorAdapter.ColorAdapterListener() {
                    @Override
                    public void onColorSelected(int i) {
                        // Empty font and text strings tell applyTextTo to change only the colour.
                        EditImgActivity.this.applyTextTo(colors[i], "", "");
                    }
                };

            }
        });

        ivcircle = textDialog.findViewById(R.id.ivcircle);
        // The tag holds the shadow state: 0 is off, 1 is on.
        ivcircle.setTag(0);
        ivcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tag 0 switches to the pressed icon and adds a white shadow of radius 1.6 offset
                // by 4 and 4; tag 1 sets radius 0, which removes the shadow.
                if (ivcircle.getTag().equals(0)) {
                    ivcircle.setImageResource(R.drawable.iccirclepressed);
                    ivcircle.setTag(1);
                    mAfltext.setShadowLayer(1.6F, 4, 4, Color.WHITE);
                } else if (ivcircle.getTag().equals(1)) {
                    ivcircle.setTag(0);
                    ivcircle.setImageResource(R.drawable.iccircle);
                    mAfltext.setShadowLayer(0F, 0f, 0f, Color.WHITE);
                }
            }
        });

        ivalign = textDialog.findViewById(R.id.ivalign);
        // The tag holds the alignment step, cycling 1 to 2 to 3 and back to 1; starting at 1 means
        // the first tap aligns left, the next right, then centre.
        ivalign.setTag(1);
        ivalign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ivalign.getTag().equals(1)) {
                    mAfltext.setGravity(Gravity.LEFT);
                    ivalign.setImageResource(R.drawable.icalignleft);
                    ivalign.setTag(2);
                } else if (ivalign.getTag().equals(2)) {
                    mAfltext.setGravity(Gravity.RIGHT);
                    ivalign.setImageResource(R.drawable.icalignright);
                    ivalign.setTag(3);
                } else if (ivalign.getTag().equals(3)) {
                    mAfltext.setGravity(Gravity.CENTER);
                    ivalign.setImageResource(R.drawable.iccentertextalignment);
                    ivalign.setTag(1);
                }
            }
        });


        close = textDialog.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing drops the preview without adding a sticker.
                textDialog.dismiss();
            }
        });

        done = textDialog.findViewById(R.id.done);

        // The drawing cache is enabled once for this dialog so buildDrawingCache in done can
        // produce the preview bitmap; done turns it off again after rendering.
        mAfltext.setDrawingCacheEnabled(true);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty preview adds nothing and only shows a toast.
                if (!mAfltext.getText().toString().isEmpty()) {
                    ImageView mtextimg = new ImageView(EditImgActivity.this);


                    mAfltext.buildDrawingCache();
                    // The preview's cached bitmap goes into a new ImageView that is not attached
                    // to any layout.
                    mtextimg.setImageBitmap(mAfltext.getDrawingCache());

                    // A fresh ImageView has never been measured, so its measured height is 0 and
                    // this branch measures it, sizes the bitmap to the measured size and lays it
                    // out at the origin so draw fills the bitmap.
                    if (mtextimg.getMeasuredHeight() <= 0) {
                        mtextimg.measure(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        bitmap = Bitmap.createBitmap(mtextimg.getMeasuredWidth(), mtextimg.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(bitmap);
                        mtextimg.layout(0, 0, mtextimg.getMeasuredWidth(), mtextimg.getMeasuredHeight());
                    } else {
                        bitmap = Bitmap.createBitmap(mtextimg.getWidth(), mtextimg.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(bitmap);
                        mtextimg.layout(mtextimg.getLeft(), mtextimg.getTop(), mtextimg.getRight(), mtextimg.getBottom());
                    }

                    mtextimg.draw(canvas);


                    // Cropping to the opaque pixels makes the sticker bounds hug the rendered
                    // text.
                    result = trimBitmap(bitmap);

                    mAfltext.setDrawingCacheEnabled(false);

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(mEdt.getWindowToken(), 0);
                    setResult(RESULT_OK);
                    textDialog.dismiss();

                    // Unlike image stickers, text stickers go straight into mainFrame, filling it
                    // and centred.
                    final StickerView sticker = new StickerView(EditImgActivity.this);
                    sticker.setBitmap(result);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER);
                    mainFrame.addView(sticker, layoutParams);
                    stickerViews.add(sticker);
                    sticker.setInEdit(true);
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    activeSticker = sticker;
                    activeSticker.setInEdit(true);
                    sticker.setOperationListener(new StickerView.StickerViewListener() {
                        @Override
                        public void onDelete() {
                            // Removal is from mainFrame, where text stickers were added, not from
                            // stickerContainer.
                            stickerViews.remove(sticker);
                            mainFrame.removeView(sticker);
                        }

                        @Override
                        public void onEdit(StickerView view) {
                            activeSticker.setInEdit(false);
                            activeSticker = view;
                            activeSticker.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView view) {
                            // Same reordering as for image stickers: a non-last sticker is moved
                            // to the end of stickerViews.
                            int position = stickerViews.indexOf(view);
                            if (position != stickerViews.size() - 1) {
                                StickerView moved = (StickerView) stickerViews.remove(position);
                                stickerViews.add(stickerViews.size(), moved);
                            }
                        }
                    });
                } else {
                    Toast.makeText(EditImgActivity.this, "Please Add Text...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        textDialog.show();
        // The window attributes are set after show, copying the existing ones and changing only
        // width and height so the dialog fills the screen.
        Window window = textDialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Draws the view at its current size into a new ARGB bitmap; the view must already be laid
     * out, since a width or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if none.
    public Bitmap trimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        // Bounds start inverted (left at the width, right at -1, and the same for top and bottom)
        // so that the first opaque pixel sets all four and each later one can only widen them.
        int leftBoundary = imgWidth;
        int rightBoundary = -1;
        int topBoundary = imgHeight;
        int botBoundary = -1;
        int color = 0;
        int alpha = 0;
        for (int i = 0; i < imgHeight; i++) {
            for (int j = 0; j < imgWidth; j++) {
                color = bmp.getPixel(j, i);
                // getPixel returns a packed ARGB int, so the top byte is the alpha; any value
                // above 0 counts as visible.
                alpha = (color >> 24) & 0xFF;
                if (alpha > 0) {
                    if (j < leftBoundary)
                        leftBoundary = j;
                    if (j > rightBoundary)
                        rightBoundary = j;
                    if (i < topBoundary)
                        topBoundary = i;
                    if (i > botBoundary)
                        botBoundary = i;
                }
            }
        }
        // Bounds still inverted mean no pixel had any alpha.
        if (rightBoundary < leftBoundary || botBoundary < topBoundary) {
            return null;
        } else {

            // Bounds are inclusive, hence the +1: opaque pixels in columns 2 to 5 and rows 3 to 4
            // give a crop at x 2, y 3, width 4, height 2.
            return Bitmap.createBitmap(bmp, leftBoundary, topBoundary, rightBoundary - leftBoundary + 1, botBoundary
                    - topBoundary + 1);
        }
    }


    /**
     * An empty string means leave that property alone, so one call can change just the colour,
     * just the font or just the text.
     */
    public final void applyTextTo(String color, String font, String text) {
        if (!text.equals("")) {
            mAfltext.setText(text);
            // Setting the input field also fires its TextWatcher, which copies the same text into
            // the preview again.
            mEdt.setText(text);
        }
        if (!color.equals("")) {
            mAfltext.setTextColor(Color.parseColor(color));
        }
        if (!font.equals("")) {
            mAfltext.setTypeface(Typeface.createFromAsset(
                    getAssets(), font));
        }
    }

    public final void loadFontList() {
        try {
            // list returns names relative to the folder, which is why each one is prefixed below.
            fontfiles = getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After an IOException fontfiles keeps its earlier value, which is null the first time, so
        // nothing is shown.
        if (fontfiles != null) {
            for (int i = 0; i < fontfiles.length; i++) {
                // The array is re-read on every call, so the prefix is applied exactly once per
                // entry.
                fontfiles[i] = "fonts/" + fontfiles[i];
            }
            FontAdapter mFontAdapter = new FontAdapter(fontfiles, this);
            rvtext.setAdapter(mFontAdapter);
            mFontAdapter.fontListener = new FontAdapter.FontAdapterListener() {
                @Override
                public void onFontSelected(int i) {
                    // An empty colour and text mean only the typeface changes.
                    applyTextTo("", fontfiles[i], "");
                }
            };
        }


    }

    /**
     * Saves into a folder named after app_name at the root of external storage. The file name is a
     * timestamp to the second, so two saves within the same second use the same name. JPEG keeps
     * no alpha channel. Returns false when the file could not be written.
     */
    public final boolean saveBitmap(Bitmap bmp) {

        // Writes to a path of the form <external storage>/<app_name>/yyyyMMdd_HHmmss.jpeg.
        File sdCard = Environment.getExternalStorageDirectory();
        File folder = new File(sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        // If the folder cannot be created, the FileOutputStream below throws and the catch returns
        // false.
        folder.mkdirs();
        String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        filename = filename + ".jpeg";
        outputFile = new File(folder, filename);
        outputFile.renameTo(outputFile);
        String output = "file://" + sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + filename;
        outputPath = sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + filename;
        Log.d("cache uri=", output);

        // try-with-resources closes the stream on every path, including the early return and the
        // catch.
        try (OutputStream fOut = new FileOutputStream(outputFile)) {

            // compress reports failure with false rather than an exception, so it is checked
            // separately.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                return false;
            }
            fOut.flush();
            Uri u = Uri.fromFile(outputFile);
            // The media scan broadcast lets the gallery pick up the new file.
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u);
            sendBroadcast(scanFileIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share screen's OK result, under the code used in onPostExecute, finishes this
        // screen and passes OK back to its caller.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Does nothing until initAds has created the interstitial; it is called at start and again
     * after each ad closes.
     */
    public void loadInterstitial() {
        if (adMobInterstitial != null) {
            AdRequest request = new AdRequest.Builder().build();
            adMobInterstitial.delegate.loadAd(request.requestData);
        }
    }

    public void showInterstitial() {
        // Shows only an ad that has finished loading; otherwise the call does nothing.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.delegate.show();
        }
    }

    /**
     * Sets up the AdMob interstitial; its listener reloads after a close and falls back to
     * Facebook after a failed load.
     */
    public void initAds() {
        adMobInterstitial = new AdMobInterstitial(this);
        /*Set Ad-unit Id of AdMob*/
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.admob_inter));

        adMobInterstitial.setAdListener(new AdMobListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("prmann", "AdMob i:" + errorCode);

                // Each AdMob failure creates a new Facebook interstitial, replacing any earlier
                // one, and starts loading it.
                createFacebookAd();
                loadFacebookAd();
            }

            @Override
            public void onAdImpression() {

            }
        });

    }

    public void createFacebookAd() {

        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_inter));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // A dismissed Facebook ad is followed by a new load so the next showFacebookAd has
                // one ready.
                loadFacebookAd(); // Load Another Facebook Ad
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e("prmann", "FB i:" + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        };
        facebookInterstitial.setAdListener(adListener);
    }

    public void loadFacebookAd() {
        //Load Facebook Interstitial Ad
        if (facebookInterstitial != null) {
            // Does nothing until createFacebookAd has run after an AdMob failure.
            facebookInterstitial.loadAd();
        }
    }

    public void showFacebookAd() {
        //Show Facebook Interstitial Ad
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }
    }

}
