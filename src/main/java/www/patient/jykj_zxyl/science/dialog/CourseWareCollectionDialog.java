/*
 * Bottom-anchored dialog that lists course items of three bean kinds and can load more at its
 * footer. The caller fills the list with setItems or replaceItems and receives events through a
 * CollectionListener. Tapping an item marks the matching entries as playing, scrolls to the match,
 * reports the item's relation code and position, and closes the dialog. A load-more pull only
 * calls the listener, so the caller must call finishRefresh to stop the footer. The constructor
 * must run in its set order because view lookup needs the stored context and the adapter needs the
 * item list.
 */
package www.patient.jykj_zxyl.science.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.EducationListBean;
import www.patient.jykj_zxyl.base.base_utils.ScreenUtils;
import www.patient.jykj_zxyl.science.adapter.Tiktok2ChildAdapter;

/**
 * 课件收藏列表弹窗
 */
public class CourseWareCollectionDialog extends Dialog {

    private ImageView leftButton;
    private RecyclerView recyclerView;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private TextView shareButton;
    /**
     * Created once in the constructor and passed to the adapter; setItems and replaceItems clear
     * and refill this same list instead of assigning a new one.
     */
    private List<Object> items;
    private Tiktok2ChildAdapter adapter;
    private Window window;
    private Context context;
    /**
     * Stays null until setListener is called, and every callback checks it for null first.
     */
    private CollectionListener listener;

    /**
     * onCourseSelected gets an empty code when the tapped item is none of the three bean kinds;
     * onRefresh is fired by the load-more footer, not by pull-to-refresh, which is turned off.
     */
    public interface CollectionListener {
        void onCourseSelected(String relationCode, int position);

        void onShareRequested();

        void onRefresh();
    }

    /**
     * Ends only the load-more animation, and does nothing while the dialog is hidden.
     */
    public void finishRefresh() {
        if (refreshLayout != null && isShowing()) {
            refreshLayout.finishLoadMore();
        }
    }

    public CourseWareCollectionDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        // setupContent later sets the dim amount to 0.5 with FLAG_DIM_BEHIND, so that later value
        // is the one applied.
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        // Must be set before setupContent, because findViews builds the footer from this field
        // rather than from a parameter.
        this.context = context;
        setupContent(context);
        // The list must exist before setupList, which builds the adapter on it.
        items = new ArrayList<>();
        setupList();
    }

    /**
     * Needs findViews to have run first, or these views are still null.
     */
    private void bindListeners() {
        leftButton.setOnClickListener(this::onCloseClicked);
        shareButton.setOnClickListener(this::onShareClicked);
        refreshLayout.setOnLoadMoreListener(this::onRefreshLoad);
    }

    /**
     * Inflates the layout without a parent and sizes the window to full width and screen height
     * minus 300 px, anchored at the bottom. For example, a 2000 px screen gives a 1700 px dialog.
     */
    private void setupContent(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_doctor_intro_details, null);
        setContentView(contentView);

        findViews(contentView);
        bindListeners();

        window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.getScreenHeight(context) - 300;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.bg_top_round_ffffff_10);
    }

    private void setupList() {
        adapter = new Tiktok2ChildAdapter(R.layout.item_course_ware_2, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The refresh layout id comes from the base module's R. Pull-to-refresh is disabled, so only
     * the load-more footer reacts.
     */
    private void findViews(View parentView) {
        leftButton = parentView.findViewById(R.id.iv_left_btn);
        recyclerView = parentView.findViewById(R.id.rv_list);
        titleView = parentView.findViewById(R.id.tv_title_name);
        shareButton = parentView.findViewById(R.id.tv_share_btn);
        refreshLayout = parentView.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);

        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        refreshLayout.setRefreshFooter(classicsFooter);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onShareClicked(View view) {
        if (listener != null) {
            listener.onShareRequested();
        }
    }

    private void onRefreshLoad(RefreshLayout refreshEvent) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * With no listener set, a tap does nothing, not even dismiss.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            Object item = items.get(position);
            String relationCode = "";
            if (item instanceof EducationListBean.UpDataBean) {
                relationCode = ((EducationListBean.UpDataBean) item).getRelationCode();
            } else if (item instanceof EducationListBean.CurrentDataBean) {
                relationCode = ((EducationListBean.CurrentDataBean) item).getRelationCode();
            } else if (item instanceof EducationListBean.DownDataBean) {
                relationCode = ((EducationListBean.DownDataBean) item).getRelationCode();
            }
            // Flags are updated before the callback, so the listener already sees the new playing
            // state.
            markPlaying(relationCode);

            listener.onCourseSelected(relationCode, position);

            // 关闭对话框
            dismiss();
        }
    }

    /**
     * Walks every item. It sets playing true on each item whose code equals relationCode and false
     * on the others. index keeps the last match, or 0 if none, and the list scrolls there. For
     * example, with codes A, B, C and relationCode B, only B plays and index is 1. With duplicate
     * codes, all matches play and the scroll goes to the last one.
     */
    private void markPlaying(String relationCode) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String code = "";
            if (item instanceof EducationListBean.UpDataBean) {
                code = ((EducationListBean.UpDataBean) item).getRelationCode();
            } else if (item instanceof EducationListBean.CurrentDataBean) {
                code = ((EducationListBean.CurrentDataBean) item).getRelationCode();
            } else if (item instanceof EducationListBean.DownDataBean) {
                code = ((EducationListBean.DownDataBean) item).getRelationCode();
            }
            if (code.equals(relationCode)) {
                if (item instanceof EducationListBean.UpDataBean) {
                    ((EducationListBean.UpDataBean) item).setPlaying(true);
                } else if (item instanceof EducationListBean.CurrentDataBean) {
                    ((EducationListBean.CurrentDataBean) item).setPlaying(true);
                } else if (item instanceof EducationListBean.DownDataBean) {
                    ((EducationListBean.DownDataBean) item).setPlaying(true);
                }
                index = i;
            } else {
                if (item instanceof EducationListBean.UpDataBean) {
                    ((EducationListBean.UpDataBean) item).setPlaying(false);
                } else if (item instanceof EducationListBean.CurrentDataBean) {
                    ((EducationListBean.CurrentDataBean) item).setPlaying(false);
                } else if (item instanceof EducationListBean.DownDataBean) {
                    ((EducationListBean.DownDataBean) item).setPlaying(false);
                }
            }
            // Runs once per item inside the loop, not once after it.
            adapter.notifyDataSetChanged();
        }
        recyclerView.scrollToPosition(index);
    }

    /**
     * Replaces the contents, then marks the entry whose code is playingCode and scrolls to it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Object> newItems, String playingCode) {
        items.clear();
        items.addAll(newItems);
        markPlaying(playingCode);
        adapter.notifyDataSetChanged();
    }

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    // 替换列表数据
    public void replaceItems(List<Object> newItems) {
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }
}
