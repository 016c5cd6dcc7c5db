package www.patient.jykj_zxyl.base.base_db.entity;

/**
 * An account that logged in on this device (table login_record_entity), offered again at login.
 */
public class LoginRecordEntity {

    private Long id;
    private String userAccount;

    public LoginRecordEntity() {
    }

    public LoginRecordEntity(Long id, String userAccount) {
        this.id = id;
        this.userAccount = userAccount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
