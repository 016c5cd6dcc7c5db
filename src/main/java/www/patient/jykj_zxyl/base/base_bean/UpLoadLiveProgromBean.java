package www.patient.jykj_zxyl.base.base_bean;

/** One entry of a live broadcast's syllabus (LiveProtromDetialBean.SyllabusBean): when, and what. */
public class UpLoadLiveProgromBean {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
