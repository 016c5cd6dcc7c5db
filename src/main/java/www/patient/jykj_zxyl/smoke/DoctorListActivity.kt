/*
 * Hosts one ProficientRecommendFragment1 in the R.id.fragment container, hands it a fixed argument
 * bundle, and closes the screen when the back icon is tapped.
 */
package www.patient.jykj_zxyl.smoke

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_doctor_list.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.patient.fragment.ProficientRecommendFragment1
import www.patient.jykj_zxyl.base.base_activity.BaseActivity

class DoctorListActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_doctor_list
    }

    override fun initView() {
        super.initView()

        initFragment()
        addListener()
    }


    private fun addListener() {
        backIv.setOnClickListener {
            finish()
        }
    }

    private fun initFragment() {
        val fragment =
            ProficientRecommendFragment1()
        // All four flag arguments are set to -1 and pos to 0, so every launch of this screen gives
        // the fragment the same configuration.
        fragment.arguments = Bundle().apply {
            putInt("hasPackage", -1)
            putInt("hasSigning", -1)
            putInt("hasMedical", -1)
            putInt("hasAttention", -1)
            putInt("pos", 0)
        }

        // replace removes whatever fragment already sits in the container, so running initView
        // again swaps in a new instance instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment,fragment)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
