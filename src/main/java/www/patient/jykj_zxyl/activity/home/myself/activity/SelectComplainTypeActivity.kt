/*
 * Shows complaint types fetched from the server and hands the one the user taps back to the
 * calling screen as JSON. initView binds the RecyclerView and starts the fetch, and initData
 * attaches the back and item-click handlers. On a tap the chosen FeedbackBean is serialised into
 * the "json" extra with RESULT_OK and the screen closes, so the caller must start it for a result
 * and parse that extra back into a FeedbackBean.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.interceptor.Transformer
import kotlinx.android.synthetic.main.activity_select_complain_type.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.adapter.ComplainTypeAdapter
import www.patient.jykj_zxyl.activity.home.myself.model.FeedbackBean
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

class SelectComplainTypeActivity : BaseActivity() {

    private val complainTypeAdapter by lazy { ComplainTypeAdapter() }

    override fun setLayoutId(): Int {
        return R.layout.activity_select_complain_type
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = complainTypeAdapter
        loadComplainTypes()
    }

    override fun initData() {
        // The handler is registered for backIv only, and the identity check keeps any other view
        // routed here from closing the screen.
        setOnClickNoRepeatAll(backIv) {
            if (it == backIv) {
                finish()
            }
        }
        complainTypeAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val bean = complainTypeAdapter.data[position] as FeedbackBean
            val intent = Intent().apply {
                putExtra("json", JsonUtils.toJson(bean))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun loadComplainTypes() {
        ApiClient.getApi()
                .getComplainTypes()
                .compose(Transformer.switchSchedulers())
                .subscribe(object : BaseObserver() {
                    override fun onSuccessResult(baseBean: BaseBean) {
                        // Only a reply with resCode 1 and non-empty resJsonData replaces the list;
                        // any other reply, and any error reaching onError, leaves the current list
                        // unchanged without telling the user.
                        if (baseBean.resCode == 1) {
                            val resJsonData = baseBean.resJsonData
                            if (resJsonData.length > 0) {
                                val complainTypes = JsonUtils.parseList(resJsonData, FeedbackBean::class.java)
                                complainTypeAdapter.setNewData(complainTypes)
                            }
                        }
                    }

                    override fun onError(msg: String?) {}
                })
    }
}
