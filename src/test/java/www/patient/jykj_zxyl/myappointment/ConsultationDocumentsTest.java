/*
 * Checks the consultation documents a patient opens from chat and appointments: a prescription, a
 * medical record with its follow-up dialog, the consultation data and the message left after
 * diagnosis. Two screens are reached by action string, and those tests first resolve the intent
 * through the package manager, so the manifest mapping is checked as well as the screen. Each
 * screen is built directly from an intent. The test waits for its asynchronous load, compares the
 * displayed text and the recorded request bodies, and then follows the intents the screen fires to
 * the next screen.
 */
package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.medicine.activity.ConfirmOrderActivity;
import www.patient.jykj_zxyl.myappointment.activity.ConsultationDataActivity;
import www.patient.jykj_zxyl.myappointment.activity.MedicalRecordActivity;
import www.patient.jykj_zxyl.myappointment.activity.MessageAfterDiagnosisActivity;
import www.patient.jykj_zxyl.myappointment.activity.PrescriptionDetActivity;


public class ConsultationDocumentsTest extends StandInTest {

    // P9: a prescription card in the chat opens the prescription by its action; it shows the drugs,
    // which the patient can go on to buy (O2).
    @Test
    public void chatCardActionOpensPrescriptionWithItsDrugs() throws Exception {
        // The intent has an action and no component, so resolving it tests the manifest's mapping
        // for that action.
        Intent intent = new Intent("PrescriptionDetActivity").putExtra("recordCode", "O001");
        assertEquals(PrescriptionDetActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(PrescriptionDetActivity.class, intent).setup().get();
        TextView diagnosis = activity.findViewById(R.id.tv_diagnosis);
        waitUntil(() -> diagnosis.getText().length() > 0);
        assertEquals("原发性高血压", diagnosis.getText().toString());
        // The intent's recordCode goes out as orderCode. The patientCode is not in the intent, so
        // the screen adds it itself.
        assertTrue(body("prescription"), body("prescription").contains("\"orderCode\":\"O001\"")
                && body("prescription").contains("\"patientCode\":\"P0001\""));
        RecyclerView drugs = activity.findViewById(R.id.rv_drugs);
        // There is no separate wait here, because the drug list arrives with the diagnosis that
        // was just waited for.
        assertEquals(1, drugs.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_buy).performClick();
        // The click starts the buy screen at once, so the intent is read without polling.
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The buy intent carries the code under the key orderCode, not recordCode.
        assertEquals("O001", buy.getStringExtra("orderCode"));
    }

    // P9: a consultation's medical record (also the chat's record card action) shows, and confirming it sends the confirmation.
    @Test
    public void medicalRecordShowsAndConfirms() throws Exception {
        // The reserveCode extra is sent to findHistory as orderCode.
        Intent intent = new Intent("android.intent.action.Med").putExtra("reserveCode", "Order001").putExtra("doctorCode", "D001");
        assertEquals(MedicalRecordActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(MedicalRecordActivity.class, intent).setup().get();
        TextView chief = activity.findViewById(R.id.tv_chief_btn);
        waitUntil(() -> "头晕三天".contentEquals(chief.getText()));
        assertEquals("头晕三天", chief.getText().toString());
        assertEquals("男", ((TextView) activity.findViewById(R.id.tv_gender)).getText().toString());
        assertTrue(body("findHistory").contains("\"orderCode\":\"Order001\""));
        activity.findViewById(R.id.btn_confirm).performClick();
        // Confirming sends findRecord for the same order, after which a dialog offers the next
        // steps.
        waitUntil(() -> body("findRecord") != null);
        assertTrue(body("findRecord").contains("\"orderCode\":\"Order001\""));
        // The confirmed record offers to leave a message: it opens the order's messages.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lin_message).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("Order001", next.getStringExtra("orderCode"));
        // The message intent is matched by resolution, not by component, so it may be an implicit
        // intent.
        assertEquals(MessageAfterDiagnosisActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        // P9: the records hub's second visit (Order002): its confirmed record's 评价 rates that order.
        android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Intent second = new Intent("android.intent.action.Med").putExtra("reserveCode", "Order002").putExtra("doctorCode", "D002");
        Activity record = Robolectric.buildActivity(MedicalRecordActivity.class, second).setup().get();
        waitUntil(() -> "口渴多饮一月".contentEquals(((TextView) record.findViewById(R.id.tv_chief_btn)).getText()));
        record.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != first);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lin_comment).performClick();
        waitUntil(() -> shadowOf(record).peekNextStartedActivity() != null);
        Intent rate = shadowOf(record).getNextStartedActivity();
        // This screen puts the code under the lowercase key ordercode. Extra keys are
        // case-sensitive, so orderCode would read null here.
        assertEquals("Order002", rate.getStringExtra("ordercode"));
        // P9/M7: the rating names that visit's own doctor and hospital.
        Activity rating = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.EvaluationActivity.class, rate).setup().get();
        waitUntil(() -> "王芳".contentEquals(((TextView) rating.findViewById(R.id.tv_name)).getText()));
        assertEquals("市中心医院", ((TextView) rating.findViewById(R.id.tv_address)).getText().toString());
    }

    // P9: the consultation's data (masked phone) and the message left after it with the doctor's replies.
    @Test
    public void consultationDataAndMessageAfterDiagnosis() throws Exception {
        // The intent has no component, and buildActivity supplies the class for both screens built
        // from it.
        Intent intent = new Intent().putExtra("orderCode", "Order001");
        Activity data = Robolectric.buildActivity(ConsultationDataActivity.class, intent).setup().get();
        TextView phone = data.findViewById(R.id.tv_telephone_number);
        waitUntil(() -> phone.getText().length() > 0);
        // The middle four digits of the phone number come back masked with asterisks.
        assertEquals("138****0000", phone.getText().toString());
        assertTrue(body("searchMedicalRecordInterrogation").contains("\"orderCode\":\"Order001\""));
        Activity message = Robolectric.buildActivity(MessageAfterDiagnosisActivity.class, intent).setup().get();
        RecyclerView replies = message.findViewById(R.id.rv_replay_list);
        // Both replies must be loaded before the list is laid out below.
        waitUntil(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("吃药后还是有点头晕，需要调整剂量吗？", ((TextView) message.findViewById(R.id.tv_msg_content)).getText().toString());
        // Laying the list out in a 1000 by 1000 box creates its child views. Without this,
        // getChildAt(0) would have no child to return.
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 1000);
        assertEquals("紧急", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_message_type)).getText().toString());
    }
}
