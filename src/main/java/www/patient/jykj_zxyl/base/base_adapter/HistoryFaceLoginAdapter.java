/*
 * Lists past login accounts and passes taps on a row, or on its delete icon, to one
 * OnRecordActionListener. Each bind sets the account text and new click handlers that capture that
 * row's record, so a tap always reports the record currently shown.
 */
package www.patient.jykj_zxyl.base.base_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;

public class HistoryFaceLoginAdapter extends BaseQuickAdapter<LoginRecordEntity, BaseViewHolder> {

    private OnRecordActionListener listener;

    public HistoryFaceLoginAdapter(
            int layoutResId
            , @Nullable List<LoginRecordEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LoginRecordEntity item) {
        TextView tvAccount = helper.getView(R.id.tv_account);
        ImageView ivDelBtn = helper.getView(R.id.iv_delete_btn);
        tvAccount.setText(item.getUserAccount());
        RelativeLayout rlItemRoot = helper.getView(R.id.rl_item_root);
        // Handlers are replaced on every bind because holders are recycled; a handler from an
        // earlier bind would report the wrong record.
        rlItemRoot.setOnClickListener(v -> handleItemClick(item, v));
        ivDelBtn.setOnClickListener(v -> handleDeleteClick(item, v));
    }

    private void handleDeleteClick(LoginRecordEntity item, View v) {
        // With no listener set, delete taps are ignored.
        if (listener != null) {
            listener.onDelete(item);
        }
    }

    private void handleItemClick(LoginRecordEntity item, View v) {
        // With no listener set, row taps are ignored.
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    public void setListener(OnRecordActionListener listener) {
        this.listener = listener;
    }

    public interface OnRecordActionListener {
        void onDelete(LoginRecordEntity item);

        void onSelect(LoginRecordEntity item);
    }
}
