package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sticker.maker.image.creator.ai.picture.generator.R;

/**
 * Binding for sticker_asset_item_big, a grid cell whose root is the ImageView @id/image.
 */
public final class StickerAssetItemBigBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private StickerAssetItemBigBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerAssetItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is done by hand so bind receives
    // the inflated view and not the parent. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.sticker_asset_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerAssetItemBigBinding bind(@NonNull View rootView) {
    // The root itself is the image, so no child lookup is needed; a root of another view type
    // fails this cast.
    ImageView image = (ImageView) rootView;
    // The same view fills both fields.
    return new StickerAssetItemBigBinding(image, image);
  }
}
