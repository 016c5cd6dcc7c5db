/*
 * A bottom-sheet dialog fragment base that builds its presenter by reflection from the concrete
 * subclass's second type argument and attaches itself to it as the view. Lifecycle order matters.
 * A presenter is created and attached in onCreateView, then created and attached again in
 * onViewCreated, so the field ends up holding the second one. onViewCreated also binds ButterKnife
 * views before calling initView and then initData. onDestroyView detaches the presenter and
 * onDestroy releases the view bindings, while a lazily created progress dialog backs
 * showLoadingDialog and dismissLoading.
 */
package www.patient.jykj_zxyl.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.ParameterizedType;

import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;

public abstract  class AbstractMvpBottomFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends BottomSheetDialogFragment implements  BaseView  {
    protected  P presenter;
    private Context context;
    /**
     * Paging defaults for subclasses, with pages counted from 1 and 10 items per page; nothing
     * here changes them.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    /**
     * Set in onViewCreated, so it stays null if the view was never created, which is why onDestroy
     * checks it.
     */
    private Unbinder unbinder;


    // Instantiates the generic type argument at the given position of this class's superclass
    public  <P> P createPresenter(Object fragment, int position) {

        // Stays null whenever reflection fails, and callers such as onCreateView call attachView
        // on the result without a check.
        P mvpPresenter = null;
        try {
            try {
                // Works only when the concrete class directly extends this one with real classes
                // as type arguments, and the presenter class has an accessible no-argument
                // constructor. For example, MyFragment extends AbstractMvpBottomFragment<MyView,
                // MyPresenter> with position 1 yields a new MyPresenter. A generic or
                // further-derived subclass gives a non-parameterized superclass or a type
                // variable, and the resulting ClassCastException is caught below.
                mvpPresenter = ((Class<P>) ((ParameterizedType) fragment.getClass().getGenericSuperclass()).getActualTypeArguments()[position]).newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return mvpPresenter;
    }
    @Override
    public void showWaitLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }


    @Override
    public void hideWaitLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        // Always reports no connection unless a subclass overrides it.
        return false;
    }

    /**
     * Created on first use and then reused, so repeated show calls never stack several dialogs.
     */
    private CommonProgressDialog progressDialog;

    protected void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showLoadingDialog() {
        if (progressDialog == null) {
            // requireContext throws if the fragment is not attached, so this must only run while
            // it is.
            progressDialog = new CommonProgressDialog(requireContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable  ViewGroup container,@Nullable  Bundle savedInstanceState) {
        presenter = createPresenter(this,1);
        // The unchecked cast assumes the subclass implements its own V view type.
        presenter.attachView((V) this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Detaching here, not in onDestroy, ties the presenter's view reference to the view's
        // lifetime.
        if (presenter != null)
        {
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Replaces the presenter made in onCreateView with a fresh instance, so any state put into
        // the first one before this point is lost.
        presenter = createPresenter(this, 1);
        presenter.attachView((V) this);
        // Runs after binding and attaching, so initView can use bound views and the presenter.
        initView(view);
        initData();
    }
    protected void initView(View view) {}

    protected void initData() {}

    @Override
    public  void hideKeyboard(){

    }

}
