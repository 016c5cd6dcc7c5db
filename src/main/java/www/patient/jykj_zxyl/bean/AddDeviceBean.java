package www.patient.jykj_zxyl.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One device class that can be bound (addDevice): its type, its name and the models of that
 * type. isChoice marks the class chosen on the add-device screen.
 */
public class AddDeviceBean {
    private int peripheralType;
    private String peripheralTypeName;
    private boolean isChoice;
    private List<PeripheralsBean> peripherals = new ArrayList<>();

    public int getPeripheralType() {
        return peripheralType;
    }

    public String getPeripheralTypeName() {
        return peripheralTypeName;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public List<PeripheralsBean> getPeripherals() {
        return peripherals;
    }

    /** One model of the class: its name, its picture (a URL or a drawable id) and its code. */
    public static class PeripheralsBean {
        private String peripheralTypeName;
        private String filePath;
        private String peripheralCode;

        public String getPeripheralTypeName() {
            return peripheralTypeName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getPeripheralCode() {
            return peripheralCode;
        }
    }
}
