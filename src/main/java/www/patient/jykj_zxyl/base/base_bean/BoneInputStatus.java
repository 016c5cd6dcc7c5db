package www.patient.jykj_zxyl.base.base_bean;

/**
 * One choice of a fracture-recovery symptom picker: the code sent to the server and the name shown.
 */
public class BoneInputStatus {
    private final int code;
    private final String name;

    public BoneInputStatus(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
