/*
 * Lists device models, each paired with a numeric type code.
 */
package com.quarevel.open;

public enum HsmDeviceType {
    HM5100B("HM5100B", 1),
    HM5200F("HM5200F", 2),
    HM5220T("HM5220T", 3),
    HM5222F("HM5222F", 4),
    OTHER("OTHER", 5);

    private String model;

    private int typeCode;

    HsmDeviceType(String model, int typeCode) {
        this.model = model;
        this.typeCode = typeCode;
    }

    @Override
    public String toString() {
        // Puts the code first, e.g. HM5200F gives 2_HM5200F.
        return this.typeCode + "_" + this.model;
    }


}
