// Stand-in for the Baidu face liveness SDK (faceplatform / faceplatform-ui, vendor AARs, not served).
// The liveness actions a check can ask for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeft, HeadRight, HeadUp, HeadDown
}
