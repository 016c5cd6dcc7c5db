package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/** One care-team group of the message centre, as getGroupInfo lists them: its chat group, team and name. */
public class GroupMessageBean implements Serializable {
    private String groupId;
    private String teamCode;
    private String teamName;

    public String getGroupId() {
        return groupId;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamName() {
        return teamName;
    }
}
