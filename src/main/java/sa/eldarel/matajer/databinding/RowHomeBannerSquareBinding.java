/*
 * Binds the two image views of the row_home_banner_square layout, whose root is a LinearLayout, to
 * final fields. inflate creates the layout and passes its root to bind, which requires both ids
 * and otherwise throws a NullPointerException naming the missing one.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

public final class RowHomeBannerSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPhoto1;

  @NonNull
  public final ImageView imgPhoto2;

  private RowHomeBannerSquareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhoto1,
      @NonNull ImageView imgPhoto2) {
    this.rootView = rootView;
    this.imgPhoto1 = imgPhoto1;
    this.imgPhoto2 = imgPhoto2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeBannerSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the returned root is the row itself; attaching is then done by
   * hand, which needs a non-null parent.
   */
  @NonNull
  public static RowHomeBannerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_home_banner_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks img_photo1 before img_photo2, so if both are missing the error names img_photo1.
   * rootView must be a LinearLayout for the cast at the end.
   */
  @NonNull
  public static RowHomeBannerSquareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.img_photo1;
      ImageView imgPhoto1 = rootView.findViewById(id);
      if (imgPhoto1 == null) {
        break missingId;
      }

      id = R.id.img_photo2;
      ImageView imgPhoto2 = rootView.findViewById(id);
      if (imgPhoto2 == null) {
        break missingId;
      }

      return new RowHomeBannerSquareBinding((LinearLayout) rootView, imgPhoto1, imgPhoto2);
    }
    // id holds the failed lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
