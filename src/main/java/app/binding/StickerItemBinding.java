/*
 * Wraps the sticker_item layout, whose only view is an ImageView at the root. bind casts that
 * root, with no child search, so image and getRoot() refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private StickerItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // An explicit check, so passing null fails with the message "rootView" rather than a bare cast
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is a cast, not a lookup, so a layout whose root is not an ImageView throws
    // ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new StickerItemBinding((ImageView) rootView, image);
  }
}
