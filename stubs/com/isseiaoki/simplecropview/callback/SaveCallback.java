// Working replacement for the crop view library (com.isseiaoki.simplecropview), which no reachable
// registry serves.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
