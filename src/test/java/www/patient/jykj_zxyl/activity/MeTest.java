package www.patient.jykj_zxyl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.patient.MyQrCodeActivity;
import www.patient.jykj_zxyl.activity.myself.SettingActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** The Me tab and the screens of activity/ against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private MockWebServer server;
    /** The paths the app asked for, in order. */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /** The payload (resJsonData) the server answers to a path; "!" + message answers an error envelope. */
    private final java.util.Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                paths.add(name + " " + request.getBody().readUtf8());
                String payload = answers.getOrDefault(name, "");
                if (payload.startsWith("!")) {
                    return new MockResponse().setBody("{\"resCode\":0,\"resMsg\":\"" + payload.substring(1) + "\"}");
                }
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\""
                        + payload.replace("\"", "\\\"") + "\"}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        // ButterKnife lets one click through until the main looper runs; a test that ended before that
        // would leave the next test's clicks dropped.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三丰\",\"qrCode\":\"QR-P0001\"}");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean asked(String name) {
        return paths.stream().anyMatch(p -> p.startsWith(name + " "));
    }

    // M9: the Me tab of the main screen asks for the patient's counts and hypertension level, shows them, and opens the settings.
    @Test
    public void meTabShowsCountsAndOpensSettings() throws Exception {
        answers.put("getLikeFavorite", "{\"countLike\":7,\"countCollect\":4}");
        answers.put("gethtnLClassifyLevel", "{\"htnLClassifyLevel\":\"2\",\"flagPatientStatus\":1}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        waitFor(() -> asked("getLikeFavorite") && asked("gethtnLClassifyLevel")
                && "2".contentEquals(((TextView) main.findViewById(R.id.tv_myself_htn_level)).getText())
                && "7".contentEquals(((TextView) main.findViewById(R.id.tv_myself_like_num)).getText()));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("getLikeFavorite ") && p.contains("\"patientCode\":\"P0001\"")));
        assertEquals("张三丰", ((TextView) main.findViewById(R.id.tv_myself_name)).getText().toString());
        assertEquals("7", ((TextView) main.findViewById(R.id.tv_myself_like_num)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_myself_collect_num)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_myself_htn_level)).getText().toString());

        main.findViewById(R.id.ll_myself_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        main.findViewById(R.id.ll_myself_order).performClick();
        assertEquals(www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // M9 rule: a refused request leaves the counts as they were.
    @Test
    public void meTabKeepsCountsOnServerError() throws Exception {
        answers.put("getLikeFavorite", "!busy");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        waitFor(() -> asked("getLikeFavorite"));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_myself_like_num)).getText().toString());
    }

    // M10: my QR code screen draws the patient's QR code and shows the name masked after its first character.
    @Test
    public void qrCodeScreenShowsCodeAndMaskedName() throws Exception {
        MyQrCodeActivity screen = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_user_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张**", name.getText().toString());
        ImageView code = screen.findViewById(R.id.copy_code);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    // M7: the implicit action opens the rating screen, which loads the order's labels, and a filled-in rating reaches the server.
    @Test
    public void evaluationSubmitsRating() throws Exception {
        Intent intent = new Intent("android.intent.action.EvaluationActivity");
        intent.setPackage(androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageName());
        android.content.pm.ResolveInfo target = androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getPackageManager().resolveActivity(intent, 0);
        assertEquals(www.patient.jykj_zxyl.activity.myself.EvaluationActivity.class.getName(), target.activityInfo.name);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        intent.putExtra("ordercode", "O100").putExtra("doccode", "D001").putExtra("docname", "李明");
        answers.put("updateEvaluation", "{\"commentId\":0,\"doctorUserName\":\"李明\"}");
        answers.put("submitEvaluation", "[{\"id\":\"7\",\"content\":\"耐心\"}]");
        answers.put("getSensitiveWord", "[{\"content\":\"很好\",\"sensitive\":[]}]");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.EvaluationActivity.class, intent).setup().get();
        com.zhy.view.flowlayout.TagFlowLayout tags = screen.findViewById(R.id.id_flowlayout);
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals("李明", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        tags.getChildAt(0).performClick();
        for (int id : new int[]{R.id.rating_statis, R.id.rat_level, R.id.rat_manner, R.id.rat_feel}) {
            ((android.widget.RatingBar) screen.findViewById(id)).setRating(4);
        }
        ((www.patient.jykj_zxyl.base.base_view.BaltNumEdittext) screen.findViewById(R.id.comm_content)).setContent("很好");
        screen.findViewById(R.id.pub_comment).performClick();
        waitFor(() -> screen.findViewById(R.id.lin_part1).getVisibility() == android.view.View.VISIBLE);
        String sent = paths.stream().filter(p -> p.startsWith("commitComment ")).findFirst().orElse("");
        assertTrue(paths.toString(), sent.contains("\"orderCode\":\"O100\"") && sent.contains("\"commentLabel\":\"7\"")
                && sent.contains("\"satisfaction\":4") && sent.contains("\"commentContent\":\"很好\""));
    }

    // M7 rule: without a chosen label nothing is sent and the screen says why.
    @Test
    public void evaluationNeedsALabel() throws Exception {
        answers.put("updateEvaluation", "{\"commentId\":0}");
        Intent intent = new Intent().putExtra("ordercode", "O100");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.EvaluationActivity.class, intent).setup().get();
        waitFor(() -> asked("submitEvaluation"));
        screen.findViewById(R.id.pub_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择服务点评", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(paths.stream().noneMatch(p -> p.startsWith("commitComment ")));
    }

    // M6: the refund progress of an order is asked for by its code and shown: a refunded order shows the date and amount.
    @Test
    public void refundProgressShowsRefund() throws Exception {
        answers.put("getRefundDetail", "{\"status\":1,\"refundStatus\":23,\"refundDate\":\"2026-12-10\",\"refundAmount\":\"30.00\"}");
        Intent intent = new Intent().putExtra("orderCode", "O200");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.order.activity.RefundProgressActivity.class, intent).setup().get();
        TextView state = screen.findViewById(R.id.tv_title_tip);
        waitFor(() -> state.getText().length() > 0);
        assertTrue(paths.toString(), paths.get(0).startsWith("getRefundDetail ") && paths.get(0).contains("O200"));
        assertEquals("退款成功", state.getText().toString());
        assertEquals("2026-12-10", ((TextView) screen.findViewById(R.id.tv_title_tip_date)).getText().toString());
        assertEquals("¥30.00", ((TextView) screen.findViewById(R.id.tv_refund_money)).getText().toString());
    }

    // M6 rule: a failed refund hides the amount and shows the reason in its place.
    @Test
    public void refundProgressShowsFailureReason() throws Exception {
        answers.put("getRefundDetail", "{\"status\":1,\"refundStatus\":22,\"refundReason\":\"超过时限\"}");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.order.activity.RefundProgressActivity.class,
                new Intent().putExtra("orderCode", "O201")).setup().get();
        TextView state = screen.findViewById(R.id.tv_title_tip);
        waitFor(() -> state.getText().length() > 0);
        assertEquals("退款失败", state.getText().toString());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.rl_refund_money_root).getVisibility());
        assertEquals("超过时限", ((TextView) screen.findViewById(R.id.tv_refund_path)).getText().toString());
    }

    // M19: the AI assistant page opens the server's chat page for the given chat, and the page can close the screen.
    @Test
    public void chatGptPageLoadsChatAndCloses() throws Exception {
        ChatGptWebActivity screen = Robolectric.buildActivity(ChatGptWebActivity.class,
                new Intent().putExtra("chatId", "C1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.tencent.smtt.sdk.WebView web = screen.findViewById(R.id.webView);
        assertEquals(HttpConfig.getBaseUrl() + "gptmobile?chatId=C1", web.getUrl());
        new www.patient.jykj_zxyl.util.JsBridge(screen).closePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    // M3: the health archive asks for the patient's file and shows the basic information and the past records.
    @Test
    public void healthArchiveShowsFile() throws Exception {
        answers.put("getFileData", "{\"basicHealthInformation\":\"身高170cm\",\"symptomInformation\":\"头晕\","
                + "\"pastMedicalHistory\":[{\"recordId\":\"R1\",\"recordTypeId\":\"1\",\"recordName\":\"高血压\",\"treatmentDate\":\"2026-01-02\"}]}");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.JDDAActivity.class).setup().get();
        TextView basic = screen.findViewById(R.id.tv_basic_content);
        waitFor(() -> basic.getText().length() > 0);
        assertTrue(paths.toString(), paths.get(0).startsWith("getFileData ") && paths.get(0).contains("P0001"));
        assertEquals("身高170cm", basic.getText().toString());
        assertEquals("头晕", ((TextView) screen.findViewById(R.id.tv_info_content)).getText().toString());
        androidx.recyclerview.widget.RecyclerView past = screen.findViewById(R.id.recycleview_past);
        past.measure(0, 0);
        past.layout(0, 0, 1000, 1000);
        past.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("R1", next.getStringExtra("id"));
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_empty_root).getVisibility());
    }

    // M15: the medication record lists what the patient takes and removes a row the server deleted.
    @Test
    public void medicationRecordListsAndDeletes() throws Exception {
        answers.put("takingMedicineList", "[{\"takingMedicineId\":5,\"drugName\":\"硝苯地平\",\"useNum\":1,\"useUnit\":\"片\"}]");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.MedicationRecordActivity.class,
                new Intent().putExtra("patientCode", "P0002")).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(paths.toString(), paths.get(0).contains("\"patientCode\":\"P0002\""));
        java.util.ArrayList<android.view.View> add = new java.util.ArrayList<>();
        screen.findViewById(R.id.toolbar).findViewsWithText(add, "添加用药", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(add.isEmpty()); // no page to add on: no shown button
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("硝苯地平", ((TextView) list.getChildAt(0).findViewById(R.id.tv_medicine_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_medicine_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("delMedicineRecord ") && p.contains("\"takingMedicineId\":5")));
    }

    // M8: a complaint type is picked from the server's list, and a complaint that passes the sensitive-word check is submitted.
    @Test
    public void complaintIsSubmitted() throws Exception {
        answers.put("getComplainTypes", "[{\"feedbackTypeId\":3,\"feedbackTypeName\":\"服务态度\"}]");
        Activity types = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.activity.SelectComplainTypeActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = types.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent picked = shadowOf(types).getResultIntent();

        answers.put("getSensitiveWord", "[]");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.activity.ComplainActivity.class).setup().get();
        screen.findViewById(R.id.typeBackView).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("服务态度", ((TextView) screen.findViewById(R.id.typeTv)).getText().toString());
        ((TextView) screen.findViewById(R.id.problemEt)).setText("等待太久");
        ((TextView) screen.findViewById(R.id.informationEt)).setText("13800000000");
        screen.findViewById(R.id.submitTv).performClick();
        waitFor(() -> asked("submitFeedback"));
        String sent = paths.stream().filter(p -> p.startsWith("submitFeedback ")).findFirst().orElse("");
        assertTrue(sent, sent.contains("\"feedbackContent\":\"等待太久\"") && sent.contains("\"feedbackTypeId\":3")
                && sent.contains("\"contactMode\":\"13800000000\""));
        assertTrue(paths.stream().anyMatch(p -> p.startsWith("getSensitiveWord ") && p.contains("等待太久")));
    }

    // M8 rule: a complaint without a type sends nothing.
    @Test
    public void complaintNeedsAType() throws Exception {
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.activity.ComplainActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.problemEt)).setText("等待太久");
        screen.findViewById(R.id.submitTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择投诉类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(paths.isEmpty());
    }

    // M3: with no archive yet the input row opens the basic health form, which shows what is on file and saves the edits.
    @Test
    public void emptyArchiveLeadsToBasicHealthForm() throws Exception {
        Activity archive = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.JDDAActivity.class).setup().get();
        waitFor(() -> archive.findViewById(R.id.ll_empty_root).getVisibility() == android.view.View.VISIBLE);
        archive.findViewById(2131297988).performClick();
        Intent next = shadowOf(archive).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.activity.home.myself.JDDAJBJKXXActivity.class.getName(), next.getComponent().getClassName());

        answers.put("getFileInfo", "{\"height\":\"170\",\"weight\":\"65\",\"flagSmoking\":\"1\"}");
        Activity form = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.JDDAJBJKXXActivity.class, next).setup().get();
        TextView height = form.findViewById(R.id.et_height);
        waitFor(() -> height.getText().length() > 0);
        assertTrue(((android.widget.CheckBox) form.findViewById(R.id.cb_smoking)).isChecked());
        ((TextView) form.findViewById(R.id.et_weight)).setText("63");
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> form.isFinishing());
        String sent = paths.stream().filter(p -> p.startsWith("commitFileInfo ")).findFirst().orElse("");
        assertTrue(sent, sent.contains("\"height\":\"170\"") && sent.contains("\"weight\":\"63\"")
                && sent.contains("\"flagSmoking\":\"1\"") && sent.contains("\"operPatientCode\":\"P0001\""));
    }

    // M4: the pre-consultation form of an order (also the chat card's "fill in" action) shows what was filled in before and sends the completed form.
    @Test
    public void inquiryFormIsSubmitted() throws Exception {
        answers.put("getInquiryData", "{\"gender\":\"2\",\"age\":\"40\"}");
        Intent intent = new Intent("android.intent.action.Inquiry").putExtra("order", "O300").putExtra("operPatientName", "张三丰").putExtra("doctorCode", "D001");
        assertEquals(www.patient.jykj_zxyl.activity.home.twjz.InquiryDataActivity.class.getName(), androidx.test.core.app.ApplicationProvider
                .getApplicationContext().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.twjz.InquiryDataActivity.class, intent).setup().get();
        TextView age = screen.findViewById(R.id.et_age);
        waitFor(() -> age.getText().length() > 0);
        assertTrue(paths.get(0).contains("\"orderCode\":\"O300\""));
        screen.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写病情描述", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.et_condition_report)).setText("头晕两周");
        screen.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> screen.isFinishing());
        String sent = paths.stream().filter(p -> p.startsWith("submitInquiryDetNew ")).findFirst().orElse("");
        assertTrue(sent, sent.contains("\"orderCode\":\"O300\"") && sent.contains("\"gender\":\"2\"")
                && sent.contains("\"stateOfIllness\":\"头晕两周\"") && sent.contains("\"doctorCode\":\"D001\""));
    }

    // M14: the medicine box opens on my drugs; a category opens its labels, and a label opens that label's drug list.
    @Test
    public void medicineBoxBrowsesCategories() throws Exception {
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.DrugNewListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView labels = screen.findViewById(R.id.firstRecyclerView);
        labels.measure(0, 0);
        labels.layout(0, 0, 300, 2000);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.contentLayout)
                instanceof www.patient.jykj_zxyl.activity.myself.fragment.DrugListFragment);
        labels.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment category = screen.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        assertTrue(category instanceof www.patient.jykj_zxyl.activity.myself.fragment.DrugLabelFragment);
        androidx.recyclerview.widget.RecyclerView second = category.requireView().findViewById(R.id.recyclerView);
        second.measure(0, 0);
        second.layout(0, 0, 1000, 2000);
        second.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        assertEquals("抗心肌缺血 > 抗血小板", ((TextView) list.requireView().findViewById(R.id.titleBackTv)).getText().toString());
    }

    // M15: the drug search sends the typed name and hands the picked drug back to its caller.
    @Test
    public void drugSearchReturnsPickedDrug() throws Exception {
        answers.put("searchDrugList", "[{\"drugCode\":\"DR9\",\"drugName\":\"硝苯地平\",\"drugUnit\":\"片\"}]");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.ChoiceMedicaltionActivity2.class).setup().get();
        android.widget.EditText input = screen.findViewById(R.id.ed_search_input);
        input.setText("硝苯");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(paths.get(0).contains("\"srarchDrugName\":\"硝苯\""));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        assertEquals("DR9", shadowOf(screen).getResultIntent().getStringExtra("drugId"));
        assertTrue(screen.isFinishing());
    }

    // M2: the medical-history list shows the patient's records, opens one, and a record added on the entry screen reaches the server.
    @Test
    public void historyListsOpensAndAddsRecords() throws Exception {
        answers.put("searchPatientConditionDisease", "[{\"recordId\":\"R1\",\"hospitalName\":\"协和医院\",\"diseaseList\":[{\"diseaseName\":\"高血压\"}]}]");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.activity.PersonHistoryActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(paths.get(0).contains("\"operPatientCode\":\"P0001\""));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("高血压", ((TextView) list.getChildAt(0).findViewById(R.id.tvIllnessName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.root).performClick();
        assertEquals("R1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));

        screen.findViewById(R.id.tvAdd).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1001, add.requestCode);
        Activity entry = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.home.myself.JWBSLRBSActivity.class, add.intent).setup().get();
        ((TextView) entry.findViewById(R.id.edHospital)).setText("同仁医院");
        entry.findViewById(R.id.tvSave).performClick();
        waitFor(entry::isFinishing);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("operPatientConditionDiseaseRecord ") && p.contains("同仁医院")));
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
    }

    // M17: the project list opens a project's enrolment profile; the region turned on the picker's wheels and the profile reach the server, and the profile closes.
    @Test
    public void projectEnrolmentSavesProfileWithRegion() throws Exception {
        answers.put("getProjectsList", "{\"records\":[{\"doctorProjectId\":\"PJ1\",\"projectName\":\"高血压随访\"},{\"doctorProjectId\":\"PJ2\",\"projectName\":\"糖尿病\"}]}");
        answers.put("getPatientData", "{\"userName\":\"张三丰\",\"userNameAlias\":\"三丰\",\"gender\":1,\"birthday\":315532800000,\"address\":\"长安街一号\",\"flagUserNameStatus\":0}");
        Activity list = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.scientific.ProjectListActivity.class,
                new Intent().putExtra("doctorProjectId", "D1")).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.listRv);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("PJ1", open.intent.getStringExtra("projectCode"));

        Activity profile = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.scientific.ScientificUserInfoActivity.class, open.intent).setup().get();
        TextView name = profile.findViewById(R.id.tv_activityUserCenter_userNameText);
        waitFor(() -> "张三丰".contentEquals(name.getText()));
        profile.findViewById(R.id.li_activityUserCenter_userRegionLayout).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((www.patient.jykj_zxyl.util.widget.WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        ((www.patient.jykj_zxyl.util.widget.WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(1);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("北京市北京市东城区", ((TextView) profile.findViewById(R.id.tv_activityUserCenter_userRegionText)).getText().toString());
        profile.findViewById(R.id.tv_activityUserCenter_commit).performClick();
        waitFor(profile::isFinishing);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("operUserPatientInfoNew ") && p.contains("\"area\":\"110101\"")));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("getProjectDetail ") && p.contains("PJ1")));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    // M18: the research-visit booking screen lists the project's days and slots; a picked slot with the agreement ticked is booked, and a booking that needs no payment opens my appointments.
    @Test
    public void researchVisitBooksPickedSlot() throws Exception {
        String today = www.patient.jykj_zxyl.base.base_utils.DateUtils2.getCurrentDate();
        answers.put("getReserveDateList", "[{\"sourceDate\":\"" + today + "\",\"day\":\"16\",\"week\":3,\"keyanAppointments\":1,\"totalAppointments\":2}]");
        answers.put("getReserveRosterList", "[{\"viewTimesPeriod\":\"上午\",\"startTimes\":0,\"itemTimes\":[{\"id\":\"S1\",\"hoursMins\":\"08:00-09:00\"}]}]");
        answers.put("reservePatientCommit", "{\"reserveStatus\":\"10\"}");
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.scientific.ScientificReservationActivity.class,
                new Intent().putExtra("userCode", "D9").putExtra("projectCode", "PJ1").putExtra("flagFree", "1")).setup().get();
        androidx.recyclerview.widget.RecyclerView groups = screen.findViewById(R.id.class_rv);
        waitFor(() -> groups.getAdapter().getItemCount() == 1);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("getReserveRosterList ") && p.contains("\"sourceDate\":\"" + today + "\"")));
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        androidx.recyclerview.widget.RecyclerView slots = groups.getChildAt(0).findViewById(R.id.item_rv);
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 500);
        assertEquals("08:00-09:00", ((TextView) slots.getChildAt(0).findViewById(R.id.item_time)).getText().toString());
        slots.getChildAt(0).performClick();
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        screen.findViewById(R.id.commitTv).performClick();
        waitFor(() -> asked("reservePatientCommit"));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("reservePatientCommit ")
                && p.contains("\"rosterSchedulingInfoId\":\"S1\"") && p.contains("\"projectCode\":\"PJ1\"")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(www.patient.jykj_zxyl.myappointment.activity.MyAppointmentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // M12: the collect count of the Me tab opens my collections; a collected page opens in the H5 screen, and un-collecting it there takes it off the list.
    @Test
    public void collectionsListFollowsThePage() throws Exception {
        answers.put("listCollectLike", "[{\"type\":3,\"state\":8,\"title\":\"降压食谱\",\"linkUrl\":\"http://h5/1\",\"relationCode\":\"R9\",\"countLike\":\"1\",\"countCollect\":\"1\",\"coverImgUrl\":\"\",\"attrName\":\"\",\"className\":\"\",\"duraTion\":\"\",\"prefixStatisticsNumName\":\"\",\"showExtendBroadcastPrice\":\"\"}]");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_myself_collect_num).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("type", 0));
        Activity screen = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.LikeAndCollectActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("listCollectLike ") && p.contains("\"listType\":2")));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        assertEquals("http://h5/1", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        org.greenrobot.eventbus.EventBus.getDefault().post(new www.patient.jykj_zxyl.base.base_bean.H5LikeAndCollectData("http://h5/1", "2"));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
