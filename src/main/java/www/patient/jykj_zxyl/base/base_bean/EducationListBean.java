/*
 * Plain data holder that groups two lists of item records (upData and downData) with one more
 * detailed record (currentData), and each record can point to a nested ware record. Every setter
 * in the file assigns its argument straight to the field and every getter returns the field, with
 * no checks, copies or derived values. The up and down item classes declare the same fields with
 * the same types, and the current record declares all of those plus extra status, audit and date
 * fields. No two of these classes share a supertype other than Object, so moving data between them
 * means copying field by field. State lives only in the fields, and the accessors can be called in
 * any order.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container with three independent slots. A new instance holds null in all three until
 * the matching setters run, so readers must handle a null list or record rather than expect an
 * empty one. Because it implements Serializable, every object reachable from these fields must
 * also be serializable, which is why each nested class implements the interface too. With no
 * serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping a field makes instances serialized before the change unreadable afterwards.
 */
public class EducationListBean implements Serializable {

    /**
     * The declared type is the List interface, so whether Java serialization of the holder
     * succeeds depends on the concrete list object stored here being serializable, such as an
     * ArrayList.
     */
    private List<UpDataBean> upData;

    /**
     * Holds DownDataBean elements. That is a different class from UpDataBean even though the
     * fields match, so an element cannot be moved from upData into this list without building a
     * new DownDataBean.
     */
    private List<DownDataBean> downData;

    /**
     * A single record rather than a list. It defaults to null, so code reading its fields must
     * check it first or risk a NullPointerException.
     */
    private CurrentDataBean currentData;

    /**
     * Returns the same list object that was set, not a copy. Adding, removing or changing elements
     * through the returned reference changes what this holder contains.
     */
    public List<UpDataBean> getUpData() {
        return upData;
    }

    /**
     * Keeps the caller's list reference as given. Later changes the caller makes to that list show
     * through getUpData, and passing null clears the slot.
     */
    public void setUpData(List<UpDataBean> upData) {
        this.upData = upData;
    }

    /**
     * Like getUpData, this hands out the live list, so a change made to an element, for example
     * calling setPlaying on it, is visible to every other holder of the same reference.
     */
    public List<DownDataBean> getDownData() {
        return downData;
    }

    /**
     * No null check or copy: the stored list is exactly the argument.
     */
    public void setDownData(List<DownDataBean> downData) {
        this.downData = downData;
    }

    /**
     * Returns the live record, so setters called on the result change this holder's data directly.
     */
    public CurrentDataBean getCurrentData() {
        return currentData;
    }

    /**
     * Replaces the whole record reference. Fields of a previously stored record are not merged
     * into the new one.
     */
    public void setCurrentData(CurrentDataBean currentData) {
        this.currentData = currentData;
    }

    /**
     * Static nested class, so an instance holds no hidden reference to an enclosing
     * EducationListBean and can be created, passed around or serialized on its own. Its field set
     * matches DownDataBean's exactly, but the two are unrelated types.
     */
    public static class UpDataBean implements Serializable{
        /**
         * The field is named isPlaying while its accessors are isPlaying() and setPlaying(), so
         * under the JavaBeans naming rules the property is called playing. A tool that reads
         * fields sees a different name from one that goes through the accessors. It starts as
         * false.
         */
        private boolean isPlaying;
        private String hospitalInfoName;
        private String doctorTitleName;
        /**
         * A primitive int, so a record whose type was never set reads 0, and code cannot tell
         * "unset" apart from an explicit 0.
         */
        private int type;
        private String title;
        private String titleMainShow;
        private String contentTypeName;
        /**
         * A long with no link to broadcastDateStr below. Setting one never updates the other, so
         * the two can disagree if only one is filled in.
         */
        private long broadcastDate;
        private String coverImgUrl;
        private String relationCode;
        /**
         * An int counter with no bounds: the setter accepts negative values, and nothing here
         * increments it.
         */
        private int showWatchNum;
        private String className;
        private String attrName;
        /**
         * This and the four counters after it are plain ints that start at 0. Their setters store
         * any value, so any count arithmetic has to happen in the code that calls them.
         */
        private int thumbsUpCount;
        private int commentCount;
        private int exitCollection;
        /**
         * Stored as an int rather than a boolean, so any integer value is accepted and nothing
         * here limits it to particular values.
         */
        private int exitThumbsUp;
        private int shareCount;
        private int collectionCount;
        /**
         * The type here is UpDataBean.WareBean, a class distinct from the WareBean types nested in
         * DownDataBean and CurrentDataBean, so a ware object cannot be shared across the three
         * record kinds.
         */
        private WareBean ware;
        private String prefixStatisticsNumName;
        private int linkType;//链接类型
        /**
         * This URL is a separate field from ware.linkUrl. Setting one leaves the other unchanged,
         * and either can be null independently.
         */
        private String linkUrl;//跳转url路径

