/*
 * Shows a bottom-anchored, full-window dialog that lists sign packages and reports the one tapped.
 * The constructor builds the window and views, then attaches the adapter to a signPacks list that
 * the dialog keeps for its whole life. setSignPacks refills that same list and marks the given
 * entry as chosen. Tapping a row marks only that row as chosen, passes its name and position to
 * the listener and dismisses. Tapping the close button or the rl_click_root layout dismisses
 * without a selection.
 */
package www.patient.jykj_zxyl.clinic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.allin.commlibrary.CollectionUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.clinic.adapter.ChooseSignPackAdapter;

public class ChooseSignPackDialog extends Dialog {

    private Context context;
    private View rootView;
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private RecyclerView recyclerView;

    private ChooseSignPackAdapter adapter;
    private List<NomalDataBean> signPacks;

    /**
     * This listener may be null. An item tap still updates the choice and dismisses when no
     * listener is set.
     */
    private OnSignPackSelectListener listener;

    public ChooseSignPackDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // Outside touches do not cancel the dialog. Dismissal comes from the click handlers set in
        // bindViews and initList.
        setCanceledOnTouchOutside(false);
        Objects.requireNonNull(getWindow()).setDimAmount(0);
        // signPacks must exist before initList runs, because the adapter is built on this exact
        // list. Later updates change it in place rather than replace it.
        signPacks = new ArrayList<>();
        initView(context);
        initList();
    }

    private void initView(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_sign_package, null);
        setContentView(rootView);
        bindViews(rootView);
        Window window = getWindow();
        // The 0 dim set in the constructor is overwritten here with 0.5 before setAttributes
        // applies it. Width and height both fill the window, and content sits at the bottom.
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Relies on the context field, which initView assigns before it calls this method.
     */
    private void bindViews(View rootView){
        rootLayout = rootView.findViewById(R.id.rl_click_root);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeButton = rootView.findViewById(R.id.iv_left_btn);
        recyclerView = rootView.findViewById(R.id.rv_list);
        SimpleDividerItemDecoration dividerItemDecoration
                = new SimpleDividerItemDecoration(Objects.requireNonNull(context), DividerItemDecoration.VERTICAL, true);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.bg_recycleview_de_2));
        recyclerView.addItemDecoration(dividerItemDecoration);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initList(){
        adapter = new ChooseSignPackAdapter(R.layout.item_choose_sign_pack, signPacks);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice flags change before the listener runs, so a listener that reads the
                // list sees the new selection. The dialog is dismissed last.
                updateChoice(position);
                if (listener != null) {
                    listener.onSelect(signPacks.get(position).getName(), position);
                }
                dismiss();
            }
        });
    }

    private void updateChoice(int position) {
        // Sets exactly one entry as chosen and clears the rest. A position outside 0 to size minus
        // 1 clears all of them.
        for (int i = 0; i < signPacks.size(); i++) {
            signPacks.get(i).setChoice(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing unless the dialog is showing, so call it after show(). choicePosition must be a
     * valid index into a non-empty input, or get throws. Entries already marked as chosen keep
     * their flag.
     */
    public void setSignPacks(List<NomalDataBean> signPacks, int choicePosition) {
        if (isShowing()) {
            this.signPacks.clear();
            this.signPacks.addAll(signPacks);
            if (!CollectionUtils.isEmpty(signPacks)) {
                // Marking the element of the argument list works because addAll copied references,
                // so it is the same object the adapter holds.
                signPacks.get(choicePosition).setChoice(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnSignPackSelectListener(OnSignPackSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped entry's name and its index in signPacks.
     */
    public interface OnSignPackSelectListener {

        void onSelect(String name, int position);
    }
}
