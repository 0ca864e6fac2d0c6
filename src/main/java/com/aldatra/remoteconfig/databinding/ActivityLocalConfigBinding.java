/*
 * Binds the local config screen's views from a root that is already inflated. bind finds the three
 * views by id and hands them, with the root, to the private constructor, so every field of a built
 * binding is non-null.
 */
package com.aldatra.remoteconfig.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.remoteconfig.R;

/**
 * Binding for activity_local_config: a LinearLayout root (id container) holding the search field,
 * the "default" button and the list of params.
 */
public final class ActivityLocalConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button defaultButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  private ActivityLocalConfigBinding(@NonNull LinearLayout rootView, @NonNull Button defaultButton,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.defaultButton = defaultButton;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is stored before its lookup, so breaking out of the labelled block leaves id naming
   * the first view not found. A missing view ends in a NullPointerException naming that resource.
   * A root that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivityLocalConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      id = R.id.default_button;
      Button defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new ActivityLocalConfigBinding((LinearLayout) rootView, defaultButton, recyclerView,
          searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
