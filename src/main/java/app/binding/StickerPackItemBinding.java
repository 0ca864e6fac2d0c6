/*
 * Gives typed access to a row of the sticker_pack_item layout: an add button, an animated-pack
 * image, a progress indicator, a recycler view for sticker thumbnails, and author, name and count
 * texts. It has the same fields as the custom pack row plus ivAnimated. inflate turns the layout
 * into a detached view, attaches it if asked, and passes it to bind. bind then searches for seven
 * children in declaration order and returns a holder only if all are present. The first absent id
 * stops the search with a NullPointerException naming it, so no instance has null fields.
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

public final class StickerPackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  /**
   * The view with id ivAnimated must exist in this layout; if it is absent, bind throws before the
   * other fields are resolved.
   */
  @NonNull
  public final ImageView ivAnimated;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * The layout's recyclerView element must be an UntouchableRecyclerView, or the assignment in
   * bind fails at runtime.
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
   * Private and positional. Several neighbouring parameters share a type (two ImageViews, three
   * TextViews), so bind's argument order must match this list exactly.
   */
  private StickerPackItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView ivAnimated, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull UntouchableRecyclerView recyclerView, @NonNull TextView tvAuthor,
      @NonNull TextView tvName, @NonNull TextView tvStickersCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivAnimated = ivAnimated;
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
  public static StickerPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind needs; the addView step below handles
    // attachment.
    View root = inflater.inflate(R.layout.sticker_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPackItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the holder is never
    // constructed.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ivAnimated;
      ImageView ivAnimated = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimated == null) {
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

      // The root is cast to ConstraintLayout, so a layout with a different top-level element
      // throws ClassCastException here.
      return new StickerPackItemBinding((ConstraintLayout) rootView, btnAdd, ivAnimated,
          progressIndicator, recyclerView, tvAuthor, tvName, tvStickersCount);
    }
    // If several children are missing, only the first in lookup order, starting with btnAdd, is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
