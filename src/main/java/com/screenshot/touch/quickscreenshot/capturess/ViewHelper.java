/*
 * Sets a button's text colour from a colour resource id, resolved against the given context.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

/** Colours the editor's crop buttons. */
public class ViewHelper {

    public static void setButtonColor(Context context, int colorRes, Button button) {
        button.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
