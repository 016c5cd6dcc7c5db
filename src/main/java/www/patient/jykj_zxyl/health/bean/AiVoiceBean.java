/*
 * Holds question and answer text, a type string, an int status, four plain reminder-text lists,
 * four lists of nested AiSecondBean entries and yes/no reply lists as plain data. The nested
 * AiSecondBean carries one reminder line with its ids, a play count, a played flag and its own
 * reply lists. Both classes are Serializable, and every accessor reads or writes its field
 * directly with no checks.
 */
package www.patient.jykj_zxyl.health.bean;

import java.io.Serializable;
import java.util.List;

public class AiVoiceBean implements Serializable {

    private String answerContent;
    private String title;
    private String questionContent;
    private String type;
    /**
     * status is a primitive int, so it reads 0 when never set rather than null.
     */
    private int status;
    /**
     * The four remind lists hold plain strings, while the four *RemindList fields below hold
     * AiSecondBean items; any list reads null until set.
     */
    private List<String> remind;
    private List<String> remind1;
    private List<String> remind2;
    private List<String> remind3;
    private List<AiSecondBean> thirdRemindList;
    private List<AiSecondBean> secondRemindList;
    private List<AiSecondBean> fourthRemindList;
    private List<AiSecondBean> fifthRemindList;
    /**
     * These top-level reply lists are separate fields from the confirmYes and confirmNo inside
     * AiSecondBean, and nothing links the two.
     */
    private List<String> confirmNo;
    private List<String> confirmYes;

    /**
     * Getters hand back the stored list itself, so changes made through the returned list show up
     * in this object.
     */
    public List<String> getConfirmNo() {
        return confirmNo;
    }

    public void setConfirmNo(List<String> confirmNo) {
        this.confirmNo = confirmNo;
    }

    public List<String> getConfirmYes() {
        return confirmYes;
    }

    public void setConfirmYes(List<String> confirmYes) {
        this.confirmYes = confirmYes;
    }

    public List<AiSecondBean> getFourthRemindList() {
        return fourthRemindList;
    }

    public void setFourthRemindList(List<AiSecondBean> fourthRemindList) {
        this.fourthRemindList = fourthRemindList;
    }

    public List<AiSecondBean> getFifthRemindList() {
        return fifthRemindList;
    }

    public void setFifthRemindList(List<AiSecondBean> fifthRemindList) {
        this.fifthRemindList = fifthRemindList;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getRemind() {
        return remind;
    }

    public void setRemind(List<String> remind) {
        this.remind = remind;
    }

    public List<String> getRemind1() {
        return remind1;
    }

    public void setRemind1(List<String> remind1) {
        this.remind1 = remind1;
    }

    public List<String> getRemind2() {
        return remind2;
    }

    public void setRemind2(List<String> remind2) {
        this.remind2 = remind2;
    }

    public List<String> getRemind3() {
        return remind3;
    }

    public void setRemind3(List<String> remind3) {
        this.remind3 = remind3;
    }

    public List<AiSecondBean> getThirdRemindList() {
        return thirdRemindList;
    }

    public void setThirdRemindList(List<AiSecondBean> thirdRemindList) {
        this.thirdRemindList = thirdRemindList;
    }

    public List<AiSecondBean> getSecondRemindList() {
        return secondRemindList;
    }

    public void setSecondRemindList(List<AiSecondBean> secondRemindList) {
        this.secondRemindList = secondRemindList;
    }

    /**
     * Must stay Serializable: the outer class is Serializable and holds lists of this type, so
     * serializing an AiVoiceBean whose lists contain a non-serializable element would throw
     * NotSerializableException.
     */
    public static class AiSecondBean implements Serializable {

        private String secondRemind;
        private int secId;
        /**
         * playCount and secId are primitive ints and default to 0.
         */
        private int playCount;
        private String firstFrom;
        private int frstType;
        private List<String> confirmYes;
        private List<String> confirmNo;
        /**
         * The played flag starts false; its accessors are isPlay and setPlay, which drop the is
         * prefix in the setter by the usual boolean bean convention.
         */
        private boolean isPlay;

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public List<String> getConfirmNo() {
            return confirmNo;
        }

        public void setConfirmNo(List<String> confirmNo) {
            this.confirmNo = confirmNo;
        }

        public List<String> getConfirmYes() {
            return confirmYes;
        }

        public void setConfirmYes(List<String> confirmYes) {
            this.confirmYes = confirmYes;
        }

        public String getSecondRemind() {
            return secondRemind;
        }

        public void setSecondRemind(String secondRemind) {
            this.secondRemind = secondRemind;
        }

        public int getSecId() {
            return secId;
        }

        public void setSecId(int secId) {
            this.secId = secId;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getFirstFrom() {
            return firstFrom;
        }

        public void setFirstFrom(String firstFrom) {
            this.firstFrom = firstFrom;
        }

        public int getFrstType() {
            return frstType;
        }

        public void setFrstType(int frstType) {
            this.frstType = frstType;
        }
    }
}
