/*
 * Collects the views of a crop and editing screen into one holder: a CropImageView preview, an AI
 * preview image, a graphic overlay, a progress indicator, five LinearLayout tool buttons each
 * paired with an ImageView icon, flip, rotate and back controls, and a toolbar. bind is the only
 * factory here, so the caller must first inflate the layout and pass its root in. bind finds 22
 * children by id in a fixed order and takes the root itself as rootLayout. The first child not
 * found aborts with a NullPointerException naming that id. A returned holder therefore always has
 * every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sticker.maker.image.creator.ai.picture.generator.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout btnCrop;

  @NonNull
  public final ImageView btnCropImage;

  @NonNull
  public final LinearLayout btnFace;

  @NonNull
  public final ImageView btnFaceImage;

  @NonNull
  public final LinearLayout btnObjects;

  @NonNull
  public final ImageView btnObjectsImage;

  @NonNull
  public final LinearLayout btnSelfie;

  @NonNull
  public final ImageView btnSelfieImage;

  @NonNull
  public final LinearLayout btnTheme;

  @NonNull
  public final ImageView btnThemeImage;

  @NonNull
  public final TextView crop;

  @NonNull
  public final ImageView flipHorizontal;

  @NonNull
  public final ImageView flipVertical;

  /**
   * The resource id behind this field is graphic_overlay, not graphicOverlay, so a search of the
   * layout for the field name finds nothing.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView howItWorks;

  @NonNull
  public final CropImageView preview;

  @NonNull
  public final ImageView previewAI;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * This is the root view itself, cast in bind. It is the same object that getRoot returns, not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView rotate;

  /**
   * Typed as plain View, so code that needs toolbar-specific methods must cast it.
   */
  @NonNull
  public final View toolbar;

  /**
   * Arguments are positional and many neighbours share a type, such as the LinearLayout and
   * ImageView pairs. Swapping two of them here or in bind's call would compile and still wire the
   * wrong views.
   */
  private CropEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout btnCrop,
      @NonNull ImageView btnCropImage, @NonNull LinearLayout btnFace,
      @NonNull ImageView btnFaceImage, @NonNull LinearLayout btnObjects,
      @NonNull ImageView btnObjectsImage, @NonNull LinearLayout btnSelfie,
      @NonNull ImageView btnSelfieImage, @NonNull LinearLayout btnTheme,
      @NonNull ImageView btnThemeImage, @NonNull TextView crop, @NonNull ImageView flipHorizontal,
      @NonNull ImageView flipVertical, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageView howItWorks, @NonNull CropImageView preview, @NonNull ImageView previewAI,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView rotate, @NonNull View toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.bottomBar = bottomBar;
    this.btnCrop = btnCrop;
    this.btnCropImage = btnCropImage;
    this.btnFace = btnFace;
    this.btnFaceImage = btnFaceImage;
    this.btnObjects = btnObjects;
    this.btnObjectsImage = btnObjectsImage;
    this.btnSelfie = btnSelfie;
    this.btnSelfieImage = btnSelfieImage;
    this.btnTheme = btnTheme;
    this.btnThemeImage = btnThemeImage;
    this.crop = crop;
    this.flipHorizontal = flipHorizontal;
    this.flipVertical = flipVertical;
    this.graphicOverlay = graphicOverlay;
    this.howItWorks = howItWorks;
    this.preview = preview;
    this.previewAI = previewAI;
    this.progressIndicator = progressIndicator;
    this.rootLayout = rootLayout;
    this.rotate = rotate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the crop editor layout, with a ConstraintLayout at the
   * top. If two children are missing, only the first in lookup order is reported.
   */
  @NonNull
  public static CropEditorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnCrop;
      LinearLayout btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btnCropImage;
      ImageView btnCropImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCropImage == null) {
        break missingId;
      }

      id = R.id.btnFace;
      LinearLayout btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btnFaceImage;
      ImageView btnFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceImage == null) {
        break missingId;
      }

      id = R.id.btnObjects;
      LinearLayout btnObjects = ViewBindings.findChildViewById(rootView, id);
      if (btnObjects == null) {
        break missingId;
      }

      id = R.id.btnObjectsImage;
      ImageView btnObjectsImage = ViewBindings.findChildViewById(rootView, id);
      if (btnObjectsImage == null) {
        break missingId;
      }

      id = R.id.btnSelfie;
      LinearLayout btnSelfie = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfie == null) {
        break missingId;
      }

      id = R.id.btnSelfieImage;
      ImageView btnSelfieImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfieImage == null) {
        break missingId;
      }

      id = R.id.btnTheme;
      LinearLayout btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.btnThemeImage;
      ImageView btnThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeImage == null) {
        break missingId;
      }

      id = R.id.crop;
      TextView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.flipHorizontal;
      ImageView flipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontal == null) {
        break missingId;
      }

      id = R.id.flipVertical;
      ImageView flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) {
        break missingId;
      }

      // The id uses an underscore, unlike the other ids in this lookup chain.
      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.howItWorks;
      ImageView howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.preview;
      CropImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewAI;
      ImageView previewAI = ViewBindings.findChildViewById(rootView, id);
      if (previewAI == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // rootLayout is not searched for, so it cannot trigger the missing-view path. A root that is
      // not a ConstraintLayout throws ClassCastException here, before rotate and toolbar are
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Any view type is accepted for toolbar because the variable is plain View. Only absence is
      // detected.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as rootLayout, so getRoot() == rootLayout holds for
      // every instance.
      return new CropEditorBinding((ConstraintLayout) rootView, back, bottomBar, btnCrop,
          btnCropImage, btnFace, btnFaceImage, btnObjects, btnObjectsImage, btnSelfie,
          btnSelfieImage, btnTheme, btnThemeImage, crop, flipHorizontal, flipVertical,
          graphicOverlay, howItWorks, preview, previewAI, progressIndicator, rootLayout, rotate,
          toolbar);
    }
    // id keeps the value set just before the failed lookup. getResourceName turns it into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
