package www.patient.jykj_zxyl.util.widget;

/**
 * Told when a wheel turns to another item.
 */
public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
