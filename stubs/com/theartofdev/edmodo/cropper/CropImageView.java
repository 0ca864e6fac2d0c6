// Stand-in for com.theartofdev.edmodo:android-image-cropper (2.8.x) CropImageView, which no served library
// keeps (see README, Stand-ins). Only the members the app calls, doing the real work: load the image from a
// Uri, keep a crop window (dragged by its corners or moved), rotate, flip, crop and save to a Uri. Loading and
// saving run on the calling thread; their listeners are called back through the main looper, as the library's
// async tasks do.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {

    public enum CropShape { RECTANGLE }

    public enum RequestSizeOptions {
        /** The crop as it is. */
        NONE,
        /** Scaled down (never up) to fit inside the requested width and height. */
        RESIZE_INSIDE
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Holds only the saved Uri and the error; the library's CropResult also holds the original Uri
     * and bitmap, the cropped bitmap, crop points, rectangles, rotation and sample size.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix displayMatrix = new Matrix();
    private Bitmap bitmap;
    private Uri imageUri;
    private Rect cropRect;
    private RectF displayRect;
    private int rotatedDegrees;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean showCropOverlay = true;
    private boolean autoZoomEnabled;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        Exception error = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // Decodes the whole image at full size and ignores its EXIF orientation; the library
            // samples the image down to fit and turns it by its EXIF tag before showing it.
            Bitmap decoded = in == null ? null : BitmapFactory.decodeStream(in);
            if (decoded == null) throw new IllegalStateException("Failed to load sampled bitmap: " + uri);
            imageUri = uri;
            rotatedDegrees = 0;
            setBitmap(decoded);
        } catch (Exception e) {
            error = e;
        }
        final Exception result = error;
        mainHandler.post(() -> {
            if (onSetImageUriCompleteListener != null) {
                onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, result);
            }
        });
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixAspectRatio = true;
        resetCropRect();
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
        updateDisplayRect();
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    /**
     * The shape argument is ignored and only a rectangle is drawn; the library also offers an oval
     * window.
     */
    public void setCropShape(CropShape cropShape) {
        invalidate();
    }

    /** The crop window in pixels of the image as it is shown (after rotation and flips). */
    public Rect getCropRect() {
        return cropRect == null ? null : new Rect(cropRect);
    }

    /**
     * The rectangle is read in pixels of the current rotated and flipped bitmap, as getCropRect
     * gives it; the library reads and gives both in pixels of the source image before rotation.
     */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) return;
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return;
        cropRect = r;
        updateDisplayRect();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        if (degrees != rotatedDegrees) rotateImage(degrees - rotatedDegrees);
    }

    /**
     * Turning the image here resets the crop window to its default; the library turns the window
     * with the image so that it stays over the same part of the picture.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.setRotate(degrees);
        rotatedDegrees = ((rotatedDegrees + degrees) % 360 + 360) % 360;
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    public void flipImageHorizontally() {
        flip(-1f, 1f);
    }

    public void flipImageVertically() {
        flip(1f, -1f);
    }

    private void flip(float sx, float sy) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.setScale(sx, sy);
        Rect old = cropRect;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        // the window stays over the same part of the picture
        cropRect = sx < 0 ? new Rect(w - old.right, old.top, w - old.left, old.bottom)
                : new Rect(old.left, h - old.bottom, old.right, h - old.top);
        updateDisplayRect();
    }

    /** The image inside the crop window, or null before an image is loaded. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality,
                                      int reqWidth, int reqHeight, RequestSizeOptions options) {
        Exception error = null;
        try {
            Bitmap cropped = getCroppedImage();
            if (cropped == null) throw new IllegalStateException("No image to crop");
            if (options == RequestSizeOptions.RESIZE_INSIDE && reqWidth > 0 && reqHeight > 0
                    && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
                float scale = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                if (out == null || !cropped.compress(saveCompressFormat, saveCompressQuality, out)) {
                    throw new IllegalStateException("Failed to write " + saveUri);
                }
            }
        } catch (Exception e) {
            error = e;
        }
        final CropResult result = new CropResult(error == null ? saveUri : null, error);
        mainHandler.post(() -> {
            if (onCropImageCompleteListener != null) {
                onCropImageCompleteListener.onCropImageComplete(this, result);
            }
        });
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    /** The largest window of the aspect ratio (or the whole image) centred on the image. */
    private void resetCropRect() {
        if (bitmap == null) return;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (fixAspectRatio) {
            int cw = Math.min(w, h * aspectRatioX / aspectRatioY);
            int ch = Math.min(h, cw * aspectRatioY / aspectRatioX);
            cropRect = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        } else {
            cropRect = new Rect(0, 0, w, h);
        }
        updateDisplayRect();
    }

    /** The part of the image shown: all of it, or with auto zoom the crop window and a margin around it. */
    private void updateDisplayRect() {
        if (bitmap == null) return;
        RectF all = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // With auto zoom on, the view always fits the window plus a tenth of its size on each
        // side; the library zooms in only when the window grows small in the view, up to its
        // maximum zoom option.
        if (autoZoomEnabled && cropRect != null) {
            RectF r = new RectF(cropRect);
            r.inset(-cropRect.width() * 0.1f, -cropRect.height() * 0.1f);
            displayRect = r.intersect(all) ? r : all;
        } else {
            displayRect = all;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        displayMatrix.setRectToRect(displayRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, displayMatrix, null);
        canvas.restore();
        if (!showCropOverlay) return;
        // Draws only the dimmed surround and a plain border; the library also draws guidelines and
        // corner marks.
        RectF window = new RectF(cropRect);
        displayMatrix.mapRect(window);
        canvas.drawRect(0, 0, getWidth(), window.top, overlayPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, overlayPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, overlayPaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay) return false;
        Matrix inverse = new Matrix();
        displayMatrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the four corners and the inside of the window can be grabbed; the library
                // also lets each edge be dragged.
                dragCorner = nearestCorner(p[0], p[1], 48 * getResources().getDisplayMetrics().density / scale());
                lastX = p[0];
                lastY = p[1];
                return dragCorner >= 0 || cropRect.contains((int) p[0], (int) p[1]);
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) moveCorner(dragCorner, p[0], p[1]);
                else moveWindow(Math.round(p[0] - lastX), Math.round(p[1] - lastY));
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                updateDisplayRect();
                return true;
            default:
                return false;
        }
    }

    private float scale() {
        float[] v = new float[9];
        displayMatrix.getValues(v);
        return v[Matrix.MSCALE_X] == 0 ? 1f : Math.abs(v[Matrix.MSCALE_X]);
    }

    /** 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom; -1 when none is within slop. */
    private int nearestCorner(float x, float y, float slop) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        int best = -1;
        float bestDistance = slop;
        for (int i = 0; i < 4; i++) {
            float d = (float) Math.hypot(corners[i][0] - x, corners[i][1] - y);
            if (d <= bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }

    private void moveCorner(int corner, float x, float y) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The smallest side here is a tenth of the image's shorter side; the library takes its
        // minimum window size from its options instead.
        int minSize = Math.max(1, Math.min(w, h) / 10);
        // the corner opposite the dragged one stays put
        int ax = (corner == 0 || corner == 3) ? cropRect.right : cropRect.left;
        int ay = (corner == 0 || corner == 1) ? cropRect.bottom : cropRect.top;
        int cw = Math.max(minSize, Math.round(Math.abs(x - ax)));
        int ch = Math.max(minSize, Math.round(Math.abs(y - ay)));
        int maxW = (corner == 0 || corner == 3) ? ax : w - ax;
        int maxH = (corner == 0 || corner == 1) ? ay : h - ay;
        cw = Math.min(cw, maxW);
        ch = Math.min(ch, maxH);
        if (fixAspectRatio) {
            ch = cw * aspectRatioY / aspectRatioX;
            if (ch > maxH) {
                ch = maxH;
                cw = ch * aspectRatioX / aspectRatioY;
            }
        }
        int left = (corner == 0 || corner == 3) ? ax - cw : ax;
        int top = (corner == 0 || corner == 1) ? ay - ch : ay;
        cropRect = new Rect(left, top, left + cw, top + ch);
    }

    private void moveWindow(int dx, int dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }
}
