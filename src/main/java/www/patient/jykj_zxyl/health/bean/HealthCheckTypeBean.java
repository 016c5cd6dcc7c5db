/*
 * Holds a two-level tree of checklist types. Each top-level entry has a code, a name, a parentId
 * and a list of ChecklistTypeListDTO children, and those children have no list of their own. Both
 * levels carry their own isChecked flag, which defaults to false. setChecked on a parent leaves
 * its children unchanged, so callers must keep the two levels in step.
 */
package www.patient.jykj_zxyl.health.bean;

import java.util.List;

public class HealthCheckTypeBean {
    private String checklistTypeCode;
    private String checklistTypeName;
    /**
     * parentId is a String stored as given; nothing here checks that it matches the
     * checklistTypeCode of another entry.
     */
    private String parentId;
    private List<ChecklistTypeListDTO> checklistTypeList;
    private boolean isChecked;

    public String getChecklistTypeCode() {
        return checklistTypeCode;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so callers should check for
     * null before iterating.
     */
    public List<ChecklistTypeListDTO> getChecklistTypeList() {
        return checklistTypeList;
    }

    public String getChecklistTypeName() {
        return checklistTypeName;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChecklistTypeCode(String checklistTypeCode) {
        this.checklistTypeCode = checklistTypeCode;
    }

    public void setChecklistTypeList(List<ChecklistTypeListDTO> checklistTypeList) {
        this.checklistTypeList = checklistTypeList;
    }

    public void setChecklistTypeName(String checklistTypeName) {
        this.checklistTypeName = checklistTypeName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Child entry with the same fields as the parent except the nested list, so the tree stops at
     * two levels.
     */
    public static class ChecklistTypeListDTO {
        private String checklistTypeCode;
        private String checklistTypeName;
        private String parentId;
        private boolean isChecked;

        public String getChecklistTypeCode() {
            return checklistTypeCode;
        }

        public String getChecklistTypeName() {
            return checklistTypeName;
        }

        public String getParentId() {
            return parentId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setChecklistTypeCode(String checklistTypeCode) {
            this.checklistTypeCode = checklistTypeCode;
        }

        public void setChecklistTypeName(String checklistTypeName) {
            this.checklistTypeName = checklistTypeName;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
