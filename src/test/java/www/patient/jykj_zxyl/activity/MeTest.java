package www.patient.jykj_zxyl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.home.myself.JDDAActivity;
import www.patient.jykj_zxyl.activity.home.myself.JDDAJBJKXXActivity;
import www.patient.jykj_zxyl.activity.home.myself.JWBSLRBSActivity;
import www.patient.jykj_zxyl.activity.home.myself.activity.ComplainActivity;
import www.patient.jykj_zxyl.activity.home.myself.activity.PersonHistoryActivity;
import www.patient.jykj_zxyl.activity.home.myself.activity.SelectComplainTypeActivity;
import www.patient.jykj_zxyl.activity.home.patient.MyQrCodeActivity;
import www.patient.jykj_zxyl.activity.home.twjz.InquiryDataActivity;
import www.patient.jykj_zxyl.activity.myself.ChoiceMedicaltionActivity2;
import www.patient.jykj_zxyl.activity.myself.EvaluationActivity;
import www.patient.jykj_zxyl.activity.myself.LikeAndCollectActivity;
import www.patient.jykj_zxyl.activity.myself.MedicationRecordActivity;
import www.patient.jykj_zxyl.activity.myself.SettingActivity;
import www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity;
import www.patient.jykj_zxyl.activity.myself.order.activity.RefundProgressActivity;
import www.patient.jykj_zxyl.activity.scientific.ProjectListActivity;
import www.patient.jykj_zxyl.activity.scientific.ScientificReservationActivity;
import www.patient.jykj_zxyl.activity.scientific.ScientificUserInfoActivity;
import www.patient.jykj_zxyl.base.base_bean.H5LikeAndCollectData;
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.myappointment.activity.MyAppointmentActivity;

