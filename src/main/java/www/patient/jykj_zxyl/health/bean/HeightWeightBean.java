package www.patient.jykj_zxyl.health.bean;

/**
 * The patient's last stored height (cm) and weight (kg), as the server sends them.
 */
public class HeightWeightBean {
    private String height;
    private String weight;

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }
}
