/*
 * Screen that lists permission rows and sends the user to the system's app-details page to change
 * them.
 */
package www.patient.jykj_zxyl.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import kotlinx.android.synthetic.main.activity_permission_manager.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

class PermissionManagerActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_permission_manager
    }

    /**
     * One handler is shared by all six rows, so no row needs its own branch.
     */
    private fun addListener() {
        setOnClickNoRepeatAll(
            arrayOf(
                rlPhonePermission,
                rlTakePhotoPermission,
                rlMicPermission,
                rlSavePermission,
                rlRecordPermission,
                rlSensorPermission
            )
        ) {
            // Every permission row opens this app's system settings page
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package" scheme with this app's package name makes the details page open for
            // this app rather than another.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }
    }

    /**
     * Runs after the base set-up, then sets the title and binds the clicks for the rows.
     */
    override fun initView() {
        super.initView()
        initTitle("系统权限管理")
        addListener()
    }
}
