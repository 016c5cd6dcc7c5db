package www.patient.jykj_zxyl.base.base_bean;

/** A row of a list with several row layouts: itemType names the row's layout ("0", "1", ...). */
public class MultiItemEntity {

    private String itemType;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
