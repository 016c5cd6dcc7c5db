// Stand-in for Tencent LiteAV TRTC's V2TXLiveDef (com.tencent.liteav:LiteAVSDK_TRTC): the render
// fill modes the app sets.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill,
        V2TXLiveFillModeFit
    }
}
