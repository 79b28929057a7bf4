/*
 * Holds typed references to the views of the fragment_nav1_home layout. These include an app bar,
 * a tab layout, a search field with a close button, several frame containers and a shimmer
 * container. inflate builds the tree from the layout resource, optionally attaches it and passes
 * it to bind. bind looks up each id below the root, stops with a NullPointerException at the first
 * one missing, and otherwise calls the private constructor. The root must be a FrameLayout: bind
 * casts it both for the root and for the parent field, so those two refer to the same object.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import sa.eldarel.matajer.R;

public final class FragmentNav1HomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so any view class at the alphaView id is accepted.
   */
  @NonNull
  public final View alphaView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final TextView bannerTxt;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout pageContent;

  /**
   * Same object as rootView, because bind assigns the root here without a lookup. It is unrelated
   * to the parent argument of inflate.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private so that each instance comes from bind, which passes only views it found.
   */
  private FragmentNav1HomeBinding(@NonNull FrameLayout rootView, @NonNull View alphaView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bannerLayout,
      @NonNull TextView bannerTxt, @NonNull ImageView closeButton,
      @NonNull TextInputEditText editSearch, @NonNull TabLayout homeTabLayout,
      @NonNull FrameLayout layoutContent, @NonNull FrameLayout pageContent,
      @NonNull FrameLayout parent, @NonNull FrameLayout searchLayout,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.bannerTxt = bannerTxt;
    this.closeButton = closeButton;
    this.editSearch = editSearch;
    this.homeTabLayout = homeTabLayout;
    this.layoutContent = layoutContent;
    this.pageContent = pageContent;
    this.parent = parent;
    this.searchLayout = searchLayout;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no container supplies layout parameters and the root stays
   * unattached.
   */
  @NonNull
  public static FragmentNav1HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav1HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When parent is non-null it still gives the
    // root matching layout parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_nav1_home, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNav1HomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // This block cannot complete normally because it ends in a return, so the code after it runs
    // only after a break, with id set to the failed lookup.
    missingId: {
      id = R.id.alphaView;
      View alphaView = rootView.findViewById(id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      FrameLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_txt;
      TextView bannerTxt = rootView.findViewById(id);
      if (bannerTxt == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextInputEditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = rootView.findViewById(id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.page_content;
      FrameLayout pageContent = rootView.findViewById(id);
      if (pageContent == null) {
        break missingId;
      }

      // Taken from the root without a lookup; the cast throws ClassCastException if the layout's
      // top view is not a FrameLayout.
      FrameLayout parent = (FrameLayout) rootView;

      id = R.id.searchLayout;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new FragmentNav1HomeBinding((FrameLayout) rootView, alphaView, appBarLayout,
          bannerLayout, bannerTxt, closeButton, editSearch, homeTabLayout, layoutContent,
          pageContent, parent, searchLayout, shimmerViewContainer);
    }
    // Example: if everything up to closeButton is found but edit_search is missing, id holds
    // R.id.edit_search here. The message names that resource, whatever else is missing after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
