/*
 * Holds the environment settings returned by the account check as plain string properties.
 * ForgetPwdActivity parses the response JSON into this class and reads only env and dnsUrl to
 * switch the app's environment and request base URL.
 */
package www.patient.jykj_zxyl.user.bean;

public class FindEnvBean {
    private String dnsUrl;
    private String env;
    private String isEnableConfig;
    private String phone;

    public String getDnsUrl() {
        return dnsUrl;
    }

    public String getEnv() {
        return env;
    }

    public String getIsEnableConfig() {
        return isEnableConfig;
    }

    public String getPhone() {
        return phone;
    }

    public void setDnsUrl(String dnsUrl) {
        this.dnsUrl = dnsUrl;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setIsEnableConfig(String isEnableConfig) {
        this.isEnableConfig = isEnableConfig;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
