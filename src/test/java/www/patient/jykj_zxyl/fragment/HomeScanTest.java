/*
 * Exercises the home page's scan entry. Each test taps it, checks that CaptureActivity was started
 * for a result, and hands back a scanner result carrying the given text. A doctor address under
 * the backend's base URL leads to a service-name lookup, a confirm dialog and a binding request. A
 * project address starts the project list with the project id. Any other text only raises an
 * unrecognised-code toast.
 */
package www.patient.jykj_zxyl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.scientific.ProjectListActivity;
import zxing.android.CaptureActivity;

/** M16: a QR code scanned on the home page binds a doctor or opens a project. */
public class HomeScanTest extends StandInTest {
    /**
     * MainActivity built afresh for each test in openHome and used by scan and both tests.
     */
    private FragmentActivity host;

    @Before
    public void openHome() {
        // Camera and storage permissions are granted before MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the home page's scan entry and hands the scanner's result back with the given text. */
    private void scan(String text) throws InterruptedException {
        host.findViewById(R.id.scanTv).performClick();
        // The click must have started the scanner for a result; that record is taken off the queue
        // here.
        ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(host).getNextStartedActivity();
        // The text goes back under the codedContent extra with RESULT_OK, as if the scanner had
        // read it.
        shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
    }

    @Test
    public void aDoctorsCodeBindsThePatientOnceConfirmed() throws Exception { // M16
        // The doctor code is the last path segment; the app first looks up that doctor's service
        // by it.
        scan(backend.getBaseUrl() + "qr/doctor/D002");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(body("getSerciceName"), body("getSerciceName").contains("\"doctorCode\":\"D002\""));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm message is built from the doctor and service names returned by that lookup.
        assertEquals("确定绑定王芳 糖尿病随访服务吗？", ((TextView) confirm.findViewById(www.patient.jykj_zxyl.base.R.id.tv_content_msg)).getText().toString());

        // Confirming sends addBindingRelationship for this doctor and the logged-in patient P0001,
        // then toasts success.
        confirm.findViewById(www.patient.jykj_zxyl.base.R.id.tv_confirm_btn).performClick();
        waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        String bind = body("addBindingRelationship");
        assertTrue(bind, bind.contains("\"doctorCode\":\"D002\"") && bind.contains("\"patientCode\":\"P0001\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    // M16 rules: a project's code opens its projects; a code of no known type binds nothing.
    @Test
    public void otherCodesOpenTheirProjectOrSayTheyAreUnknown() throws Exception {
        scan(backend.getBaseUrl() + "qr/project/PJ7");
        // The project id from the path reaches ProjectListActivity under the doctorProjectId
        // extra.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent projects = shadowOf(host).getNextStartedActivity();
        assertEquals(ProjectListActivity.class.getName(), projects.getComponent().getClassName());
        assertEquals("PJ7", projects.getStringExtra("doctorProjectId"));

        scan("hello");
        // a load of an earlier test's stand-in may still toast its failure: wait for this scan's answer
        waitUntil(() -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        // An unrecognised code triggers no service-name lookup at all.
        assertNull(body("getSerciceName"));
    }
}
