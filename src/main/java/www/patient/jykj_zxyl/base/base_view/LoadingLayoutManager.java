package www.patient.jykj_zxyl.base.base_view;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Puts a LoadingLayout around a view in its parent, so the screen can show loading, content,
 * empty and retry states in the view's place.
 */
public class LoadingLayoutManager {

    private final LoadingLayout layout;

    private LoadingLayoutManager(LoadingLayout layout) {
        this.layout = layout;
    }

    public static LoadingLayoutManager wrap(View view) {
        LoadingLayout layout = new LoadingLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent instanceof RefreshLayout) {
            // A refresh layout lays out only the content view it knows: the wrapper takes its place.
            ((RefreshLayout) parent).setRefreshContent(layout);
        } else if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(layout, index, params);
        }
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addStateViews();
        return new LoadingLayoutManager(layout);
    }


    public void showLoading() {
        layout.setStatus(LoadingLayout.LOADING);
    }

    public void showContent() {
        layout.setStatus(LoadingLayout.SUCCESS);
    }

    public void showEmpty() {
        layout.setStatus(LoadingLayout.EMPTY);
    }

    public void showRetry() {
        layout.setStatus(LoadingLayout.ERROR);
    }

    public void showError() {
        layout.setStatus(LoadingLayout.ERROR);
    }

    public void setRetryListener(LoadingLayout.OnRetryListener listener) {
        layout.setRetryListener(listener);
    }

    public void setEmptyText(String text) {
        layout.setEmptyText(text);
    }
}
