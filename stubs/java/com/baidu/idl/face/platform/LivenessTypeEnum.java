// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), which no public registry
// serves: the liveness actions a check may ask for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadRight
}
