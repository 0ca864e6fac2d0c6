// Stand-in for com.theartofdev.edmodo:android-image-cropper (2.8.x) CropImageOptions, which no served
// library keeps (see README, Stand-ins): only the options the app reads or sets, carried as a Parcelable
// from CropImage.ActivityBuilder to CropImageActivity as in the library.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    /** Keep the crop window at aspectRatioX:aspectRatioY. */
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /** Show the crop window zoomed to fill the view. */
    public boolean autoZoomEnabled = true;
    /** Degrees the activity's rotate button turns the image by. */
    public int rotationDegrees = 90;
    /** Where the activity writes the crop; null: a new file in the cache dir. */
    public Uri outputUri;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    /** Crop window in image pixels to start with; null: the largest that fits. */
    public Rect initialCropWindowRectangle;
    /** Rotation to start with; -1: none. */
    public int initialRotation = -1;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        fixAspectRatio = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        autoZoomEnabled = in.readByte() != 0;
        rotationDegrees = in.readInt();
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        initialCropWindowRectangle = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
        dest.writeInt(rotationDegrees);
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeParcelable(initialCropWindowRectangle, flags);
        dest.writeInt(initialRotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    /** Throws on options the cropper cannot honour, as the library does. */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set output compress quality outside 0-100.");
        }
        if (outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("Cannot set request width/height value to a number < 0.");
        }
        if (rotationDegrees < 0 || rotationDegrees > 360) {
            throw new IllegalArgumentException("Cannot set rotation degrees value to a number < 0 or > 360.");
        }
    }
}
