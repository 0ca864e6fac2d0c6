/*
 * Binds a tutorial layout under a ConstraintLayout root: an understand button, description and
 * title TextViews, before and after ImageViews, and a finger ImageView. bind resolves the six
 * children in a fixed order. On the first lookup that returns null, it throws a
 * NullPointerException carrying that view's resource name; otherwise the private constructor
 * stores all seven references.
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

public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView understandButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imageAfter;

  @NonNull
  public final ImageView imageBefore;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tutorialFinger;

  private TutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView understandButton, @NonNull TextView descriptionText,
      @NonNull ImageView imageAfter, @NonNull ImageView imageBefore, @NonNull TextView titleText,
      @NonNull ImageView tutorialFinger) {
    this.rootView = rootView;
    this.understandButton = understandButton;
    this.descriptionText = descriptionText;
    this.imageAfter = imageAfter;
    this.imageBefore = imageBefore;
    this.titleText = titleText;
    this.tutorialFinger = tutorialFinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnUnderstand;
      TextView understandButton = ViewBindings.findChildViewById(rootView, id);
      if (understandButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageAfter;
      ImageView imageAfter = ViewBindings.findChildViewById(rootView, id);
      if (imageAfter == null) {
        break missingId;
      }

      id = R.id.imageBefore;
      ImageView imageBefore = ViewBindings.findChildViewById(rootView, id);
      if (imageBefore == null) {
        break missingId;
      }

      // The title uses the app's titleTextView ID rather than the androidx.loader title ID.
      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is the last check, so the error path can name it only if all five earlier views were
      // found.
      id = R.id.tutorialFinger;
      ImageView tutorialFinger = ViewBindings.findChildViewById(rootView, id);
      if (tutorialFinger == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six lookups succeed.
      return new TutorialBinding((ConstraintLayout) rootView, understandButton, descriptionText,
          imageAfter, imageBefore, titleText, tutorialFinger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
