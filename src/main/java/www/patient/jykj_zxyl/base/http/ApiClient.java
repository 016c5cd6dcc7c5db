package www.patient.jykj_zxyl.base.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

/** The one provider of ApiService: Retrofit on OkHttp, RxJava 2 calls, Gson replies. */
public class ApiClient {

    private static ApiService api;

    public static synchronized ApiService getApi() {
        if (api == null) {
            api = create(HttpConfig.getBaseUrl());
        }
        return api;
    }

    /** The same API on another server (links that name their own host). */
    public static ApiService getApi(String baseUrl) {
        return create(baseUrl);
    }

    static synchronized void reset() {
        api = null;
    }

    private static ApiService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new TextBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Request bodies given as text go out as they are: JSON text from RequestBodyUtils.toJson as a
     * body, plain text as a form part. A part map whose values may be anything passes RequestBodies
     * through, sends strings as text and other values as JSON.
     */
    private static class TextBodyConverterFactory extends Converter.Factory {
        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class && type != Object.class) {
                return null;
            }
            boolean body = false;
            for (Annotation annotation : parameterAnnotations) {
                body |= annotation instanceof Body;
            }
            MediaType mediaType = body ? JSON : TEXT;
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) throws IOException {
                    if (value instanceof RequestBody) {
                        return (RequestBody) value;
                    }
                    if (value instanceof String) {
                        return RequestBody.create(mediaType, (String) value);
                    }
                    return RequestBody.create(JSON, RequestBodyUtils.toJson(value));
                }
            };
        }
    }
}
