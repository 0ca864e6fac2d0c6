/*
 * Binds one row of the custom_sticker_pack_item layout: an add button, a progress indicator, a
 * non-interactive recycler view for sticker previews, and author, name and sticker-count texts.
 * inflate expands the layout without attaching it, attaches it only on request, and hands the root
 * to bind. bind finds the six children in a fixed order and builds the holder only after each is
 * present. A missing view raises a NullPointerException naming its resource id. Because bind also
 * takes an existing tree, a list adapter can use either entry point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.sticker.maker.ai.art.generator.view.UntouchableRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class CustomStickerPackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Uses the project's UntouchableRecyclerView type, so the view with this id must be that class,
   * not a plain RecyclerView.
   */
  @NonNull
  public final UntouchableRecyclerView recyclerView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStickersCount;

  /**
   * Private; bind passes only views it has already null-checked, in the order the fields are
   * declared.
   */
  private CustomStickerPackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull UntouchableRecyclerView recyclerView, @NonNull TextView tvAuthor,
      @NonNull TextView tvName, @NonNull TextView tvStickersCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvStickersCount = tvStickersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStickerPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the layout's root view is returned; with true, parent would be returned and bind
    // would cast the wrong view.
    View root = inflater.inflate(R.layout.custom_sticker_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStickerPackItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets every failed lookup break to one shared throw below, without
    // building the holder.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      UntouchableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStickersCount;
      TextView tvStickersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStickersCount == null) {
        break missingId;
      }

      // The root is cast, so the layout must start with a ConstraintLayout or this throws
      // ClassCastException.
      return new CustomStickerPackItemBinding((ConstraintLayout) rootView, btnAdd,
          progressIndicator, recyclerView, tvAuthor, tvName, tvStickersCount);
    }
    // id is the first id, in lookup order, whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
