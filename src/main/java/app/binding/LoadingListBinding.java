/*
 * Binds a list screen's views: back and share ImageViews, an add Button, a gradient FrameLayout, a
 * CircularProgressIndicator, a RecyclerView and a title. bind looks up seven children in a fixed
 * order and breaks to a NullPointerException naming the first missing ID. contentLayout is the
 * root cast to ConstraintLayout, not a separate child, and the private constructor stores all nine
 * references as given.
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

import com.sticker.maker.image.creator.ai.picture.generator.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button addButton;

  @NonNull
  public final FrameLayout gradientFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as the Material CircularProgressIndicator, so the layout's view with this ID must be
   * that class or a subclass. If the found view is another type, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView titleText;

  private LoadingListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull Button addButton, @NonNull FrameLayout gradientFrame,
      @NonNull ConstraintLayout contentLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ImageView shareButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.addButton = addButton;
    this.gradientFrame = gradientFrame;
    this.contentLayout = contentLayout;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.btnAdd;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.gradientFrame;
      FrameLayout gradientFrame = ViewBindings.findChildViewById(rootView, id);
      if (gradientFrame == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so it cannot lead to the missing-view path. It
      // throws ClassCastException instead if the root has the wrong type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.share;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LoadingListBinding((ConstraintLayout) rootView, backButton, addButton,
          gradientFrame, contentLayout, progressIndicator, recyclerView, shareButton, titleText);
    }
    // Example: back, btnAdd and gradientFrame are all found but progressIndicator is absent. That
    // leaves id at R.id.progressIndicator, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
