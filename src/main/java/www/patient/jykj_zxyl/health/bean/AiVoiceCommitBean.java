/*
 * Groups eight lists of AiRecodBean.RemindDTO entries, one per named category, into a single
 * object with a plain getter and setter for each. Unlike AiVoiceBean it is not Serializable, and
 * no field is initialised, so any category never set reads null rather than an empty list.
 */
package www.patient.jykj_zxyl.health.bean;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.AiRecodBean;

public class AiVoiceCommitBean {
    /**
     * Each field is independent; setting one category leaves the other seven untouched, and the
     * setters store the given list reference as is.
     */
    private List<AiRecodBean.RemindDTO> weight;
    private List<AiRecodBean.RemindDTO> pulse;
    private List<AiRecodBean.RemindDTO> temperature;
    private List<AiRecodBean.RemindDTO> bloodPressure;
    private List<AiRecodBean.RemindDTO> mood;
    private List<AiRecodBean.RemindDTO> sleep;
    private List<AiRecodBean.RemindDTO> taking;
    private List<AiRecodBean.RemindDTO> unhealthy;

    /**
     * Getters return the stored list itself, so adding to it changes this object's contents.
     */
    public List<AiRecodBean.RemindDTO> getWeight() {
        return weight;
    }

    public void setWeight(List<AiRecodBean.RemindDTO> weight) {
        this.weight = weight;
    }

    public List<AiRecodBean.RemindDTO> getPulse() {
        return pulse;
    }

    public void setPulse(List<AiRecodBean.RemindDTO> pulse) {
        this.pulse = pulse;
    }

    public List<AiRecodBean.RemindDTO> getTemperature() {
        return temperature;
    }

    public void setTemperature(List<AiRecodBean.RemindDTO> temperature) {
        this.temperature = temperature;
    }

    public List<AiRecodBean.RemindDTO> getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(List<AiRecodBean.RemindDTO> bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public List<AiRecodBean.RemindDTO> getMood() {
        return mood;
    }

    public void setMood(List<AiRecodBean.RemindDTO> mood) {
        this.mood = mood;
    }

    public List<AiRecodBean.RemindDTO> getSleep() {
        return sleep;
    }

    public void setSleep(List<AiRecodBean.RemindDTO> sleep) {
        this.sleep = sleep;
    }

    public List<AiRecodBean.RemindDTO> getTaking() {
        return taking;
    }

    public void setTaking(List<AiRecodBean.RemindDTO> taking) {
        this.taking = taking;
    }

    public List<AiRecodBean.RemindDTO> getUnhealthy() {
        return unhealthy;
    }

    public void setUnhealthy(List<AiRecodBean.RemindDTO> unhealthy) {
        this.unhealthy = unhealthy;
    }
}
