package www.patient.jykj_zxyl.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allen.library.interceptor.Transformer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

/** The rules every server call rests on: the JSON body sent, and how the answer reaches the caller. */
public class ApiClientTest extends StandInTest {

    private final List<BaseBean> answers = new CopyOnWriteArrayList<>();
    private final List<String> errors = new CopyOnWriteArrayList<>();

    @Before
    public void answersWhereTheyArrive() {
        // the answers are handed on where they arrive, instead of on the Android main thread
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxAndroidPlugins.reset();
    }

    private void call(Observable<BaseBean> request) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        request.compose(Transformer.switchSchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        answers.add(baseBean);
                        done.countDown();
                    }

                    @Override
                    protected void onError(String msg) {
                        errors.add(msg);
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private void banner() throws InterruptedException {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", "P0001");
        params.put("pageNum", 1);
        call(ApiClient.getApi().getBanner(RequestBodyUtils.toRequestBody(params)));
    }

    @Test
    public void postsTheParametersAsJsonWithTheStoredToken() throws Exception {
        banner();
        JsonObject body = JsonParser.parseString(body("getBanner")).getAsJsonObject();
        assertEquals("P0001", body.get("patientCode").getAsString());
        assertEquals(1, body.get("pageNum").getAsInt());
        assertEquals(RequestParams.loginPatientPosition, body.get("loginPatientPosition").getAsString());
        assertEquals("1", body.get("requestClientType").getAsString());
        assertEquals("token-13800000000", backend.lastRequest("getBanner").token);

        AppInfoUtils2.saveToken(null);
        banner();
        assertNull(backend.lastRequest("getBanner").token);
    }

    @Test
    public void everyEnvelopeGoesToOnSuccessResultWithItsCode() throws Exception {
        banner();
        assertEquals(1, answers.get(0).getResCode());
        assertTrue(answers.get(0).getResJsonData().contains("慢病管理服务上线"));

        HashMap<String, Object> params = RequestParams.create();
        params.put("withdrawalPassword", "000000");
        call(ApiClient.getApi().checkPassword(RequestBodyUtils.toRequestBody(params)));
        assertEquals(-1, answers.get(1).getResCode());
        assertEquals("支付密码错误", answers.get(1).getResMsg());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aFailedCallGoesToOnErrorWithAMessage() throws Exception {
        backend.stop();
        banner();
        assertTrue(answers.isEmpty());
        assertTrue(errors.get(0), errors.get(0) != null && !errors.get(0).isEmpty());
    }

    @Test
    public void theCallbackClientReportsThePayloadOrTheFailure() throws Exception {
        assertEquals("true {\"canView\":1}", checkLiveAccess("r1"));
        assertEquals("r1", JsonParser.parseString(body("checkLiveAccess")).getAsJsonObject().get("relationCode").getAsString());

        backend.stop();
        assertTrue(checkLiveAccess("r2").startsWith("false "));
    }

    private String checkLiveAccess(String relationCode) throws InterruptedException {
        List<String> results = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        www.patient.jykj_zxyl.base.base_utils.ApiClient.getInstance().checkLiveAccess("P0001", relationCode,
                (success, data) -> {
                    results.add(success + " " + data);
                    done.countDown();
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return results.get(0);
    }
}
