/*
 * Pairs an index label with a selected flag that starts false; setChoosed changes only this
 * instance.
 */
package www.patient.jykj_zxyl.base.base_bean;

public class IndexSearchBarBean {
    private String indexStr;
    private boolean isChoosed;

    public String getIndexStr() {
        return indexStr;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
    }
}
