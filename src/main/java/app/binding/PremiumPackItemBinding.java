/*
 * Binds a sticker pack row whose ConstraintLayout root holds an UntouchableRecyclerView plus
 * author, name and sticker count labels. inflate builds the row and hands it to bind, which finds
 * the four children in a fixed order. A binding is returned only when all four are present;
 * otherwise a NullPointerException names the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.sticker.maker.ai.art.generator.view.UntouchableRecyclerView;
import com.sticker.maker.image.creator.ai.picture.generator.R;

public final class PremiumPackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UntouchableRecyclerView recyclerView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stickersCountText;

  private PremiumPackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UntouchableRecyclerView recyclerView, @NonNull TextView authorText,
      @NonNull TextView nameText, @NonNull TextView stickersCountText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.authorText = authorText;
    this.nameText = nameText;
    this.stickersCountText = stickersCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; a true attachToParent
    // then adds the row itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.premium_sticker_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPackItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the lookup order recycler, author, name, count decides which
    // id is reported when several are missing.
    int id;
    // Leaves the block at the first required view that is missing.
    missingId: {
      id = R.id.recyclerView;
      // The result is assigned as UntouchableRecyclerView, so a view of another class under this
      // id fails with a ClassCastException rather than the missing-view error.
      UntouchableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvStickersCount;
      TextView stickersCountText = ViewBindings.findChildViewById(rootView, id);
      if (stickersCountText == null) {
        break missingId;
      }

      return new PremiumPackItemBinding((ConstraintLayout) rootView, recyclerView, authorText,
          nameText, stickersCountText);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
