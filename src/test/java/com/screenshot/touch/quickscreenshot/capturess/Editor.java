package com.screenshot.touch.quickscreenshot.capturess;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Screenshots under external storage and the editor started on one, as Android starts it. */
final class Editor {
    /**
     * The screenshots folder. FileProvider caches its roots in a static map, while Robolectric gives
     * every test its own external storage, so the cache is emptied first.
     */
    static File screenshots() throws ReflectiveOperationException {
        // The private field name "sCache" is looked up by reflection and must exist in the
        // FileProvider in use.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "My ScreenShots");
        dir.mkdirs();
        return dir;
    }

    /** A 60x40 PNG, red on its left half and blue on its right. */
    static File screenshot() throws Exception {
        int[] pixels = new int[60 * 40];
        for (int i = 0; i < pixels.length; i++) {
            // i % 60 is the column: columns 0 to 29 are red and 30 to 59 blue. For example, i = 95
            // is column 35, which is blue.
            pixels[i] = i % 60 < 30 ? Color.RED : Color.BLUE;
        }
        return write(Bitmap.createBitmap(pixels, 60, 40, Bitmap.Config.ARGB_8888), new File(screenshots(), "shot.png"));
    }

    static File write(Bitmap picture, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so tests can compare read-back pixels exactly against Color.RED and
            // Color.BLUE.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Easyss_Edit_Image_Activity start(File shot) {
        // Registered before the activity is built, so it is in place from onCreate on.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        // setup() runs create, start and resume, with the path under "image_path" as the app
        // passes it.
        Easyss_Edit_Image_Activity editor = Robolectric.buildActivity(Easyss_Edit_Image_Activity.class,
                new Intent().putExtra("image_path", shot.getPath())).setup().get();
        // Robolectric's main looper is paused, so posted work such as loading the image and the ad
        // calls runs only when idled.
        idle();
        return editor;
    }

    /** Taps the tool's row in the tools list. */
    static void tool(Easyss_Edit_Image_Activity editor, Easyss_ToolType1 tool) {
        ((RecyclerView) editor.findViewById(R.id.rvConstraintTools)).getChildAt(tool.ordinal()).performClick();
        // Lets what the tool opens settle. The tap above relies on child index equalling ordinal,
        // which holds only while all five rows are laid out.
        idle();
    }

    static EditText textField(Easyss_Edit_Image_Activity editor) {
        return textDialog(editor).findViewById(R.id.add_text_edit_text);
    }

    private static View textDialog(Easyss_Edit_Image_Activity editor) {
        // requireView throws unless the dialog shown under TAG has created its view.
        return editor.getSupportFragmentManager().findFragmentByTag(Easyss_Text_Editor_Dialog_Fragment1.TAG).requireView();
    }

    /** Types into the open text dialog (opening it from the Text tool when none is), picks a swatch, taps Done. */
    static void typeText(Easyss_Edit_Image_Activity editor, String text, int swatch) {
        // An already open dialog, such as one opened by touching added text, is reused, so that
        // text is edited rather than added again.
        if (editor.getSupportFragmentManager().findFragmentByTag(Easyss_Text_Editor_Dialog_Fragment1.TAG) == null) {
            tool(editor, Easyss_ToolType1.TEXT);
        }
        textField(editor).setText(text);
        ((ViewGroup) textDialog(editor).findViewById(R.id.colorSwatches)).getChildAt(swatch).performClick();
        textDialog(editor).findViewById(R.id.add_text_done_tv).performClick();
        idle();
    }

    /** What the ad stand-in logged: each load and show with its placement id. */
    static List<String> ads() {
        List<String> ads = new ArrayList<>();
        // Only the "InterstitialAd" tag is read; its entries come out in logging order, as "load
        // <id>" or "show <id>".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            ads.add(item.msg);
        }
        return ads;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
