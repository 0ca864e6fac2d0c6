// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (com.google.mlkit:vision-common),
// which is not served for the JVM: holds the bitmap and its rotation that the detector stand-ins read.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap is turned upright by rotationDegrees (0, 90, 180 or 270), as ML Kit does. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees % 360 == 0) {
            return new InputImage(bitmap);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return new InputImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
