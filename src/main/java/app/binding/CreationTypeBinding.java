/*
 * Binds a layout whose root is itself a TextView: inflate builds it and can attach it, then bind
 * casts the root, so getRoot and text return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class CreationTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private CreationTypeBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_creation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreationTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with a ClassCastException.
    TextView text = (TextView) rootView;

    return new CreationTypeBinding((TextView) rootView, text);
  }
}
