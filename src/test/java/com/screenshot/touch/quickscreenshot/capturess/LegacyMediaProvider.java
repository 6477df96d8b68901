package com.screenshot.touch.quickscreenshot.capturess;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric's media provider refuses the "_data" column, which Android's MediaStore takes from an
 * app that targets SDK 28, as this one does: the row's file is then at that path. This provider
 * takes it and hands the rest on to Robolectric's.
 */
public class LegacyMediaProvider extends ContentProvider {
    /**
     * Fetched once, when this provider is built; every call but insert and openFile is handed
     * straight to it.
     */
    private final ContentProvider media = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    /**
     * Only rows inserted through this provider are in the map, so openFile finds no file for any
     * other Uri.
     */
    private final Map<Uri, File> files = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert must carry _data: without it, new File(null) throws NullPointerException.
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        values.remove(MediaStore.MediaColumns.DATA);
        Uri row = media.insert(uri, values);
        // Keyed by the row Uri Robolectric returns, so that openFile on that same Uri opens the
        // file at the path.
        files.put(row, file);
        return row;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return media.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return media.getType(uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return media.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return media.update(uri, values, selection, selectionArgs);
    }
}
