package www.patient.jykj_zxyl.base.http;

/**
 * Where the app's server is. The base URL is read from the system property "jykj.baseUrl" at start-up,
 * else it is this machine's port 8080. The environment lookup before login may point it elsewhere
 * (baseUrl = the answered dnsUrl, then reset()).
 */
public class HttpConfig {

    public static String baseUrl = System.getProperty("jykj.baseUrl", "http://127.0.0.1:8080/");

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** The environment a release build talks to; any other stored environment is a test one. */
    public static String getDefaultEnv() {
        return "prod";
    }

    /** Builds the API client again, against the current base URL. */
    public static void reset() {
        ApiClient.reset();
    }
}
