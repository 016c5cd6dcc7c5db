package www.patient.jykj_zxyl.bean;

/**
 * One device bound to the patient (getEquipment): the binding to undo (untieDevice), its type
 * (20 is the pill box) and its name.
 */
public class MyEquipmentBean {
    private String bindingCode;
    private int peripheralType;
    private String peripheralTypeName;

    public String getBindingCode() {
        return bindingCode;
    }

    public int getPeripheralType() {
        return peripheralType;
    }

    public String getPeripheralTypeName() {
        return peripheralTypeName;
    }
}
