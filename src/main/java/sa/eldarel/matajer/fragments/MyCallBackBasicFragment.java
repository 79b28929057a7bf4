package sa.eldarel.matajer.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.utility.MyApp;
import sa.eldarel.matajer.utility.MyPreferences;
import sa.eldarel.matajer.utility.language.LanguageUtils;

/**
 * Base of the app's fragments: the injected preferences and language, the host activity as
 * callback listener, a loading dialog, and the shared loading / no-internet / end-of-list views,
 * which MyCallBackBasicFragment_ViewBinding fills for the fragments bound with ButterKnife. Each
 * view field stays null where the layout lacks the view, and the helpers below then do nothing.
 */
public class MyCallBackBasicFragment extends Fragment {

    @Inject
    public MyPreferences preferencesHelper;
    @Inject
    protected LanguageUtils languageUtils;

    protected CallBackListener callBackListener;
    protected Dialog progressDialog;

    public MaterialProgressBar materialProgressBar;
    protected ShimmerFrameLayout shimmerFrameLayout;
    protected SwipeRefreshLayout pullToRefresh;
    protected View layoutNoInternet;
    protected View btnReconnect;
    protected View emptyView;
    protected View end_of_products_tv;

    public MyCallBackBasicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs on attach, so preferencesHelper and languageUtils are set before onCreate
        // and every view callback.
        MyApp.get(context).getComponent().inject(this);
        // The listener stays null when the host does not implement CallBackListener, so callers of
        // getCallBackListener must allow null.
        if (context instanceof CallBackListener) {
            callBackListener = (CallBackListener) context;
        }
        // A new dialog is built on every attach and tied to the context being attached.
        progressDialog = new Dialog(context, R.style.progressTheme);
        // The title must be turned off before setContentView; a Dialog rejects window feature
        // requests once its content is set.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_loading);
        // Back presses and outside taps do not close the dialog; only dismissDialog does.
        progressDialog.setCancelable(false);
    }

    /**
     * The fragments that inflate through view binding get their layout's progress bar here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A progress bar already bound by ButterKnife in onCreateView is kept. The lookup only
        // fills an empty field, and a progressBar id of another type is ignored.
        if (materialProgressBar == null) {
            View progressBar = view.findViewById(R.id.progressBar);
            if (progressBar instanceof MaterialProgressBar) {
                materialProgressBar = (MaterialProgressBar) progressBar;
            }
        }
    }

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    protected void showDialog() {
        // These checks make repeated show and dismiss calls do nothing instead of stacking or
        // failing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The data has come: the shimmer placeholder stops and goes away.
     */
    public void stopShimmer() {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    protected void startRefreshing() {
        if (pullToRefresh != null) {
            pullToRefresh.setRefreshing(true);
        }
    }

    protected void stopRefreshing() {
        if (pullToRefresh != null) {
            pullToRefresh.setRefreshing(false);
        }
    }
}
