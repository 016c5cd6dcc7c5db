package listener;

/** What a home feed page (community, education) tells its host: refresh or load-more finished, empty, failed. */
public interface ListStateListener {
    void onRefreshFinished();

    void onLoadMoreFinished();

    void showEmpty();

    void showRetry();
}
