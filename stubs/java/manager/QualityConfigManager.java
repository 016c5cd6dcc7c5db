// Stand-in for a helper class of the Baidu face SDK's sample project (used with faceplatform; not
// served), under the package the app imports it from. Gives the thresholds of a quality
// level: 0 normal, 1 loose, 2 strict; any other level has none.
package manager;

import android.content.Context;

import model.QualityConfig;

public class QualityConfigManager {
    private static final QualityConfigManager INSTANCE = new QualityConfigManager();

    private QualityConfig config;

    public static QualityConfigManager getInstance() {
        return INSTANCE;
    }

    public void load(Context context, int qualityLevel) {
        switch (qualityLevel) {
            case 0: config = new QualityConfig(0.6f, 40f, 220f, 0.6f, 20); break;
            case 1: config = new QualityConfig(0.8f, 30f, 240f, 0.8f, 30); break;
            case 2: config = new QualityConfig(0.4f, 60f, 200f, 0.4f, 15); break;
            default: config = null;
        }
    }

    public QualityConfig getConfig() {
        return config;
    }
}
