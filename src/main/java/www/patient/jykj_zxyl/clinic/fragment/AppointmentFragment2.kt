/*
 * Shows a doctor's consultation services and patient comments in a lazily loaded fragment.
 * initView reads the doctor from NewDoctorInfo.data and the "doctorCode" argument, wires both
 * lists and the click handlers, registers the view model observers, and then sends one
 * comment-page request and one service request. Comment results are paged into commentList. The
 * service response is parsed into serviceData, which updateServiceInfo renders for the tab held in
 * operaType (1 picture-and-text, 2 audio, 3 video). pageNum and operaType are shared by the
 * load-more listener, the tab clicks, the observers and the reservation intent, so each handler
 * updates them before calling the renderer or request that reads them.
 */
package www.patient.jykj_zxyl.clinic.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.DecimalFormat
import java.util.LinkedHashMap
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.adapter.DoctorCommentsRecycleAdapter
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.http.ListUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.clinic.adapter.ServiceDescAdapter
import www.patient.jykj_zxyl.clinic.bean.DataServiceBean
import www.patient.jykj_zxyl.clinic.viewModel.CommentViewModel
import www.patient.jykj_zxyl.entity.ProvideViewInteractPatientComment
import www.patient.jykj_zxyl.entity.shouye.NewDoctorInfo
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend
import www.patient.jykj_zxyl.myappointment.activity.ReservationActivity
import www.patient.jykj_zxyl.util.SpacesItemLinearDecoration
import www.patient.jykj_zxyl.util.viewer.DensityUtils

/**
 * Every view access goes through requireView(), so none of these methods may run before the view
 * exists or after it is destroyed. The observers are bound to viewLifecycleOwner, which keeps
 * their requireView() calls within the view's lifetime.
 */
class AppointmentFragment2 : BaseLazyFragment(){

    /**
     * Doctor taken from NewDoctorInfo.data in initView. Its doctorCode drives the comment search,
     * and its flags, code and name go into the reservation intent. When it is null the search code
     * is empty and those extras are null.
     */
    private var doctorExpertRecommend: ProvideViewDoctorExpertRecommend? = null

    /**
     * Read from the "doctorCode" fragment argument, empty when absent. Only the service request
     * uses it; the comment request uses doctorExpertRecommend's code instead.
     */
    private var doctorCode = ""
    /**
     * Null until a service response with resCode 1 and non-empty JSON arrives. While it is null,
     * updateServiceInfo only makes the description and price views visible and changes nothing
     * else.
     */
    private var serviceData: DataServiceBean? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives a view re-creation
     * while the fragment lives. It is first used in observeViewModel.
     */
    private val commentViewModel: CommentViewModel by lazy { ViewModelProvider(this)[CommentViewModel::class.java] }
    /**
     * Backing list shared with commentAdapter. Page 1 results replace its contents and later pages
     * are appended.
     */
    private val commentList: MutableList<ProvideViewInteractPatientComment> by lazy { mutableListOf() }
    /**
     * Reused buffer for the selected tab's description items. Each updateServiceInfo branch clears
     * and refills it before passing it to serviceDescAdapter.
     */
    private val serviceDescList: MutableList<Any> by lazy { mutableListOf() }
    /**
     * One-based comment page sent as "pageNum". Load-more raises it, a failed later page lowers it
     * again, and initView resets it to 1.
     */
    private var pageNum = 1
    /**
     * Selected service tab: 1 picture-and-text, 2 audio, 3 video, matching the when branches in
     * updateTabBackground and updateServiceInfo. It is also sent to ReservationActivity as
     * "operaType".
     */
    private var operaType = 1
    /**
     * Prefix of the remaining-count line. With textSum 5, the line reads this label followed by "5
     * 个".
     */
    private val remainingSourceLabel = "今日剩余号源数量："
    /**
     * Lazy because requireContext() needs an attached fragment. It is first built in
     * initCommentRecycler and holds commentList itself, not a copy made here.
     */
    private val commentAdapter: DoctorCommentsRecycleAdapter by lazy { DoctorCommentsRecycleAdapter(commentList, requireContext()) }
    private val serviceDescAdapter: ServiceDescAdapter by lazy { ServiceDescAdapter() }

    /**
     * Sends the logged-in patient's code (empty when no user is stored) together with the argument
     * doctorCode. It is called once per view, from initView.
     */
    private fun requestServiceDesc() {
        val body: MutableMap<String, Any?> = LinkedHashMap()
        body["operPatientCode"] = UserInfoRouter.getUserInfo()?.patientCode.orEmpty()         //自己的patientcode
        body["searchDoctorCode"] = doctorCode
        commentViewModel.loadComments(body)
    }

