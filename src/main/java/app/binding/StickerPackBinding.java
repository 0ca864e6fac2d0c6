/*
 * Binds a sticker pack screen whose ConstraintLayout root holds back, share, delete and
 * add-sticker icons, an add button, a gradient frame, a progress indicator, a RecyclerView and a
 * title. Unlike the item bindings it has no inflate, so callers pass an already inflated view to
 * bind. bind looks up each child by id and builds the binding only when all are found. The root
 * itself is exposed twice, as rootView and rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class StickerPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addSticker;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView deleteStickerPack;

  @NonNull
  public final FrameLayout gradientFrame;

  /**
   * rootLayout is not looked up by id: bind assigns it the root view, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  private StickerPackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addSticker,
      @NonNull ImageView back, @NonNull Button btnAdd, @NonNull ImageView deleteStickerPack,
      @NonNull FrameLayout gradientFrame, @NonNull ConstraintLayout rootLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ImageView share, @NonNull TextView title) {
    this.rootView = rootView;
    this.addSticker = addSticker;
    this.back = back;
    this.btnAdd = btnAdd;
    this.deleteStickerPack = deleteStickerPack;
    this.gradientFrame = gradientFrame;
    this.rootLayout = rootLayout;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.share = share;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPackBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; nine lookups run in the order below, so when several views are
    // absent the first one in that order is reported.
    int id;
    // Leaves the block at the first required view that is missing.
    missingId: {
      id = R.id.addSticker;
      ImageView addSticker = ViewBindings.findChildViewById(rootView, id);
      if (addSticker == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.deleteStickerPack;
      ImageView deleteStickerPack = ViewBindings.findChildViewById(rootView, id);
      if (deleteStickerPack == null) {
        break missingId;
      }

      id = R.id.gradientFrame;
      FrameLayout gradientFrame = ViewBindings.findChildViewById(rootView, id);
      if (gradientFrame == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups; a root that is not a ConstraintLayout
      // throws a ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // This id is read from the androidx.loader R class rather than the app's own R, unlike every
      // other lookup in this method.
      id = androidx.loader.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StickerPackBinding((ConstraintLayout) rootView, addSticker, back, btnAdd,
          deleteStickerPack, gradientFrame, rootLayout, progressIndicator, recyclerView, share,
          title);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
