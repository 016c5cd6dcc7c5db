package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.myappointment.activity.MyAppointmentActivity;

@RunWith(RobolectricTestRunner.class)
public class MyAppointmentTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppInfoUtils2.saveUserJson("");
    }

    // P7: my appointments list what I booked with whom.
    @Test
    public void listsMyAppointments() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resJsonData\":\"[{\\\"mainDoctorName\\\":\\\"李医生\\\",\\\"reserveProjectName\\\":\\\"图文\\\"}]\"}"));
        Activity activity = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getAppointmentList", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"mainPatientCode\":\"P1\""));
        RecyclerView rv = activity.findViewById(R.id.rv_appointments);
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    // P7 error path: a failed answer leaves the list empty and says there is nothing booked.
    @Test
    public void serverErrorShowsEmpty() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resCode\":-1,\"resMsg\":\"失败\"}"));
        Activity activity = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        View empty = activity.findViewById(R.id.tv_empty);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
