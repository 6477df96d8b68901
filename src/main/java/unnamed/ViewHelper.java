package unnamed;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

/** Small helpers that the editor calls for its crop buttons and file names. */
public class ViewHelper {

    public static void setButtonColor(Context context, int colorRes, Button button) {
        button.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String joinPath(String... parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            path.append(part);
        }
        return path.toString();
    }
}
