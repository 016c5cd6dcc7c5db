package callback;

/**
 * What a home feed page tells its host about a page load: it began, it ended, it came back empty, or
 * it failed and may be retried.
 */
public interface LoadCallback {
    void beginLoad();

    void endLoad();

    void showEmpty();

    void showRetry();
}
