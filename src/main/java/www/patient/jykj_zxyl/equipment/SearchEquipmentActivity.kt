/*
 * An activity based on BaseActivity that overrides only the layout hook.
 */
package www.patient.jykj_zxyl.equipment

import www.patient.jykj_zxyl.base.base_activity.BaseActivity

class SearchEquipmentActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        TODO("Not yet implemented")
    }
}
