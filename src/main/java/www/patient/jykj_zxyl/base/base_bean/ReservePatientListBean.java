package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

/**
 * One roster of a bookable day (getSchedulingDataList) and its free times; the screen stamps the
 * day on it (sourceDate), which the answer leaves out.
 */
public class ReservePatientListBean {
    private String reserveDateRosterCode;
    private String sourceDate;
    private List<ItemTimesBean> itemTimes;

    public String getReserveDateRosterCode() { return reserveDateRosterCode; }
    public String getSourceDate() { return sourceDate; }
    public void setSourceDate(String sourceDate) { this.sourceDate = sourceDate; }
    public List<ItemTimesBean> getItemTimes() { return itemTimes; }

    /** A free time ("09:30") and the ids of the places left at it. */
    public static class ItemTimesBean {
        private String id;
        private String hoursMins;
        private List<IdsBean> idList;

        public String getId() { return id; }
        public String getHoursMins() { return hoursMins; }
        public List<IdsBean> getIdList() { return idList; }
    }

    public static class IdsBean {
        private String id;

        public String getId() { return id; }
    }
}
