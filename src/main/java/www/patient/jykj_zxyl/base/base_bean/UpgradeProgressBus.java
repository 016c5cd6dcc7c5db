package www.patient.jykj_zxyl.base.base_bean;

// 升级进度传递bus
public class UpgradeProgressBus {
    /**
     * Set only in the constructor with no setter, so each progress update needs a new instance.
     * -1 tells that the download failed.
     */
    private int progress;

    public UpgradeProgressBus(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
