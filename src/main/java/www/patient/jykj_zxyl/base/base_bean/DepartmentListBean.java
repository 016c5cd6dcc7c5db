/*
 * Models a two-level department list. Each DepartmentListBean holds a name, id and parent id plus
 * a list of ChildrenDTO entries with the same three fields, and both levels carry a boolean
 * isClick flag. Getters return fields as stored, so the Strings and the children list may be null.
 */
package www.patient.jykj_zxyl.base.base_bean;

import java.util.List;

public class DepartmentListBean {

    /**
     * The getter and setter pass the same List reference through with no copy, so edits by any
     * holder are shared; it is null until setChildren runs.
     */
    private List<ChildrenDTO> children;
    private String departmentName;
    private String hospitalDepartmentId;
    /**
     * Primitive boolean, so it defaults to false and is never null; its accessors are named
     * isClick and setClick.
     */
    private boolean isClick;
    private String parentId;

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getHospitalDepartmentId() {
        return hospitalDepartmentId;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setHospitalDepartmentId(String hospitalDepartmentId) {
        this.hospitalDepartmentId = hospitalDepartmentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Has the parent's fields except children, so nesting through this type stops at two levels.
     */
    public static class ChildrenDTO {

        private String departmentName;
        private String hospitalDepartmentId;
        private boolean isClick;
        private String parentId;

        public String getDepartmentName() {
            return departmentName;
        }

        public String getHospitalDepartmentId() {
            return hospitalDepartmentId;
        }

        public String getParentId() {
            return parentId;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setHospitalDepartmentId(String hospitalDepartmentId) {
            this.hospitalDepartmentId = hospitalDepartmentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
