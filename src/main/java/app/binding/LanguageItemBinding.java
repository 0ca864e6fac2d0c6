/*
 * Binds a language list row whose LinearLayout root holds a checkbox and a name label. inflate
 * builds the row and passes it to bind. bind looks up each child by id in a fixed order. It
 * returns a binding holding both children, or throws with the name of the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox languageCheckBox;

  @NonNull
  public final TextView name;

  private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox languageCheckBox,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.languageCheckBox = languageCheckBox;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters; the explicit addView
    // then attaches the row, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was absent; checkbox is
    // tried before name.
    int id;
    // Leaves the block at the first required view that is missing.
    missingId: {
      id = R.id.languageCheckBox;
      CheckBox languageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (languageCheckBox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new LanguageItemBinding((LinearLayout) rootView, languageCheckBox, name);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
