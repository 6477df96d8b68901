/*
 * Starts the screenshot viewer and the share screen with a picture from Editor.screenshot, whose
 * pixel (5, 20) is red and (55, 20) blue, and reads back what each ImageView shows. The share test
 * then clicks share and follows the chooser to its ACTION_SEND intent, checking its type, its read
 * grant and a content Uri that opens to the same picture.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void screenshotsScreenShowsTheFileUnderEitherExtra() throws Exception {
        File shot = Editor.screenshot();
        // Both extra keys must work; the key doubles as the assertion message, so a failure names
        // the one that broke.
        for (String extra : new String[]{"image_path", "SELECTED_FILE"}) {
            Activity screen = Robolectric.buildActivity(Easyss_Screens_hotsActivity1.class,
                    new Intent().putExtra(extra, shot.getPath())).setup().get();
            Bitmap shown = Editor.shown((ImageView) screen.findViewById(R.id.imgScreenshot));
            assertEquals(extra, Color.BLUE, shown.getPixel(55, 20));
        }
    }

    @Test
    public void shareScreenShowsTheSavedFileAndSendsItThroughTheFileProvider() throws Exception {
        // The share screen takes its file from this static field, not from its intent, so the
        // field is set before the build.
        Easyss_Edit_Image_Activity.file2 = Editor.screenshot();
        Activity share = Robolectric.buildActivity(Easyss_Share_Activity2.class).setup().get();
        assertEquals(Color.RED, Editor.shown((ImageView) share.findViewById(R.id.imgShare)).getPixel(5, 20));

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Without this flag, the app that receives the intent could not read the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Opening through this activity's resolver shows that the Uri resolves to the same
        // picture.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(55, 20));
        }
    }
}
