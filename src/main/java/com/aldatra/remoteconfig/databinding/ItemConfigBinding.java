/*
 * Binds the views of one config row. inflate builds the item_config layout and passes its root to
 * bind, which looks up the three views by id and builds the binding, failing if any of them is
 * absent.
 */
package com.aldatra.remoteconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.remoteconfig.R;

/**
 * Binding for item_config: one remote config param row with its name, its value text and a switch
 * for BOOLEAN params.
 */
public final class ItemConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchCompat switchSetting;

  @NonNull
  public final TextView valueText;

  private ItemConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull SwitchCompat switchSetting, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.name = name;
    this.switchSetting = switchSetting;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout params from the parent.
    // Attaching happens after; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the labelled break leaves it on the missing view, and that
    // view's resource name goes into the NullPointerException. A root other than a LinearLayout
    // fails the cast with ClassCastException.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switch_setting;
      SwitchCompat switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemConfigBinding((LinearLayout) rootView, name, switchSetting, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
