/*
 * Carries a single string, cancellationAlarm, with a plain getter and setter.
 */
package www.patient.jykj_zxyl.activity.myself.bean;

public class LogoutWeb {

    private String cancellationAlarm;

    public String getCancellationAlarm() {
        return cancellationAlarm;
    }

    public void setCancellationAlarm(String cancellationAlarm) {
        this.cancellationAlarm = cancellationAlarm;
    }
}
