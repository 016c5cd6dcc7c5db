/*
 * Shows a full-screen, bottom-anchored list of sign packs and reports the one the user taps. The
 * constructor inflates the layout and then builds the adapter over signPacks, a list the dialog
 * owns and never replaces, so setData refills it in place and only needs a notify. setData and
 * updateChoose do nothing unless the dialog is showing, so data has to be set after show(). A row
 * tap marks that row as the only choice, passes its bean and position to the listener, and closes
 * the dialog.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.allin.commlibrary.CollectionUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.health.adapter.SignPackAdapter;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;

public class ChooseSignPackDialog2 extends Dialog {

    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private SignPackAdapter adapter;
    private List<SignPackListBean> signPacks;
    private boolean multiSelect;
    private Context context;
    private SignPackPickListener listener;
    private View rootView;

    public ChooseSignPackDialog2(@NonNull Context context, boolean multiSelect) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(false);
        // The zero dim set here is replaced by the 0.5 dimAmount that initContentView writes into
        // the window attributes.
        Objects.requireNonNull(getWindow()).setDimAmount(0.0f);
        this.signPacks = new ArrayList<>();
        this.multiSelect = multiSelect;
        initContentView(context);
        initAdapter();
    }

    private void initContentView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_sign_package, null);
        setContentView(rootView);
        bindViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_list);
        rootLayout = rootView.findViewById(R.id.rl_click_root);
        closeButton = rootView.findViewById(R.id.iv_left_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Besides the close button, a tap on the root layout also closes the dialog, since outside
        // touches are set not to cancel it.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initAdapter() {
        // The adapter is given signPacks itself, so changes made by setData and updateChoose show
        // after notifyDataSetChanged; multiSelect is only handed on to the adapter here.
        adapter = new SignPackAdapter(R.layout.item_choose_sign_pack_2, signPacks, multiSelect);

        SimpleDividerItemDecoration itemDecoration = new SimpleDividerItemDecoration(Objects.requireNonNull(context), LinearLayoutManager.VERTICAL, true);

        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.bg_recycleview_de_2));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // updateChoose runs before dismiss because it does nothing once the dialog is no
                // longer showing; the listener then gets the bean at the tapped position in
                // signPacks.
                updateChoose(i);
                if (listener != null) {
                    listener.onPick(signPacks.get(i), i);
                }
                dismiss();
            }
        });

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the choose flag on position i and clears it on every other row, whatever multiSelect
     * is; e.g. with three packs and i = 1 the flags become false, true, false. An i outside the
     * list leaves every flag false.
     */
    public void updateChoose(int i) {
        if (isShowing()) {
            for (int j = 0; j < signPacks.size(); j++) {
                signPacks.get(j).setChoose(j == i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the shown packs with the beans in list and marks list.get(i) as chosen; signPacks
     * holds the same bean objects, so the mark shows in the dialog. When list has items, i must be
     * a valid index into it. Flags already set on the other beans are left as they are.
     */
    public void setData(List<SignPackListBean> list, int i) {
        if (isShowing()) {
            signPacks.clear();
            if (!CollectionUtils.isEmpty(list)) {
                signPacks.addAll(list);
                list.get(i).setChoose(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(SignPackPickListener signPackPickListener) {
        listener = signPackPickListener;
    }

    public interface SignPackPickListener {
        void onPick(SignPackListBean signPackListBean, int position);
    }
}
