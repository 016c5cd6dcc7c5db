package www.patient.jykj_zxyl.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.MainActivity;

/**
 * The toolbar's "more" menu: a drop-down under the toolbar's right button that leads back to the
 * main screen from a deep page.
 */
public class MoreMenuPopup extends PopupWindow {
    private Activity activity;

    public MoreMenuPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_more_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        activity = (Activity) context;
        getContentView().findViewById(R.id.tv_more_home).setOnClickListener(this::openHome);
    }

    /** The page the menu is opened from; it is closed when the menu leads back home. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void openHome(View view) {
        dismiss();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            activity.finish();
        }
    }
}
