package www.patient.jykj_zxyl.base.base_bean;

/**
 * 登陆账户异地bean
 */

public class LoginDifferentBean {
}
