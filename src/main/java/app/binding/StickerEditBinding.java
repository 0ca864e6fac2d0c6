/*
 * Binds a sticker edit layout to close, delete and edit TextViews and an ImageView for the
 * sticker, all under a ConstraintLayout root. bind looks up the four views in that order and
 * reports the first missing one by resource name. getRoot returns the root that was cast in the
 * return statement of bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class StickerEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  /**
   * The ImageView found by the stickerImageView ID; the preview binding looks up the same ID.
   */
  @NonNull
  public final ImageView stickerImage;

  private StickerEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView deleteButton, @NonNull TextView editButton,
      @NonNull ImageView stickerImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.stickerImage = stickerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.btnDelete;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.btnEdit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // Checked last, so if both this view and btnDelete are missing, only btnDelete is named in
      // the exception.
      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.stickerImageView;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      return new StickerEditBinding((ConstraintLayout) rootView, closeButton, deleteButton,
          editButton, stickerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
