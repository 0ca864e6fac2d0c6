/*
 * Wraps the custom_sticker_item layout, whose root element is itself the ImageView, so there are
 * no children to look up. bind only casts the root, and the root and image fields hold the same
 * object.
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

public final class CustomStickerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private CustomStickerItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStickerItemBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" when null is passed, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is ever not an ImageView, this cast throws ClassCastException.
    ImageView image = (ImageView) rootView;

    return new CustomStickerItemBinding((ImageView) rootView, image);
  }
}
