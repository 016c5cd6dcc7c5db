// Stand-in for the Baidu face liveness SDK (faceplatform / faceplatform-ui, vendor AARs, not served).
// The states a liveness check reports.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK, DetectRemindCodeNoFaceDetected, DetectRemindCodeTimeout
}
