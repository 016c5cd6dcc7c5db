package www.patient.jykj_zxyl.base.base_bean;

/**
 * One doctor (or doctor team) the patient has signed with, as the signed-doctor lists parse it.
 * A team entry carries a team code and name; lastSelected is "1" for the doctor last chosen.
 */
public class DoctorSignListBean {
    private String doctorCode;
    private String userName;
    private String userLogoUrl;
    private String doctorTitleName;
    private String departmentSecondName;
    private String teamCode;
    private String teamName;
    private String lastSelected;
    private boolean isChoosed;

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public String getDepartmentSecondName() {
        return departmentSecondName;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(String lastSelected) {
        this.lastSelected = lastSelected;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
