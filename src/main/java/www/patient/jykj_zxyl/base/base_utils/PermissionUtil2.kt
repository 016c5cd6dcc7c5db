package www.patient.jykj_zxyl.base.base_utils

import android.content.Context
import android.net.ConnectivityManager

/** Network state checks for the web screens. */
object PermissionUtil2 {

    /** Whether the device is connected to a network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
