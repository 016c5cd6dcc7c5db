/*
 * Holds one entry with date, time, code and a text flag, a nested remark with text and a URL, and
 * a list of further entries of the same type, so entries can form a tree of any depth.
 */
package www.patient.jykj_zxyl.health.bean;

import java.util.List;

public class EgcDetialListBean {

    private String abnormalDate;
    private EgcRemarkBean remark;
    private String abnormalTime;
    private String code;
    private String flagAbnormal;
    /**
     * The child list reads null when absent, so a walk over the tree must check for null at each
     * level before descending.
     */
    private List<EgcDetialListBean> list;

    public String getAbnormalDate() {
        return abnormalDate;
    }

    public void setAbnormalDate(String abnormalDate) {
        this.abnormalDate = abnormalDate;
    }

    public EgcRemarkBean getRemark() {
        return remark;
    }

    public void setRemark(EgcRemarkBean remark) {
        this.remark = remark;
    }

    public String getAbnormalTime() {
        return abnormalTime;
    }

    public void setAbnormalTime(String abnormalTime) {
        this.abnormalTime = abnormalTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlagAbnormal() {
        return flagAbnormal;
    }

    public void setFlagAbnormal(String flagAbnormal) {
        this.flagAbnormal = flagAbnormal;
    }


    public List<EgcDetialListBean> getList() {
        return list;
    }

    public void setList(List<EgcDetialListBean> list) {
        this.list = list;
    }

    /**
     * EgcRemarkBean is a non-static inner class, so creating one in Java code needs an enclosing
     * instance, as in outer.new EgcRemarkBean().
     */
    public class EgcRemarkBean {

        private String remark;
        private String url;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
