/*
 * Holds the main screen's views found by id: bind looks up the four children in order and either
 * builds the binding or throws, naming the first missing id, while getRoot returns the root
 * layout. Each field is set once and is never null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sticker.maker.image.creator.ai.picture.generator.R;

/**
 * The main screen: the navigation host above the bottom bar, whose container also holds the
 * centre create button.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RelativeLayout bottomNavigationViewParentRL;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final ImageView createButton;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNav,
      @NonNull RelativeLayout bottomNavigationViewParentRL, @NonNull FragmentContainerView contentContainer,
      @NonNull ImageView createButton) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomNavigationViewParentRL = bottomNavigationViewParentRL;
    this.contentContainer = contentContainer;
    this.createButton = createButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so when a break leaves the labelled block, id still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      id = R.id.bottomNavigationViewParentRL;
      RelativeLayout bottomNavigationViewParentRL = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewParentRL == null) {
        break missingId;
      }
      // The field contentContainer is found under the id nav_host_container; the two names differ.
      id = R.id.nav_host_container;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.createButton;
      ImageView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, bottomNavigationViewParentRL,
          contentContainer, createButton);
    }
    // Reached only by a break; the resource's full name, one ending in id/createButton for
    // example, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
