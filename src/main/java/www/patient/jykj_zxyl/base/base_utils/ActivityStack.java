/*
 * Activities register and unregister on the single shared instance; the finish methods walk a copy
 * of the list, because finish removes entries as it goes and would otherwise break the iteration.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that one screen can close others (after a login, a logout, a flow's end).
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicate adds are ignored, so each Activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> clz) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: subclasses of clz are neither finished here nor spared by
            // finishExcept.
            if (activity.getClass() == clz) {
                finish(activity);
            }
        }
    }

    public void finishExcept(Class<?> clz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != clz) {
                finish(activity);
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        // An Activity already finishing is only dropped from the list, not finished twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
