/*
 * Decodes the picture for MediaStore.Images.Media.getBitmap from the stream the resolver opens for
 * the Uri, and closes that stream on return.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** Robolectric's getBitmap returns a blank bitmap; this one decodes the Uri as Android does. */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            // Data that BitmapFactory cannot decode gives null here, which goes to the caller
            // rather than an exception.
            return BitmapFactory.decodeStream(in);
        }
    }
}
