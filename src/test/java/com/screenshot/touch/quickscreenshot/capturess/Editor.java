package com.screenshot.touch.quickscreenshot.capturess;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Screenshots under external storage and the editor started on one, as Android starts it. */
final class Editor {
    static File screenshots() {
        File dir = new File(Environment.getExternalStorageDirectory(), "My ScreenShots");
        dir.mkdirs();
        return dir;
    }

    /** A 60x40 PNG, red on its left half and blue on its right. */
    static File screenshot() throws IOException {
        int[] pixels = new int[60 * 40];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 60 < 30 ? Color.RED : Color.BLUE;
        }
        return write(Bitmap.createBitmap(pixels, 60, 40, Bitmap.Config.ARGB_8888), new File(screenshots(), "shot.png"));
    }

    static File write(Bitmap picture, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Easyss_Edit_Image_Activity start(File shot) {
        Easyss_Edit_Image_Activity editor = Robolectric.buildActivity(Easyss_Edit_Image_Activity.class,
                new Intent().putExtra("image_path", shot.getPath())).setup().get();
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
