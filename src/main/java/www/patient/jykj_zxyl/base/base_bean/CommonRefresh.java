package www.patient.jykj_zxyl.base.base_bean;

/**
 * Event posted on the EventBus when a choice (such as the current hospital) changes what other
 * screens show, so they can load again.
 */
public class CommonRefresh {
}
