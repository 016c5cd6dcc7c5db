/*
 * Holds a rank id and name together with an isCheck boolean, which starts false and is read
 * through isCheck and changed through setCheck.
 */
package www.patient.jykj_zxyl.bean;

public class RankingBean {



    private String rankId;
    private String rankName;
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }
}
