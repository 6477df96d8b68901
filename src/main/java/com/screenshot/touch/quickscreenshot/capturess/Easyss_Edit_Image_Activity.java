/*
 * Hosts an image editor for the screenshot whose file path arrives in the "image_path" extra.
 * onCreate decodes that file into a PhotoEditor view for brush, text, eraser and filter work, and
 * a CropImageView over the same file offers ratio and shape cropping. A finished crop is written
 * through the MediaStore to a new content Uri, read back, and made the editor's new source image.
 * Saving renders the editor view to a bitmap, trims fully transparent borders, writes a JPEG under
 * external storage and opens the share screen. Four interstitial ads are reloaded on every resume
 * and may be shown at the eraser, crop, save and crop-done points.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity registers itself as the listener for the photo editor library, for its own top-bar
 * clicks, for the brush properties sheet, for the tool strip adapter and for the filter strip.
 * Those components call back into the methods below, so most editing state changes arrive here as
 * callbacks rather than through direct calls.
 */
public class Easyss_Edit_Image_Activity extends Easyss_Base_Activity1 implements OnPhotoEditorListener,
    View.OnClickListener, Easyss_Properties_BS_Fragment1.Properties, Easyss_Editing_Tools_Adapter1.OnItemSelected,
    Easyss_Filter_Listener1 {
    private static final String TAG = Easyss_Edit_Image_Activity.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick. A
     * result carrying any other code falls through the switch and is ignored.
     */
    private static final int CAMERA_REQUEST = 52;
    private static final int PICK_REQUEST = 53;
    /**
     * Static, so the value outlives this activity instance. It is set true when the TEXT tool
     * opens the text dialog, and cleared when that dialog reports done or on any back press.
     */
    public static boolean isTextEditor_visible = false;
    /**
     * Holds the last JPEG target chosen by saveImage(Bitmap). It is assigned before the write
     * starts, so it names the path even when the write then fails. Being static, it keeps pointing
     * at that file after this activity finishes.
     */
    public static File file2;

    /**
     * Visible only while crop mode is open. It loads and crops the original file at pathIntent,
     * not the editor's current bitmap, so brush strokes, text and filters are not part of a crop.
     */
    public CropImageView mCropView;
    /**
     * left_to_right is loaded from slide_out and plays when the filter strip is hidden.
     * right_to_left is loaded from slide_in and plays when the FILTER tool shows the strip.
     */
    public Animation left_to_right, right_to_left;
    public PhotoEditorView mPhotoEditorView;
    public RecyclerView mRvFilters;
    public Easyss_Filter_View_Adapter1 mWSFilterViewAdapter1;
    /**
     * Set only by showFilter. onBackPressed reads it after checking whether the filter strip is
     * visible.
     */
    public boolean mIsFilterVisible;
    public Easyss_Text_Editor_Dialog_Fragment1 WSTextEditorDialogFragment1;
    public PhotoEditor mPhotoEditor;
    /**
     * The screenshot decoded in onCreate through the FileProvider Uri. It is null when decoding
     * throws IOException, and it is then still set as the editor source and handed to the filter
     * adapter.
     */
    public Bitmap bitmap;
    /**
     * The ten selectable crop buttons. btnListener paints the chosen one border_color and the
     * other nine blackColor, so at most one looks selected.
     */
    public Button fit,square,fourThree,threeFore,circle,circleSquare,free,sevenFive,sixteenNine,nineSixteen;
    /**
     * Decides the crop output's compression and, through getMimeType, its extension and mime type.
     * With JPEG the file is named scv plus the timestamp plus ".jpeg", with mime type image/jpeg.
     */
    public Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    public TextView mTxtCurrentTool;
    public Easyss_Emoji_BS_Fragment1 mWSEmojiBSFragment1;
    public LinearLayout linearTopMain, linearTopCrop;
    public RelativeLayout relativeMainOption, relativeCropOption;
    /**
     * File path from the "image_path" extra. It is used for the FileProvider Uri, the crop view
     * load, the crop source, and it is passed on when leaving for the screenshots screen.
     */
    public String pathIntent;
    /**
     * Built with this activity as its OnItemSelected listener, so a tap on a tool in mRvTools
     * arrives at onToolSelected.
     */
    public Easyss_Editing_Tools_Adapter1 mWSEditingToolsAdapter1 = new Easyss_Editing_Tools_Adapter1(this);
    private ConstraintSet mConstraintSet = new ConstraintSet();
    private Easyss_Properties_BS_Fragment1 mWSPropertiesBSFragment1;
    private Easyss_Sticker_BS_Fragments mWSStickerBSFragments;
    private ConstraintLayout mRootView;
    private RecyclerView mRvTools;
    private Typeface mWonderFont;
    /**
     * Handles every button on the crop screen. Each ratio or shape case sets the crop mode, then
     * paints its own button border_color and the other nine blackColor. The two rotate cases
     * change only the image and leave the highlights as they were. Done starts the crop, save and
     * reload chain through cropImage.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                // Starts the asynchronous crop. The result moves on through mCropCallback and then
                // mSaveCallback before the editor sees it.
                case R.id.buttonDone:
                    cropImage();
                    break;
                // FIT_IMAGE sizes the frame to the image's own aspect ratio. A 1080 by 2340
                // screenshot therefore gets a frame in that same proportion.
                case R.id.buttonFitImage:
                    mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                case R.id.button1_1:
                    mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);

                    break;
                // RATIO_3_4 keeps width to height at 3 to 4, so a frame 600 pixels wide is 800
                // pixels high. The field for this button is named threeFore.
                case R.id.button3_4:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                case R.id.button4_3:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                case R.id.button9_16:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                case R.id.button16_9:
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                case R.id.buttonFree:
                    mCropView.setCropMode(CropImageView.CropMode.FREE);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                // There is no setCropMode call here. setCustomRatio passes width 7 and height 5,
                // so a frame 700 pixels wide is 500 pixels high, and this button's field is
                // sevenFive.
                case R.id.buttonCustom:
                    mCropView.setCustomRatio(7, 5);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                case R.id.buttonCircle:
                    mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circleSquare);
                    break;
                // Rotates the image a quarter turn counter-clockwise. The ratio highlight is left
                // as it was.
                case R.id.buttonRotateLeft:
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                // CIRCLE_SQUARE draws a circular guide while the output is the square that holds
                // it. This is unlike CIRCLE in the case above.
                case R.id.buttonShowCircleButCropAsSquare:
                    mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fit);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, square);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, threeFore);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, fourThree);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, nineSixteen);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sixteenNine);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, free);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, sevenFive);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.blackColor, circle);
                    ViewHelper.setButtonColor(Easyss_Edit_Image_Activity.this, R.color.border_color, circleSquare);
                    break;
            }
        }
    };
    /**
     * On success the cropped bitmap is saved at once to a fresh MediaStore Uri from createSaveUri
     * in mCompressFormat, and mSaveCallback takes over from there. onError has an empty body, so
     * after a failed crop the crop screen simply stays open.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            mCropView.save(cropped)
                    .compressFormat(mCompressFormat)
                    .execute(createSaveUri(), mSaveCallback);
        }

        @Override
        public void onError(Throwable e) {

        }
    };
    /**
     * Passed to the crop view's load in initViews. Both outcomes have empty bodies, so a failed
     * load leaves the crop view empty and nothing tells the user.
     */
    public final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Throwable e) {
        }
    };
    /**
     * On success this leaves crop mode with the same five visibility changes as the crop branch of
     * onBackPressed. It then decodes the saved Uri into a new editor source and may show ad 4. If
     * decoding throws, the layout has already switched back, but the editor keeps its earlier
     * image.
     */
    public final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            try {
                mCropView.setVisibility(View.GONE);
                linearTopCrop.setVisibility(View.GONE);
                linearTopMain.setVisibility(View.VISIBLE);
                relativeCropOption.setVisibility(View.GONE);
                relativeMainOption.setVisibility(View.VISIBLE);
                setImageToPhotoEditor(MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri));
                showAdWithDelay4();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable e) {

        }
    };
    /**
     * Each slot is null, loading or loaded. A LOADINT method replaces its slot with a new object,
     * and the matching showAdWithDelay method reads it.
     */
    private InterstitialAd interstitialAd1, interstitialAd2, interstitialAd3,interstitialAd4;

    /**
     * Deletes depth first: files are removed, subdirectories recurse, and then the given file or
     * directory itself is deleted. Only that last delete decides the return value. A directory
     * with a child that could not be removed is not empty, so its own delete fails and the method
     * returns false. When listFiles returns null, for example on an unreadable directory, the
     * children are skipped.
     */
    private boolean deleteTempFiles(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        deleteTempFiles(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap, so areas the view does
     * not paint stay transparent for the trim. The view must have nonzero width and height,
     * because createBitmap throws IllegalArgumentException on zero.
     */
    private Bitmap getbitmap(View v) {

        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        v.draw(canvas);
        return CropBitmapTransparency(bitmap);
    }

    /**
     * This must run after setContentView, because it looks up views, and after pathIntent is read,
     * because it loads the crop view from that path.
     */
    private void initViews() {
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mTxtCurrentTool = findViewById(R.id.txtCurrentTool);
        mRvTools = findViewById(R.id.rvConstraintTools);
        mRvFilters = findViewById(R.id.rvFilterView);
        mRootView = findViewById(R.id.rootView);

        // The undo, redo, camera, gallery, save and close icons all go to the activity's own
        // onClick.
        findViewById(R.id.imgUndo).setOnClickListener(this);

        findViewById(R.id.imgRedo).setOnClickListener(this);

        findViewById(R.id.imgCamera).setOnClickListener(this);

        findViewById(R.id.imgGallery).setOnClickListener(this);

        findViewById(R.id.imgSave).setOnClickListener(this);

        findViewById(R.id.imgClose).setOnClickListener(this);

        linearTopMain = findViewById(R.id.linear_top_main);
        linearTopCrop = findViewById(R.id.linear_top_crop);
        relativeMainOption = findViewById(R.id.relative_main_option);
        relativeCropOption = findViewById(R.id.relative_crop_option);
        mCropView = findViewById(R.id.cropImageView);
        // The crop buttons go to btnListener. The two rotate buttons are not kept in fields,
        // because no highlight logic touches them.
        findViewById(R.id.buttonDone).setOnClickListener(btnListener);
        fit = findViewById(R.id.buttonFitImage);
        fit.setOnClickListener(btnListener);
        square = findViewById(R.id.button1_1);
        square.setOnClickListener(btnListener);
        threeFore = findViewById(R.id.button3_4);
        threeFore.setOnClickListener(btnListener);
        fourThree = findViewById(R.id.button4_3);
        fourThree.setOnClickListener(btnListener);
        nineSixteen = findViewById(R.id.button9_16);
        nineSixteen.setOnClickListener(btnListener);
        sixteenNine = findViewById(R.id.button16_9);
        sixteenNine.setOnClickListener(btnListener);
        free = findViewById(R.id.buttonFree);
        free.setOnClickListener(btnListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(btnListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(btnListener);
        sevenFive = findViewById(R.id.buttonCustom);
        sevenFive.setOnClickListener(btnListener);
        circle = findViewById(R.id.buttonCircle);
        circle.setOnClickListener(btnListener);
        circleSquare = findViewById(R.id.buttonShowCircleButCropAsSquare);
        circleSquare.setOnClickListener(btnListener);

        // The crop view starts from its current crop rectangle and uses a thumbnail for display. A
        // null pathIntent makes new File throw NullPointerException, which is caught here with the
        // crop view left empty.
        try {
            mCropView.load(Uri.fromFile(new File(pathIntent)))
                    .initialFrameRect(mCropView.getActualCropRect())
                    .useThumbnail(true)
                    .execute(mLoadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Despite the name, nothing is delayed. A loaded, valid ad is shown at once. A loaded but
     * invalidated ad returns without a reload, so that slot stays unused until the next onResume.
     * Otherwise the slot is dropped and a new load starts, so this call shows nothing and a later
     * call may.
     */
    private void showAdWithDelay1() {
        if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
            if (interstitialAd1.isAdInvalidated()) {
                return;
            }
            interstitialAd1.show();
        } else {
            interstitialAd1 = null;
            LOADINT1();
        }
    }

    /**
     * Same show-or-reload rule as showAdWithDelay1, applied to slot 2, which the CROP tool
     * triggers.
     */
    private void showAdWithDelay2() {
        if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
            if (interstitialAd2.isAdInvalidated()) {
                return;
            }
            interstitialAd2.show();
        } else {
            interstitialAd2 = null;
            LOADINT2();
        }
    }

    /**
     * Same show-or-reload rule as showAdWithDelay1, applied to slot 3, which a successful file
     * write in saveImage(Bitmap) triggers.
     */
    private void showAdWithDelay3() {
        if (interstitialAd3 != null && interstitialAd3.isAdLoaded()) {
            if (interstitialAd3.isAdInvalidated()) {
                return;
            }
            interstitialAd3.show();
        } else {
            interstitialAd3 = null;
            LOADINT3();
        }
    }
    /**
     * Same show-or-reload rule as showAdWithDelay1, applied to slot 4, which a successful crop
     * save triggers.
     */
    private void showAdWithDelay4() {
        if (interstitialAd4 != null && interstitialAd4.isAdLoaded()) {
            if (interstitialAd4.isAdInvalidated()) {
                return;
            }
            interstitialAd4.show();
        } else {
            interstitialAd4 = null;
            LOADINT4();
        }
    }

    /**
     * Reached from onBackPressed when the editor has undo history. Save saves and then finishes.
     * Cancel finishes with no save and no navigation. Discard opens the screenshots screen with
     * the path under the "SELECTED_FILE" key and then finishes.
     */
    private void showSaveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you want to exit without saving image ?");
        alertDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImage();
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This branch puts the path under "SELECTED_FILE". The final branch of
                // onBackPressed uses "image_path" for the same screen.
                Intent onBackIntent = new Intent(Easyss_Edit_Image_Activity.this, Easyss_Screens_hotsActivity1.class);
                onBackIntent.putExtra("SELECTED_FILE", pathIntent);
                startActivity(onBackIntent);
                finish();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Scans every pixel with getPixel and keeps the inclusive bounding box of pixels whose alpha
     * is above zero. It then copies that box out, adding one to each extent. In a 4 by 3 bitmap
     * where only (1,1) and (2,1) are opaque, minX is 1, maxX is 2 and minY and maxY are both 1,
     * which gives createBitmap(src, 1, 1, 2, 1). The cost grows with width times height.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int. The mask is needed because the signed
                // shift copies the sign bit: 0xFF000000 >> 24 is -1, and & 255 turns that into
                // 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Builds a fresh ad object on the interstitial_fb2 unit and overwrites interstitialAd1, so
     * later show checks see only this newest request. Every listener callback has an empty body,
     * so the load outcome is seen only through isAdLoaded and isAdInvalidated in showAdWithDelay1.
     */
    public void LOADINT1() {
        interstitialAd1 = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb2));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd1.loadAd(
                interstitialAd1.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Same as LOADINT1, for slot 2, using the interstitial_fb1 unit.
     */
    public void LOADINT2() {
        interstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb1));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd2.loadAd(
                interstitialAd2.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Same as LOADINT1, for slot 3, using the interstitial_fb4 unit.
     */
    public void LOADINT3() {
        interstitialAd3 = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb4));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd3.loadAd(
                interstitialAd3.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }
    /**
     * Same as LOADINT1, for slot 4, using the interstitial_fb4 unit.
     */
    public void LOADINT4() {
        interstitialAd4 = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb4));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd4.loadAd(
                interstitialAd4.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Names the file scv plus a yyyyMMdd_HHmmss stamp plus the extension, places it in the temp
     * crop directory, and inserts a MediaStore row whose _data column points there. The date
     * columns are in seconds, so 1500 milliseconds becomes 1. _size is added only if the file
     * already exists, which after getDirPath has cleared the directory is normally not the case.
     * The inserted row's Uri is returned, and ContentResolver.insert can return null.
     */
    public Uri createNewUri(Context context, Bitmap.CompressFormat format) {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = simpleDateFormat.format(date);
        // Calling getDirPath empties and recreates the temp crop directory, so an earlier crop
        // output is deleted before this new one is named.
        String dirPath = getDirPath(context);
        String formatName = "scv" + timeStamp + "." + getMimeType(format);
        String joinPath = dirPath + "/" + formatName;
        File file = new File(joinPath);
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", timeStamp);
        contentValues.put("_display_name", formatName);
        contentValues.put("mime_type", "image/" + getMimeType(format));
        contentValues.put("_data", joinPath);
        long seconds = currentTimeMillis / 1000;
        contentValues.put("date_added", seconds);
        contentValues.put("date_modified", seconds);
        if (file.exists()) {
            contentValues.put("_size", file.length());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Used by mCropCallback as the save target, in the format currently held in mCompressFormat.
     */
    public Uri createSaveUri() {
        return createNewUri(this, mCompressFormat);
    }

    /**
     * The crop source is the original file at pathIntent. The work runs asynchronously, and the
     * outcome arrives in mCropCallback.
     */
    public void cropImage() {
        mCropView.crop(Uri.fromFile(new File(pathIntent)))
                .execute(mCropCallback);
    }

    /**
     * Resolves "My ScreenShots/temp crop" under external storage; java.io.File collapses the
     * doubled slash. An existing directory is removed wholesale and made again, so it holds at
     * most the newest crop. The method returns an empty string when storage cannot be written or
     * the directory is not writable after mkdirs.
     */
    public String getDirPath(Context context) {
        File file = null;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory.canWrite()) {
            String path = externalStorageDirectory.getPath();
            file = new File(path + "//My ScreenShots/temp crop");
        }
        String dirPath = "";
        if (file == null) {
            return dirPath;
        }
        // deleteTempFiles also removes the directory itself. The exists check below is therefore
        // normally false again, and mkdirs recreates the directory. If deletion left files behind,
        // the directory survives and mkdirs is skipped.
        if (file.exists()) {
            deleteTempFiles(file);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.canWrite()) {
            dirPath = file.getPath();
        }
        return dirPath;
    }

    /**
     * The result serves as both the file extension and the mime subtype. JPEG gives "jpeg" and
     * image/jpeg. PNG, and any other format such as WEBP, falls to "png".
     */
    public String getMimeType(Bitmap.CompressFormat format) {
        String mimeType;
        switch (format) {
            case JPEG:
                mimeType = "jpeg";
                break;
            case PNG:
            default:
                mimeType = "png";
                break;
        }
        return mimeType;
    }

    /**
     * A granted permission re-runs saveImage. A refusal is ignored, and nothing is saved.
     */
    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            saveImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results, such as backing out of the camera, return here, so the switch below only
        // sees results whose data the code then reads.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // With no output Uri in the capture intent, the camera returns a small thumbnail
            // bitmap in the "data" extra, and that thumbnail becomes the editor source. Added
            // text, emoji and strokes are cleared first. pathIntent is unchanged, so crop mode
            // still shows the original file.
            case CAMERA_REQUEST:
                mPhotoEditor.clearAllViews();
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                mPhotoEditorView.getSource().setImageBitmap(photo);
                break;
            // Decodes the picked content Uri at full size. If decoding throws IOException, the
            // added views are already cleared, but the old source image stays.
            case PICK_REQUEST:
                try {
                    mPhotoEditor.clearAllViews();
                    Uri uri = data.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    mPhotoEditorView.getSource().setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Checks in priority order: a visible filter strip slides out; the mIsFilterVisible flag
     * resets the title; editor undo history opens the save dialog; a visible crop view closes crop
     * mode; otherwise the activity returns to the screenshots screen. Because the history check
     * comes before the crop check, back in crop mode with pending edits opens the save dialog
     * instead of closing the crop view.
     */
    @Override
    public void onBackPressed() {
        isTextEditor_visible = false;
        if (mRvFilters.getVisibility() == View.VISIBLE) {
            mRvFilters.startAnimation(left_to_right);
            mRvFilters.setVisibility(View.GONE);
        } else if (mIsFilterVisible) {
            mTxtCurrentTool.setText(R.string.app_name);
        } else if (!mPhotoEditor.isCacheEmpty()) {
            showSaveDialog();
        } else if (mCropView.getVisibility() == View.VISIBLE) {
            mCropView.setVisibility(View.GONE);
            linearTopCrop.setVisibility(View.GONE);
            linearTopMain.setVisibility(View.VISIBLE);
            relativeCropOption.setVisibility(View.GONE);
            relativeMainOption.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(Easyss_Edit_Image_Activity.this, Easyss_Screens_hotsActivity1.class);
            intent.putExtra("image_path", pathIntent);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called by the properties sheet when its size control changes. The size goes straight to the
     * editor's brush, and the title switches to the brush label.
     */
    @Override
    public void onBrushSizeChanged(int brushSize) {
        mPhotoEditor.setBrushSize(brushSize);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Close behaves exactly like back. The camera intent carries no output Uri, so its result is
     * the thumbnail that onActivityResult reads. The gallery request goes through a chooser for
     * any image type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgUndo:
                mPhotoEditor.undo();
                break;
            case R.id.imgRedo:
                mPhotoEditor.redo();
                break;
            case R.id.imgSave:
                saveImage();
                break;
            case R.id.imgClose:
                onBackPressed();
                break;
            case R.id.imgCamera:
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intentCamera, CAMERA_REQUEST);
                break;
            case R.id.imgGallery:
                Intent intentPhoto = new Intent();
                intentPhoto.setType("image/*");
                intentPhoto.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intentPhoto, "Select Picture"), PICK_REQUEST);
                break;
        }
    }

    /**
     * Called by the properties sheet. The color applies to the brush, and the title switches to
     * the brush label.
     */
    @Override
    public void onColorChanged(int colorCode) {
        mPhotoEditor.setBrushColor(colorCode);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * The order matters here. The layout is set before initViews looks up views, pathIntent is
     * read before initViews loads the crop view, and mPhotoEditor is built before
     * setImageToPhotoEditor and the filter adapter rely on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        makeFullScreen();
        setContentView(R.layout.easyss_activity_edit_image);

        pathIntent = getIntent().getStringExtra("image_path");

        initViews();
        mWonderFont = Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        WSTextEditorDialogFragment1 = new Easyss_Text_Editor_Dialog_Fragment1();
        mWSPropertiesBSFragment1 = new Easyss_Properties_BS_Fragment1();
        mWSEmojiBSFragment1 = new Easyss_Emoji_BS_Fragment1();
        mWSStickerBSFragments = new Easyss_Sticker_BS_Fragments();
        // The properties sheet reports size, color and opacity back through onBrushSizeChanged,
        // onColorChanged and onOpacityChanged.
        mWSPropertiesBSFragment1.setPropertiesChangeListener(this);
        mRvTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvTools.setAdapter(mWSEditingToolsAdapter1);

        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        mPhotoEditor.setOnPhotoEditorListener(this);
        Uri uri;
        try {
            // The authority must match a provider declared in the manifest, and pathIntent must
            // lie in a directory that provider exposes. Otherwise getUriForFile throws
            // IllegalArgumentException, which this catch of IOException does not handle.
            uri = FileProvider.getUriForFile(Easyss_Edit_Image_Activity.this,
                    "com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.provider",
                    new File(pathIntent));
            this.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            this.bitmap = null;
        }

        left_to_right = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        right_to_left = AnimationUtils.loadAnimation(this, R.anim.slide_in);

        setImageToPhotoEditor(this.bitmap);

        mRvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The filter adapter gets the decoded bitmap, which is null after a failed decode.
        mRvFilters.setAdapter(new Easyss_Filter_View_Adapter1(this, bitmap));

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs when existing text on the image is tapped. The dialog opens prefilled with that text
     * and color, and on done the same view's text and color are replaced rather than a new view
     * being added.
     */
    @Override
    public void onEditTextChangeListener(final View rootView, String text, int colorCode) {
        final Easyss_Text_Editor_Dialog_Fragment1 textEditorDialogFragment = Easyss_Text_Editor_Dialog_Fragment1.show(this, text, colorCode);
        textEditorDialogFragment.setOnTextEditorListener(new Easyss_Text_Editor_Dialog_Fragment1.TextEditor() {
            @Override
            public void onDone(String inputText, int colorCode) {
                mPhotoEditor.editText(rootView, inputText, colorCode);
                mTxtCurrentTool.setText(R.string.label_text);
            }
        });
    }

    /**
     * The chosen filter applies to the whole source image through the editor.
     */
    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        mPhotoEditor.setFilterEffect(photoFilter);
    }

    /**
     * Called by the properties sheet. The opacity goes to the editor, and the title switches to
     * the brush label.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        mPhotoEditor.setOpacity(opacity);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Every resume starts four new loads and overwrites any ad loaded before. An ad shown later
     * therefore comes from the most recent resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LOADINT1();
        LOADINT2();
        LOADINT3();
        LOADINT4();
    }

    @Override
    public void onToolSelected(Easyss_ToolType1 toolType) {
        switch (toolType) {
            case BRUSH:
                // The isAdded check keeps repeated taps from showing the sheet twice; showing a
                // fragment that is already added throws IllegalStateException.
                if (!mWSPropertiesBSFragment1.isAdded()) {
                    mPhotoEditor.setBrushDrawingMode(true);
                    mTxtCurrentTool.setText(R.string.label_brush);
                    mWSPropertiesBSFragment1.show(getSupportFragmentManager(), mWSPropertiesBSFragment1.getTag());
                }
                break;
            // The flag stays true until the dialog reports done or back is pressed. The entered
            // text is added as a new view in the chosen color.
            case TEXT:
                Easyss_Text_Editor_Dialog_Fragment1 textEditorDialogFragment = Easyss_Text_Editor_Dialog_Fragment1.show(this);
                isTextEditor_visible = true;
                textEditorDialogFragment.setOnTextEditorListener(new Easyss_Text_Editor_Dialog_Fragment1.TextEditor() {
                    @Override
                    public void onDone(String inputText, int colorCode) {
                        mPhotoEditor.addText(inputText, colorCode);
                        mTxtCurrentTool.setText(R.string.label_text);
                        isTextEditor_visible = false;

                    }
                });
                break;
            case ERASER:
                mPhotoEditor.brushEraser();
                mTxtCurrentTool.setText(R.string.label_eraser);
                showAdWithDelay1();
                break;
            case FILTER: {
                mTxtCurrentTool.setText(R.string.label_filter);
                mRvFilters.startAnimation(right_to_left);
                mRvFilters.setVisibility(View.VISIBLE);
                break;
            }
            // Crop mode swaps the top bars and option panels and shows the crop view over the
            // editor. Leaving it goes through mSaveCallback after a crop, or through
            // onBackPressed.
            case CROP:
                mCropView.setVisibility(View.VISIBLE);
                linearTopCrop.setVisibility(View.VISIBLE);
                linearTopMain.setVisibility(View.GONE);
                relativeCropOption.setVisibility(View.VISIBLE);
                relativeMainOption.setVisibility(View.GONE);
                showAdWithDelay2();
                break;
        }
    }

    /**
     * This proceeds only when requestPermission returns true, and isPermissionGranted calls back
     * in here once a grant arrives. The library's own file save runs asynchronously with empty
     * callbacks. The message shown to the user comes from the rendered bitmap written by
     * saveImage(Bitmap) below.
     */
    public void saveImage() {
        if (requestPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showLoading("Saving...");
            @SuppressLint("MissingPermission")
            SaveSettings saveSettings = new SaveSettings
                    .Builder()
                    .setClearViewsEnabled(true)
                    .setTransparencyEnabled(true)
                    .build();
            mPhotoEditor.saveAsFile("aa", saveSettings, new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(String imagePath) {
                }

                @Override
                public void onFailure(Exception exception) {
                }
            });
            // This can pass null when the whole view is transparent, and saveImage(Bitmap) then
            // fails inside its try block, logs it and returns false.
            if (saveImage(getbitmap(mPhotoEditorView))) {
                showSnackbar("Image Saved Successfully");
            } else {
                showSnackbar("Failed to save Image");
            }
        }
    }

    /**
     * Besides setting the source image, this registers a tap listener that slides the filter strip
     * out when the picture is tapped. Each call replaces the previous listener. A null bitmap
     * leaves the source view blank.
     */
    public void setImageToPhotoEditor(Bitmap bitmap) {
        mPhotoEditorView.getSource().setImageBitmap(bitmap);
        mPhotoEditorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvFilters.getVisibility() == View.VISIBLE) {
                    mRvFilters.startAnimation(left_to_right);
                    mRvFilters.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stores the flag that onBackPressed reads, captures the root layout's current constraints,
     * and starts a 350 ms ChangeBounds transition with anticipate-overshoot tension 1.0 before
     * reapplying the captured set.
     */
    public void showFilter(boolean isVisible) {
        mIsFilterVisible = isVisible;
        mConstraintSet.clone(mRootView);

        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(mRootView, changeBounds);

        mConstraintSet.applyTo(mRootView);
    }

    /**
     * The editor events from here on have empty bodies, so adding, removing, moving or touching
     * views changes nothing in this activity.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    public void onRemoveViewListener(int numberOfAddedViews) {
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under "My Edit ScreenShots1", named by a
     * timestamp to the second, so a second save in the same second overwrites the first. It then
     * asks the media scanner to index the file, opens the share screen, and may show ad 3.
     * Returns whether the file was written.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "//My Edit ScreenShots1");
        // The result of mkdirs is ignored. If the directory cannot be made, FileOutputStream
        // throws below, and the method returns false.
        myDir.mkdirs();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fname = df.format(new Date()) + ".jpeg";
        File file = new File(myDir, fname);

        file2 = file;
        try (FileOutputStream out = new FileOutputStream(file2)) {
            // compress reports failure by returning false. Turning that into an IOException sends
            // it to the same catch as stream errors, so the method returns false.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("The JPEG was not written");
            }
            out.flush();
            // try-with-resources closes the stream again on exit, and a second close of a
            // FileOutputStream does nothing.
            out.close();

            // The media scanner request lets the gallery index the new JPEG. The share activity is
            // started with no extras, and the written file stays recorded in file2.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Intent intent = new Intent(Easyss_Edit_Image_Activity.this, Easyss_Share_Activity2.class);
            startActivity(intent);
            showAdWithDelay3();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
