package www.patient.jykj_zxyl.base.base_bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述:呼叫状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CallStatus {
  //正常通话
  String CALL_NORMAL_CODE = "1";
  //自己取消
  String MY_SELF_CANCEL_CODE = "2";
  //其他拒绝
  String OTHER_REFUSE_CODE = "3";
  //未应答
  String NOT_RESPONSE_CODE = "4";
}
