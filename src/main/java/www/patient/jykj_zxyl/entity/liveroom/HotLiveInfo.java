package www.patient.jykj_zxyl.entity.liveroom;

/** One room of the hot live list: its broadcast code, chat room, title, doctor and watchers. */
public class HotLiveInfo {
    private String detailsCode;
    private String chatRoomCode;
    private String broadcastTitle;
    private String userName;
    private int watchNum;

    public String getDetailsCode() {
        return detailsCode;
    }

    public String getChatRoomCode() {
        return chatRoomCode;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getUserName() {
        return userName;
    }

    public int getWatchNum() {
        return watchNum;
    }
}