    /**
     * Requests page pageNum of the doctor's comments with rowNum 15, plus the patient's code and
     * name, each empty when no user is stored. initView calls it for page 1 and the load-more
     * listener for later pages, so pageNum must be set before the call.
     */
    private fun requestCommentList() {
        val body: MutableMap<String, Any?> = LinkedHashMap()
        body["loginPatientPosition"] = RequestParams.loginPatientPosition
        body["rowNum"] = 15
        body["pageNum"] = pageNum
        body["requestClientType"] = 1
        body["operPatientCode"] = UserInfoRouter.getUserInfo()?.patientCode.orEmpty()
        body["operPatientName"] = UserInfoRouter.getUserInfo()?.userName.orEmpty()
        body["searchDoctorCode"] = doctorExpertRecommend?.doctorCode ?: ""
        commentViewModel.searchExpert(body)
    }

    /**
     * Both observers are registered again in each initView and stop when that view is destroyed.
     */
    private fun observeViewModel() {
        commentViewModel.searchResult.observe(viewLifecycleOwner) { result ->
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // Only resCode 1 with non-empty JSON counts as success. Anything else, including a
            // null result, falls through to the page rollback below.
            if (result != null && result.resCode == 1 && StringUtils.isNotEmpty(result.resJsonData)) {
                val list = JsonUtils.parseList(result.resJsonData, ProvideViewInteractPatientComment::class.java)
                if (!ListUtils.isEmpty(list)) {
                    // Page 1 replaces the list so that a reload does not duplicate old comments;
                    // later pages append. Example: 15 items on page 1 and then 7 on page 2 leave
                    // 22 rows.
                    if (pageNum == 1) {
                        commentList.clear()
                    }
                    commentList.addAll(list)
                    commentAdapter.setData(commentList)
                    commentAdapter.notifyDataSetChanged()
                    requireView().findViewById<TextView>(R.id.tvNopl).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvPj).visibility = View.VISIBLE
                } else if (pageNum == 1) {
                    requireView().findViewById<TextView>(R.id.tvNopl).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvPj).visibility = View.GONE
                }
            } else if (pageNum > 1) {
                pageNum--
            }
        }

        commentViewModel.commentResult.observe(viewLifecycleOwner) { result ->
            if (result != null && result.resCode == 1 && StringUtils.isNotEmpty(result.resJsonData)) {
                serviceData = JsonUtils.fromJson(result.resJsonData, DataServiceBean::class.java)
                // This renders the currently selected service type and does not touch the tab
                // backgrounds, which the tab click has already set.
                updateServiceInfo(operaType)
            }
        }


    }

    /**
     * Vertical comment list with 2dp item spacing. The decoration is added once per initView call.
     */
    private fun initCommentRecycler() {
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvPj).setLayoutManager(manager)
        requireView().findViewById<RecyclerView>(R.id.rvPj).addItemDecoration(
            SpacesItemLinearDecoration(DensityUtils.dp2px(requireContext(), 2f))
        )
        requireView().findViewById<RecyclerView>(R.id.rvPj).adapter = commentAdapter
    }

    /**
     * Vertical list for the selected tab's description items, filled by updateServiceInfo through
     * serviceDescAdapter.
     */
    private fun initServiceRecycler() {
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvList).setLayoutManager(manager)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = serviceDescAdapter
    }

    private fun initClickListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // The page is raised before the request so the request asks for the next page. A failed
            // load lowers it again in the result observer, so the same page is asked for next
            // time.
            pageNum++
            requestCommentList()
        }

        // The three tab roots and the consult button share one handler. The clicked view is
        // matched against fresh findViewById lookups of the same ids.
        setOnClickNoRepeatAll(
            requireView().findViewById<LinearLayout>(R.id.llTextPicRoot),
            requireView().findViewById<LinearLayout>(R.id.llAudioRoot),
            requireView().findViewById<LinearLayout>(R.id.llVideoRoot),
            requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn)
        ) {
            when (it) {
                // Each tab stores its type first because both renderers and any later reservation
                // intent read it. The background is set here, not in updateServiceInfo, because
                // the service observer also calls that method.
                requireView().findViewById<LinearLayout>(R.id.llTextPicRoot) -> {
                    operaType = 1
                    updateTabBackground(operaType)
                    updateServiceInfo(operaType)
                }

                requireView().findViewById<LinearLayout>(R.id.llAudioRoot) -> {
                    operaType = 2
                    updateTabBackground(operaType)
                    updateServiceInfo(operaType)
                }

                requireView().findViewById<LinearLayout>(R.id.llVideoRoot) -> {
                    operaType = 3
                    updateTabBackground(operaType)
                    updateServiceInfo(operaType)
                }

                // Opens ReservationActivity with the doctor, its three service flags, the selected
                // operaType, "status" set to "1", and the doctor's code and name. The doctor
                // extras are null when doctorExpertRecommend is null.
                requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn) -> {
                    var intent: Intent = Intent(requireContext(), ReservationActivity::class.java)
                    intent.putExtra("provideViewDoctorExpertRecommend", doctorExpertRecommend)
                    intent.putExtra("flagImgText", doctorExpertRecommend?.flagImgText)
                    intent.putExtra("flagAudio", doctorExpertRecommend?.flagAudio)
                    intent.putExtra("flagVideo", doctorExpertRecommend?.flagVideo)
                    intent.putExtra("operaType", operaType)// intent区分开通的业务类型
                    intent.putExtra("status","1")
                    intent.putExtra("userCode", doctorExpertRecommend?.doctorCode)
                    intent.putExtra("userName", doctorExpertRecommend?.userName)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Gives the selected tab the bg_msg_pop image and the other two the round white drawable. A
     * value outside 1 to 3 leaves all three unchanged.
     */
    private fun updateTabBackground(selectedIndex: Int) {
        when (selectedIndex) {
            1 -> {
                requireView().findViewById<LinearLayout>(R.id.llTextPicRoot).setBackgroundResource(R.mipmap.bg_msg_pop)
                requireView().findViewById<LinearLayout>(R.id.llAudioRoot).setBackgroundResource(R.drawable.bg_round_ffffff_5)
                requireView().findViewById<LinearLayout>(R.id.llVideoRoot).setBackgroundResource(R.drawable.bg_round_ffffff_5)
            }

            2 -> {
                requireView().findViewById<LinearLayout>(R.id.llTextPicRoot).setBackgroundResource(R.drawable.bg_round_ffffff_5)
                requireView().findViewById<LinearLayout>(R.id.llAudioRoot).setBackgroundResource(R.mipmap.bg_msg_pop)
                requireView().findViewById<LinearLayout>(R.id.llVideoRoot).setBackgroundResource(R.drawable.bg_round_ffffff_5)
            }

            3 -> {
                requireView().findViewById<LinearLayout>(R.id.llTextPicRoot).setBackgroundResource(R.drawable.bg_round_ffffff_5)
                requireView().findViewById<LinearLayout>(R.id.llAudioRoot).setBackgroundResource(R.drawable.bg_round_ffffff_5)
                requireView().findViewById<LinearLayout>(R.id.llVideoRoot).setBackgroundResource(R.mipmap.bg_msg_pop)
            }
        }
    }

    /**
     * Renders serviceData for one tab: the icons for all three services, then the price block,
     * remaining count, consult button and description list for the chosen type. Example with
     * flagSignContractstat 1, imgTextPrice 50 and imgTextPricePremium 40: the struck-through
     * tvDisCount shows "50.00元" and tvTotalCount shows "40.00元". With both prices at 30,
     * tvDisCount is hidden and the total reads "30.00元".
     */
    @SuppressLint("SetTextI18n")
    private fun updateServiceInfo(operaType: Int) {
        // These two views are made visible even before serviceData arrives.
        setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvServiceDesc))
        setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvServicePrice))

        serviceData?.let { bean ->
            if (bean.flagImgText == 1) {
                requireView().findViewById<AppCompatImageView>(R.id.ivImgText).setImageResource(R.mipmap.bg_picture_text_msg)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.ivImgText).setImageResource(R.mipmap.bg_picture_text_msg_gray)
            }

            if (bean.flagAudio == 1) {
                requireView().findViewById<AppCompatImageView>(R.id.ivAudio).setImageResource(R.mipmap.bg_audio_msg)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.ivAudio).setImageResource(R.mipmap.bg_audio_msg_gray)
            }

            if (bean.flagVideo == 1) {
                requireView().findViewById<AppCompatImageView>(R.id.ivVideo).setImageResource(R.mipmap.bg_video_msg)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.ivVideo).setImageResource(R.mipmap.bg_video_msg_gray)
            }


            when (operaType) {
                1 -> {
                    // The struck-through base price appears only when flagSignContractstat is 1
                    // and the premium price differs from the base price. Otherwise the base price
                    // is the only price shown.
                    if (bean.flagSignContractstat == 1) {
                        if (bean.imgTextPrice == bean.imgTextPricePremium) {
                            setGone(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                            val realPrice = DecimalFormat("0.00").format(bean.imgTextPrice)
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                        } else {
                            setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                            val yuanjia = DecimalFormat("0.00").format(bean.imgTextPrice)
                            requireView().findViewById<AppCompatTextView>(R.id.tvDisCount).text = yuanjia + "元"

                            val realPrice = DecimalFormat("0.00").format(bean.imgTextPricePremium)
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                        }
                    } else {
                        setGone(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                        val realPrice = DecimalFormat("0.00").format(bean.imgTextPrice)
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                    }

                    // When this service is not opened, the price just written is replaced by
                    // "暂未开通" in grey and the consult button is hidden, so this check must run
                    // after the price block.
                    if (bean.flagImgText == 1) {
                        requireView().findViewById<AppCompatTextView>(R.id.tvVideoConsultNum).text = remainingSourceLabel + bean.textSum + " 个"
                        setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn))
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tvVideoConsultNum).text = "暂未开通"
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = "暂未开通"
                        setGone(requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn))
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#666666"))
                    }

                    // A null textObjList leaves the description list empty instead of showing the
                    // previous tab's items.
                    serviceDescList.clear()
                    bean.textObjList?.let { serviceDescList.addAll(it) }
                    serviceDescAdapter.setNewData(serviceDescList)
                }

                // Same rules as tab 1, using the audio price pair, audioSum, flagAudio and
                // audioObjList.
                2 -> {
                    if (bean.flagSignContractstat == 1) {
                        if (bean.audioPrice == bean.audioPricePremium) {
                            setGone(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                            val realPrice = DecimalFormat("0.00").format(bean.audioPrice)
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                        } else {
                            setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                            val yuanjia = DecimalFormat("0.00").format(bean.audioPrice)
                            requireView().findViewById<AppCompatTextView>(R.id.tvDisCount).text = yuanjia + "元"

                            val realPrice = DecimalFormat("0.00").format(bean.audioPricePremium)
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                        }
                    } else {
                        setGone(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                        val realPrice = DecimalFormat("0.00").format(bean.audioPrice)
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                    }

                    if (bean.flagAudio == 1) {
                        requireView().findViewById<AppCompatTextView>(R.id.tvVideoConsultNum).text = remainingSourceLabel + bean.audioSum + " 个"
                        setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn))
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tvVideoConsultNum).text = "暂未开通"
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = "暂未开通"
                        setGone(requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn))
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#666666"))
                    }

                    serviceDescList.clear()
                    bean.audioObjList?.let { serviceDescList.addAll(it) }
                    serviceDescAdapter.setNewData(serviceDescList)
                }

                // Same rules as tab 1, using the video price pair, videoSum, flagVideo and
                // videoObjList.
                3 -> {
                    if (bean.flagSignContractstat == 1) {
                        if (bean.videoPrice == bean.videoPricePremium) {
                            setGone(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                            val realPrice = DecimalFormat("0.00").format(bean.videoPrice)
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                        } else {
                            setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                            val yuanjia = DecimalFormat("0.00").format(bean.videoPrice)
                            requireView().findViewById<AppCompatTextView>(R.id.tvDisCount).text = yuanjia + "元"

                            val realPrice = DecimalFormat("0.00").format(bean.videoPricePremium)
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                            requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                        }
                    } else {
                        setGone(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount))
                        val realPrice = DecimalFormat("0.00").format(bean.videoPrice)
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = realPrice + "元"
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#000000"))
                    }

                    if (bean.flagVideo == 1) {
                        requireView().findViewById<AppCompatTextView>(R.id.tvVideoConsultNum).text = remainingSourceLabel + bean.videoSum + " 个"
                        setVisible(requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn))
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tvVideoConsultNum).text = "暂未开通"
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).text = "暂未开通"
                        requireView().findViewById<AppCompatTextView>(R.id.tvTotalCount).setTextColor(Color.parseColor("#666666"))
                        setGone(requireView().findViewById<AppCompatTextView>(R.id.tvConsultationBtn))
                    }

                    serviceDescList.clear()
                    bean.videoObjList?.let { serviceDescList.addAll(it) }
                    serviceDescAdapter.setNewData(serviceDescList)
                }
            }
        }
    }

    /**
     * pageNum and operaType are reset because fields outlive a view re-creation. The steps then
     * run in this order: views, lists, listeners, observers, and finally the two requests.
     */
    override fun initView(view: View?) {
        super.initView(view)
        doctorExpertRecommend = NewDoctorInfo.data
        doctorCode = arguments?.getString("doctorCode") ?: ""
        pageNum = 1
        operaType = 1

        // Strike-through is set once here, so any base price updateServiceInfo later writes to
        // tvDisCount appears crossed out.
        requireView().findViewById<AppCompatTextView>(R.id.tvDisCount).setPaintFlags(requireView().findViewById<AppCompatTextView>(R.id.tvDisCount).getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        initCommentRecycler()
        initServiceRecycler()
        initClickListeners()
        observeViewModel()
        requestCommentList()
        requestServiceDesc()
    }

    /**
     * This layout must contain every id looked up through requireView() in this class.
     */
    override fun getLayoutId(): Int = R.layout.fragment_new_appointment_2

    /**
     * Only defers to the base class. The observers need no removal here because they are tied to
     * viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
