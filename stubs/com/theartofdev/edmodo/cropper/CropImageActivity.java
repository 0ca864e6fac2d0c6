// Stand-in for com.theartofdev.edmodo:android-image-cropper (2.8.x) CropImageActivity, which no served library
// keeps (see README, Stand-ins): shows the source image in a CropImageView with rotate, flip and crop buttons;
// crop writes the window to the options' output Uri (or a new file in the cache dir) and returns it as a
// CropImage.ActivityResult (RESULT_OK, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error); back cancels.
// The library's menu becomes a plain button bar, its labels in English (the stand-in has no resources).
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

public class CropImageActivity extends AppCompatActivity
        implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    private CropImageView cropImageView;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = null;
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) options = new CropImageOptions();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        cropImageView.setAutoZoomEnabled(options.autoZoomEnabled);
        if (options.fixAspectRatio) cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button("Rotate", () -> cropImageView.rotateImage(options.rotationDegrees)));
        bar.addView(button("Flip H", cropImageView::flipImageHorizontally));
        bar.addView(button("Flip V", cropImageView::flipImageVertically));
        bar.addView(button("Crop", this::cropImage));
        root.addView(bar);
        setContentView(root);

        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        if (savedInstanceState == null && source != null) {
            cropImageView.setImageUriAsync(source);
        } else if (source == null) {
            setResult(null, new IllegalArgumentException("No source image"));
        }
    }

    private Button button(String label, Runnable action) {
        Button b = new Button(this);
        b.setText(label);
        b.setOnClickListener(v -> action.run());
        return b;
    }

    protected void cropImage() {
        Uri out;
        try {
            out = getOutputUri();
        } catch (IOException e) {
            // A temp file that cannot be created ends the activity with an error result here; the
            // library's getOutputUri throws a RuntimeException instead.
            setResult(null, e);
            return;
        }
        cropImageView.saveCroppedImageAsync(out, options.outputCompressFormat, options.outputCompressQuality,
                options.outputRequestWidth, options.outputRequestHeight, options.outputRequestSizeOptions);
    }

    protected Uri getOutputUri() throws IOException {
        if (options.outputUri != null && !Uri.EMPTY.equals(options.outputUri)) return options.outputUri;
        String ext = options.outputCompressFormat == android.graphics.Bitmap.CompressFormat.JPEG ? ".jpg"
                : options.outputCompressFormat == android.graphics.Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        return Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error != null) {
            setResult(null, error);
            return;
        }
        if (options.initialCropWindowRectangle != null) view.setCropRect(options.initialCropWindowRectangle);
        if (options.initialRotation > -1) view.setRotatedDegrees(options.initialRotation);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        setResult(result.getUri(), result.getError());
    }

    /**
     * Takes no sample size and puts only the Uri and the error in the result; the library's
     * setResult(Uri, Exception, int) also returns crop points, rectangles and rotation.
     */
    protected void setResult(Uri uri, Exception error) {
        int resultCode = error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        setResult(resultCode, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error)));
        finish();
    }
}
