/*
 * Binds a dialog layout rooted in a ConstraintLayout to four TextViews: continue and exit
 * controls, a description and a title. bind searches for them in a fixed order and stops at the
 * first one that is absent. The private constructor therefore only ever receives views that were
 * found, and getRoot hands back the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class ContinueDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private ContinueDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButton, @NonNull TextView exitButton,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.exitButton = exitButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break the value names the view that
    // failed. Views later in the order are then never searched.
    missingId: {
      id = R.id.btnContinue;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btnExit;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The title is looked up by the ID constant from androidx.loader.R, not from the app's own R
      // class.
      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ContinueDialogBinding((ConstraintLayout) rootView, continueButton, exitButton,
          descriptionText, titleText);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    // This line is reached only through one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
