package www.patient.jykj_zxyl.base.base_bean;

/** A hospital's departments for the all-departments screen (AllDepartmentsContract): title departments and the department list. */
public class AllDepartmentBean {

    /** A department shown in the title row. */
    public static class TitleHospitalDepartmentBean {
    }

    /** A department of the list. */
    public static class HospitalDepartmentListBean {
    }
}
