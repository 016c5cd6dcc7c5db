/*
 * Lists AI-record questions, each row showing the question, an editable answer, an optional title,
 * and a status mark. Typing in an answer writes the text back into the data item at the holder's
 * current position through a TextWatcher. That watcher is kept in the EditText's tag so each bind
 * can remove the previous one before setting text. When editMode is true, answers are made
 * unfocusable, the amend icon is hidden and the status mark appears for titled rows. Otherwise the
 * amend icon shows, and tapping it turns one answer editable and brings up the keyboard.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.AiRecodBean;
import www.patient.jykj_zxyl.base.base_utils.KeyboardUtils2;

public class IntelligenceRecordAdapter extends BaseQuickAdapter<AiRecodBean.RemindDTO,
        BaseViewHolder> {
    /**
     * 判断是否是编辑模式
     */
    private boolean editMode = false;
    private AnswerChangeListener listener;

    public IntelligenceRecordAdapter(int layoutResId, @Nullable @io.reactivex.annotations.Nullable List<AiRecodBean.RemindDTO> data) {
        super(layoutResId, data);
        // items refers to the list passed to super. Typed answers are written through getData(),
        // so they reach the adapter's current data objects. Null data leaves items null.
        items = data;
    }


    /**
     * Field initializers run right after super(...), so this empty list is replaced by the
     * constructor's assignment.
     */
    private List<AiRecodBean.RemindDTO> items = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder holder, AiRecodBean.RemindDTO item) {
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        TextView tvQuestionsContent = holder.getView(R.id.tv_questions_content);
        EditText tvAnswerContent = holder.getView(R.id.tv_answer_content);
        ImageView ivAmend = holder.getView(R.id.iv_amend);

        tvQuestionsContent.setText(item.getEnquire());
        // The watcher from an earlier bind of this recycled EditText must come off first;
        // otherwise setText below would fire it and overwrite another item's answer.
        Object oldWatcher = tvAnswerContent.getTag(R.id.tv_answer_content);
        if (oldWatcher instanceof TextWatcher) {
            tvAnswerContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Text is set while no watcher is attached, and the new watcher is added only afterwards,
        // so binding itself writes nothing back.
        tvAnswerContent.setText(item.getAnswerContent());
        // Status 0 gives a green "√"; any other value gives a red "×".
        holder.setText(R.id.tv_status, item.getStatus() == 0 ? "√" : "×");
        holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext,
                item.getStatus() == 0 ? R.color.color_00C017 : R.color.color_D70000));
        boolean isShowTitle = !TextUtils.isEmpty(item.getTitle());
        // The title is shown only when non-empty, and the status mark only when it is also in edit
        // mode.
        holder.setGone(R.id.tv_tittle_content, isShowTitle);
        holder.setGone(R.id.tv_status, editMode && isShowTitle);
        // setGone(id, visible) shows the view when the flag is true, so the amend icon is visible
        // only outside edit mode.
        holder.setGone(R.id.iv_amend, !editMode);
        holder.setText(R.id.tv_tittle_content, item.getTitle());

        if (editMode) {
            // Outside edit mode, focusability is not reset here, so a field opened by the amend
            // icon stays editable after rebinding.
            tvAnswerContent.setFocusable(false);
            tvAnswerContent.setFocusableInTouchMode(false);
            tvAnswerContent.clearFocus();
        }

        ivAmend.setOnClickListener(v -> onAmendClick(tvAnswerContent, v));
        TextWatcher answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is looked up when the text changes, so the write follows whichever
                // row the holder currently shows.
                int layoutPosition = holder.getLayoutPosition();
                getData().get(layoutPosition).setAnswerContent(s.toString());
            }
        };
        tvAnswerContent.addTextChangedListener(answerWatcher);
        tvAnswerContent.setTag(R.id.tv_answer_content, answerWatcher);
    }

    /**
     * The field is made focusable before requestFocus, because an unfocusable view cannot take
     * focus; mContext must be a BaseActivity for the keyboard calls.
     */
    private void onAmendClick(EditText tvAnswerContent, View view) {
        //可以获取到焦点的前提：
        tvAnswerContent.setFocusable(true);
        tvAnswerContent.setFocusableInTouchMode(true);
        //请求获得焦点
        tvAnswerContent.requestFocus();

        //将光标移动到文字的最后面
        tvAnswerContent.setSelection(tvAnswerContent.length());
        if (!KeyboardUtils2.isSoftInputVisible((BaseActivity) mContext)) {
            KeyboardUtils2.showSoftInput((BaseActivity) mContext);
        }
    }

    public void setListener(AnswerChangeListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        // Takes effect only when rows are bound again.
        this.editMode = editMode;
    }

    public interface AnswerChangeListener {
        void onAnswerChanged(String title);
    }
}
