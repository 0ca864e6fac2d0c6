/*
 * Gives typed access to the four views of the banner_1 layout: a button, a header and a
 * description text, and an image, all under a ConstraintLayout root. inflate builds the tree from
 * the layout resource and then calls bind. bind also accepts a tree inflated elsewhere. It finds
 * each child by id and builds the holder only when all four exist, so a returned instance never
 * has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class Banner1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  /**
   * Private, so an instance can come only from bind, after every view has been found.
   */
  private Banner1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull TextView description, @NonNull TextView header, @NonNull ImageView image) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.description = description;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Banner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root and not the parent, and
    // bind gets the view it expects. The parent is still used for layout params, and attaching is
    // done as a separate step.
    View root = inflater.inflate(R.layout.banner_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Banner1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnBuy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element has to be a ConstraintLayout or this throws
      // ClassCastException.
      return new Banner1Binding((ConstraintLayout) rootView, btnBuy, description, header, image);
    }
    // Reached only through a break. id then holds the first id whose lookup returned null, and the
    // error names only that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
