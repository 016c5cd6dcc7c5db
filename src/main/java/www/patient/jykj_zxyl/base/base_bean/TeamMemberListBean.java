/*
 * Holds one doctor team and its member list as plain mutable fields, so a JSON or reflection
 * mapper can fill the object through its setters and screens can read it back through its getters.
 * The outer object pairs a single DoctorTeamBean with a list of MembersBean. Nothing here links
 * the two, so any check that a member belongs to the team is left to whoever uses the object.
 * Every field starts as null and stays null until its setter is called.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

public class TeamMemberListBean {

    private DoctorTeamBean doctorTeam;
    /**
     * Stays null until setMembers is called. The getter hands back the same list reference, so
     * changes made through it show up in this object.
     */
    private List<MembersBean> members;

    public DoctorTeamBean getDoctorTeam() {
        return doctorTeam;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setDoctorTeam(DoctorTeamBean doctorTeam) {
        this.doctorTeam = doctorTeam;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * Describes the team itself with five string fields and no logic. Each getter returns exactly
     * what the matching setter stored, null included.
     */
    public static class DoctorTeamBean {

        private String code;
        private String content;
        private String imageUrl;
        private String laberInfo;
        private String name;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLaberInfo() {
            return laberInfo;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLaberInfo(String laberInfo) {
            this.laberInfo = laberInfo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One entry per team member, holding the doctor's identifiers, department names, hospital,
     * title and picture link as plain strings with no parsing or validation.
     */
    public static class MembersBean {

        private String departmentName;
        private String departmentSecondName;
        private String doctorCode;
        private String doctorTitleName;
        private String hospitalInfoName;
        /**
         * Stored on each member next to doctorCode. No code here compares it with anything in the
         * enclosing team.
         */
        private String teamCode;
        private String userLogoUrl;
        private String userName;

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentSecondName() {
            return departmentSecondName;
        }

        public String getDoctorCode() {
            return doctorCode;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public String getHospitalInfoName() {
            return hospitalInfoName;
        }

        public String getTeamCode() {
            return teamCode;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDepartmentSecondName(String departmentSecondName) {
            this.departmentSecondName = departmentSecondName;
        }

        public void setDoctorCode(String doctorCode) {
            this.doctorCode = doctorCode;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }

        public void setHospitalInfoName(String hospitalInfoName) {
            this.hospitalInfoName = hospitalInfoName;
        }

        public void setTeamCode(String teamCode) {
            this.teamCode = teamCode;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
