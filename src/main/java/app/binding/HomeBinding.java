/*
 * Binds the home layout's views: two TextView buttons, an empty-state LinearLayout, a
 * RecyclerView, a settings ImageView, a switcher LinearLayout and a title. bind looks up seven
 * children by ID and throws on the first one missing. contentLayout is not looked up; it is the
 * root itself, so it and getRoot() return the same ConstraintLayout object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView christmasButton;

  @NonNull
  public final TextView myButton;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Same object as rootView, taken from the cast root in bind, so any change made through it
   * applies to the layout's root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final LinearLayout switcher;

  @NonNull
  public final TextView titleText;

  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView christmasButton,
      @NonNull TextView myButton, @NonNull LinearLayout emptyLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView settingsButton, @NonNull LinearLayout switcher,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.christmasButton = christmasButton;
    this.myButton = myButton;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.settingsButton = settingsButton;
    this.switcher = switcher;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChristmas;
      TextView christmasButton = ViewBindings.findChildViewById(rootView, id);
      if (christmasButton == null) {
        break missingId;
      }

      id = R.id.btnMy;
      TextView myButton = ViewBindings.findChildViewById(rootView, id);
      if (myButton == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so a later missing view is still reported by its
      // own ID. If rootView is not a ConstraintLayout, this cast throws ClassCastException after
      // emptyLayout is found and before the remaining lookups run.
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

      id = R.id.switcher;
      LinearLayout switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new HomeBinding((ConstraintLayout) rootView, christmasButton, myButton, emptyLayout,
          contentLayout, recyclerView, settingsButton, switcher, titleText);
    }
    // id is the last value assigned before the break. For example, it is R.id.switcher when every
    // view checked before the switcher was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
