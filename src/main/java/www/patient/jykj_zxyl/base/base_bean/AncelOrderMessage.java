/*
 * Groups eight private String fields, all null on construction, in a Serializable class with no
 * methods of its own.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

public class AncelOrderMessage implements Serializable {

    private String messageType;
    private String appointMentProject;
    private String appointMentType;
    private String startTime;
    private String cancelTime;
    private String orderId;
    private String imageUrl;
    private String statusType;
}
