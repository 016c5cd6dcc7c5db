/*
 * Shows a doctor's three consultation services (image-text, voice and video) and a paged list of
 * patient comments about that doctor. initView takes the recommendation from NewDoctorInfo.data
 * and sets up the comment list and its load-more hook. It then calls updateServiceViews, which
 * fills each service block and sends the first comment request. Requests go to
 * CommentViewModel.searchExpert with the current pageNum, and the fragment observes searchResult
 * and merges each response into commentList, which the adapter shares. Each consult button opens
 * ReservationActivity with the recommendation and an operaType of 1, 2 or 3.
 */
package www.patient.jykj_zxyl.clinic.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.adapter.DoctorCommentsRecycleAdapter
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.http.ListUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.clinic.viewModel.CommentViewModel
import www.patient.jykj_zxyl.entity.ProvideViewInteractPatientComment
import www.patient.jykj_zxyl.entity.shouye.NewDoctorInfo
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend
import www.patient.jykj_zxyl.myappointment.activity.ReservationActivity
import www.patient.jykj_zxyl.util.SpacesItemLinearDecoration
import www.patient.jykj_zxyl.util.viewer.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AppointmentFragment : BaseLazyFragment() {

    //专家推荐信息
    private var expertRecommend: ProvideViewDoctorExpertRecommend? = null
    /**
     * This label is 9 characters long, which matches the fixed startIndex 9 in setSumText, so only
     * the count and unit after it get styled.
     */
    private val remainSourceLabel = "今日剩余号源数量："

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access.
     */
    private val viewModel: CommentViewModel by lazy { ViewModelProvider(this).get(CommentViewModel::class.java) }
    /**
     * The same list instance is handed to the adapter, so it is mutated in place rather than
     * replaced.
     */
    private val commentList: MutableList<ProvideViewInteractPatientComment> by lazy { mutableListOf() }
    /**
     * Lazy because requireContext() only works once the fragment is attached; it is first touched
     * in initView.
     */
    private val adapter: DoctorCommentsRecycleAdapter by lazy { DoctorCommentsRecycleAdapter(commentList, requireContext()) }
    /**
     * Pages are numbered from 1, and page 1 means the list is replaced rather than appended to.
     */
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.fragment_new_appointment

    /**
     * Order matters here: expertRecommend must be set before updateServiceViews, because that
     * method and requestComments read the doctor fields and doctorCode from it.
     */
    override fun initView(findViewById: View?) {
        // If this is null, updateServiceViews returns early, so no service block is filled and no
        // comment request is sent.
        expertRecommend = NewDoctorInfo.data
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        requireView().findViewById<RecyclerView>(R.id.rvPj).layoutManager = layoutManager
        // A 2dp gap, converted to pixels for the current screen density, separates comment rows.
        requireView().findViewById<RecyclerView>(R.id.rvPj).addItemDecoration(SpacesItemLinearDecoration(DensityUtils.dpToPx(requireContext(), 2f)))
        requireView().findViewById<RecyclerView>(R.id.rvPj).adapter = adapter
        // Only load-more is wired, and the spinner it starts is stopped by finishLoadMore in
        // handleCommentResult.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { onLoadMore(it) }
        // Resets paging so a recreated view starts again from the first page.
        pageNum = 1
        updateServiceViews()
        // LiveData hands the latest value to a new observer, so a result that lands before this
        // registration is still delivered.
        observeCommentData()
        setConsultClickListeners()
    }

    /**
     * One handler serves all three consult buttons and tells them apart by comparing the clicked
     * view with each looked-up view.
     */
    private fun setConsultClickListeners() {
        setOnClickNoRepeatAll(
            arrayOf(
                requireView().findViewById(R.id.tvGraphicConsult),
                requireView().findViewById(R.id.tvVoiceConsult),
                requireView().findViewById(R.id.tvVideoConsult)
            )
        ) { view ->
            val intent = Intent(requireContext(), ReservationActivity::class.java).apply {
                // Every flag and field below is read with ?., so a null recommendation still
                // starts the activity, but with null extras.
                putExtra("provideViewDoctorExpertRecommend", expertRecommend)
                putExtra("flagImgText", expertRecommend?.flagImgText)
                putExtra("flagAudio", expertRecommend?.flagAudio)
                putExtra("flagVideo", expertRecommend?.flagVideo)
            }
            // Because only these three views are registered, exactly one branch runs and sets
            // operaType to 1, 2 or 3.
            when (view) {
                requireView().findViewById<TextView>(R.id.tvGraphicConsult) -> intent.putExtra("operaType", 1)
                requireView().findViewById<TextView>(R.id.tvVoiceConsult) -> intent.putExtra("operaType", 2)
                requireView().findViewById<TextView>(R.id.tvVideoConsult) -> intent.putExtra("operaType", 3)
            }
            intent.putExtra("status", "1")
            intent.putExtra("userCode", expertRecommend?.doctorCode)
            intent.putExtra("userName", expertRecommend?.userName)
            startActivity(intent)
        }
    }

    private fun observeCommentData() {
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed and
        // requireView() is never called on a dead view.
        viewModel.searchResult.observe(viewLifecycleOwner) { bean ->
            handleCommentResult(bean)
        }
    }

    private fun handleCommentResult(bean: BaseBean?) {
        // Only a successful, non-empty response changes the list. Any other result keeps the
        // view as it was and steps pageNum back so the same page is requested again.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        // The response must have resCode 1 and a non-empty JSON body before parsing is tried.
        if (bean != null && bean.resCode == 1 && StringUtils.isNotEmpty(bean.resJsonData)) {
            val list = JsonUtils.parseList(bean.resJsonData, ProvideViewInteractPatientComment::class.java)
            if (!ListUtils.isEmpty(list)) {
                // A first-page result replaces old comments. Later pages append, so two loads of
                // 15 rows give 30 items.
                if (pageNum == 1) {
                    commentList.clear()
                }
                commentList.addAll(list)
                // The whole data set is refreshed instead of only the inserted range.
                adapter.setData(commentList)
                adapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.tvNopl).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rvPj).visibility = View.VISIBLE
            } else {
                // An empty later page leaves the comments already shown in place. Only an empty
                // first page swaps in the no-comments text.
                if (pageNum == 1) {
                    requireView().findViewById<TextView>(R.id.tvNopl).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvPj).visibility = View.GONE
                }
            }
        } else if (pageNum > 1) {
            pageNum--
        }
    }

    private fun onLoadMore(it: RefreshLayout) {
        // The page is advanced before the request so that requestComments sends the next page
        // number.
        pageNum++
        requestComments()
    }

    /**
     * Enlarges everything after the first "/" to 15 dp-scaled units. For "¥30/次", "/" is at index
     * 3, so the span covers index 4 to 5, which is "次". An empty price gives an empty span.
     */
    private fun formatPrice(price: String): SpannableString {
        if (StringUtils.isNotEmpty(price)) {
            val span = SpannableString(price)
            if (price.contains("/")) {
                val start = price.indexOf("/") + 1
                val end = price.length
                span.setSpan(AbsoluteSizeSpan(15, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        } else {
            return SpannableString("")
        }
    }

    /**
     * Applies a 17 dp-scaled size and sumColor from index 9 to the end. For "今日剩余号源数量：5个" (length
     * 11), only "5个" is styled.
     */
    private fun setSumText(textView: TextView, content: String, sumColor: Int) {
        val spannableString = SpannableString(content)
        val startIndex = 9
        val endIndex = content.length
        spannableString.setSpan(AbsoluteSizeSpan(17, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(sumColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }

    /**
     * Each of the three blocks follows the same rule. A flag equal to 1 shows the active icon, a
     * black title and the prices. Any other value, including null, greys the title and hides the
     * price, button, divider and count.
     */
    private fun updateServiceViews() {
        val exprt = expertRecommend ?: return

        // The first comment request is sent only from here, so it depends on expertRecommend being
        // non-null.
        requestComments()

        // 图文咨询
        if (exprt.flagImgText != null && exprt.flagImgText == 1) {
            requireView().findViewById<ImageView>(R.id.ivGraphicLogo).setImageResource(R.mipmap.icon_graphic_true)
            requireView().findViewById<TextView>(R.id.tvGraphicTitle).setTextColor(Color.parseColor("#000000"))
            // The strike-through bit is OR-ed into the existing flags, so setting it again on the
            // same view changes nothing.
            requireView().findViewById<TextView>(R.id.tvGraphicOriginalPrice).paintFlags = requireView().findViewById<TextView>(R.id.tvGraphicOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // With flagSignContractstat 0, only the plain price is shown. Any other value shows
            // the premium price, with the plain price struck through beside it.
            if (exprt.flagSignContractstat == 0) {
                requireView().findViewById<TextView>(R.id.tvGraphicOriginalPrice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvGraphicPrice).text = formatPrice(exprt.imgTextPriceShow)
            } else {
                requireView().findViewById<TextView>(R.id.tvGraphicOriginalPrice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvGraphicPrice).text = formatPrice(exprt.imgTextPriceShowPremium)
            }
            // The struck-through view always carries the plain price, whichever branch ran.
            requireView().findViewById<TextView>(R.id.tvGraphicOriginalPrice).text = exprt.imgTextPriceShow
            requireView().findViewById<TextView>(R.id.tvGraphicPrice).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvGraphicConsult).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.lineGraphicConsult).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvGraphicConsultNum).visibility = View.VISIBLE

            // The button stays visible but is disabled unless validText is 1.
            requireView().findViewById<TextView>(R.id.tvGraphicConsult).isEnabled = exprt.validText == 1
            // For textSum 5, this builds "今日剩余号源数量：5个" and styles "5个".
            setSumText(requireView().findViewById(R.id.tvGraphicConsultNum), remainSourceLabel + exprt.textSum + "个", Color.parseColor("#000000"))

        } else {
            requireView().findViewById<ImageView>(R.id.ivGraphicLogo).setImageResource(R.mipmap.icon_graphic_false)
            requireView().findViewById<TextView>(R.id.tvGraphicTitle).setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<TextView>(R.id.tvGraphicPrice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvGraphicConsult).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvGraphicOriginalPrice).visibility = View.GONE
            requireView().findViewById<View>(R.id.lineGraphicConsult).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvGraphicConsultNum).visibility = View.GONE
        }

        // 语音咨询
        if (exprt.flagAudio != null && exprt.flagAudio == 1) {
            requireView().findViewById<ImageView>(R.id.ivVoiceLogo).setImageResource(R.mipmap.icon_voice_true)
            requireView().findViewById<TextView>(R.id.tvVoiceTitle).setTextColor(Color.parseColor("#000000"))
            requireView().findViewById<TextView>(R.id.tvVoiceOriginalPrice).paintFlags = requireView().findViewById<TextView>(R.id.tvVoiceOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (exprt.flagSignContractstat == 0) {
                requireView().findViewById<TextView>(R.id.tvVoiceOriginalPrice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvVoicePrice).text = formatPrice(exprt.audioPriceShow)
            } else {
                requireView().findViewById<TextView>(R.id.tvVoiceOriginalPrice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvVoicePrice).text = formatPrice(exprt.audioPriceShowPremium)
            }
            requireView().findViewById<TextView>(R.id.tvVoiceOriginalPrice).text = exprt.audioPriceShow
            requireView().findViewById<TextView>(R.id.tvVoicePrice).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVoiceConsult).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.lineVoiceTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVoiceTitleNum).visibility = View.VISIBLE

            // Disabled unless validAudio is 1.
            requireView().findViewById<TextView>(R.id.tvVoiceConsult).isEnabled = exprt.validAudio == 1
            setSumText(requireView().findViewById(R.id.tvVoiceTitleNum), remainSourceLabel + exprt.audioSum + "个", Color.parseColor("#000000"))
        } else {
            requireView().findViewById<ImageView>(R.id.ivVoiceLogo).setImageResource(R.mipmap.icon_voice_false)
            requireView().findViewById<TextView>(R.id.tvVoiceTitle).setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<TextView>(R.id.tvVoicePrice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVoiceOriginalPrice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVoiceConsult).visibility = View.GONE
            requireView().findViewById<View>(R.id.lineVoiceTitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVoiceTitleNum).visibility = View.GONE
        }

        // 视频咨询
        if (exprt.flagVideo != null && exprt.flagVideo == 1) {
            requireView().findViewById<ImageView>(R.id.ivVideoLogo).setImageResource(R.mipmap.icon_video_true)
            requireView().findViewById<TextView>(R.id.tvVideoTitle).setTextColor(Color.parseColor("#000000"))
            requireView().findViewById<TextView>(R.id.tvVideoOriginalPrice).text = exprt.videoPriceShow
            requireView().findViewById<TextView>(R.id.tvVideoOriginalPrice).paintFlags = requireView().findViewById<TextView>(R.id.tvVideoOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (exprt.flagSignContractstat == 0) {
                requireView().findViewById<TextView>(R.id.tvVideoOriginalPrice).visibility = View.GONE
                // The unsigned case shows videoPriceShow, the same value as the struck-through
                // view.
                requireView().findViewById<TextView>(R.id.tvVideoPrice).text = formatPrice(exprt.videoPriceShow)
            } else {
                requireView().findViewById<TextView>(R.id.tvVideoOriginalPrice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvVideoPrice).text = formatPrice(exprt.videoPriceShowPremium)
            }
            requireView().findViewById<TextView>(R.id.tvVideoPrice).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVideoConsult).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.lineVideoConsult).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVideoConsultNum).visibility = View.VISIBLE

            // Disabled unless validVideo is 1.
            requireView().findViewById<TextView>(R.id.tvVideoConsult).isEnabled = exprt.validVideo == 1
            setSumText(requireView().findViewById(R.id.tvVideoConsultNum), remainSourceLabel + exprt.videoSum + "个", Color.parseColor("#000000"))
        } else {
            requireView().findViewById<ImageView>(R.id.ivVideoLogo).setImageResource(R.mipmap.icon_video_false)
            requireView().findViewById<TextView>(R.id.tvVideoTitle).setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<TextView>(R.id.tvVideoPrice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVideoOriginalPrice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVideoConsult).visibility = View.GONE
            requireView().findViewById<View>(R.id.lineVideoConsult).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvVideoConsultNum).visibility = View.GONE
        }
    }

    /**
     * Builds the paged comment query for the current doctor, at 15 rows per page, using the
     * current pageNum. A missing user or doctor is sent as empty strings instead of null.
     */
    private fun requestComments() {
        val params = LinkedHashMap<String, Any?>().also {
            it["loginPatientPosition"] = RequestParams.loginPatientPosition
            it["rowNum"] = 15
            it["pageNum"] = pageNum
            it["requestClientType"] = 1
            it["operPatientCode"] = UserInfoRouter.getUserInfo()?.patientCode ?: ""
            it["operPatientName"] = UserInfoRouter.getUserInfo()?.userName ?: ""
            it["searchDoctorCode"] = expertRecommend?.doctorCode ?: ""
        }
        // The response is not returned here; it reaches handleCommentResult through the
        // searchResult observer.
        viewModel.searchExpert(params)
    }

}
