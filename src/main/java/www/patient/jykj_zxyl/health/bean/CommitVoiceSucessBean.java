/*
 * Holds a message string and a list of ConditionsDTO entries, each a type string paired with an
 * int status, all with plain accessors.
 */
package www.patient.jykj_zxyl.health.bean;

import java.util.List;

public class CommitVoiceSucessBean {

    private String message;
    /**
     * conditions reads null until set, so an absent list must be checked before iterating.
     */
    private List<ConditionsDTO> conditions;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ConditionsDTO> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionsDTO> conditions) {
        this.conditions = conditions;
    }

    public static class ConditionsDTO {

        private String type;
        /**
         * A primitive int, so an unset status reads 0.
         */
        private int status;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
