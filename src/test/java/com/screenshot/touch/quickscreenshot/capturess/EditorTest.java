package com.screenshot.touch.quickscreenshot.capturess;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ja.burhanrashid52.photoeditor.PhotoFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Test
    public void opensTheScreenshotWithItsToolsFiltersAndCropView() throws Exception {
        Easyss_Edit_Image_Activity editor = Editor.start(Editor.screenshot());

        Bitmap shown = Editor.shown(editor.mPhotoEditorView.getSource());
        assertEquals(60, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 20));
        assertEquals(Color.BLUE, shown.getPixel(55, 20));
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        String[] labels = {"Brush", "Text", "Eraser", "Filter", "Crop"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tools.getChildAt(i)).getText().toString());
        }
        assertEquals(PhotoFilter.values().length, editor.mRvFilters.getAdapter().getItemCount());
        assertEquals(new RectF(0, 0, 60, 40), editor.mCropView.getActualCropRect());
    }
}
