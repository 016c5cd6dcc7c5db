/*
 * Full-screen dialog listing chosen foods in a RecyclerView with dividers; each row has a delete
 * icon. setFoods replaces the contents of the same foodList the adapter was built over, then
 * refreshes. Deleting a row removes it from the adapter and reports its position to
 * OnFoodRemovedListener, so the caller can drop the matching item from its own data. Cancel and
 * confirm both just close the dialog.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.health.adapter.ChooseFoodDialogAdapter;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;

/**
 * 选择食物列表
 */

public class ChooseFoodListDialog extends Dialog {
    private Context context;
    /**
     * The same list object is handed to foodAdapter in initRecycler. It must be changed in place
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<ChooseFoodBean> foodList;
    private ChooseFoodDialogAdapter foodAdapter;
    public OnFoodRemovedListener listener;

    public ChooseFoodListDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setCanceledOnTouchOutside(true);
        //设置背景透明度为0
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_food_list, null);
        setContentView(view);
        initRecycler(view);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void initRecycler(View view) {
        RecyclerView foodListRecycle = (RecyclerView) view.findViewById(R.id.choose_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        foodListRecycle.setLayoutManager(layoutManager);
        // A vertical divider decoration drawn with the bg_recycleview_de drawable.
        SimpleDividerItemDecoration itemDecoration = new SimpleDividerItemDecoration(context, LinearLayoutManager.VERTICAL, true);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.bg_recycleview_de));
        foodListRecycle.addItemDecoration(itemDecoration);
        TextView cancel_button = (TextView) view.findViewById(com.hyphenate.easeui.R.id.tv_cancel);
        TextView confirm_button = (TextView) view.findViewById(R.id.tv_config);
        foodList = new ArrayList<>();
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only closes the dialog; each removal has already been reported as it
                // happened.
                dismiss();
            }
        });

        //创建适配器对象
        foodAdapter = new ChooseFoodDialogAdapter(R.layout.item_choose_dialog, foodList, context);
        //设置Item点击事件的监听
        foodListRecycle.setAdapter(foodAdapter);
        foodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon reacts. The position is taken before removal and passed on
                // unchanged, so the caller must remove the same index from its own list.
                // setListener must be called before any delete tap.
                if (view.getId() == R.id.iv_del) {
                    foodAdapter.remove(position);
                    listener.onRemoved(position);
                }
            }
        });
    }

    /**
     * foods must not be null, since addAll is called on it. The whole adapter is redrawn rather
     * than individual rows.
     */
    public void setFoods(ArrayList<ChooseFoodBean> foods) {
        if (foodList != null) {
            foodList.clear();
        }
        foodList.addAll(foods);
        foodAdapter.notifyDataSetChanged();
    }

    public void setListener(OnFoodRemovedListener listener) {
        this.listener = listener;
    }

    public interface OnFoodRemovedListener {
        void onRemoved(int rowAdapterPosition);
    }

}
