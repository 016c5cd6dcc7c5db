package www.patient.jykj_zxyl.base.http;

import java.util.HashMap;

/** The request parameters every call sends; callers add their own. */
public class RequestParams {

    /** The position this client reports at login (longitude^latitude). */
    public static final String loginPatientPosition = "108.93425^34.23053";

    public static HashMap<String, Object> create() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginPatientPosition", loginPatientPosition);
        params.put("requestClientType", "1");
        return params;
    }
}
