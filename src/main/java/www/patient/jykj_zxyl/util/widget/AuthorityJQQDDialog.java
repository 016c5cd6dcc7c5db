package www.patient.jykj_zxyl.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Notice for a feature that is not open yet (敬请期待, "coming soon"), closed by its button. The
 * check-report rows show it (type 0) for the report itself.
 */
public class AuthorityJQQDDialog extends Dialog {
    private final int type;

    public AuthorityJQQDDialog(Context context, int type) {
        super(context);
        this.type = type;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 48, 48, 32);
        TextView message = new TextView(context);
        message.setText("该功能敬请期待");
        root.addView(message);
        TextView confirm = new TextView(context);
        confirm.setText("知道了");
        confirm.setPadding(32, 32, 32, 0);
        confirm.setOnClickListener(v -> dismiss());
        root.addView(confirm);
        setContentView(root);
    }
}
