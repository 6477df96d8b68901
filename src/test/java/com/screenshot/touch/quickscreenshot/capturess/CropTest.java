/*
 * Robolectric tests for the editor's crop mode, opened by tapping the Crop row on a 60x40
 * screenshot with a red left half and a blue right half. They check three things. Done replaces
 * the editor's picture with the cut and returns to the main controls. Each ratio button highlights
 * only itself. A right rotation before Done turns the cut.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private Easyss_Edit_Image_Activity editor;

    @Before
    public void openCrop() throws Exception {
        // Each test gets a fresh screenshot and editor, then enters crop mode through the tools
        // list.
        editor = Editor.start(Editor.screenshot());
        Editor.tool(editor, Easyss_ToolType1.CROP);
    }

    @Test
    public void doneCutsTheFrameFromTheOriginalIntoTheEditorAndClosesCrop() {
        assertEquals(View.VISIBLE, editor.mCropView.getVisibility());
        assertEquals(View.VISIBLE, editor.relativeCropOption.getVisibility());
        // 16:9 on a 60x40 picture keeps the full width: 60 * 9 / 16 = 33.75, which the cut rounds
        // to 34 rows.
        editor.sixteenNine.performClick();
        editor.findViewById(R.id.buttonDone).performClick();
        Editor.idle();

        Bitmap cut = Editor.shown(editor.mPhotoEditorView.getSource());
        assertEquals(60, cut.getWidth());
        assertEquals(34, cut.getHeight());
        // x = 5 lies in the red left half, so the cut must come from the original picture.
        assertReddish(cut.getPixel(5, 17));
        assertEquals(View.GONE, editor.mCropView.getVisibility());
        assertEquals(View.VISIBLE, editor.relativeMainOption.getVisibility());
        assertEquals(View.VISIBLE, editor.linearTopMain.getVisibility());
        // Indexes 4 and 5 follow the four ad loads logged when the editor starts; Done shows fb1,
        // then fb4.
        assertEquals("show interstitial_fb1", Editor.ads().get(4));
        assertEquals("show interstitial_fb4", Editor.ads().get(5));
    }

    @Test
    public void aModeButtonLightsItselfAlone() {
        // All ten ratio buttons, each clicked in turn as the chosen one.
        Button[] modes = {editor.fit, editor.square, editor.threeFore, editor.fourThree, editor.nineSixteen,
                editor.sixteenNine, editor.free, editor.sevenFive, editor.circle, editor.circleSquare};
        for (Button chosen : modes) {
            chosen.performClick();
            for (Button mode : modes) {
                // After every click, the chosen button must show border_color and every other
                // button blackColor, so a highlight left over from an earlier click fails.
                int color = editor.getColor(mode == chosen ? R.color.border_color : R.color.blackColor);
                assertEquals(mode.getText() + " after " + chosen.getText(), color, mode.getCurrentTextColor());
            }
        }
    }

    @Test
    public void rotationBeforeDoneTurnsTheCut() {
        // A right turn swaps the picture's sides, 60x40 becoming 40x60, and the default full crop
        // follows, giving a 40-wide, 60-tall cut.
        editor.findViewById(R.id.buttonRotateRight).performClick();
        editor.findViewById(R.id.buttonDone).performClick();
        Editor.idle();

        Bitmap cut = Editor.shown(editor.mPhotoEditorView.getSource());
        assertEquals(40, cut.getWidth());
        assertEquals(60, cut.getHeight());
        // Turning clockwise moves the red left half to the top, so (20, 5) near the top edge must
        // be red.
        assertReddish(cut.getPixel(20, 5));
    }

    private static void assertReddish(int pixel) {
        // Red above 200 and blue below 60 leave room for blending at edges; on failure, the
        // message shows the pixel in hex.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }
}
