package www.patient.jykj_zxyl.base.base_bean;

import java.io.Serializable;

/**
 * One region of the region list: a province (level 1), city (level 2) or district (level 3).
 */
public class ProvideBasicsRegion implements Serializable {

    private String region_id;
    private String region_name;
    private String region_parent_id;
    private Integer region_level;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_parent_id() {
        return region_parent_id;
    }

    public void setRegion_parent_id(String region_parent_id) {
        this.region_parent_id = region_parent_id;
    }

    public Integer getRegion_level() {
        return region_level;
    }

    public void setRegion_level(Integer region_level) {
        this.region_level = region_level;
    }

    @Override
    public String toString() {
        return region_name == null ? "" : region_name;
    }
}
