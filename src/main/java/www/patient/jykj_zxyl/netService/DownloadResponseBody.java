package www.patient.jykj_zxyl.netService;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/** The body of a download response, handed on as it comes so the callback can count the bytes. */
public class DownloadResponseBody extends ResponseBody {

    private final ResponseBody body;

    public DownloadResponseBody(Response originalResponse) {
        this.body = originalResponse.body();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
