/*
 * Loads the categories of devices that can be added and shows them in a vertical list, with the
 * peripherals of the chosen category in a three-column grid. The answer comes through the view
 * model's getGetAdddevice observer. loadDevices sorts each category's peripherals into one of
 * three lists by peripheralType 10, 20 or 100, then selects the first category. Tapping a category
 * sets its isChoice flag and puts the matching list in the grid. Tapping a grid cell looks up the
 * chosen category's type and that peripheral's code, opens SearchDeviceActivity with both, and
 * closes this screen.
 */
package www.patient.jykj_zxyl.equipment

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.MyEquipmentViewModel
import www.patient.jykj_zxyl.activity.myself.SearchDeviceActivity
import www.patient.jykj_zxyl.activity.myself.adapter.ClassRecyAdapter
import www.patient.jykj_zxyl.activity.myself.adapter.NameRecycleAdapter
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.bean.AddDeviceBean

class AddEquipmentActivity : BaseActivity() {
    val viewModel: MyEquipmentViewModel by lazy { ViewModelProvider(this).get(MyEquipmentViewModel::class.java) }

    /**
     * Categories shown in the name list; the isChoice flags on these items record the selected
     * category and are read again when a grid cell is tapped.
     */
    private var deviceBeans: MutableList<AddDeviceBean> = ArrayList()

    /**
     * One peripheral list per category type; a category whose peripheralType is not 10, 20 or 100
     * never reaches the grid.
     */
    private val type10Peripherals: MutableList<AddDeviceBean.PeripheralsBean> = ArrayList()
    private val type20Peripherals: MutableList<AddDeviceBean.PeripheralsBean> = ArrayList()
    private val type100Peripherals: MutableList<AddDeviceBean.PeripheralsBean> = ArrayList()

    private val nameAdapter: NameRecycleAdapter by lazy {
        NameRecycleAdapter(deviceBeans)
    }

    private val classAdapter: ClassRecyAdapter by lazy {
        // The grid starts on the type 10 list; loadDevices switches it to the first category's type.
        ClassRecyAdapter(type10Peripherals, this)
    }

    // ===== 布局 =====
    override fun setLayoutId(): Int = R.layout.activity_add_device

    // ===== 初始化视图 =====
    override fun initView() {
        super.initView()
        initTitle("添加设备")

        setupRecyclers()
        // The observer is registered here, and the request that feeds it is sent from initData.
        initObserver()
    }

    // ===== 初始化数据 =====
    override fun initData() {
        super.initData()
        // Sends an empty parameter set; the result is delivered to onAddDeviceResult through the
        // observer.
        viewModel.getAdddeviceRequest(RequestParams.create())
    }

    /**
     * 初始化 ViewModel 观察
     */
    private fun initObserver() {
        viewModel.getGetAdddevice().observe(this) { result ->
            onAddDeviceResult(result)
        }
    }

    /**
     * 设置 RecyclerView 适配器和点击事件
     */
    private fun setupRecyclers() {
        // 设备类型列表
        findViewById<RecyclerView>(R.id.name_recy).apply {
            layoutManager = LinearLayoutManager(this@AddEquipmentActivity)
            adapter = nameAdapter
        }

        findViewById<RecyclerView>(R.id.equipment_recy).apply {
            layoutManager = GridLayoutManager(this@AddEquipmentActivity, 3)
            adapter = classAdapter
        }

        nameAdapter.setItemClickListener(object : NameRecycleAdapter.NameItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(position: Int) {
                // Clears every other flag so that exactly one category is chosen, e.g. tapping
                // position 2 of three rows gives false, false, true.
                for (i in deviceBeans.indices) {
                    deviceBeans[i].isChoice = position == i
                }
                nameAdapter.setData(deviceBeans)
                nameAdapter.notifyDataSetChanged()
                // For a type other than 10, 20 or 100 no branch matches, so the grid keeps showing
                // the previous category's peripherals.
                when (deviceBeans[position].peripheralType) {
                    10 -> {
                        classAdapter.setPeripherals(type10Peripherals)
                        classAdapter.notifyDataSetChanged()
                    }

                    20 -> {
                        classAdapter.setPeripherals(type20Peripherals)
                        classAdapter.notifyDataSetChanged()
                    }

                    100 -> {
                        classAdapter.setPeripherals(type100Peripherals)
                        classAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onItemLongClick(position: Int) {}
        })

        classAdapter.setItemClickListener(object : ClassRecyAdapter.ClassItemClickListener {
            override fun onItemClick(position: Int) {
                // Stays 10 if no category is marked; if several were marked, the last one in the
                // list wins.
                var peripheralType = 10
                var peripheralCode: String? = ""

                for (i in deviceBeans.indices) {
                    if (deviceBeans[i].isChoice) {
                        peripheralType = deviceBeans[i].peripheralType
                    }
                }
                // The grid shows the list for the chosen type, so position indexes that same list;
                // for any other type the code stays an empty string.
                if (peripheralType == 20) {
                    peripheralCode = type20Peripherals[position].peripheralCode
                }
                if (peripheralType == 10) {
                    peripheralCode = type10Peripherals[position].peripheralCode
                }
                if (peripheralType == 100) {
                    peripheralCode = type100Peripherals[position].peripheralCode
                }
                startActivity(Intent(context,SearchDeviceActivity::class.java).apply {
                    // The type is sent as text, e.g. 20 becomes "20".
                    putExtra("type",peripheralType.toString()+"")
                    putExtra("code",peripheralCode)
                })
                // Closes this screen, so leaving the search screen goes back to whatever opened
                // it.
                finish()
            }

            override fun onItemLongClick(position: Int) {}
        })
    }

    /**
     * 处理设备列表返回数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onAddDeviceResult(result: BaseBean?) {
        // A null result or a resCode other than 1 is ignored, and the lists stay as they were.
        if (result != null && result.resCode == 1) {
            val list = JsonUtils.parseList(result.resJsonData, AddDeviceBean::class.java)
            loadDevices(list)
        }
    }

    /**
     * 将返回的设备列表拆分到不同类型集合并更新 UI
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadDevices(devices: List<AddDeviceBean>) {
        // Adds to whatever the lists already hold; nothing is cleared first.
        deviceBeans.addAll(devices)

        // E.g. a type 20 category with 2 peripherals followed by a type 10 category with 3 gives
        // lists of 2 and 3; the first category is type 20, so the grid shows 2 cells.
        for (i in devices.indices) {
            when (devices[i].peripheralType) {
                10 -> type10Peripherals.addAll(devices[i].peripherals)
                20 -> type20Peripherals.addAll(devices[i].peripherals)
                100 -> type100Peripherals.addAll(devices[i].peripherals)
            }
        }

        // 默认选中第一项
        if (deviceBeans.isNotEmpty()) {
            // The list row is marked and the grid shows this category's type.
            deviceBeans[0].isChoice = true
            when (deviceBeans[0].peripheralType) {
                10 -> classAdapter.setPeripherals(type10Peripherals)
                20 -> classAdapter.setPeripherals(type20Peripherals)
                100 -> classAdapter.setPeripherals(type100Peripherals)
            }
        }

        // Both lists are refreshed only after the flags and the grid's list are set, so a single
        // redraw shows the first selection.
        nameAdapter.notifyDataSetChanged()
        classAdapter.notifyDataSetChanged()
    }
}
