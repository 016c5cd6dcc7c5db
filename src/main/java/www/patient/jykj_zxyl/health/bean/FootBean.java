/*
 * An empty list entry whose only behaviour is to report view type 2.
 */
package www.patient.jykj_zxyl.health.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 2;
    }
}
