/*
 * Declares small subclasses of BaseActivity and AbstractMvpBaseActivity that record when each
 * template hook runs, and uses them to check the life cycle of the base screens. The tests check
 * the order of the hooks inside onCreate, that the presenter is attached before initView, and that
 * on destroy it is detached and its tagged requests are disposed. The tool bar's right buttons are
 * checked as well. OrderActivity and the start helper's pattern are also used as a dialog host by
 * AgreementDialogTest.
 */
package www.patient.jykj_zxyl.base.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.allen.library.manage.RxHttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.R;

/** The base screens' life cycle: the onCreate order and the presenter attached to its screen; the title bar's right buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreenTest {

    /**
     * Appends one marker to steps in each hook. doctorCode is read in onBeforeSetContentLayout and
     * copied in initView, so shownCode is filled only if the extra was read before initView ran.
     */
    public static class OrderActivity extends BaseActivity {
        final List<String> steps = new ArrayList<>();
        String doctorCode;
        String shownCode;

        @Override
        protected void onBeforeSetContentLayout() {
            super.onBeforeSetContentLayout();
            doctorCode = getIntent().getStringExtra("doctorCode");
            steps.add("before");
        }

        @Override
        protected int setLayoutId() {
            steps.add("layout");
            // Reuses an existing layout, so no layout is needed just for the test. The steps list
            // records the moment this method is asked for the layout.
            return R.layout.dialog_base_loading;
        }

        @Override
        protected void initView() {
            shownCode = doctorCode;
            steps.add("initView");
        }

        @Override
        protected void initData() {
            steps.add("initData");
        }
    }

    public static class TestPresenter extends BasePresenterImpl<BaseView> {
        /**
         * MvpActivity.initView sets this to the presenter's mView as it is at that moment, so a
         * null here would mean the presenter is attached after initView.
         */
        BaseView viewAtStart;

        @Override
        protected Object[] getRequestTags() {
            return new Object[]{"screenRequest"};
        }
    }

    public static class MvpActivity extends AbstractMvpBaseActivity<BaseView, TestPresenter> {
        @Override
        protected int setLayoutId() {
            return R.layout.dialog_base_loading;
        }

        @Override
        protected void initView() {
            // Captures the presenter's view at initView time for the attach-order check.
            mPresenter.viewAtStart = mPresenter.mView;
        }

        @Override
        public void showLoading(int code) {
        }
    }

    /**
     * The theme is set first, then create, start and resume run, so every onCreate hook has
     * finished when the controller is returned.
     */
    private static <T extends BaseActivity> ActivityController<T> start(ActivityController<T> controller) {
        controller.get().setTheme(R.style.AppTheme);
        return controller.create().start().resume();
    }

    @Test
    public void onCreateReadsExtrasBeforeTheLayoutAndInitsViewThenData() {
        Intent intent = new Intent().putExtra("doctorCode", "D1");
        OrderActivity activity = start(Robolectric.buildActivity(OrderActivity.class, intent)).get();

        // Extras are read first, the layout id is asked for second, and initView runs before
        // initData.
        assertEquals(java.util.Arrays.asList("before", "layout", "initView", "initData"), activity.steps);
        assertEquals("D1", activity.shownCode);
    }

    @Test
    public void presenterIsAttachedBeforeInitViewAndDetachedWithItsRequestsOnDestroy() {
        ActivityController<MvpActivity> controller = start(Robolectric.buildActivity(MvpActivity.class));
        MvpActivity activity = controller.get();
        TestPresenter presenter = activity.mPresenter;

        assertSame(activity, presenter.viewAtStart);
        // Disposables.empty gives a Disposable that is not yet disposed, so isDisposed becomes
        // true only if the destroy disposes it.
        Disposable request = Disposables.empty();
        RxHttpManager.get().add("screenRequest", request);
        // After destroy the presenter's mView is null and the request registered under its tag has
        // been disposed.
        controller.pause().stop().destroy();
        assertNull(presenter.mView);
        assertTrue(request.isDisposed());
    }

    @Test
    public void toolBarsMoreButtonKeepsItsListenerBesideTheTextButton() {
        // The activity is only built, not created, and serves purely as the Context for the tool
        // bar.
        BaseToolBar bar = new BaseToolBar(Robolectric.buildActivity(OrderActivity.class).get());
        List<String> taps = new ArrayList<>();
        // The more listener is set before setRightTitle and the text button's listener, so the
        // check fails if either later setter replaces it.
        bar.setRightSearchTitleClickListener(v -> taps.add("more"));
        bar.setRightTitle("批量管理");
        bar.setRightTitleClickListener(v -> taps.add("text"));
        ArrayList<View> more = new ArrayList<>();
        // The more button is found by its visible text. If no view shows that text, more is empty
        // and get(0) throws.
        bar.findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        // Only "more" is recorded, which shows the text button's listener neither replaced the
        // more listener nor also fired on this tap.
        assertEquals(java.util.Arrays.asList("more"), taps);
    }
}
