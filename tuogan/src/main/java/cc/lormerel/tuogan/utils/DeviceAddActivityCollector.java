package cc.lormerel.tuogan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the screens of the add-device flow so they can be closed together when it ends.
 * Activities add themselves in onCreate and remove themselves in onDestroy.
 */
public class DeviceAddActivityCollector {

    /**
     * A static list: an activity that never calls removeActivity stays referenced here until
     * finishAll().
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every collected activity that is not finishing yet and empties the list.
     */
    public static void finishAll() {
        // Loops over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here because onDestroy of the finished activities runs later; their
        // removeActivity then finds nothing to remove.
        sActivities.clear();
    }
}
