/*
 * Decodes the image file named by the launching intent and shows it in a single ImageView.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

/** The screenshots screen: shows the file handed under "image_path" or "SELECTED_FILE". */
public class Easyss_Screens_hotsActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easyss_activity_screenshots);
        String path = getIntent().getStringExtra("image_path");
        // The editor's close button sends "image_path", and discarding unsaved edits sends
        // "SELECTED_FILE", so both callers reach this screen.
        if (path == null) {
            path = getIntent().getStringExtra("SELECTED_FILE");
        }
        ((ImageView) findViewById(R.id.imgScreenshot)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
