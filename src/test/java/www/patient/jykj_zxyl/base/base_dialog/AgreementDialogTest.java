/*
 * Drives AgreementDialog.showTipDialog on a resumed BaseScreenTest.OrderActivity and records each
 * value its Kotlin callback receives, in click order. A separate test shows that
 * CommonConfirmDialog keeps a cancel visibility that was set before show.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.mvp.BaseScreenTest;

/** Common dialogs (job 22): a two-button tip reports which button was pressed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementDialogTest {

    @Test
    public void tipDialogReportsConfirmAsOneAndCancelAsZero() {
        // The theme is set on the unstarted activity so that onCreate inflates its views with
        // AppTheme, the same way BaseScreenTest's start helper does it.
        ActivityController<BaseScreenTest.OrderActivity> controller = Robolectric.buildActivity(BaseScreenTest.OrderActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        BaseScreenTest.OrderActivity activity = controller.create().start().resume().get();
        List<Integer> pressed = new ArrayList<>();

        // The callback is a Kotlin function type returning Unit, so the Java lambda must return
        // Unit.INSTANCE. Each call appends the pressed button's code to the list.
        AgreementDialog.showTipDialog(activity, "温馨提示", "您是否要放弃支付", "放弃", "继续付款", b -> {
            pressed.add(b);
            return kotlin.Unit.INSTANCE;
        });
        // The looper is drained so the dialog's views are attached before they are looked up
        // through the activity's decor view.
        ShadowLooper.idleMainLooper();
        // The fifth argument becomes the confirm button's label and the fourth becomes the cancel
        // button's label, as the text check on tv_confirm shows.
        TextView confirm = activity.getWindow().getDecorView().findViewById(R.id.tv_confirm);
        assertEquals("继续付款", confirm.getText().toString());
        confirm.performClick();

        AgreementDialog.showTipDialog(activity, "温馨提示", "您是否要放弃支付", "放弃", "继续付款", b -> {
            pressed.add(b);
            return kotlin.Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        // The cancel press is made on a second dialog, shown the same way, and its tv_cancel is
        // found through the same decor view.
        activity.getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();

        // The list order follows the click order: the confirm press first, then the cancel press.
        assertEquals(Arrays.asList(1, 0), pressed);
    }

    @Test
    public void confirmDialogHidesCancelWhenToldBeforeItShows() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // setCancelVisible is called before show, so the check shows the hidden state is kept
        // through the view setup that show performs.
        dialog.setCancelVisible(false);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel_btn).getVisibility());
    }
}