/** The Me tab and the screens of activity/ against the stand-in's seeds. */
public class MeTest extends StandInTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // M9: the Me tab of the main screen asks for the patient's counts and hypertension level, shows them, and opens the settings and orders.
    @Test
    public void meTabShowsCountsAndOpensSettings() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> "3".contentEquals(((TextView) main.findViewById(R.id.tv_myself_like_num)).getText())
                && "1".contentEquals(((TextView) main.findViewById(R.id.tv_myself_htn_level)).getText()));
        assertTrue(body("getLikeFavorite").contains("\"patientCode\":\"P0001\""));
        assertEquals("张三", text(main, R.id.tv_myself_name));
        assertEquals("2", text(main, R.id.tv_myself_collect_num));

        main.findViewById(R.id.ll_myself_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_myself_order).performClick();
        assertEquals(MyOrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // M10: my QR code screen draws the patient's QR code and shows the name masked after its first character.
    @Test
    public void qrCodeScreenShowsCodeAndMaskedName() throws Exception {
        MyQrCodeActivity screen = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_user_name);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("张*", name.getText().toString());
        ImageView code = screen.findViewById(R.id.copy_code);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    // M7: the implicit action opens the rating screen of an order not yet rated; it shows the doctor and the labels, and a filled-in rating reaches the server.
    @Test
    public void evaluationSubmitsRating() throws Exception {
        Intent intent = new Intent("android.intent.action.EvaluationActivity");
        intent.setPackage(androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageName());
        android.content.pm.ResolveInfo target = androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getPackageManager().resolveActivity(intent, 0);
        assertEquals(EvaluationActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        intent.putExtra("ordercode", "O202612010001").putExtra("doccode", "D001").putExtra("docname", "李明");
        Activity screen = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        com.zhy.view.flowlayout.TagFlowLayout tags = screen.findViewById(R.id.id_flowlayout);
        waitUntil(() -> tags.getChildCount() == 3);
        assertTrue(body("updateEvaluation").contains("O202612010001"));
        assertEquals("李明", text(screen, R.id.tv_name));
        assertEquals("主任医师|心内科", text(screen, R.id.tv_job));
        tags.getChildAt(1).performClick();
        assertTrue(tags.getChildAt(1).isSelected());
        for (int id : new int[]{R.id.rating_statis, R.id.rat_level, R.id.rat_manner, R.id.rat_feel}) {
            ((android.widget.RatingBar) screen.findViewById(id)).setRating(4);
        }
        ((BaltNumEdittext) screen.findViewById(R.id.comm_content)).setContent("很好");
        screen.findViewById(R.id.pub_comment).performClick();
        waitUntil(() -> screen.findViewById(R.id.lin_part1).getVisibility() == View.VISIBLE);
        String sent = body("commitComment");
        assertTrue(sent, sent.contains("\"orderCode\":\"O202612010001\"") && sent.contains("\"commentLabel\":\"2\"")
                && sent.contains("\"satisfaction\":4") && sent.contains("\"commentContent\":\"很好\""));

        // M7: the order's rating opened again shows it, no longer to be filled in.
        Activity again = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        waitUntil(() -> again.findViewById(R.id.lin_commit).getVisibility() == View.GONE);
        assertEquals(4f, ((android.widget.RatingBar) again.findViewById(R.id.rating_statis)).getRating(), 0f);
        assertEquals("很好", ((BaltNumEdittext) again.findViewById(R.id.comm_content)).getContent());
        // M7: with the label picked, and only that one.
        ViewGroup picked = again.findViewById(R.id.id_flowlayout);
        java.util.ArrayList<View> label = new java.util.ArrayList<>();
        picked.findViewsWithText(label, "回复及时", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, picked.getChildCount());
        assertEquals(1, label.size());

        // M7: each order's rating shows its own doctor: 赵强's finished order, as my orders open it.
        Activity other = Robolectric.buildActivity(EvaluationActivity.class, new Intent(intent).putExtra("ordercode", "OA0005")
                .putExtra("doccode", "D003").putExtra("docname", "赵强")).setup().get();
        waitUntil(() -> "OA0005".equals(text(other, R.id.comm_order_code)));
        assertEquals("赵强", text(other, R.id.tv_name));
        assertEquals("主治医师|神经内科", text(other, R.id.tv_job));
        assertEquals("市中医院", text(other, R.id.tv_address));
    }

    // M7 rule: without a chosen label nothing is sent and the screen says why.
    @Test
    public void evaluationNeedsALabel() throws Exception {
        Intent intent = new Intent().putExtra("ordercode", "O202612010001");
        Activity screen = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        waitUntil(() -> body("submitEvaluation") != null);
        screen.findViewById(R.id.pub_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择服务点评", ShadowToast.getTextOfLatestToast());
        assertNull(body("commitComment"));
    }

    // M7 rule: a comment with a flagged word is not sent and stays in the box as typed, the word marked.
    @Test
    public void evaluationKeepsFlaggedCommentAsTyped() throws Exception {
        Intent intent = new Intent().putExtra("ordercode", "O202612010001");
        Activity screen = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        com.zhy.view.flowlayout.TagFlowLayout tags = screen.findViewById(R.id.id_flowlayout);
        waitUntil(() -> tags.getChildCount() == 3);
        tags.getChildAt(1).performClick();
        for (int id : new int[]{R.id.rating_statis, R.id.rat_level, R.id.rat_manner, R.id.rat_feel}) {
            ((android.widget.RatingBar) screen.findViewById(id)).setRating(4);
        }
        BaltNumEdittext content = screen.findViewById(R.id.comm_content);
        content.setContent("疗效<预期 & 像骗子");
        screen.findViewById(R.id.pub_comment).performClick();
        waitUntil(() -> "您提交的信息包含敏感词汇".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您提交的信息包含敏感词汇", ShadowToast.getTextOfLatestToast());
        assertEquals("疗效<预期 & 像骗子", content.getContent());
        assertNull(body("commitComment"));
    }

    // M6: the refund progress of an order is asked for by its code and shown: a refunded order shows the date and amount.
    @Test
    public void refundProgressShowsRefund() throws Exception {
        Activity screen = Robolectric.buildActivity(RefundProgressActivity.class, new Intent().putExtra("orderCode", "O202612010001")).setup().get();
        TextView state = screen.findViewById(R.id.tv_title_tip);
        waitUntil(() -> state.getText().length() > 0);
        assertTrue(body("getRefundDetail").contains("O202612010001"));
        assertEquals("退款成功", state.getText().toString());
        assertEquals("2026-12-08 10:00:00", text(screen, R.id.tv_title_tip_date));
        assertEquals("¥99.00", text(screen, R.id.tv_refund_money));
        // M6: another order's progress is its own: MO0002's refund, once asked for, is under way.
        www.patient.jykj_zxyl.refund.activity.RefundActivity ask = Robolectric.buildActivity(www.patient.jykj_zxyl.refund.activity.RefundActivity.class,
                new Intent().putExtra("orderId", "MO0002")).setup().get();
        waitUntil(() -> ask.findViewById(R.id.tvSubmitBtn).getVisibility() == View.VISIBLE);
        ((android.widget.EditText) ask.findViewById(R.id.edInputReason).findViewById(R.id.et_input)).setText("药品买错了");
        ((android.widget.EditText) ask.findViewById(R.id.edInputContract)).setText("13800000000");
        ask.findViewById(R.id.tvSubmitBtn).performClick();
        waitUntil(() -> body("applyRefund") != null);
        Activity asked = Robolectric.buildActivity(RefundProgressActivity.class, new Intent().putExtra("orderCode", "MO0002")).setup().get();
        waitUntil(() -> text(asked, R.id.tv_title_tip).length() > 0);
        assertEquals("退款中", text(asked, R.id.tv_title_tip));
    }

    // M19: the AI assistant page opens the server's chat page for the given chat, and the page can close the screen.
    @Test
    public void chatGptPageLoadsChatAndCloses() throws Exception {
        ChatGptWebActivity screen = Robolectric.buildActivity(ChatGptWebActivity.class, new Intent().putExtra("chatId", "C1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.smtt.sdk.WebView web = screen.findViewById(R.id.webView);
        assertEquals(HttpConfig.getBaseUrl() + "gptmobile?chatId=C1", web.getUrl());
        new www.patient.jykj_zxyl.util.JsBridge(screen).closePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    // M19, M8: the smoking clinic's banners open the AI assistant (智能问答) and the feedback form (意见反馈).
    @Test
    public void smokingClinicBannersOpenAssistantAndFeedback() throws Exception {
        Activity clinic = Robolectric.buildActivity(www.patient.jykj_zxyl.smoke.SmokeDetailActivity.class).setup().get();
        com.youth.banner.Banner<?, ?> banner = clinic.findViewById(R.id.banner);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getRealCount() == 3);
        assertTrue(body("getUserPosition").contains("\"positionType\":6"));
        androidx.viewpager2.widget.ViewPager2 pages = banner.getViewPager2();
        String[] opens = {null, ChatGptWebActivity.class.getName(), ComplainActivity.class.getName()};
        for (int page = 1; page < 3; page++) {
            pages.setCurrentItem(page + 1, false);
            row((RecyclerView) pages.getChildAt(0), page + 1).performClick();
            assertEquals(opens[page], shadowOf(clinic).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // M3: the health archive asks for the patient's file and shows the basic information and the past records; a record opens.
    @Test
    public void healthArchiveShowsFile() throws Exception {
        Activity screen = Robolectric.buildActivity(JDDAActivity.class).setup().get();
        TextView basic = screen.findViewById(R.id.tv_basic_content);
        waitUntil(() -> basic.getText().length() > 0);
        assertTrue(body("getFileData").contains("P0001"));
        assertEquals("身高172cm，体重70kg，腰围85cm", basic.getText().toString());
        assertEquals("头晕、头痛，劳累后加重", text(screen, R.id.tv_info_content));
        row(screen.findViewById(R.id.recycleview_past), 0).performClick();
        assertEquals("Record001", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_root).getVisibility());
    }

    // M3: the basic health form (as the records hub opens it) shows what is on file and saves the edits.
    @Test
    public void basicHealthFormSavesEdits() throws Exception {
        Activity form = Robolectric.buildActivity(JDDAJBJKXXActivity.class).setup().get();
        TextView height = form.findViewById(R.id.et_height);
        waitUntil(() -> height.getText().length() > 0);
        assertEquals("172", height.getText().toString());
        assertTrue(((android.widget.CheckBox) form.findViewById(R.id.cb_smoking)).isChecked());
        ((TextView) form.findViewById(R.id.et_weight)).setText("68");
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(form::isFinishing);
        String sent = body("commitFileInfo");
        assertTrue(sent, sent.contains("\"height\":\"172\"") && sent.contains("\"weight\":\"68\"")
                && sent.contains("\"flagSmoking\":\"1\"") && sent.contains("\"operPatientCode\":\"P0001\""));

        // M3: the form opened again, and 我的建档, show the new weight.
        Activity again = Robolectric.buildActivity(JDDAJBJKXXActivity.class).setup().get();
        TextView weight = again.findViewById(R.id.et_weight);
        waitUntil(() -> weight.getText().length() > 0);
        assertEquals("68", weight.getText().toString());
        Activity archive = Robolectric.buildActivity(JDDAActivity.class).setup().get();
        TextView basic = archive.findViewById(R.id.tv_basic_content);
        waitUntil(() -> basic.getText().length() > 0);
        assertEquals("身高172cm，体重68kg，腰围85cm", basic.getText().toString());
    }

    // M15: the medication record lists what the patient takes and removes a row the server deleted.
    @Test
    public void medicationRecordListsAndDeletes() throws Exception {
        Activity screen = Robolectric.buildActivity(MedicationRecordActivity.class, new Intent().putExtra("patientCode", "P0001")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(body("takingMedicineList").contains("\"patientCode\":\"P0001\""));
        assertEquals("硝苯地平缓释片", ((TextView) row(list, 0).findViewById(R.id.tv_medicine_name)).getText().toString());
        row(list, 0).findViewById(R.id.tv_medicine_delete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(body("delMedicineRecord").contains("\"takingMedicineId\":5"));
        assertEquals("二甲双胍片", ((TextView) row(list, 0).findViewById(R.id.tv_medicine_name)).getText().toString());
    }

    // M15: the drug search sends the typed name and hands the picked drug back to its caller.
    @Test
    public void drugSearchReturnsPickedDrug() throws Exception {
        Activity screen = Robolectric.buildActivity(ChoiceMedicaltionActivity2.class).setup().get();
        android.widget.EditText input = screen.findViewById(R.id.ed_search_input);
        input.setText("硝苯");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(body("searchDrugList").contains("\"srarchDrugName\":\"硝苯\""));
        row(list, 0).performClick();
        assertEquals("DR001", shadowOf(screen).getResultIntent().getStringExtra("drugId"));
        assertTrue(screen.isFinishing());
    }

    // M8: a complaint type is picked from the server's list, and a complaint that passes the sensitive-word check is submitted.
    @Test
    public void complaintIsSubmitted() throws Exception {
        Activity types = Robolectric.buildActivity(SelectComplainTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        Intent picked = shadowOf(types).getResultIntent();

        Activity screen = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        screen.findViewById(R.id.typeBackView).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("服务态度", text(screen, R.id.typeTv));
        ((TextView) screen.findViewById(R.id.problemEt)).setText("等待太久");
        ((TextView) screen.findViewById(R.id.informationEt)).setText("13800000000");
        screen.findViewById(R.id.submitTv).performClick();
        waitUntil(() -> body("submitFeedback") != null);
        String sent = body("submitFeedback");
        assertTrue(sent, sent.contains("\"feedbackContent\":\"等待太久\"") && sent.contains("\"feedbackTypeId\":1")
                && sent.contains("\"contactMode\":\"13800000000\""));
        assertTrue(body("getSensitiveWord").contains("等待太久"));
    }

    // M8 rule: a complaint holding two seeded sensitive words is not submitted; each word is marked in red,
    // and the text keeps its line break and angle brackets.
    @Test
    public void complaintMarksEverySensitiveWord() throws Exception {
        Activity types = Robolectric.buildActivity(SelectComplainTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        Activity screen = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        screen.findViewById(R.id.typeBackView).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        TextView problem = screen.findViewById(R.id.problemEt);
        problem.setText("他是骗子，\n<还代开处方>");
        ((TextView) screen.findViewById(R.id.informationEt)).setText("13800000000");
        screen.findViewById(R.id.submitTv).performClick();
        waitUntil(() -> "您提交的信息包含敏感词汇".equals(ShadowToast.getTextOfLatestToast()));
        android.text.Spanned marked = (android.text.Spanned) problem.getText();
        assertEquals("他是骗子，\n<还代开处方>", marked.toString());
        assertEquals("[骗子, 代开处方]", java.util.Arrays.stream(marked.getSpans(0, marked.length(), android.text.style.ForegroundColorSpan.class))
                .sorted(java.util.Comparator.comparingInt(marked::getSpanStart))
                .map(span -> marked.subSequence(marked.getSpanStart(span), marked.getSpanEnd(span)).toString()).collect(java.util.stream.Collectors.toList()).toString());
        assertNull(body("submitFeedback"));
    }

    // M8 rule: a complaint without a type sends nothing.
    @Test
    public void complaintNeedsAType() throws Exception {
        Activity screen = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.problemEt)).setText("等待太久");
        screen.findViewById(R.id.submitTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.getRequests().isEmpty());
    }

    // M4: the pre-consultation form of an order (also the chat card's "fill in" action) shows what was filled in before and sends the completed form.
    @Test
    public void inquiryFormIsSubmitted() throws Exception {
        Intent intent = new Intent("android.intent.action.Inquiry").putExtra("order", "O202612010001").putExtra("operPatientName", "张三").putExtra("doctorCode", "D001");
        assertEquals(InquiryDataActivity.class.getName(), androidx.test.core.app.ApplicationProvider
                .getApplicationContext().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(InquiryDataActivity.class, intent).setup().get();
        TextView age = screen.findViewById(R.id.et_age);
        waitUntil(() -> age.getText().length() > 0);
        assertTrue(body("getInquiryData").contains("\"orderCode\":\"O202612010001\""));
        assertEquals("45", age.getText().toString());
        screen.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写病情描述", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.et_condition_report)).setText("头晕两周");
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        String sent = body("submitInquiryDetNew");
        assertTrue(sent, sent.contains("\"orderCode\":\"O202612010001\"") && sent.contains("\"gender\":\"1\"")
                && sent.contains("\"stateOfIllness\":\"头晕两周\"") && sent.contains("\"doctorCode\":\"D001\""));

        // M4: the form of that order opened again shows what was sent.
        Activity again = Robolectric.buildActivity(InquiryDataActivity.class, intent).setup().get();
        TextView report = again.findViewById(R.id.et_condition_report);
        waitUntil(() -> report.getText().length() > 0);
        assertEquals("头晕两周", report.getText().toString());
    }

    // M14: the medicine box opens on my drugs; a category opens its labels, and a label opens that label's drug list.
    @Test
    public void medicineBoxBrowsesCategories() throws Exception {
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.DrugNewListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.contentLayout)
                instanceof www.patient.jykj_zxyl.activity.myself.fragment.DrugListFragment);
        row(screen.findViewById(R.id.firstRecyclerView), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment category = screen.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        assertTrue(category instanceof www.patient.jykj_zxyl.activity.myself.fragment.DrugLabelFragment);
        row(category.requireView().findViewById(R.id.recyclerView), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        assertEquals("抗心肌缺血 > 抗血小板", ((TextView) list.requireView().findViewById(R.id.titleBackTv)).getText().toString());
    }

    // M2: the records hub's 既往病史 card opens the medical-history list, which shows the patient's records and opens one; a record added on the entry screen reaches the server and the list is loaded again.
    @Test
    public void historyListsOpensAndAddsRecords() throws Exception {
        androidx.fragment.app.FragmentActivity hub = Robolectric.buildActivity(www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) hub.findViewById(R.id.tl_tab)).getTabAt(1).select();
        View window = hub.getWindow().getDecorView();
        java.util.function.Supplier<RecyclerView> timeline = () -> {
            // the window's own layout pass makes the pager show the tab's page
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
            window.layout(0, 0, window.getWidth(), window.getHeight());
            return hub.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof www.patient.jykj_zxyl.fragment.readreport.HealthInformationFragment && f.getView() != null)
                    .map(f -> (RecyclerView) f.requireView().findViewById(R.id.nomal_recycleview)).findFirst().orElse(null);
        };
        waitUntil(() -> timeline.get() != null && timeline.get().getAdapter().getItemCount() == 6);
        assertTrue(body("getHealthInformationData").contains("\"userCode\":\"P0001\""));
        // after the placeholder row and three records, the 既往病史 card (subType 19)
        View card = row(timeline.get(), 4);
        assertEquals("2026-12-05 09:30:00", ((TextView) card.findViewById(R.id.tv_timeline_time)).getText().toString());
        card.findViewById(R.id.ll_content_root).performClick();
        Intent history = shadowOf(hub).getNextStartedActivity();
        assertEquals(PersonHistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PersonHistoryActivity.class, history).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(body("searchPatientConditionDisease").contains("\"operPatientCode\":\"P0001\""));
        assertEquals("高血压", ((TextView) row(list, 0).findViewById(R.id.tvIllnessName)).getText().toString());
        row(list, 0).findViewById(R.id.root).performClick();
        assertEquals("Record001", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        // M2: a hospital or disease typed keeps the records holding it.
        TextView search = screen.findViewById(R.id.ed_input_content);
        search.setText("糖尿病");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("市中心医院", ((TextView) row(list, 0).findViewById(R.id.tvHospitalName)).getText().toString());
        search.setText("");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        screen.findViewById(R.id.tvAdd).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1001, add.requestCode);
        Activity entry = Robolectric.buildActivity(JWBSLRBSActivity.class, add.intent).setup().get();
        ((TextView) entry.findViewById(R.id.edHospital)).setText("同仁医院");
        // M2: a diagnosis picked is the record's, on its own page too (below).
        entry.findViewById(R.id.tvDisease).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(entry).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.activity.SelectDiagnoseDiseaseActivity.class, pick.intent).setup().get();
        RecyclerView diseases = picker.findViewById(R.id.rv_list);
        waitUntil(() -> diseases.getAdapter().getItemCount() > 0);
        row(diseases, 0).findViewById(R.id.ll_content_root).performClick();
        picker.findViewById(R.id.tvEnsure).performClick();
        shadowOf(entry).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        entry.findViewById(R.id.tvSave).performClick();
        waitUntil(entry::isFinishing);
        assertTrue(body("operPatientConditionDiseaseRecord").contains("同仁医院"));
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());

        // M2: back on the list, the added record is listed first; a deleted one leaves it.
        int loads = count("searchPatientConditionDisease");
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitUntil(() -> count("searchPatientConditionDisease") > loads && list.getAdapter().getItemCount() == 3);
        assertEquals("同仁医院", ((TextView) row(list, 0).findViewById(R.id.tvHospitalName)).getText().toString());
        int shown = list.getAdapter().getItemCount();
        // Each tap below waits for the list's last refresh to end, as the layout takes no new one before.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = screen.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        waitUntil(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        row(list, 1).findViewById(R.id.tvMore).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == shown - 1);
        assertTrue(body("operDelPatientConditionDiseaseRecord").contains("\"recordId\":\"Record001\""));
        assertEquals(shown - 1, list.getAdapter().getItemCount());

        // M2: the added record edited from its menu shows its new hospital when the list loads again (below).
        row(list, 0).findViewById(R.id.tvMore).performClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.findViewById(menu.findViewById(R.id.tv_comfirm_delete).isShown() ? R.id.tv_comfirm_delete : R.id.tv_refund_btn).performClick();
        Activity edit = Robolectric.buildActivity(JWBSLRBSActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // M2: the entry screen opens on the record it edits.
        waitUntil(() -> text(edit, R.id.edHospital).equals("同仁医院"));
        assertEquals("disease1", text(edit, R.id.tvDisease));
        ((TextView) edit.findViewById(R.id.edHospital)).setText("协和医院");
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        edit.findViewById(R.id.tvDate).performClick(); // the treatment date: today, as the picker opens
        edit.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(ok.size() - 1).performClick();
        edit.findViewById(R.id.tvSave).performClick();
        waitUntil(edit::isFinishing);
        assertTrue(body("operPatientConditionDiseaseRecord").contains("\"recordId\":\"9"));

        // M2: a start date picked in the date tab (today) keeps only the records from that date: the edited one.
        int unfiltered = count("searchPatientConditionDisease");
        ok.clear();
        screen.getWindow().getDecorView().findViewsWithText(ok, "诊断时间", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        screen.findViewById(R.id.tv_start_date).performClick();
        screen.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(ok.size() - 1).performClick();
        waitUntil(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        screen.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> count("searchPatientConditionDisease") > unfiltered && body("searchPatientConditionDisease").contains("\"startTime\":\"2"));
        assertTrue(body("searchPatientConditionDisease").contains("\"startTime\":\"2"));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("协和医院", ((TextView) row(list, 0).findViewById(R.id.tvHospitalName)).getText().toString());
        // M2: the new record opens as itself.
        row(list, 0).findViewById(R.id.root).performClick();
        Activity record = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.jyzl.PastMedicalActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView hospital = record.findViewById(R.id.tvHospitalName);
        waitUntil(() -> hospital.getText().length() > 0);
        assertEquals("协和医院", hospital.getText().toString());
        assertEquals("disease1", text(record, R.id.tv_tittle));
    }

    // M17: the project list opens a project's enrolment profile; the patient's data, with the region turned on the picker's wheels, reaches the server and the profile closes.
    @Test
    public void projectEnrolmentSavesProfileWithRegion() throws Exception {
        Activity list = Robolectric.buildActivity(ProjectListActivity.class, new Intent().putExtra("doctorProjectId", "D001")).setup().get();
        RecyclerView rows = list.findViewById(R.id.listRv);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("D001", open.intent.getStringExtra("projectCode"));

        Activity profile = Robolectric.buildActivity(ScientificUserInfoActivity.class, open.intent).setup().get();
        TextView name = profile.findViewById(R.id.tv_activityUserCenter_userNameText);
        waitUntil(() -> "张三".contentEquals(name.getText()));
        assertTrue(body("getPatientData").contains("P0001"));
        profile.findViewById(R.id.li_activityUserCenter_userRegionLayout).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((www.patient.jykj_zxyl.util.widget.WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        ((www.patient.jykj_zxyl.util.widget.WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(1);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("北京市北京市东城区", text(profile, R.id.tv_activityUserCenter_userRegionText));
        profile.findViewById(R.id.tv_activityUserCenter_commit).performClick();
        waitUntil(profile::isFinishing);
        String sent = body("operUserPatientInfoNew");
        assertTrue(sent, sent.contains("\"userName\":\"张三\"") && sent.contains("\"area\":\"110101\""));
        assertTrue(body("getProjectDetail").contains("D001"));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());

        // M17: the profile opened again shows the region saved.
        Activity again = Robolectric.buildActivity(ScientificUserInfoActivity.class, open.intent).setup().get();
        TextView region = again.findViewById(R.id.tv_activityUserCenter_userRegionText);
        waitUntil(() -> region.getText().toString().endsWith("区"));
        assertEquals("北京市北京市东城区", region.getText().toString());
    }

    // M17: a profile saved without opening the occupation picker or the nickname switch keeps both as stored.
    @Test
    public void projectEnrolmentKeepsOccupationAndNicknameSwitch() throws Exception {
        Activity profile = Robolectric.buildActivity(ScientificUserInfoActivity.class, new Intent().putExtra("projectCode", "D001")).setup().get();
        TextView name = profile.findViewById(R.id.tv_activityUserCenter_userNameText);
        waitUntil(() -> "张三".contentEquals(name.getText()));
        profile.findViewById(R.id.tv_activityUserCenter_commit).performClick();
        waitUntil(profile::isFinishing);
        String sent = body("operUserPatientInfoNew");
        assertTrue(sent, sent.contains("\"profession\":\"教师\"") && sent.contains("\"flagUserNameAliasStatus\":\"1\""));
    }

    // M18: the research-visit booking screen lists the project's days and the first day's slots; a picked slot with the agreement ticked is booked, and a booking that needs no payment opens my appointments.
    @Test
    public void researchVisitBooksPickedSlot() throws Exception {
        Activity screen = Robolectric.buildActivity(ScientificReservationActivity.class,
                new Intent().putExtra("userCode", "D001").putExtra("projectCode", "Project001").putExtra("flagFree", "1")).setup().get();
        RecyclerView groups = screen.findViewById(R.id.class_rv);
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);
        assertTrue(body("getReserveRosterList").contains("\"sourceDate\":\"2027-01-05\""));
        RecyclerView slots = row(groups, 0).findViewById(R.id.item_rv);
        assertEquals("08:00-09:00", ((TextView) row(slots, 0).findViewById(R.id.item_time)).getText().toString());
        row(slots, 0).performClick();
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        screen.findViewById(R.id.commitTv).performClick();
        waitUntil(() -> body("reservePatientCommit") != null);
        String sent = body("reservePatientCommit");
        assertTrue(sent, sent.contains("\"rosterSchedulingInfoId\":\"S001\"") && sent.contains("\"projectCode\":\"Project001\""));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAppointmentActivity.class.getName(), open.getComponent().getClassName());
        // M18: my appointments list the booking first: the project, the doctor and the slot's day.
        Activity mine = Robolectric.buildActivity(MyAppointmentActivity.class, open).setup().get();
        RecyclerView booked = mine.findViewById(R.id.rv_appointments);
        waitUntil(() -> booked.getAdapter().getItemCount() == 3);
        View first = row(booked, 0);
        assertEquals("高血压随访研究", ((TextView) first.findViewById(R.id.tv_reserve_project)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_reserve_time)).getText().toString().startsWith("2027-01-05"));
    }

    // M18: a slot picked on one day is let go when another day is tapped, so it is not booked on that day.
    @Test
    public void researchVisitDropsSlotOfOtherDay() throws Exception {
        Activity screen = Robolectric.buildActivity(ScientificReservationActivity.class,
                new Intent().putExtra("userCode", "D001").putExtra("projectCode", "Project001").putExtra("flagFree", "1")).setup().get();
        RecyclerView groups = screen.findViewById(R.id.class_rv);
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);
        row(row(groups, 0).findViewById(R.id.item_rv), 0).performClick();
        row(screen.findViewById(R.id.reservation_rv), 1).performClick();
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        screen.findViewById(R.id.commitTv).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
    }

    // M12: the collect count of the Me tab opens my collections; a collected page opens in the H5 screen, and un-collecting it there takes it off the list.
    @Test
    public void collectionsListFollowsThePage() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = main.findViewById(R.id.tv_myself_collect_num);
        waitUntil(() -> !"0".contentEquals(count.getText()));
        main.findViewById(R.id.tv_myself_collect_num).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("type", 0));
        Activity screen = Robolectric.buildActivity(LikeAndCollectActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        int shown = list.getAdapter().getItemCount();
        assertTrue(body("listCollectLike").contains("\"listType\":2"));
        assertEquals(count.getText().toString(), String.valueOf(shown)); // my collections, as many as the Me tab counts
        row(list, 0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity()); // a video row opens no page here
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row(list, 1).performClick();
        String url = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        assertEquals(backend.getBaseUrl() + "h5/education/3", url);
        org.greenrobot.eventbus.EventBus.getDefault().post(new H5LikeAndCollectData(url, "2"));
        assertEquals(shown - 1, list.getAdapter().getItemCount());
    }
}
