package www.patient.jykj_zxyl.clinic.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import www.patient.jykj_zxyl.R;

/**
 * The small bar beside a post's action button: like (or cancel the like, when the user has liked
 * the post already) and comment.
 */
public class DynamicActionPopup extends PopupWindow {

    public interface ItemActionListener {
        void onLikeClick();

        void onCommentClick();
    }

    private ItemActionListener itemActionListener;

    /** isLike: 0 the user has not liked the post yet, 1 the user has. */
    public DynamicActionPopup(int isLike, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_dynamic_action, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFF4C4C4C));
        setOutsideTouchable(true);
        View root = getContentView();
        TextView likeTv = root.findViewById(R.id.tv_like);
        likeTv.setText(isLike == 0 ? "赞" : "取消");
        likeTv.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onLikeClick();
            }
        });
        root.findViewById(R.id.tv_comment).setOnClickListener(v -> {
            dismiss();
            if (itemActionListener != null) {
                itemActionListener.onCommentClick();
            }
        });
    }

    /** Shows the bar to the left of the anchor, level with it. */
    public void showAt(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, -content.getMeasuredWidth(), -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }
}
