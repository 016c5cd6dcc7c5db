/*
 * Base fragment without a presenter: the view is inflated and bound, and initView runs when the
 * view is created. initData waits for the first onResume after that. onDestroyView releases the
 * ButterKnife bindings.
 */
package www.patient.jykj_zxyl.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that inflates getLayoutId(), binds it and calls initView at once, and initData only
 * the first time it becomes visible (its first onResume).
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Activity activity;
    private Unbinder unbinder;
    private boolean dataLoaded;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Reset for every new view, so a rebuilt view gets initData again on its next resume.
        dataLoaded = false;
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
