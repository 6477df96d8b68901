// Working replacement for the crop view library (com.isseiaoki.simplecropview), which no reachable
// registry serves. It shows the loaded picture
// with the crop frame over it: the largest centred rectangle of the mode's ratio, the whole picture
// for FIT_IMAGE and FREE, drawn as a circle in the two circle modes. crop cuts that frame from the
// picture it is given, after the rotation; save compresses a bitmap into a Uri.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The frame is drawn but there is no touch handling, so it stays where the mode or
 * initialFrameRect puts it; in the library's view the user drags and resizes it.
 */
public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap picture;
    private RectF initialFrame;
    private CropMode cropMode = CropMode.FREE;
    private int ratioX, ratioY, degrees;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        setRatio(mode, mode.x, mode.y);
    }

    /** A custom ratio frames like FREE, with its own x:y. */
    public void setCustomRatio(int x, int y) {
        setRatio(CropMode.FREE, x, y);
    }

    private void setRatio(CropMode mode, int x, int y) {
        cropMode = mode;
        ratioX = x;
        ratioY = y;
        initialFrame = null;
        invalidate();
    }

    public void rotateImage(RotateDegrees rotateDegrees) {
        degrees = (degrees + rotateDegrees.degrees + 360) % 360;
        initialFrame = null;
        if (picture != null) {
            setImageBitmap(rotate(picture));
        }
    }

    /** The frame in the loaded picture's pixels, as it is turned; null before a load. */
    public RectF getActualCropRect() {
        if (picture == null) {
            return null;
        }
        boolean turned = degrees % 180 != 0;
        return frame(turned ? picture.getHeight() : picture.getWidth(), turned ? picture.getWidth() : picture.getHeight());
    }

    private RectF frame(int width, int height) {
        if (initialFrame != null) {
            return new RectF(initialFrame);
        }
        if (ratioX == 0 || ratioY == 0) {
            return new RectF(0, 0, width, height);
        }
        float scale = Math.min(width / (float) ratioX, height / (float) ratioY);
        float frameWidth = ratioX * scale, frameHeight = ratioY * scale;
        return new RectF((width - frameWidth) / 2, (height - frameHeight) / 2, (width + frameWidth) / 2, (height + frameHeight) / 2);
    }

    private Bitmap rotate(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + uri);
            }
            return bitmap;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getActualCropRect();
        if (frame == null) {
            return;
        }
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(uri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    public enum CropMode {
        FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9),
        FREE(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int x, y;

        CropMode(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    public class LoadRequest {
        private final Uri uri;
        private RectF frame;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** A frame in the picture's pixels to start with; null keeps the mode's frame. */
        public LoadRequest initialFrameRect(RectF frame) {
            this.frame = frame;
            return this;
        }

        /** The whole picture is decoded at once, so there is no thumbnail to show first. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            return this;
        }

        /**
         * Decodes at once on the calling thread and calls back before returning, whereas the
         * library loads on a background thread and calls back later.
         */
        public void execute(LoadCallback callback) {
            try {
                picture = decode(uri);
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
                return;
            }
            degrees = 0;
            initialFrame = frame;
            setImageBitmap(picture);
            callback.onSuccess();
        }
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        /** Cuts the frame from the picture at the Uri, turned as the view is; CIRCLE leaves the corners transparent. */
        public void execute(CropCallback callback) {
            // Also runs synchronously here, unlike the library's background crop.
            Bitmap cropped;
            try {
                Bitmap source = rotate(decode(uri));
                Rect rect = new Rect();
                frame(source.getWidth(), source.getHeight()).round(rect);
                cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
                return;
            }
            if (cropMode == CropMode.CIRCLE) {
                Bitmap circle = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(circle).drawOval(0, 0, cropped.getWidth(), cropped.getHeight(), paint);
                cropped = circle;
            }
            callback.onSuccess(cropped);
        }
    }

    public class SaveRequest {
        private final Bitmap bitmap;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Compresses and writes on the calling thread, whereas the library saves in the
         * background.
         */
        public void execute(Uri uri, SaveCallback callback) {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
                bitmap.compress(format, 100, out);
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(uri);
        }
    }
}
