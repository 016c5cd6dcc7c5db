/*
 * Wraps a health education bean so a multi-item list adapter takes its view type from the bean's
 * type field.
 */
package www.patient.jykj_zxyl.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import www.patient.jykj_zxyl.base.base_bean.HomeHealthEducationBean

class NewHomeItemData(val data: HomeHealthEducationBean) : MultiItemEntity {
    override fun getItemType(): Int {
            return data.type
        }
}
