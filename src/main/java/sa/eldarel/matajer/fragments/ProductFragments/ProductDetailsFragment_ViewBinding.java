/*
 * Wires the product details layout into ProductDetailsFragment after the base binding has filled
 * the shared optional views. Every field here is a required lookup except the two tab items, and
 * seven views get a debounced click listener. Each listener view is also kept in its own field so
 * unbind can detach it. Unbind clears this class's fields and listeners first and then hands over
 * to the base unbind.
 */
package sa.eldarel.matajer.fragments.ProductFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;

/**
 * Binds the product details views to their fields and routes the clicks of the favourite, back,
 * share, add-to-cart, quantity, reconnect and reservation views to onViewClicked.
 */
public class ProductDetailsFragment_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  /**
   * Null once unbind has run; a second unbind throws.
   */
  private ProductDetailsFragment target;
  /**
   * The views that carry a click listener, kept only so unbind can remove it.
   */
  private View viewImgFav;
  private View viewImgBack;
  private View viewImgShare;
  private View viewBtnAddToCart;
  private View viewCount;
  private View viewBtnReconnect;
  private View viewReservLayout;

  @UiThread
  public ProductDetailsFragment_ViewBinding(ProductDetailsFragment target, View source) {
    // Runs first, so the base's optional lookups (shimmer, pull to refresh, no-internet and empty
    // views) are done before the required ones below.
    super(target, source);

    // Kept apart from the base's own target field, since each binding level clears its own.
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when the id is missing; the quoted description
    // names the field and method for that message, and castView throws the same way when the view
    // is of another type.
    view = Utils.findRequiredView(source, R.id.img_fav, "field 'imgFav' and method 'onViewClicked'");
    // The same view is cast and stored in the fragment's field and also kept in viewImgFav for
    // unbind.
    target.imgFav = Utils.castView(view, R.id.img_fav, "field 'imgFav'", ImageView.class);
    viewImgFav = view;
    // ButterKnife's debouncing listener ignores a click that follows another before the main
    // thread has moved on, then passes the clicked view to doClick. Every listener here calls the
    // one onViewClicked, which can only tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reservation row is clickable as a whole and kept as a field, unlike btn_reconnect below,
    // which gets only a listener.
    view = Utils.findRequiredView(source, R.id.reserv_layout, "field 'reserv_layout' and method 'onViewClicked'");
    target.reserv_layout = Utils.castView(view, R.id.reserv_layout, "field 'reserv_layout'", LinearLayout.class);
    viewReservLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain required fields: each must exist in the layout with the named type or the constructor
    // throws.
    target.lblProductTitle = Utils.findRequiredViewAsType(source, R.id.lbl_product_title, "field 'lblProductTitle'", TextView.class);
    target.lblProductCat = Utils.findRequiredViewAsType(source, R.id.lbl_product_cat, "field 'lblProductCat'", TextView.class);
    target.lblCurrentPrice = Utils.findRequiredViewAsType(source, R.id.lbl_current_price, "field 'lblCurrentPrice'", TextView.class);
    target.lblPraviousPrice = Utils.findRequiredViewAsType(source, R.id.lbl_pravious_price, "field 'lblPraviousPrice'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.lblCount = Utils.findRequiredViewAsType(source, R.id.lbl_count, "field 'lblCount'", TextView.class);
    // The count row is both a field and a click target; the label inside it has its own plain
    // field above.
    view = Utils.findRequiredView(source, R.id.count, "field 'count' and method 'onViewClicked'");
    target.count = Utils.castView(view, R.id.count, "field 'count'", LinearLayout.class);
    viewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    // This binding makes the progress bar required and sets the base class's public
    // materialProgressBar field, so this layout must contain a MaterialProgressBar with id
    // progressBar.
    target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'materialProgressBar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_addToCart, "field 'btnAddToCart' and method 'onViewClicked'");
    target.btnAddToCart = Utils.castView(view, R.id.btn_addToCart, "field 'btnAddToCart'", LinearLayout.class);
    viewBtnAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSimilarProducts = Utils.findRequiredViewAsType(source, R.id.rv_similar_products, "field 'rvSimilarProducts'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.frameImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'frameImage'", FrameLayout.class);
    // The image slider sits under the id viewPager and is stored as mDemoSlider; its page
    // indicator is bound right after.
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mDemoSlider'", SliderLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PagerIndicator.class);
    target.lblPraviousCurrency = Utils.findRequiredViewAsType(source, R.id.lbl_pravious_currency, "field 'lblPraviousCurrency'", TextView.class);
    target.lblCurrentCurrency = Utils.findRequiredViewAsType(source, R.id.lbl_current_currency, "field 'lblCurrentCurrency'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.suggestionLayout = Utils.findRequiredViewAsType(source, R.id.suggestion_layout, "field 'suggestionLayout'", LinearLayout.class);
    target.ratingValue = Utils.findRequiredViewAsType(source, R.id.rating_value, "field 'ratingValue'", TextView.class);
    target.ratingCounts = Utils.findRequiredViewAsType(source, R.id.rating_counts, "field 'ratingCounts'", TextView.class);
    target.layoutOfferPrice = Utils.findRequiredViewAsType(source, R.id.layout_offer_price, "field 'layoutOfferPrice'", LinearLayout.class);
    target.lblOffer = Utils.findRequiredViewAsType(source, R.id.lbl_offer, "field 'lblOffer'", TextView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lblTitle'", TextView.class);
    // The tab layout itself is required; only its two TabItem children below are looked up
    // optionally.
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.homeTabLayout, "field 'homeTabLayout'", TabLayout.class);
    // TabLayout turns its TabItem children into tabs while inflating, so they are not in the view
    // tree any more and the lookup may find nothing.
    target.tabHome = Utils.findOptionalViewAsType(source, R.id.tab_home, "field 'tabHome'", TabItem.class);
    // TabLayout turns its TabItem children into tabs while inflating, so they are not in the view
    // tree any more and the lookup may find nothing.
    target.tabMostOrderd = Utils.findOptionalViewAsType(source, R.id.tab_most_orderd, "field 'tabMostOrderd'", TabItem.class);
    // The toolbar is bound as a FrameLayout, so the view with this id must be one or a subclass of
    // it, or the cast fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.zeroQytTv = Utils.findRequiredViewAsType(source, R.id.zero_qyt_tv, "field 'zeroQytTv'", TextView.class);
    target.lblWeight = Utils.findRequiredViewAsType(source, R.id.lbl_weight, "field 'lblWeight'", TextView.class);
    target.lblWeightValue = Utils.findRequiredViewAsType(source, R.id.lbl_weight_value, "field 'lblWeightValue'", TextView.class);
    target.layoutWeight = Utils.findRequiredViewAsType(source, R.id.layout_weight, "field 'layoutWeight'", LinearLayout.class);
    target.menuLinear = Utils.findRequiredViewAsType(source, R.id.menu_linear, "field 'menuLinear'", LinearLayout.class);
    // headnote, viewtop and viewbottom are bound as plain Views, so any view type with those ids
    // fits.
    target.headnote = Utils.findRequiredViewAsType(source, R.id.headnote, "field 'headnote'", View.class);
    target.viewtop = Utils.findRequiredViewAsType(source, R.id.viewtop, "field 'viewtop'", View.class);
    target.viewbottom = Utils.findRequiredViewAsType(source, R.id.viewbottom, "field 'viewbottom'", View.class);
    target.lblProductTax = Utils.findRequiredViewAsType(source, R.id.lbl_product_tax, "field 'lblProductTax'", TextView.class);
    target.error_tv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'error_tv'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.productDetails = Utils.findRequiredViewAsType(source, R.id.productDetails, "field 'productDetails'", ConstraintLayout.class);
    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.buttonPanel, "field 'buttonPanel'", ConstraintLayout.class);
    target.reserve_date_tv = Utils.findRequiredViewAsType(source, R.id.reserve_date_tv, "field 'reserve_date_tv'", TextView.class);
    // Bound only for its click: the base binding may already hold this view as btnReconnect, but
    // here it is required, so the layout must have it.
    view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onViewClicked'");
    viewBtnReconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailsFragment target = this.target;
    // Reads the target into a local and checks it before anything is cleared, so a second unbind
    // fails without touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, including the two tab items that may already be
    // null and the base-declared materialProgressBar.
    target.imgFav = null;
    target.imgShare = null;
    target.imgBack = null;
    target.reserv_layout = null;
    target.lblProductTitle = null;
    target.lblProductCat = null;
    target.lblCurrentPrice = null;
    target.lblPraviousPrice = null;
    target.imgArrow = null;
    target.lblCount = null;
    target.count = null;
    target.rvOptions = null;
    target.materialProgressBar = null;
    target.btnAddToCart = null;
    target.rvSimilarProducts = null;
    target.appBarLayout = null;
    target.frameImage = null;
    target.mDemoSlider = null;
    target.indicator = null;
    target.lblPraviousCurrency = null;
    target.lblCurrentCurrency = null;
    target.collapsingToolbarLayout = null;
    target.suggestionLayout = null;
    target.ratingValue = null;
    target.ratingCounts = null;
    target.layoutOfferPrice = null;
    target.lblOffer = null;
    target.lblTitle = null;
    target.homeTabLayout = null;
    target.tabHome = null;
    target.tabMostOrderd = null;
    target.toolbar = null;
    target.layoutContent = null;
    target.zeroQytTv = null;
    target.lblWeight = null;
    target.lblWeightValue = null;
    target.layoutWeight = null;
    target.menuLinear = null;
    target.headnote = null;
    target.viewtop = null;
    target.viewbottom = null;
    target.lblProductTax = null;
    target.error_tv = null;
    target.layoutPrice = null;
    target.layoutMore = null;
    target.productDetails = null;
    target.buttonPanel = null;
    target.reserve_date_tv = null;

    // Listeners are removed through the kept views, not the fields just nulled, so each click
    // target drops its listener's reference to the fragment.
    viewImgFav.setOnClickListener(null);
    viewImgFav = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewBtnAddToCart.setOnClickListener(null);
    viewBtnAddToCart = null;
    viewCount.setOnClickListener(null);
    viewCount = null;
    viewBtnReconnect.setOnClickListener(null);
    viewBtnReconnect = null;
    viewReservLayout.setOnClickListener(null);
    viewReservLayout = null;

    // Clears the shared base fields and the base's own target reference.
    super.unbind();
  }
}
