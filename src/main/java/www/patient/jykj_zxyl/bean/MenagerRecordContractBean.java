/*
 * Small mutable holder pairing a package type, code and name with a choosed flag that starts false
 * and changes only through setChoosed.
 */
package www.patient.jykj_zxyl.bean;

public class MenagerRecordContractBean {
    private int contractPackageType;
    private String signPackageCode;
    private String signPackageName;
    private boolean isChoosed;

    public int getContractPackageType() {
        return contractPackageType;
    }

    public String getSignPackageCode() {
        return signPackageCode;
    }

    public String getSignPackageName() {
        return signPackageName;
    }

    /**
     * The boolean accessors isChoosed and setChoosed expose the property as choosed, while the
     * field itself is named isChoosed.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setContractPackageType(int contractPackageType) {
        this.contractPackageType = contractPackageType;
    }

    public void setSignPackageCode(String signPackageCode) {
        this.signPackageCode = signPackageCode;
    }

    public void setSignPackageName(String signPackageName) {
        this.signPackageName = signPackageName;
    }
}
