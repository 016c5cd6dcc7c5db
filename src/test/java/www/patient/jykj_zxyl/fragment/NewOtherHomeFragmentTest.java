/*
 * Tests the home tab of MainActivity for two kinds of user. For the default patient, the first
 * test waits until every section has loaded from the backend, checks one sample value in each,
 * then clicks the banner, package, live, reminder and project entries and checks the intent each
 * starts. For a verifier, the second test first logs in through the phone login screen. The
 * MainActivity built afterwards shows the write-off home with scan, records and home entries. Rows
 * are read through a forced layout, because without one the RecyclerViews have no child views to
 * find.
 */
package www.patient.jykj_zxyl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.activity.scientific.ScientificUserInfoActivity;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;
import zxing.android.CaptureActivity;

/** N1 and N2: the home tab shows the patient's home, or the verifier's home for a write-off user. */
public class NewOtherHomeFragmentTest extends StandInTest {

    /**
     * Waits only until the surgery list and banner requests have been sent; their answers may
     * still be loading, so callers wait for content themselves.
     */
    private FragmentActivity showHomeTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> backend.lastRequest("getSurgerySpecialList") != null && backend.lastRequest("getBanner") != null);
        return host;
    }

    /**
     * A RecyclerView creates and binds child views only during layout, so it is measured and laid
     * out at 1000×3000 before reading; getChildAt counts laid-out children, which match adapter
     * positions while the list sits at its top.
     */
    private static View row(Activity host, int list, int position) {
        RecyclerView rows = host.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows.getChildAt(position);
    }

    // N1: the patient's home shows the banners, reminders, packages, lives, projects and expert consultations; each opens its screen.
    @Test
    public void thePatientHomeShowsItsPartsAndOpensThem() throws Exception {
        FragmentActivity host = showHomeTab();
        int[] lists = {R.id.rv_home_live, R.id.rv_home_live_remind, R.id.rv_home_project, R.id.rv_home_surgery};
        // Ready means two bottom banners, at least one top banner, a non-empty reminder, a package
        // page with its rl_root, and, in each of the four lists, an adapter holding items; the
        // adapter is null-checked because it may not be set yet.
        waitUntil(() -> ((LinearLayout) host.findViewById(R.id.bottomBannerLayout)).getChildCount() == 2
                && ((LinearLayout) host.findViewById(R.id.bannerLayout)).getChildCount() > 0
                && ((TextView) host.findViewById(R.id.reminderTv)).length() > 0
                && host.findViewById(R.id.packageVp).findViewById(R.id.rl_root) != null
                && java.util.Arrays.stream(lists).allMatch(id -> {
                    RecyclerView.Adapter<?> rows = ((RecyclerView) host.findViewById(id)).getAdapter();
                    return rows != null && rows.getItemCount() > 0;
                }));
        LinearLayout banners = host.findViewById(R.id.bannerLayout);
        assertEquals("慢病管理服务上线", ((TextView) banners.getChildAt(0)).getText().toString());
        assertEquals(2, ((LinearLayout) host.findViewById(R.id.bottomBannerLayout)).getChildCount());
        // All recorded requests are searched, not only the latest getBanner call, for one asking
        // for banner type 3.
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.path.endsWith("/getBanner") && r.body.contains("\"bannerType\":3")));
        assertEquals("您有4条新提醒", ((TextView) host.findViewById(R.id.reminderTv)).getText().toString());
        assertEquals("高血压的日常管理", ((TextView) row(host, R.id.rv_home_live, 0).findViewById(R.id.tv_live_item_title)).getText().toString());
        assertEquals("冬季控糖讲座", ((TextView) row(host, R.id.rv_home_live_remind, 0).findViewById(R.id.tv_live_item_title)).getText().toString());
        assertEquals("高血压随访研究", ((TextView) row(host, R.id.rv_home_project, 0).findViewById(R.id.tvTitleContent)).getText().toString());
        assertEquals("第一人民医院", ((TextView) row(host, R.id.rv_home_surgery, 0).findViewById(R.id.tv_hospital_name)).getText().toString());

        // The second top banner opens its web page in H5WebActivity at the backend's h5/banner/2
        // address.
        banners.getChildAt(1).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.getBaseUrl() + "h5/banner/2", page.getStringExtra("url"));

        // The package pager's page is found through its rl_root view; clicking it passes the
        // doctor code D001.
        host.findViewById(R.id.packageVp).findViewById(R.id.rl_root).performClick();
        Intent pack = shadowOf(host).getNextStartedActivity();
        assertEquals(ContractServiceDetailsActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("D001", pack.getStringExtra("mainDoctorCode"));
        row(host, R.id.rv_home_live, 0).performClick();
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveroomDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("L001", live.getStringExtra("detailCode"));
        row(host, R.id.rv_home_live_remind, 0).performClick();
        // The reminder row is followed further: the detail activity is built from its intent and
        // its title waited for, showing that the live loads from the passed code.
        Activity reminded = Robolectric.buildActivity(LiveroomDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView title = reminded.findViewById(R.id.tv_live_title);
        waitUntil(() -> title.length() > 0);
        assertEquals("冬季控糖讲座", title.getText().toString());
        row(host, R.id.rv_home_project, 0).performClick();
        Intent project = shadowOf(host).getNextStartedActivity();
        assertEquals(ScientificUserInfoActivity.class.getName(), project.getComponent().getClassName());
        // The project row passes D001 under the projectCode extra.
        assertEquals("D001", project.getStringExtra("projectCode"));
    }

    // N2: a verifier gets the write-off home; a scanned code reaches the server and its answer is shown; home switches to the patient home.
    @Test
    public void aVerifierScansACodeAndCanSwitchToThePatientHome() throws Exception {
        // the seeded verifier logs in through the SMS hub
        Activity hub = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) hub.findViewById(R.id.et_phone_login_phone)).setText("13800000001");
        ((EditText) hub.findViewById(R.id.et_phone_login_code)).setText("123456");
        // The login screen finishes once login succeeds; the stored profile then marks the user as
        // a verifier through flagHX 1.
        hub.findViewById(R.id.bt_phone_login).performClick();
        waitUntil(hub::isFinishing);
        assertEquals(Integer.valueOf(1), AppInfoUtils2.getPatientInfo().getFlagHX());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This MainActivity is built after login, so it shows the verifier's home and the
        // logged-in user's name.
        assertEquals("张三", ((TextView) host.findViewById(R.id.userNameTv)).getText().toString());

        host.findViewById(R.id.scanCodeLayout).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The scanned text WO-1001 is sent to scanQrCodeInside as qrCode, and the server's answer
        // is shown as a toast.
        shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "WO-1001"));
        waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(body("scanQrCodeInside"), body("scanQrCodeInside").contains("\"qrCode\":\"WO-1001\""));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // 核销记录 opens the server's write-off list page (the platform setting's address)
        host.findViewById(R.id.recordLayout).performClick();
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), records.getComponent().getClassName());
        // The records page is built from its intent so that the URL it actually loads can be read
        // once set.
        Activity page = Robolectric.buildActivity(H5WebActivity.class, records).setup().get();
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.web);
        waitUntil(() -> web.getUrl() != null);
        assertEquals(backend.getBaseUrl() + "h5/writeOff/list", web.getUrl());
        // A hidden error layout means the page loaded without falling back to the error view.
        assertEquals(View.GONE, page.findViewById(R.id.errorLayout).getVisibility());
        host.findViewById(R.id.homeLayout).performClick();
        // get() throws if MainActivity holds no NewOtherHomeFragment, so the test fails there
        // rather than later.
        Fragment tab = host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewOtherHomeFragment).findFirst().get();
        // Switching home swaps the tab's child fragment asynchronously; the test waits for a
        // HomeFragment to appear before checking that it is the first child.
        waitUntil(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }
}
