/*
 * Holds every value a live-room detail screen needs in one serializable bean: state flags, the
 * viewer's role and like status, price and counters, anchor and department details, and stream
 * addresses. No method holds logic; each private field has one getter and one setter that read or
 * replace it directly, with no checks, so every rule on these values lives in the code that fills
 * or reads the bean. Fields are independent: setting one never changes another, even where two
 * fields describe the same thing.
 */
package www.patient.jykj_zxyl.entity.liveroom;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class RoomDetailInfo implements Serializable{
    
    /**直播状态的Code*/
    ///0：未开播(内容中会显示预告信息)	
    ///1：直播中
    ///2：回放状态
    ///3：手动暂停
    ///4：延时录制期间的状态
    private String flagAnchorStates;
    
    /**经过直播间状态的判断后的值*/
    //-1:  未开播且无预告
    //0：开播中,刷新直播间按钮,可切换直播方式按钮,去掉预告标签
    //1.有预告，显示	  预告标签	 提醒我按钮
    //2.回放状态
    private String flagBroadcastState;
    
    /**观察身份*/
    //0：患者
    //1：医生
    private int flagBroadcastType;
    
    /**当前登录用户是否为该页面的主播*/
    //1：是，去掉相对应控件
    //0：否	，显示相对应具体控件
    private int flagSelfBroadcast;
    
    /**是否有课程表*/
    //1.有，显示	课程表按钮
    //2.没有，不显示课程表按钮
    private int flagHasSyllabus;
    
    /**患者对主播直播间是否点过赞*/
    //1.点过赞
    //0 未点过赞
    private int flagLikes;
    
    /**
     * The raw price and the display price are separate strings; setting one leaves the other as it
     * was, so code that changes the price must set both.
     */
    private String extendBroadcastPrice;//直播间价格
    
    /**
     * Counters such as follow, view and watch numbers are kept as strings, so any arithmetic on
     * them needs parsing first, and an unset counter is null rather than zero.
     */
    private String extendBroadcastFollowNum;//直播间关注次数
    
    private String doctorWatchObjectAuthCode;//x 医生可观看权限
    
    private String patientWatchObjectAuthCode;//x 患者可观看权限
    
    private String riskCode;//x 评估
    
    private String technique;//x 推广码
    
    private String share;//x 分享
    
    private String titleMainShow;//x 主要内容
    
    private String titleDetailShow;//x 详细内容
    
    private String extendBroadcastPriceShow;//x 价格
    
    private String broadcastUserName;//上传人姓名
    
    private String broadcastUserTitleName;//上传人职称
    
    /**
     * This string and the int upOrDownStatus below are stored separately; writing one does not
     * update the other, and an unset upOrDownStatus reads as 0.
     */
    private String upOrDown;//x 是否点赞
    
    private int upOrDownStatus;//点赞状态
    
    private String extendBroadcastViewsNum;//x 浏览量
    
    private String broadcastTypeName;//直播间类型
    
    private String broadcastTitle;//直播间标题
    
    private String broadcastDate;//开播时间
    
    private String className;//x 科室name
    
    private String classCode;//科室code
    
    private String broadcastUserLogoUrl;//直播间用户头像
    
    private String broadcastCoverImgUrl;//直播间封面
    
    /**
     * Chat room, anchor and room codes are plain strings with no defaults; an instance that was
     * never filled returns null for each.
     */
    private String chatRoomCode;//聊天室编号
    
    private String userCode;//主播编号
    
    private String userName;//主播名称
    
    private String detailsCode;//直播间编号
    
    /**
     * Each watch-permission name sits beside its code only by convention; nothing ties
     * doctorWatchObjectAuthName to doctorWatchObjectAuthCode or checks that they match.
     */
    private String patientWatchObjectAuthName;
    private String doctorWatchObjectAuthName;
    private String extendBroadcastWatchNum;
    private String attrCode;
    private String attrName;
    /**
     * The push and pull addresses are stored as given; nothing here checks that they are URLs or
     * that both are present.
     */
    private String pushUrl;// 推流地址
    private String pullUrl;// 播流地址
    private String riskName;
    private String from;
    
    public String getAttrCode() {
        return attrCode;
    }
    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }
    public String getAttrName() {
        return attrName;
    }
    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }
    public String getRiskName() {
        return riskName;
    }
    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }
    public String getExtendBroadcastPriceShow() {
        return extendBroadcastPriceShow;
    }
    public void setExtendBroadcastPriceShow(String extendBroadcastPriceShow) {
        this.extendBroadcastPriceShow = extendBroadcastPriceShow;
    }
    public String getExtendBroadcastViewsNum() {
        return extendBroadcastViewsNum;
    }
    public void setExtendBroadcastViewsNum(String extendBroadcastViewsNum) {
        this.extendBroadcastViewsNum = extendBroadcastViewsNum;
    }
    public String getExtendBroadcastWatchNum() {
        return extendBroadcastWatchNum;
    }
    public void setExtendBroadcastWatchNum(String extendBroadcastWatchNum) {
        this.extendBroadcastWatchNum = extendBroadcastWatchNum;
    }
    public String getUpOrDown() {
        return upOrDown;
    }
    public void setUpOrDown(String upOrDown) {
        this.upOrDown = upOrDown;
    }
    public int getUpOrDownStatus() {
        return upOrDownStatus;
    }
    public void setUpOrDownStatus(int upOrDownStatus) {
        this.upOrDownStatus = upOrDownStatus;
    }
    public String getBroadcastUserName() {
        return broadcastUserName;
    }
    public void setBroadcastUserName(String broadcastUserName) {
        this.broadcastUserName = broadcastUserName;
    }
    public String getBroadcastUserTitleName() {
        return broadcastUserTitleName;
    }
    public void setBroadcastUserTitleName(String broadcastUserTitleName) {
        this.broadcastUserTitleName = broadcastUserTitleName;
    }
    public String getPatientWatchObjectAuthName() {
        return patientWatchObjectAuthName;
    }
    public void setPatientWatchObjectAuthName(String patientWatchObjectAuthName) {
        this.patientWatchObjectAuthName = patientWatchObjectAuthName;
    }
    public String getDoctorWatchObjectAuthName() {
        return doctorWatchObjectAuthName;
    }
    public void setDoctorWatchObjectAuthName(String doctorWatchObjectAuthName) {
        this.doctorWatchObjectAuthName = doctorWatchObjectAuthName;
    }
    
    public String getTitleMainShow() {
        return titleMainShow;
    }
    public void setTitleMainShow(String titleMainShow) {
        this.titleMainShow = titleMainShow;
    }
    public String getTitleDetailShow() {
        return titleDetailShow;
    }
    public void setTitleDetailShow(String titleDetailShow) {
        this.titleDetailShow = titleDetailShow;
    }
    public String getTechnique() {
        return technique;
    }
    public void setTechnique(String technique) {
        this.technique = technique;
    }
    public String getShare() {
        return share;
    }
    public void setShare(String share) {
        this.share = share;
    }
    public String getPushUrl() {
        return pushUrl;
    }
    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
    public String getPullUrl() {
        return pullUrl;
    }
    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }
    /**
     * The anchor state is a String, not an int, so compare it with string values, e.g.
     * "1".equals(getFlagAnchorStates()); an unset value is null, so calling equals on the result
     * itself would throw.
     */
    public String getFlagAnchorStates() {
        return flagAnchorStates;
    }
    public void setFlagAnchorStates(String flagAnchorStates) {
        this.flagAnchorStates = flagAnchorStates;
    }
    /**
     * The derived state is also a String, including the negative code, which is stored as "-1"; it
     * is set separately from flagAnchorStates, and this class never computes one from the other.
     */
    public String getFlagBroadcastState() {
        return flagBroadcastState;
    }
    public void setFlagBroadcastState(String flagBroadcastState) {
        this.flagBroadcastState = flagBroadcastState;
    }
    public String getFrom() {
        return from;
    }
    public void setFrom(String from) {
        this.from = from;
    }
    /**
     * An unset instance reads 0 here, which by the field's own codes means patient, so a doctor
     * viewer must be set explicitly.
     */
    public int getFlagBroadcastType() {
        return flagBroadcastType;
    }
    public void setFlagBroadcastType(int flagBroadcastType) {
        this.flagBroadcastType = flagBroadcastType;
    }
    /**
     * Defaults to 0 when never set, which by the field's codes means the viewer is not the anchor
     * and the controls stay visible.
     */
    public int getFlagSelfBroadcast() {
        return flagSelfBroadcast;
    }
    public void setFlagSelfBroadcast(int flagSelfBroadcast) {
        this.flagSelfBroadcast = flagSelfBroadcast;
    }
    /**
     * An unset instance reads 0, which is neither of the two codes the field lists, so readers
     * that test only for 1 treat it as having no syllabus.
     */
    public int getFlagHasSyllabus() {
        return flagHasSyllabus;
    }
    public void setFlagHasSyllabus(int flagHasSyllabus) {
        this.flagHasSyllabus = flagHasSyllabus;
    }
    public String getExtendBroadcastPrice() {
        return extendBroadcastPrice;
    }
    public void setExtendBroadcastPrice(String extendBroadcastPrice) {
        this.extendBroadcastPrice = extendBroadcastPrice;
    }
    public String getExtendBroadcastFollowNum() {
        return extendBroadcastFollowNum;
    }
    public void setExtendBroadcastFollowNum(String extendBroadcastFollowNum) {
        this.extendBroadcastFollowNum = extendBroadcastFollowNum;
    }
    public String getDoctorWatchObjectAuthCode() {
        return doctorWatchObjectAuthCode;
    }
    public void setDoctorWatchObjectAuthCode(String doctorWatchObjectAuthCode) {
        this.doctorWatchObjectAuthCode = doctorWatchObjectAuthCode;
    }
    public String getPatientWatchObjectAuthCode() {
        return patientWatchObjectAuthCode;
    }
    public void setPatientWatchObjectAuthCode(String patientWatchObjectAuthCode) {
        this.patientWatchObjectAuthCode = patientWatchObjectAuthCode;
    }
    public String getRiskCode() {
        return riskCode;
    }
    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }
    /**
     * Defaults to 0, meaning not liked by the field's codes; it is kept apart from upOrDown and
     * upOrDownStatus, so a like change must update each one that a screen reads.
     */
    public int getFlagLikes() {
        return flagLikes;
    }
    public void setFlagLikes(int flagLikes) {
        this.flagLikes = flagLikes;
    }
    public String getClassCode() {
        return classCode;
    }
    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }
    public String getChatRoomCode() {
        return chatRoomCode;
    }
    public void setChatRoomCode(String chatRoomCode) {
        this.chatRoomCode = chatRoomCode;
    }
    public String getUserCode() {
        return userCode;
    }
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getDetailsCode() {
        return detailsCode;
    }
    public void setDetailsCode(String detailsCode) {
        this.detailsCode = detailsCode;
    }
    public String getBroadcastCoverImgUrl() {
        return broadcastCoverImgUrl;
    }
    public void setBroadcastCoverImgUrl(String broadcastCoverImgUrl) {
        this.broadcastCoverImgUrl = broadcastCoverImgUrl;
    }
    /**
     * The start time is kept as a plain string; this class neither parses nor formats it, so its
     * form is whatever the caller stored.
     */
    public String getBroadcastDate() {
        return broadcastDate;
    }
    public void setBroadcastDate(String broadcastDate) {
        this.broadcastDate = broadcastDate;
    }
    public String getBroadcastTitle() {
        return broadcastTitle;
    }
    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }
    public String getBroadcastTypeName() {
        return broadcastTypeName;
    }
    public void setBroadcastTypeName(String broadcastTypeName) {
        this.broadcastTypeName = broadcastTypeName;
    }
    public String getBroadcastUserLogoUrl() {
        return broadcastUserLogoUrl;
    }
    public void setBroadcastUserLogoUrl(String broadcastUserLogoUrl) {
        this.broadcastUserLogoUrl = broadcastUserLogoUrl;
    }
    /**
     * The department name and code are separate fields with separate setters; changing the code
     * does not update the name.
     */
    public String getClassName() {
        return className;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    
}
