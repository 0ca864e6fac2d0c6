/*
 * Binds a CardView item showing an image and an ad label. inflate creates the card from its
 * layout, and bind resolves both children by id, image first, then label. bind returns a binding
 * only when both exist; otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class LanviTecBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView lanviTecImage;

  @NonNull
  public final TextView adText;

  private LanviTecBinding(@NonNull CardView rootView, @NonNull ImageView lanviTecImage,
      @NonNull TextView adText) {
    this.rootView = rootView;
    this.lanviTecImage = lanviTecImage;
    this.adText = adText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout parameters here; attaching happens in the next
    // step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanviTecBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it pointing at the absent view; if both views
    // are missing, only the image id is reported.
    int id;
    // Leaves the block at the first required view that is missing.
    missingId: {
      id = R.id.lanviTecImageView;
      ImageView lanviTecImage = ViewBindings.findChildViewById(rootView, id);
      if (lanviTecImage == null) {
        break missingId;
      }

      // Field names differ from the layout ids: adText is tvAd and lanviTecImage is
      // lanviTecImageView.
      id = R.id.tvAd;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root fails with a
      // ClassCastException.
      return new LanviTecBinding((CardView) rootView, lanviTecImage, adText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
