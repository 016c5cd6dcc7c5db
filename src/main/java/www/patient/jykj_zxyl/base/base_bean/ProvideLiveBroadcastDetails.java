package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/**
 * One live broadcast or lecture (直播/讲座): its code, chat room, title, doctor, time, state and the
 * address it plays from. Passed to the lecture page as the extra "sub_room_info".
 */
public class ProvideLiveBroadcastDetails implements Serializable {

    private String detailsCode;
    private String chatRoomCode;
    private String broadcastTitle;
    private String broadcastDate;
    private String userName;
    private String playUrl;
    private String pullUrl;
    /** 1 upcoming, 2 on air, 3 lecture (recorded). */
    private int broadcastState;
    /** 1 when this patient has reserved the broadcast. */
    private int flagFollow;

    public String getDetailsCode() {
        return detailsCode;
    }

    public void setDetailsCode(String detailsCode) {
        this.detailsCode = detailsCode;
    }

    public String getChatRoomCode() {
        return chatRoomCode;
    }

    public void setChatRoomCode(String chatRoomCode) {
        this.chatRoomCode = chatRoomCode;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public String getBroadcastDate() {
        return broadcastDate;
    }

    public void setBroadcastDate(String broadcastDate) {
        this.broadcastDate = broadcastDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public int getBroadcastState() {
        return broadcastState;
    }

    public void setBroadcastState(int broadcastState) {
        this.broadcastState = broadcastState;
    }

    public int getFlagFollow() {
        return flagFollow;
    }

    public void setFlagFollow(int flagFollow) {
        this.flagFollow = flagFollow;
    }
}
