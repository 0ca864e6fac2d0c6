/*
 * Binds a settings row whose LinearLayout root holds a label, an icon and a SwitchCompat. inflate
 * builds the item_settings layout and passes it to bind. bind resolves the three children by id in
 * that order. It either returns a binding over them or throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final SwitchCompat switchSetting;

  private SettingsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ImageView settingsIcon, @NonNull SwitchCompat switchSetting) {
    this.rootView = rootView;
    this.name = name;
    this.settingsIcon = settingsIcon;
    this.switchSetting = switchSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at inflation; addView below attaches the row, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(
        com.sticker.maker.image.creator.ai.picture.generator.R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, which the exception message reports; name
    // is checked first, then icon, then switch.
    int id;
    // Leaves the block at the first required view that is missing.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The icon and switch ids use the fully qualified R class, which is the same class imported
      // for the name lookup.
      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = com.sticker.maker.image.creator.ai.picture.generator.R.id.switchSetting;
      SwitchCompat switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      // Every child was found by this point, so the cast of the root to LinearLayout is the only
      // step left that can throw.
      return new SettingsItemBinding((LinearLayout) rootView, name, settingsIcon, switchSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
