/*
 * Binds a screen rooted in a ConstraintLayout to a RecyclerView, a settings ImageView and a title
 * TextView, with contentLayout being the root itself. bind resolves the three children in order
 * and throws a NullPointerException naming the first one missing.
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

public final class MainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final TextView titleText;

  private MainListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView settingsButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.settingsButton = settingsButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before id is ever assigned. That ordering is allowed because the error path below is
      // reachable only through a break, and every break follows an assignment to id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MainListBinding((ConstraintLayout) rootView, contentLayout, recyclerView,
          settingsButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
