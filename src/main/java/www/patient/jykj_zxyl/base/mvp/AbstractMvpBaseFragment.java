/*
 * Base fragment for the MVP layer. onCreateView inflates getLayoutId(), and onViewCreated binds
 * ButterKnife, builds and attaches the presenter through AbstractMvpBaseActivity.createPresenter,
 * then calls initView and initData. onResume runs loadData on the first resume after each view
 * creation, and onDestroyView closes the dialog, detaches the presenter and releases the bindings.
 * The context saved in onAttach backs the network and keyboard helpers, and one lazily made
 * progress dialog serves both loading callbacks.
 */
package www.patient.jykj_zxyl.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;

/**
 * A fragment with a presenter (the second type argument of the subclass), built and attached when
 * the view is created and detached with it. loadData runs once, the first time the fragment is
 * resumed (shown).
 */
public abstract class AbstractMvpBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    protected P presenter;
    protected Context context;
    protected int pageIndex = 1;
    protected int pageSize = 10;
    protected int pageNum = 1;
    protected int rowNum = 10;
    protected int currentPage = 1;
    private Unbinder unbinder;
    private CommonProgressDialog progressDialog;
    private boolean loaded;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach so the helpers below can reach system services; before attach it is
        // null, and they then do nothing or report offline.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Position 1 is P. A new presenter is made for every view, since the old one is detached
        // in onDestroyView.
        presenter = AbstractMvpBaseActivity.createPresenter(this, 1);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        // Cleared with each new view, so a fragment whose view is rebuilt, for example on return
        // from the back stack, loads its data again on the next resume.
        loaded = false;
        initView(view);
        initData(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    protected void initView(View view) {
    }

    /**
     * This overload only forwards to initData(), so subclasses may override either one.
     */
    protected void initData(View view) {
        initData();
    }

    protected void initData() {
    }

    /** Runs once, the first time the fragment is shown. */
    protected void loadData() {
    }

    protected void launchActivity(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle);
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        // Extras are copied only when a bundle is given; a null bundle starts the activity with
        // none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showLoadingDialog() {
        // The dialog is created once and reused, and the isShowing check keeps repeated calls from
        // showing it twice.
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(requireContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading(int code) {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showWaitLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideWaitLoading() {
        dismissLoading();
    }

    @Override
    public boolean isNetworkConnected() {
        // Reports offline while the fragment has no context yet.
        return context != null && AbstractMvpBaseActivity.isNetworkConnected(context);
    }

    @Override
    public void hideKeyboard() {
        View view = getView();
        if (view != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view goes. The presenter is detached before the
        // ButterKnife bindings are released.
        dismissLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
