package www.patient.jykj_zxyl.entity.basicDate;

import java.io.Serializable;

/** One entry of the server's basic-data dictionaries (a code and its name under a base code). */
public class ProvideBasicsDomain implements Serializable {
    private Integer baseCode;
    private Integer attrCode;
    private String attrName;
    private boolean choice;

    public Integer getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(Integer baseCode) {
        this.baseCode = baseCode;
    }

    public Integer getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(Integer attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public boolean isChoice() {
        return choice;
    }
}
