package listener;

/** What a home feed page (audio) tells its host: refresh or load-more finished, empty, failed. */
public interface LoadListener {
    void finishRefresh();

    void finishLoadMore();

    void showEmpty();

    void showRetry();
}
