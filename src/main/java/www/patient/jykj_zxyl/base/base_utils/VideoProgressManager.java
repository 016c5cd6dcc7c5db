package www.patient.jykj_zxyl.base.base_utils;

import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Remembers where each video stopped, by its URL, for as long as the app runs, so a video opened
 * again resumes there.
 */
public class VideoProgressManager extends ProgressManager {

    private static final Map<String, Long> PROGRESS = new HashMap<>();

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) return;
        if (progress == 0) {
            PROGRESS.remove(url);
        } else {
            PROGRESS.put(url, progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        Long progress = url == null ? null : PROGRESS.get(url);
        return progress == null ? 0 : progress;
    }
}
