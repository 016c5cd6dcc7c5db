package www.patient.jykj_zxyl.base.base_bean;

/**
 * The server's answer to every call: resCode 1 is success, anything else an error with resMsg;
 * resJsonData holds the payload as JSON text, resTokenData a login or SMS token.
 */
public class BaseBean {

    private int resCode;
    private String resMsg;
    private String resJsonData;
    private String resTokenData;
    private String resData;
    /** The text a sensitive-word check was asked about (set by the chat, not by the server). */
    private transient String content;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getResJsonData() {
        return resJsonData;
    }

    public void setResJsonData(String resJsonData) {
        this.resJsonData = resJsonData;
    }

    public String getResTokenData() {
        return resTokenData;
    }

    public void setResTokenData(String resTokenData) {
        this.resTokenData = resTokenData;
    }

    public String getResData() {
        return resData;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }
}
