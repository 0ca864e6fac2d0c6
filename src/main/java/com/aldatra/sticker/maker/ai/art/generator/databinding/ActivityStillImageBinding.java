/*
 * bind() looks up the two children of a ConstraintLayout root by ID and keeps them in final
 * fields; it is the only way to get an instance, since the constructor is private.
 */
package com.aldatra.sticker.maker.ai.art.generator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay;
import com.sticker.maker.image.creator.ai.picture.generator.R;

/**
 * View binding of activity_still_image: the picture and the overlay its detections are drawn on.
 */
public final class ActivityStillImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imagePreview;

  private ActivityStillImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStillImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labelled block with id still holding the ID that failed, so
    // the error below names the first missing view.
    missingId: {
      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityStillImageBinding((ConstraintLayout) rootView, graphicOverlay, imagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
