// Stand-in for Tencent LiteAV TRTC's live player API (com.tencent.liteav:LiteAVSDK_TRTC). The
// served AAR creates its player in a native library that can't be loaded under Robolectric.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {
    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    public abstract int startLivePlay(String url);

    public abstract int stopPlay();

    /** 1 while a stream plays, else 0. */
    public abstract int isPlaying();

    public abstract int pauseAudio();

    public abstract int resumeAudio();

    public abstract int pauseVideo();

    public abstract int resumeVideo();
}