        /**
         * Declared among the accessors rather than in the field block at the top. Field position
         * in the source does not change behaviour.
         */
        private int extendBroadcastFollowNum;

        private int state;

        private String chatRoomCode;

        private String content;

        /**
         * An int flag, not a boolean: it defaults to 0 and the setter stores any integer
         * unchanged.
         */
        private int flagSurgery;

        private int flagLikes;

        /**
         * The boolean getter form uses the is prefix, so the JavaBeans property derived from it is
         * playing, not isPlaying.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        /**
         * The parameter is named playing, so the assignment needs no this qualifier to reach the
         * field isPlaying.
         */
        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public int getExtendBroadcastFollowNum() {
            return extendBroadcastFollowNum;
        }
        public void setExtendBroadcastFollowNum(int extendBroadcastFollowNum) {
            this.extendBroadcastFollowNum = extendBroadcastFollowNum;
        }

        /**
         * Declared between accessor methods. Java allows fields anywhere in the class body, and
         * the getter and setter below work the same as those for fields declared at the top.
         */
        private int needSign;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getChatRoomCode() {
            return chatRoomCode;
        }

        public void setChatRoomCode(String chatRoomCode) {
            this.chatRoomCode = chatRoomCode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public int getFlagSurgery() {
            return flagSurgery;
        }

        public void setFlagSurgery(int flagSurgery) {
            this.flagSurgery = flagSurgery;
        }

        public int getFlagLikes() {
            return flagLikes;
        }

        public void setFlagLikes(int flagLikes) {
            this.flagLikes = flagLikes;
        }

        public int getNeedSign() {
            return needSign;
        }

        public void setNeedSign(int needSign) {
            this.needSign = needSign;
        }
        /**
         * Returns the raw int. Any meaning attached to particular values of type is applied by
         * code outside this class.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleMainShow() {
            return titleMainShow;
        }

        public void setTitleMainShow(String titleMainShow) {
            this.titleMainShow = titleMainShow;
        }

        public String getContentTypeName() {
            return contentTypeName;
        }

        public void setContentTypeName(String contentTypeName) {
            this.contentTypeName = contentTypeName;
        }

        public long getBroadcastDate() {
            return broadcastDate;
        }

        /**
         * Stores the long as given. broadcastDateStr is not recomputed from it, so callers who
         * need both must set both.
         */
        public void setBroadcastDate(long broadcastDate) {
            this.broadcastDate = broadcastDate;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getRelationCode() {
            return relationCode;
        }

        public void setRelationCode(String relationCode) {
            this.relationCode = relationCode;
        }

        public int getShowWatchNum() {
            return showWatchNum;
        }

        public void setShowWatchNum(int showWatchNum) {
            this.showWatchNum = showWatchNum;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public int getThumbsUpCount() {
            return thumbsUpCount;
        }

        public void setThumbsUpCount(int thumbsUpCount) {
            this.thumbsUpCount = thumbsUpCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getExitCollection() {
            return exitCollection;
        }

        public void setExitCollection(int exitCollection) {
            this.exitCollection = exitCollection;
        }

        public int getExitThumbsUp() {
            return exitThumbsUp;
        }

        public void setExitThumbsUp(int exitThumbsUp) {
            this.exitThumbsUp = exitThumbsUp;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public WareBean getWare() {
            return ware;
        }

        public void setWare(WareBean ware) {
            this.ware = ware;
        }

        public String getPrefixStatisticsNumName() {
            return prefixStatisticsNumName;
        }

        public void setPrefixStatisticsNumName(String prefixStatisticsNumName) {
            this.prefixStatisticsNumName = prefixStatisticsNumName;
        }

        public int getLinkType() {
            return linkType;
        }

        /**
         * The parameter is named link_type, yet it is assigned to the field linkType, so the
         * property name seen through the accessors is still linkType.
         */
        public void setLinkType(int link_type) {
            this.linkType = link_type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * Assigns only this record's linkUrl field. The nested ware record's own linkUrl is
         * untouched.
         */
        public void setLinkUrl(String link_url) {
            this.linkUrl = link_url;
        }

        public String getHospitalInfoName() {
            return hospitalInfoName;
        }

        public void setHospitalInfoName(String hospitalInfoName) {
            this.hospitalInfoName = hospitalInfoName;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }
        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }

        /**
         * The field sits after its getter and setter. Instance methods can refer to fields
         * declared later in the class body, so this ordering compiles and behaves the same as
         * declaring it first.
         */
        private String userLogoUrl;

        public String getBroadcastDateStr() {
            return broadcastDateStr;
        }

        public void setBroadcastDateStr(String broadcastDateStr) {
            this.broadcastDateStr = broadcastDateStr;
        }

        /**
         * Holds a date as text independently of the numeric broadcastDate, and no code here
         * converts between them.
         */
        private String broadcastDateStr;

        /**
         * A plain int that defaults to 0. The name is used exactly as declared, and the accessors
         * getDuraTion and setDuraTion follow it, giving a property named duraTion.
         */
        private int duraTion;

        public int getDuraTion() {
            return duraTion;
        }

        public void setDuraTion(int duraTion) {
            this.duraTion = duraTion;
        }

        public String getCreateMan() {
            return createMan;
        }

        public void setCreateMan(String createMan) {
            this.createMan = createMan;
        }

        /**
         * Declared after its accessors, like userLogoUrl and broadcastDateStr above it. It
         * defaults to null until setCreateMan runs.
         */
        private String createMan;

        public String getCreateUserCode() {
            return createUserCode;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        private String createUserCode;

        /**
         * Nested inside UpDataBean, so its full name is UpDataBean.WareBean. It declares the same
         * six String fields as the two other WareBean classes in this file, but no conversion
         * exists between them.
         */
        public static class WareBean implements Serializable {

            /**
             * All six fields are Strings that start as null, and their setters store whatever is
             * passed, including null or an empty string.
             */
            private String code;
            private String iconUrl;
            private String linkUrl;
            private String parentCode;
            private String remark;
            private String title;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            /**
             * This ware-level linkUrl is separate from the linkUrl on the enclosing record, and
             * setting one does not change the other.
             */
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

    /**
     * Static nested record with exactly the same field names and types as UpDataBean, checked
     * field by field, but it is a separate class. A method written for UpDataBean will not accept
     * a DownDataBean, and copying between them must be done field by field.
     */
    public static class DownDataBean implements Serializable{
        /**
         * Defaults to false. As in UpDataBean, the field name isPlaying and the accessor pair
         * isPlaying/setPlaying give a bean property named playing.
         */
        private boolean isPlaying;
        private String hospitalInfoName;
        private String doctorTitleName;
        private int type;
        /**
         * Text form of a date, kept apart from the long broadcastDate below. Neither setter
         * updates the other field.
         */
        private String broadcastDateStr;
        private String title;
        private String titleMainShow;
        private String contentTypeName;
        private long broadcastDate;
        /**
         * An int that reads 0 when never set, so a zero here cannot be told apart from a missing
         * value.
         */
        private int duraTion;
        private String coverImgUrl;
        private String relationCode;
        private int showWatchNum;
        private String className;
        private String attrName;
        private String createMan;
        /**
         * This counter and the ones that follow are unbounded ints whose setters store any value,
         * including negatives.
         */
        private int thumbsUpCount;
        private int commentCount;
        private int exitCollection;
        private int exitThumbsUp;
        private int shareCount;
        private int collectionCount;
        /**
         * Typed as DownDataBean.WareBean, so a ware object taken from an UpDataBean or
         * CurrentDataBean cannot be assigned here without copying its six fields into a new
         * instance.
         */
        private WareBean ware;
        private String prefixStatisticsNumName;
        private int linkType;//链接类型
        private String linkUrl;//跳转url路径
        /**
         * Defaults to 0. The setter performs no range check.
         */
        private int extendBroadcastFollowNum;
        private int state;
        private String chatRoomCode;
        private String content;

        private int flagSurgery;

        private int flagLikes;

        /**
         * Returns the primitive field directly, so it never returns null.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        /**
         * Sets only this element's flag. Other elements in the same list keep their own values,
         * because each record has its own field.
         */
        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }


        public int getExtendBroadcastFollowNum() {
            return extendBroadcastFollowNum;
        }

        public void setExtendBroadcastFollowNum(int extendBroadcastFollowNum) {
            this.extendBroadcastFollowNum = extendBroadcastFollowNum;
        }


        public String getChatRoomCode() {
            return chatRoomCode;
        }

        public void setChatRoomCode(String chatRoomCode) {
            this.chatRoomCode = chatRoomCode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public int getFlagSurgery() {
            return flagSurgery;
        }

        public void setFlagSurgery(int flagSurgery) {
            this.flagSurgery = flagSurgery;
        }
        public int getFlagLikes() {
            return flagLikes;
        }

        public void setFlagLikes(int flagLikes) {
            this.flagLikes = flagLikes;
        }

        /**
         * Placed between method declarations. This has no effect on behaviour or on the getter and
         * setter below.
         */
        private int needSign;

        public int getNeedSign() {
            return needSign;
        }

        public void setNeedSign(int needSign) {
            this.needSign = needSign;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBroadcastDateStr() {
            return broadcastDateStr;
        }

        public void setBroadcastDateStr(String broadcastDateStr) {
            this.broadcastDateStr = broadcastDateStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleMainShow() {
            return titleMainShow;
        }

        public void setTitleMainShow(String titleMainShow) {
            this.titleMainShow = titleMainShow;
        }

        public String getContentTypeName() {
            return contentTypeName;
        }

        public void setContentTypeName(String contentTypeName) {
            this.contentTypeName = contentTypeName;
        }

        /**
         * Returns the stored long unchanged, with no conversion from broadcastDateStr.
         */
        public long getBroadcastDate() {
            return broadcastDate;
        }

        public void setBroadcastDate(long broadcastDate) {
            this.broadcastDate = broadcastDate;
        }

        public int getDuraTion() {
            return duraTion;
        }

        public void setDuraTion(int duraTion) {
            this.duraTion = duraTion;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getRelationCode() {
            return relationCode;
        }

        public void setRelationCode(String relationCode) {
            this.relationCode = relationCode;
        }

        public int getShowWatchNum() {
            return showWatchNum;
        }

        public void setShowWatchNum(int showWatchNum) {
            this.showWatchNum = showWatchNum;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public int getThumbsUpCount() {
            return thumbsUpCount;
        }

        public void setThumbsUpCount(int thumbsUpCount) {
            this.thumbsUpCount = thumbsUpCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getExitCollection() {
            return exitCollection;
        }

        public void setExitCollection(int exitCollection) {
            this.exitCollection = exitCollection;
        }

        public int getExitThumbsUp() {
            return exitThumbsUp;
        }

        public void setExitThumbsUp(int exitThumbsUp) {
            this.exitThumbsUp = exitThumbsUp;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public WareBean getWare() {
            return ware;
        }

        public void setWare(WareBean ware) {
            this.ware = ware;
        }

        public String getPrefixStatisticsNumName() {
            return prefixStatisticsNumName;
        }

        public void setPrefixStatisticsNumName(String prefixStatisticsNumName) {
            this.prefixStatisticsNumName = prefixStatisticsNumName;
        }

        public int getLinkType() {
            return linkType;
        }

        /**
         * Unlike the matching setter in UpDataBean, the parameter here is named linkType, so
         * this.linkType is needed to reach the field instead of the parameter.
         */
        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * Stores the record-level URL only. ware.linkUrl is a separate value.
         */
        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getHospitalInfoName() {
            return hospitalInfoName;
        }

        public void setHospitalInfoName(String hospitalInfoName) {
            this.hospitalInfoName = hospitalInfoName;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }
        public String getCreateMan() {
            return createMan;
        }

        public void setCreateMan(String createMan) {
            this.createMan = createMan;
        }

        /**
         * Declared near its accessors rather than with the other fields. It starts as null.
         */
        private String userLogoUrl;

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }


        /**
         * Defaults to null. The setter below stores any value, with no format check.
         */
        private String createUserCode;

        public String getCreateUserCode() {
            return createUserCode;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        /**
         * DownDataBean's own WareBean. It has the same shape as the other two WareBean classes but
         * is a different type, so the code that fills these records must build this exact class.
         */
        public static class WareBean implements Serializable{

            /**
             * Every field starts as null, so a ware object created without calls to its setters
             * returns null from each getter.
             */
            private String code;
            private String iconUrl;
            private String linkUrl;
            private String parentCode;
            private String remark;
            private String title;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

    /**
     * Static nested record that declares every field of UpDataBean with the same name and type,
     * plus extra ones such as attrCode, classCode, stateName, id, flagTop, flagDel,
     * watchObjectAuth, checkStatus, upOrDown and the create, update and check dates. It still
     * shares no supertype with UpDataBean or DownDataBean, so a current record cannot be placed in
     * either list.
     */
    public static class CurrentDataBean implements Serializable{
        private boolean isPlaying;

        /**
         * attrCode and attrName are independent Strings. Setting one does not look up or change
         * the other.
         */
        private String attrCode;
        private String attrName;
        private int linkType;//链接类型
        private String linkUrl;//跳转url路径
        private String hospitalInfoName;
        private String doctorTitleName;
        /**
         * Only this class holds classCode. The up and down records carry className alone, so
         * copying from them leaves this field null.
         */
        private String classCode;
        private int type;
        private int state;
        /**
         * stateName is held apart from the int state above it, and no code here derives one from
         * the other, so they can disagree.
         */
        private String stateName;
        private int thumbsUpCount;
        private int commentCount;
        private String title;
        private String titleMainShow;
        private String content;
        private String contentTypeName;
        private long broadcastDate;
        private String broadcastDateStr;
        private int needSign;
        private String userLogoUrl;
        private String coverImgUrl;
        private String chatRoomCode;
        private String relationCode;
        private String prefixStatisticsNumName;
        private int showWatchNum;
        private String className;
        private String createMan;
        /**
         * This timestamp, updateDate and checkDate are separate long fields, each defaulting to 0.
         * Nothing here keeps them in order relative to one another or to broadcastDate.
         */
        private long createDate;
        private int flagTop;
        private int flagDel;
        private int watchObjectAuth;
        /**
         * A String rather than a number, so no arithmetic or parsing happens on it here, and any
         * text is stored as given.
         */
        private String showExtendBroadcastPrice;
        /**
         * A primitive int, so an unset id reads 0 rather than null. It also cannot hold values
         * above 2147483647, the largest int.
         */
        private int id;
        private long updateDate;
        private int duraTion;
        private int collectionCount;
        private int exitCollection;
        private int exitThumbsUp;
        private int flagLikes;
        private long checkDate;
        private int extendBroadcastFollowNum;
        private String createUserCode;
        /**
         * An int with no validation, so any status value is stored as given.
         */
        private int checkStatus;
        /**
         * Declared only on this class. Its setter accepts any int, and this class holds no logic
         * that reads it.
         */
        private int upOrDown;
        private int flagSurgery;
        private String updateMan;
        private int shareCount;
        /**
         * Typed as CurrentDataBean.WareBean, the third distinct ware class in the file, and it is
         * null until setWare runs.
         */
        private WareBean ware;

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public void setUserLogoUrl(String userLogoUrl) {
            this.userLogoUrl = userLogoUrl;
        }
        public String getCreateUserCode() {
            return createUserCode;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        public String getHospitalInfoName() {
            return hospitalInfoName;
        }

        public void setHospitalInfoName(String hospitalInfoName) {
            this.hospitalInfoName = hospitalInfoName;
        }

        public String getDoctorTitleName() {
            return doctorTitleName;
        }

        public void setDoctorTitleName(String doctorTitleName) {
            this.doctorTitleName = doctorTitleName;
        }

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

        public int getLinkType() {
            return linkType;
        }

        /**
         * As in UpDataBean, the parameter is named link_type but the value is stored in linkType,
         * so the accessors expose a property named linkType.
         */
        public void setLinkType(int link_type) {
            this.linkType = link_type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String link_url) {
            this.linkUrl = link_url;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public int getThumbsUpCount() {
            return thumbsUpCount;
        }

        public void setThumbsUpCount(int thumbsUpCount) {
            this.thumbsUpCount = thumbsUpCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleMainShow() {
            return titleMainShow;
        }

        public void setTitleMainShow(String titleMainShow) {
            this.titleMainShow = titleMainShow;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentTypeName() {
            return contentTypeName;
        }

        public void setContentTypeName(String contentTypeName) {
            this.contentTypeName = contentTypeName;
        }

        public long getBroadcastDate() {
            return broadcastDate;
        }

        public void setBroadcastDate(long broadcastDate) {
            this.broadcastDate = broadcastDate;
        }

        public String getBroadcastDateStr() {
            return broadcastDateStr;
        }

        public void setBroadcastDateStr(String broadcastDateStr) {
            this.broadcastDateStr = broadcastDateStr;
        }

        public int getNeedSign() {
            return needSign;
        }

        public void setNeedSign(int needSign) {
            this.needSign = needSign;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getChatRoomCode() {
            return chatRoomCode;
        }

        public void setChatRoomCode(String chatRoomCode) {
            this.chatRoomCode = chatRoomCode;
        }

        public String getRelationCode() {
            return relationCode;
        }

        public void setRelationCode(String relationCode) {
            this.relationCode = relationCode;
        }

        public String getPrefixStatisticsNumName() {
            return prefixStatisticsNumName;
        }

        public void setPrefixStatisticsNumName(String prefixStatisticsNumName) {
            this.prefixStatisticsNumName = prefixStatisticsNumName;
        }

        public int getShowWatchNum() {
            return showWatchNum;
        }

        public void setShowWatchNum(int showWatchNum) {
            this.showWatchNum = showWatchNum;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCreateMan() {
            return createMan;
        }

        public void setCreateMan(String createMan) {
            this.createMan = createMan;
        }

        /**
         * Returns the raw long. Any formatting into a date string happens outside this class.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getFlagTop() {
            return flagTop;
        }

        public void setFlagTop(int flagTop) {
            this.flagTop = flagTop;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public int getWatchObjectAuth() {
            return watchObjectAuth;
        }

        public void setWatchObjectAuth(int watchObjectAuth) {
            this.watchObjectAuth = watchObjectAuth;
        }

        public String getShowExtendBroadcastPrice() {
            return showExtendBroadcastPrice;
        }

        public void setShowExtendBroadcastPrice(String showExtendBroadcastPrice) {
            this.showExtendBroadcastPrice = showExtendBroadcastPrice;
        }

        /**
         * Returns 0 for a record whose id was never set, because the field is a primitive int.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public int getDuraTion() {
            return duraTion;
        }

        public void setDuraTion(int duraTion) {
            this.duraTion = duraTion;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getExitCollection() {
            return exitCollection;
        }

        public void setExitCollection(int exitCollection) {
            this.exitCollection = exitCollection;
        }

        public int getExitThumbsUp() {
            return exitThumbsUp;
        }

        public void setExitThumbsUp(int exitThumbsUp) {
            this.exitThumbsUp = exitThumbsUp;
        }

        public int getFlagLikes() {
            return flagLikes;
        }

        public void setFlagLikes(int flagLikes) {
            this.flagLikes = flagLikes;
        }

        public long getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(long checkDate) {
            this.checkDate = checkDate;
        }

        public int getExtendBroadcastFollowNum() {
            return extendBroadcastFollowNum;
        }

        public void setExtendBroadcastFollowNum(int extendBroadcastFollowNum) {
            this.extendBroadcastFollowNum = extendBroadcastFollowNum;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getUpOrDown() {
            return upOrDown;
        }

        /**
         * Stores the value without checks, and no method here reads it to choose a branch.
         */
        public void setUpOrDown(int upOrDown) {
            this.upOrDown = upOrDown;
        }

        public int getFlagSurgery() {
            return flagSurgery;
        }

        public void setFlagSurgery(int flagSurgery) {
            this.flagSurgery = flagSurgery;
        }

        public String getUpdateMan() {
            return updateMan;
        }

        public void setUpdateMan(String updateMan) {
            this.updateMan = updateMan;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public WareBean getWare() {
            return ware;
        }

        public void setWare(WareBean ware) {
            this.ware = ware;
        }

        /**
         * Read through isPlaying(). The default is false until setPlaying(true) is called on this
         * record.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }
        /**
         * CurrentDataBean's own WareBean, with the same six String fields as the other two
         * WareBean classes. Code that fills a current record must build this class specifically,
         * since the others are not assignable to it.
         */
        public static class WareBean implements Serializable {

            /**
             * Strings that start as null, and each setter stores its argument without trimming or
             * checking.
             */
            private String code;
            private String iconUrl;
            private String linkUrl;
            private String parentCode;
            private String remark;
            private String title;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            /**
             * Separate from the enclosing record's linkUrl. The two can hold different values, or
             * one can be null while the other is set.
             */
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTitle() {
                return title;
            }

            /**
             * This setter and every other one in the file replace the field reference and return
             * nothing, so calls cannot be chained.
             */
            public void setTitle(String title) {
                this.title = title;
            }
        }

    }


}
