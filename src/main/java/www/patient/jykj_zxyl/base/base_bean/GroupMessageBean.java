package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/** One care-team group of the message centre, as getGroupInfo lists them (no field is read yet). */
public class GroupMessageBean implements Serializable {
}
