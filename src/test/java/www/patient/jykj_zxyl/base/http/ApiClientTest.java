package www.patient.jykj_zxyl.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allen.library.interceptor.Transformer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;

/** The rules every server call rests on: the JSON body sent, and how the answer reaches the caller. */
public class ApiClientTest {

    private MockWebServer server;
    private final List<BaseBean> answers = new CopyOnWriteArrayList<>();
    private final List<String> errors = new CopyOnWriteArrayList<>();

    /** The answers are handed on where they arrive, instead of on the Android main thread. */
    @BeforeClass
    public static void mainThreadHere() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void call() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", "p1");
        params.put("pageNum", 2);
        ApiClient.getApi().getBanner(RequestBodyUtils.toRequestBody(params))
                .compose(Transformer.switchSchedulers())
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

    @Test
    public void postsTheParametersAsJsonToTheEndpointNamedPath() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\"[1,2]\"}"));
        call();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/getBanner", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("p1", body.get("patientCode").getAsString());
        assertEquals(2, body.get("pageNum").getAsInt());
        assertEquals(RequestParams.loginPatientPosition, body.get("loginPatientPosition").getAsString());
        assertEquals("1", body.get("requestClientType").getAsString());
    }

    @Test
    public void everyEnvelopeGoesToOnSuccessResultWithItsCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\"[1,2]\"}"));
        call();
        assertEquals(1, answers.get(0).getResCode());
        assertEquals("[1,2]", answers.get(0).getResJsonData());

        server.enqueue(new MockResponse().setBody("{\"resCode\":-1,\"resMsg\":\"no such patient\"}"));
        call();
        assertEquals(-1, answers.get(1).getResCode());
        assertEquals("no such patient", answers.get(1).getResMsg());
        assertNull(answers.get(1).getResJsonData());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aFailedCallGoesToOnErrorWithAMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        call();
        assertTrue(answers.isEmpty());
        assertTrue(errors.get(0), errors.get(0).contains("500"));

        server.enqueue(new MockResponse().setBody("not an envelope"));
        call();
        assertTrue(answers.isEmpty());
        assertEquals(2, errors.size());
    }

    @Test
    public void theCallbackClientReportsThePayloadOrTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resJsonData\":\"{\\\"canView\\\":1}\"}"));
        assertEquals("true {\"canView\":1}", checkLiveAccess("r1"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/checkLiveAccess", request.getPath());
        assertEquals("r1", JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject()
                .get("relationCode").getAsString());

        server.enqueue(new MockResponse().setBody("{\"resCode\":0,\"resMsg\":\"not signed\"}"));
        assertEquals("false not signed", checkLiveAccess("r2"));
    }

    private String checkLiveAccess(String relationCode) throws InterruptedException {
        List<String> results = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        www.patient.jykj_zxyl.base.base_utils.ApiClient.getInstance().checkLiveAccess("p1", relationCode,
                (success, data) -> {
                    results.add(success + " " + data);
                    done.countDown();
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return results.get(0);
    }
}
