/*
 * Robolectric tests that drive the image editor as a user would, through the Editor helper. Each
 * test starts on a fresh 60x40 screenshot, red on the left and blue on the right. It then taps
 * tools, sheets, dialogs and buttons, and checks what reaches the PhotoEditor, which views show,
 * which intents start and what the ad log holds. The tests cover opening, brush, text, eraser,
 * filter, undo and redo, camera and gallery replacement, and the back and close paths.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import ja.burhanrashid52.photoeditor.PhotoFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Easyss_Edit_Image_Activity editor;

    @Before
    public void openScreenshot() throws Exception {
        // A new screenshot file and editor for each test, so no edits carry over.
        editor = Editor.start(Editor.screenshot());
    }

    @Test
    public void opensTheScreenshotWithItsToolsFiltersAndCropView() {
        Bitmap shown = Editor.shown(editor.mPhotoEditorView.getSource());
        assertEquals(60, shown.getWidth());
        // (5, 20) falls in the red left half and (55, 20) in the blue right half, so the picture
        // is shown unscaled.
        assertEquals(Color.RED, shown.getPixel(5, 20));
        assertEquals(Color.BLUE, shown.getPixel(55, 20));
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        // Labels in tool order; the row at each index must read the matching word.
        String[] labels = {"Brush", "Text", "Eraser", "Filter", "Crop"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tools.getChildAt(i)).getText().toString());
        }
        assertEquals(PhotoFilter.values().length, editor.mRvFilters.getAdapter().getItemCount());
        // The crop frame starts as the whole picture, from (0, 0) to (60, 40).
        assertEquals(new RectF(0, 0, 60, 40), editor.mCropView.getActualCropRect());
    }

    @Test
    public void brushSheetReachesThePhotoEditor() {
        Editor.tool(editor, Easyss_ToolType1.BRUSH);
        assertTrue(editor.mPhotoEditor.getBrushDrawableMode());
        assertEquals("Brush", editor.mTxtCurrentTool.getText().toString());
        // The brush sheet is the only fragment at this point, so it sits at index 0.
        View sheet = editor.getSupportFragmentManager().getFragments().get(0).requireView();
        ((ViewGroup) sheet.findViewById(R.id.colorSwatches)).getChildAt(2).performClick();
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(40);
        ((SeekBar) sheet.findViewById(R.id.sbOpacity)).setProgress(50);
        // The expected value must equal entry 2 of R.array.picker_colors, the swatch clicked
        // above.
        assertEquals(0xFFE53935, editor.mPhotoEditor.getBrushColor());
        assertEquals(40f, editor.mPhotoEditor.getBrushSize(), 0);
        // Opacity 50 on the 0 to 100 bar becomes 50 * 255 / 100 = 127 on the library's 0 to 255
        // scale, using integer division.
        assertEquals(Integer.valueOf(50 * 255 / 100),
                editor.mPhotoEditorView.getDrawingView$photoeditor_release().getCurrentShapeBuilder().getShapeOpacity());
    }

    @Test
    public void textIsAddedInItsColourSkippedWhenEmptyAndEditedInPlace() {
        // Swatch 5 picks the sixth picker colour, checked below as the text colour.
        Editor.typeText(editor, "Hello world", 5);
        TextView added = editor.mPhotoEditorView.findViewById(ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText);
        assertEquals("Hello world", added.getText().toString());
        assertEquals(0xFF1E88E5, added.getCurrentTextColor());
        int views = editor.mPhotoEditorView.getChildCount();

        // Empty text reaches Done but is not reported, so no view is added.
        Editor.typeText(editor, "", 2);
        assertEquals(views, editor.mPhotoEditorView.getChildCount());

        // The text view's grandparent is the graphic that takes touches; the tap lands at its
        // centre.
        View graphic = (View) added.getParent().getParent();
        long now = SystemClock.uptimeMillis();
        graphic.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, graphic.getWidth() / 2, graphic.getHeight() / 2, 0));
        // Moves the main looper clock on one second so any delayed tap handling runs and reopens
        // the dialog with the current text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Hello world", Editor.textField(editor).getText().toString());
        // Editing changes the same view in place: its text becomes "Bye" and the child count stays
        // the same.
        Editor.typeText(editor, "Bye", 0);
        assertEquals("Bye", added.getText().toString());
        assertEquals(views, editor.mPhotoEditorView.getChildCount());
    }

    @Test
    public void eraserErasesAndShowsAd1OfTheFourLoadedOnResume() {
        Editor.tool(editor, Easyss_ToolType1.ERASER);
        assertEquals("Eraser", editor.mTxtCurrentTool.getText().toString());
        assertEquals(true, ReflectionHelpers.getField(editor.mPhotoEditorView.getDrawingView$photoeditor_release(), "isErasing"));
        // Starting the editor loads four ads in this order, fb4 twice; choosing Eraser then shows
        // fb2.
        assertEquals(Arrays.asList("load interstitial_fb2", "load interstitial_fb1", "load interstitial_fb4",
                "load interstitial_fb4", "show interstitial_fb2"), Editor.ads());
    }

    @Test
    public void filterListAppliesTheChosenFilterAndHidesOnPhotoTapOrBack() {
        Editor.tool(editor, Easyss_ToolType1.FILTER);
        assertEquals(View.VISIBLE, editor.mRvFilters.getVisibility());
        assertEquals("Filter", editor.mTxtCurrentTool.getText().toString());
        editor.mRvFilters.getChildAt(2).performClick();
        // Child 1 of the editor view is the filter view; reflection reads the effect it is
        // applying.
        View filterView = editor.mPhotoEditorView.getChildAt(1);
        assertEquals(PhotoFilter.values()[2], ReflectionHelpers.getField(filterView, "mCurrentEffect"));

        // Tapping the photo hides the filter list.
        editor.mPhotoEditorView.performClick();
        assertEquals(View.GONE, editor.mRvFilters.getVisibility());
        Editor.tool(editor, Easyss_ToolType1.FILTER);
        // With the list open, back only hides it and does not finish the activity.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.mRvFilters.getVisibility());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void undoAndRedoTakeTheLastTextAwayAndBack() {
        int views = editor.mPhotoEditorView.getChildCount();
        Editor.typeText(editor, "Hi", 0);
        // Undo removes the text view just added, and redo puts it back.
        editor.findViewById(R.id.imgUndo).performClick();
        assertEquals(views, editor.mPhotoEditorView.getChildCount());
        editor.findViewById(R.id.imgRedo).performClick();
        assertEquals(views + 1, editor.mPhotoEditorView.getChildCount());
    }

    @Test
    public void cameraPictureReplacesThePhotoAndClearsOverlays() {
        Editor.typeText(editor, "Hi", 0);
        editor.findViewById(R.id.imgCamera).performClick();
        // The camera button starts an image-capture request for a result.
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The result carries its picture in the "data" extra, and the editor shows that very
        // bitmap.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, Editor.shown(editor.mPhotoEditorView.getSource()));
        // Replacing the picture clears the text added above.
        assertTrue(editor.mPhotoEditor.isCacheEmpty());
    }

    @Test
    public void galleryPictureReplacesThePhotoAndClearsOverlays() throws Exception {
        Editor.typeText(editor, "Hi", 0);
        editor.findViewById(R.id.imgGallery).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The gallery button wraps an ACTION_GET_CONTENT request for images in a chooser.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        File picked = Editor.write(picture, new File(Editor.screenshots(), "picked.png"));
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // (4, 3) lies inside the 8x6 green picture, so green there proves the picked file replaced
        // the screenshot.
        assertEquals(Color.GREEN, Editor.shown(editor.mPhotoEditorView.getSource()).getPixel(4, 3));
        assertTrue(editor.mPhotoEditor.isCacheEmpty());
    }

    @Test
    public void backLeavesFilterListThenCropThenOpensTheScreenshots() {
        Editor.tool(editor, Easyss_ToolType1.FILTER);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.mRvFilters.getVisibility());
        Editor.tool(editor, Easyss_ToolType1.CROP);
        // In crop mode, the back button leaves crop and restores the main top bar without closing
        // the editor.
        editor.findViewById(R.id.btn_back).performClick();
        assertEquals(View.GONE, editor.mCropView.getVisibility());
        assertEquals(View.VISIBLE, editor.linearTopMain.getVisibility());
        assertFalse(editor.isFinishing());

        // With no unsaved edits, close goes straight to the screenshots screen, passing the path
        // under "image_path", and finishes.
        editor.findViewById(R.id.imgClose).performClick();
        Intent screenshots = shadowOf(editor).getNextStartedActivity();
        assertEquals(Easyss_Screens_hotsActivity1.class.getName(), screenshots.getComponent().getClassName());
        assertEquals(editor.pathIntent, screenshots.getStringExtra("image_path"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backWithUnsavedEditsAsksAndDiscardOpensTheScreenshots() {
        Editor.typeText(editor, "Hi", 0);
        // Added text counts as unsaved, so back opens a Save or Cancel dialog.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The neutral button discards the edits, opens the screenshots screen with "SELECTED_FILE"
        // and finishes.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Editor.idle();
        Intent screenshots = shadowOf(editor).getNextStartedActivity();
        assertEquals(Easyss_Screens_hotsActivity1.class.getName(), screenshots.getComponent().getClassName());
        assertEquals(editor.pathIntent, screenshots.getStringExtra("SELECTED_FILE"));
        assertTrue(editor.isFinishing());
    }
}
