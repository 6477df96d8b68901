/*
 * Displays the file the editor last saved, read from the static Easyss_Edit_Image_Activity.file2.
 * The share button wraps that same file in a content URI and offers it through a chooser. The
 * activity depends on file2 having been set before it starts.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

/** The share screen: shows the editor's last saved file and shares it through the FileProvider. */
public class Easyss_Share_Activity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easyss_activity_share);
        ((ImageView) findViewById(R.id.imgShare))
                .setImageBitmap(BitmapFactory.decodeFile(Easyss_Edit_Image_Activity.file2.getPath()));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority is the package name plus ".provider". FileProvider throws
                // IllegalArgumentException if no provider with that authority covers file2's
                // folder.
                Uri uri = FileProvider.getUriForFile(Easyss_Share_Activity2.this,
                        getPackageName() + ".provider", Easyss_Edit_Image_Activity.file2);
                Intent share = new Intent(Intent.ACTION_SEND);
                // The MIME type is fixed to JPEG whatever the file holds.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the app the user picks read this one URI without needing storage
                // permission.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
