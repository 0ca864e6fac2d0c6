/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout: a back
 * ImageView, a RecyclerView and a title TextView. The static bind method looks up each child by
 * resource ID. Only when all three are found does it call the private constructor, so every public
 * field is non-null once an instance exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class BackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private BackListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found. For example, if btnBack is found but recyclerView is not,
    // the exception names recyclerView's resource name.
    missingId: {
      id = R.id.btnBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new BackListBinding((ConstraintLayout) rootView, backButton, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
