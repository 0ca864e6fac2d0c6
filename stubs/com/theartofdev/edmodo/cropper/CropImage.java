// Stand-in for com.theartofdev.edmodo:android-image-cropper (2.8.x) CropImage, which no served library keeps
// (see README, Stand-ins): the builder that starts CropImageActivity (or a subclass) and reads its result back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result CropImageActivity returned, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        if (Build.VERSION.SDK_INT >= 33) {
            return data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT, ActivityResult.class);
        }
        return data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.aspectRatioX = aspectRatioX;
            options.aspectRatioY = aspectRatioY;
            options.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.autoZoomEnabled = autoZoomEnabled;
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(android.graphics.Bitmap.CompressFormat format) {
            options.outputCompressFormat = format;
            return this;
        }

        public Intent getIntent(Context context, Class<?> cls) {
            options.validate();
            Bundle bundle = new Bundle();
            bundle.putParcelable(CROP_IMAGE_EXTRA_SOURCE, source);
            bundle.putParcelable(CROP_IMAGE_EXTRA_OPTIONS, options);
            return new Intent(context, cls).putExtra(CROP_IMAGE_EXTRA_BUNDLE, bundle);
        }

        public void start(Activity activity, Class<?> cls) {
            activity.startActivityForResult(getIntent(activity, cls), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Parcels only the cropped image's Uri and the error; the library's ActivityResult also
     * carries the original Uri, crop points, crop and whole-image rectangles, rotation and sample
     * size.
     */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {

        public ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }

        private ActivityResult(Parcel in) {
            super(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
