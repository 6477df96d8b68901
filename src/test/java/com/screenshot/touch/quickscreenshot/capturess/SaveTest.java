/*
 * Drives the editor's save button under Robolectric in two cases. In the first, a click only asks
 * for WRITE_EXTERNAL_STORAGE and writes nothing; once the grant is fed back through
 * onRequestPermissionsResult, exactly one JPEG must sit in external storage "My Edit
 * ScreenShots1", equal to the static Easyss_Edit_Image_Activity.file2, followed by a media-scan
 * broadcast for it, a start of Easyss_Share_Activity2 and a success snackbar. In the second, a
 * fully transparent picture, with the permission granted up front, must start nothing and report
 * failure.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    @Test
    public void saveAsksForStorageThenWritesTheEditedPictureAndOpensTheShareScreen() throws Exception {
        Easyss_Edit_Image_Activity editor = Editor.start(Editor.screenshot());
        Editor.typeText(editor, "Hello world", 0);
        File saved = new File(Environment.getExternalStorageDirectory(), "My Edit ScreenShots1");

        editor.findViewById(R.id.imgSave).performClick();
        // Checked right after the click: the folder must not exist yet, so saving has to wait for
        // the permission result.
        assertFalse(saved.exists());
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Grants on the shadow application as well as in the result array, so any
        // checkSelfPermission made while saving agrees with the result.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Editor.idle();

        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpeg"));
        assertEquals(files[0], Easyss_Edit_Image_Activity.file2);
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
        // Scans the middle row and counts three kinds of pixel: for example, (230, 20, 30) is red,
        // (20, 40, 240) is blue, and (10, 10, 10), whose channels sum to 30, under 150, is dark.
        // Each count must exceed 5, so the JPEG has to keep both colours of the picture and also
        // something dark.
        int red = 0, blue = 0, dark = 0;
        for (int x = 0; x < jpeg.getWidth(); x++) {
            int pixel = jpeg.getPixel(x, jpeg.getHeight() / 2);
            red += Color.red(pixel) > 200 && Color.blue(pixel) < 60 ? 1 : 0;
            blue += Color.blue(pixel) > 200 && Color.red(pixel) < 60 ? 1 : 0;
            dark += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 150 ? 1 : 0;
        }
        assertTrue("the picture and the text on it: " + red + " " + blue + " " + dark, red > 5 && blue > 5 && dark > 5);

        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(files[0]), broadcasts.get(0).getData());
        assertEquals(Easyss_Share_Activity2.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        TextView snackbar = editor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Image Saved Successfully", snackbar.getText().toString());
        // The fifth entry Editor.ads gives; its "show " plus placement id form is what the stub
        // InterstitialAd logs when shown.
        assertEquals("show interstitial_fb4", Editor.ads().get(4));
    }

    @Test
    public void aFullyTransparentPictureIsReportedAsNotSaved() throws Exception {
        // A newly created ARGB_8888 bitmap has only transparent pixels.
        Easyss_Edit_Image_Activity editor = Editor.start(Editor.write(
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), new File(Editor.screenshots(), "clear.png")));
        // Granted before the click, so no onRequestPermissionsResult step is fed in this case.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        editor.findViewById(R.id.imgSave).performClick();
        Editor.idle();

        assertNull(shadowOf(editor).getNextStartedActivity());
        TextView snackbar = editor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Failed to save Image", snackbar.getText().toString());
    }
}
