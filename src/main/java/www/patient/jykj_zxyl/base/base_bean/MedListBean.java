package www.patient.jykj_zxyl.base.base_bean;

/** An entry of a patient's list that MedListContract's view shows. */
public class MedListBean {
}
