/*
 * Sets the title, then gives the pager an inline adapter that builds one OrderListFragment per
 * entry of modes and labels it with the title at the same index. The TabLayout then takes its tabs
 * from the pager's page titles.
 */
package www.patient.jykj_zxyl.activity.myself.order.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.myself.order.fragment.OrderListFragment
import www.patient.jykj_zxyl.base.base_activity.BaseActivity

/**
 * My consultation and signing orders, in three tabs: to pay, ongoing and completed.
 */
class MyOrderListActivity : BaseActivity() {
    private val titles = arrayOf("待付款", "进行中", "已完成")
    /**
     * Order-state codes passed to each tab, matched by index with titles; the page count comes
     * from this array.
     */
    private val modes = intArrayOf(10, 20, 30)

    override fun setLayoutId() = R.layout.activity_my_order_list

    override fun initView() {
        initTitle("我的订单")
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = modes.size
            // Builds a fresh fragment on each call; FragmentPagerAdapter calls this only when it
            // holds no fragment for that position.
            override fun getItem(position: Int): Fragment = OrderListFragment.newInstance(modes[position])
            override fun getPageTitle(position: Int) = titles[position]
        }
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
    }
}
