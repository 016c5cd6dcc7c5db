package com.hyphenate.easeui.utils;

/** The signed-in patient's name, avatar and id, which the chat puts on the messages it sends. */
public class ExtEaseUtils {
    private static final ExtEaseUtils INSTANCE = new ExtEaseUtils();

    private String nickName;
    private String imageUrl;
    private String userId;

    public static ExtEaseUtils getInstance() {
        return INSTANCE;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
