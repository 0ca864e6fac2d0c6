/*
 * Binds a sticker pack list layout: an add Button, a gradient FrameLayout, a RecyclerView and a
 * pack name TextView. It also holds contentLayout, which is the root ConstraintLayout itself. bind
 * searches the four children in order and stops at the first missing one by throwing a
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class StickerPackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final FrameLayout gradientFrame;

  /**
   * Same object as rootView and getRoot(); it is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stickerPackNameText;

  private StickerPackListBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull FrameLayout gradientFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView stickerPackNameText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.gradientFrame = gradientFrame;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.stickerPackNameText = stickerPackNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPackListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.gradientFrame;
      FrameLayout gradientFrame = ViewBindings.findChildViewById(rootView, id);
      if (gradientFrame == null) {
        break missingId;
      }

      // Placed between lookups, this cast throws ClassCastException on a root that is not a
      // ConstraintLayout, but only after btnAdd and gradientFrame have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stickerPackName;
      TextView stickerPackNameText = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackNameText == null) {
        break missingId;
      }

      return new StickerPackListBinding((ConstraintLayout) rootView, addButton, gradientFrame,
          contentLayout, recyclerView, stickerPackNameText);
    }
    // Example: if btnAdd is found but gradientFrame is missing, the break leaves id equal to
    // R.id.gradientFrame, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
