/*
 * Lets the user stack several cropped images over a background and flatten the result. A picked
 * image goes through an optional storage-permission request, a fixed square crop and scaling to
 * the screen, then either replaces the background or becomes a new ImageView in imageContainer.
 * Each added view's id and unblurred bitmap are appended to imageIds and imageBitmaps at the same
 * index, and delete and refresh keep the two lists aligned. Done draws mainFrame into one bitmap
 * handed on through the static ImageHolder.bitmap, and a result from the next screen finishes this
 * one.
 */
package com.pridefen.blendmephotomixture.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import helper.ImagePicker;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.pridefen.blendmephotomixture.R;
import com.pridefen.blendmephotomixture.view.HorizontalListView;

import crop.CropOptions;
import crop.CropResult;

import base.BaseActivity;

import java.util.ArrayList;

import touch.ImageTouchListener;

import listeners.EditAlphaSeekListener;
import listeners.EditItemClickListener;
import listeners.EditProgressListener;

import adapter.BackgroundAdapter;
import adapter.FrameAdapter;

import model.BackgroundItem;

import data.ImageHolder;

public class EditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity and ids stay unique across screens; they need not match
     * positions in imageIds. Ids are handed out from 0 upward, and refresh resets the counter to -1.
     */
    public static int lastImageId = -1;
    /**
     * Choices for the frame list, filled in onCreate: a gallery icon first, then twenty background
     * drawables.
     */
    public ArrayList<BackgroundItem> frameItems;
    public HorizontalListView frameList;
    public FrameAdapter frameAdapter;
    public RelativeLayout imageContainer;
    public ImageView currentImageView;
    public int blurStrength;
    /**
     * Scaled background chosen in background mode and shown in backgroundImage.
     */
    public Bitmap baseBitmap;
    public LinearLayout seekBarLayout;
    public ImageView backButton;
    public ImageView doneButton;
    public ImageView refreshButton;
    public SeekBar opacitySeekBar;
    public SeekBar sideBlurSeekBar;
    public FrameLayout mainFrame;
    public ImageView backgroundImage;
    public LinearLayout backgroundLayout;
    public LinearLayout galleryLayout;
    public LinearLayout adjustLayout;
    /**
     * Ids of the views added to imageContainer, in adding order; index i pairs with imageBitmaps
     * at i.
     */
    public ArrayList<Integer> imageIds = new ArrayList<>();
    /**
     * Bitmaps as scaled, before edge blurring; the view shows a blurred copy made from its entry
     * here.
     */
    public ArrayList<Bitmap> imageBitmaps = new ArrayList<>();
    public ImageView deleteButton;
    /**
     * When true, a cropped image replaces the background instead of adding a layer; the gallery
     * button resets it to false.
     */
    public boolean isBackgroundMode = false;
    /**
     * Picked URI held while read-permission request 201 is pending, so onRequestPermissionsResult
     * can crop it.
     */
    public Uri imageUri;
    /**
     * Static. On delete it is the view id to remove; its position in imageIds is looked up.
     */
    public static int selectedImageId = 0;

    /**
     * Starts the cropper on uri with a locked 1:1 ratio; source and options travel in a nested
     * bundle, and the result returns to onActivityResult under request code 203.
     */
    public final void cropImage(Uri uri) {
        // 开始裁剪
        CropOptions cropOption = new CropOptions();
        cropOption.aspectRatioY = 1;
        cropOption.aspectRatioX = 1;
        cropOption.fixAspectRatio = true;
        cropOption.validate();
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOption);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the URI is cropped at once, or only after the read permission is granted
        // when ImagePicker says it is needed.
        if (requestCode == ImagePicker.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            final Uri imageUri = ImagePicker.getPickedImageUri(this, data);
            // 剪裁图片
            boolean needPermissions = ImagePicker.needsReadPermission(this, imageUri);
            if (needPermissions) {
                this.imageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
            } else {
                cropImage(imageUri);
            }
        } else if (requestCode == 203) {
            // Stays null when the cropper returned no data.
            CropImageView.CropResult result = null;
            if (data != null) {
                result = (CropResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == RESULT_OK) {
                Uri uri = result.uri;
                try {
                    // Background mode only swaps the background image; no view, id or list entry
                    // is added.
                    if (isBackgroundMode) {
                        baseBitmap = scaleToScreen(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                        backgroundImage.setImageDrawable(null);
                        backgroundImage.setImageBitmap(baseBitmap);
                    } else {
                        // Otherwise the image becomes a new layer: the static counter gives a
                        // fresh view id, 0 for the first image after a refresh, appended to
                        // imageIds while the bitmap goes to imageBitmaps, keeping both at one
                        // index.
                        ImageHolder.bitmap = scaleToScreen(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                        currentImageView = new ImageView(this);
                        lastImageId++;
                        currentImageView.setId(lastImageId);
                        imageIds.add(lastImageId);
                        imageContainer.addView(currentImageView);
                        currentImageView.setOnTouchListener(new ImageTouchListener());
                        currentImageView.setImageBitmap(ImageHolder.bitmap);
                        imageBitmaps.add(ImageHolder.bitmap);
                        // Showing the seek bars and hiding the frame list leaves only the adjust
                        // panel open for the new layer.
                        seekBarLayout.setVisibility(View.VISIBLE);
                        frameList.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        Log.e("cCount=", imageContainer.getChildCount() + "");
                        // Only the entry whose id equals lastImageId, the view just added,
                        // changes: it gets half opacity and an edge-blurred copy of its stored
                        // bitmap with radius 90, the side-blur bar's starting progress, recorded
                        // as its content description.
                        for (int i = 0; i < imageIds.size(); i++) {
                            View view = imageContainer.findViewById(imageIds.get(i));
                            ImageView imageView = imageContainer.findViewById(imageIds.get(i));
                            if (imageIds.get(i) == lastImageId) {
                                if (view instanceof ImageView) {
                                    view.setAlpha(0.5f);
                                }
                            }
                            if (imageIds.get(i) == lastImageId) {
                                if (imageView instanceof ImageView) {
                                    imageView.setImageBitmap(blurEdges(imageBitmaps.get(i), 90));
                                    imageView.setContentDescription("90");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not load the image", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == CropImageActivity.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The crop error's message is appended only when the result carries one.
                Exception error = result == null ? null : result.error;
                Toast.makeText(this, "Cropping failed" + (error == null ? "" : ": " + error.getMessage()), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1111 || requestCode == 11) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever panel is open; only with both hidden does normal back
        // handling run.
        if (frameList.getVisibility() == View.VISIBLE || seekBarLayout.getVisibility() == View.VISIBLE) {
            frameList.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.GONE);
        } else {
          getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Delete needs at least two layers: with one it refuses, and with none it falls
                // through to the no-selection toast. A removal or id mismatch breaks out before
                // that toast.
                if (imageIds.size() != 0) {
                    if (imageIds.size() <= 1) {
                        Toast.makeText(this, "Keep At Least one image", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Log.e("rr", "onClick: " + imageIds.size());
                        // The selected id's position in imageIds, -1 when it is not there. Then,
                        // or if no view has that id, the exception is caught and falls through to
                        // the toast.
                        int index = imageIds.indexOf(selectedImageId);
                        Log.e("ll", "CiD=" + selectedImageId);
                        try {
                            View child = imageContainer.findViewById(imageIds.get(index));
                            Log.e("vbId=", child.getId() + "");
                            // The view is removed only when its id equals selectedImageId, and its
                            // id and bitmap leave both lists at the same index.
                            if (child.getId() == selectedImageId) {
                                imageContainer.removeView(child);
                                imageIds.remove(index);
                                imageBitmaps.remove(index);
                                break;
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            // no such view: report that nothing is selected
                        }
                    }
                }
                Toast.makeText(this, "No Image Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_done:
                if (imageIds.size() > 0) {
                    // Flattens mainFrame, background and layers, at its laid-out size; a zero
                    // width or height makes createBitmap throw.
                    Bitmap returnedBitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(returnedBitmap);
                    mainFrame.draw(c);
                    ImageHolder.bitmap = returnedBitmap;
                    // The flattened bitmap goes through static ImageHolder.bitmap, not the intent;
                    // the result under 11 finishes this screen.
                    startActivityForResult(new Intent(EditActivity.this, EditImgActivity.class), 11);
                    break;
                }
                Toast.makeText(this, "First add one image", Toast.LENGTH_SHORT).show();
                break;
            // Refresh leaves an empty canvas: no layers, no background image, and the next layer
            // gets id 0.
            case R.id.iv_refresh:
                imageIds.clear();
                lastImageId = -1;
                imageBitmaps.clear();
                imageContainer.removeAllViews();
                backgroundImage.setImageResource(0);
                break;
            // Cases after default still match, since case order in a switch does not change which
            // runs.
            default:
                break;
            // Adjust and background each toggle their own panel and close the other, so at most
            // one is visible afterwards.
            case R.id.ll_adjust:
                if (seekBarLayout.getVisibility() == View.VISIBLE) {
                    seekBarLayout.setVisibility(View.GONE);
                } else {
                    seekBarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_background:
                if (frameList.getVisibility() == View.VISIBLE) {
                    frameList.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.VISIBLE);
                    seekBarLayout.setVisibility(View.GONE);
                }
                break;
            // Gallery adds a layer rather than a background, so background mode is cleared before
            // picking.
            case R.id.ll_gallery:
                frameList.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                isBackgroundMode = false;
                openGallery();
                break;
        }
    }

    /**
     * Opens the picker directly, or first asks for the camera permission under request code 2011
     * when ImagePicker says it is needed.
     */
    public final void openGallery() {
        if (ImagePicker.needsCameraPermission(this)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
        } else {
            ImagePicker.startPicker(EditActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        frameItems = new ArrayList<>();

        backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.iv_done);
        this.doneButton.setOnClickListener(this);

        refreshButton = findViewById(R.id.iv_refresh);
        this.refreshButton.setOnClickListener(this);

        mainFrame = findViewById(R.id.frm_main);
        backgroundImage = findViewById(R.id.iv_backgroundimg);
        // The starting background comes from the previous screen's static state: the
        // MainActivity.backgroundList item at BackgroundAdapter.selectedPosition.
        backgroundImage.setImageResource(MainActivity.backgroundList.get(BackgroundAdapter.selectedPosition).getResId());

        backgroundLayout = findViewById(R.id.ll_background);
        this.backgroundLayout.setOnClickListener(this);

        galleryLayout = findViewById(R.id.ll_gallery);
        this.galleryLayout.setOnClickListener(this);

        adjustLayout = findViewById(R.id.ll_adjust);
        this.adjustLayout.setOnClickListener(this);

        ImageView iv1 = findViewById(R.id.iv1);
        ImageView iv2 = findViewById(R.id.iv2);
        ImageView iv3 = findViewById(R.id.iv3);

        TextView text1 = findViewById(R.id.txt1);
        TextView text2 = findViewById(R.id.txt2);
        TextView text3 = findViewById(R.id.txt3);

        frameList = findViewById(R.id.hlv_frame);

        // Gives the adapter 21 items, the gallery icon at position 0.
        frameItems.clear();
        frameItems.add(new BackgroundItem(R.drawable.ic_galleryim));
        frameItems.add(new BackgroundItem(R.drawable.back_1));
        frameItems.add(new BackgroundItem(R.drawable.back_2));
        frameItems.add(new BackgroundItem(R.drawable.back_3));
        frameItems.add(new BackgroundItem(R.drawable.back_4));
        frameItems.add(new BackgroundItem(R.drawable.back_5));
        frameItems.add(new BackgroundItem(R.drawable.back_6));
        frameItems.add(new BackgroundItem(R.drawable.back_7));
        frameItems.add(new BackgroundItem(R.drawable.back_8));
        frameItems.add(new BackgroundItem(R.drawable.back_9));
        frameItems.add(new BackgroundItem(R.drawable.back_10));
        frameItems.add(new BackgroundItem(R.drawable.back_11));
        frameItems.add(new BackgroundItem(R.drawable.back_12));
        frameItems.add(new BackgroundItem(R.drawable.back_13));
        frameItems.add(new BackgroundItem(R.drawable.back_14));
        frameItems.add(new BackgroundItem(R.drawable.back_15));
        frameItems.add(new BackgroundItem(R.drawable.back_16));
        frameItems.add(new BackgroundItem(R.drawable.back_17));
        frameItems.add(new BackgroundItem(R.drawable.back_18));
        frameItems.add(new BackgroundItem(R.drawable.back_19));
        frameItems.add(new BackgroundItem(R.drawable.back_20));

        frameAdapter = new FrameAdapter(this, frameItems);
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(new EditItemClickListener(EditActivity.this));
        imageContainer = findViewById(R.id.rel_img);
        seekBarLayout = findViewById(R.id.ll_seekbar);
        opacitySeekBar = findViewById(R.id.seek_opacity);
        // Opacity starts at 20 and side blur at 90, the same radius applied to each new layer.
        opacitySeekBar.setProgress(20);
        opacitySeekBar.setOnSeekBarChangeListener(new EditAlphaSeekListener(this));

        sideBlurSeekBar = findViewById(R.id.seek_sideblur);
        sideBlurSeekBar.setProgress(90);
        sideBlurSeekBar.setOnSeekBarChangeListener(new EditProgressListener(this));
        deleteButton = findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Fits the bitmap to the screen keeping its aspect ratio: a portrait bitmap takes the screen
     * height, any other the screen width. On a 1080x1920 screen, 1000x2000 becomes 960x1920,
     * 2000x1000 becomes 1080x540 and a square becomes 1080x1080. Multiplying before dividing keeps
     * integer precision.
     */
    public final Bitmap scaleToScreen(Bitmap bitmap) {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth() * height / bitmap.getHeight();
        } else {
            height = bitmap.getHeight() * width / bitmap.getWidth();
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Fades a bitmap's edges: a rectangle inset by blurRadius on every side is drawn with a blur
     * mask, then SRC_IN draws the input only where that shape has coverage, scaled by its alpha.
     * With radius 90 on a 1000x800 image the rectangle spans (90,90) to (910,710), and opacity
     * falls off around its edges toward the borders.
     */
    public Bitmap blurEdges(Bitmap inputBitmap, int blurRadius) {
        // A new bitmap starts fully transparent, so pixels outside the blurred shape stay
        // transparent.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());

        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        // 创建模糊边缘的路径
        Path path = new Path();
        path.moveTo(blurRadius, blurRadius);
        path.lineTo(canvas.getWidth() - blurRadius, blurRadius);
        path.lineTo(canvas.getWidth() - blurRadius, canvas.getHeight() - blurRadius);
        path.lineTo(blurRadius, canvas.getHeight() - blurRadius);
        path.lineTo(blurRadius, blurRadius);
        path.close();

        // 在画布上绘制模糊边缘
        canvas.drawPath(path, paint);

        // 混合原始图片和模糊边缘图层
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inputBitmap, 0, 0, paint);

        return outputBitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Read permission for a picked image: once granted, the URI stored in onActivityResult is
        // cropped.
        if (requestCode == 201) {
            if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cropImage(imageUri);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2011) {
            // Once the camera permission is granted, the picker opens as openGallery would.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.startPicker(EditActivity.this);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
