// Working replacement for the crop view library (com.isseiaoki.simplecropview), which no reachable
// registry serves.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
