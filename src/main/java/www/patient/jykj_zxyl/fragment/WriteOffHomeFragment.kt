/*
 * Home screen for a verifier. initView reads the logged-in user once, fills the avatar, name and
 * store header, loads three tile icons and wires three tiles. The scan tile asks for permission
 * and then opens CaptureActivity for a result. onActivityResult sends the scanned text and the
 * user's patientCode through viewModel.scanQrCodeInside, and the message that comes back is shown
 * by the observer set up in initView. The home tile hands control to a parent
 * NewOtherHomeFragment, and the record tile opens a web page.
 */
package www.patient.jykj_zxyl.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.FragmentShouyeViewModel
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.base_utils.PermissionUtil
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import zxing.android.CaptureActivity

/**
 *desc   : 核销员-首页
 */
class WriteOffHomeFragment : BaseLazyFragment() {

    /**
     * Set only in initView; while it is null the header stays unfilled and the scan request
     * carries an empty patientCode.
     */
    private var patientInfo: ProvideViewSysUserPatientInfoAndRegion? = null
    /**
     * Lazy because requireActivity() throws before the fragment is attached; the first access is
     * the observe call in initView, which runs after attachment.
     */
    private val viewModel by lazy { FragmentShouyeViewModel(requireActivity().application) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_writer_off_home
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        super.initView(view)
        // A snapshot taken when the view is built; later changes to the stored user are not
        // reflected here.
        patientInfo = UserInfoRouter.getUserInfo()
        // The server's answer to a scanned code is shown as it comes.
        viewModel.scanQrCodeInsideResult.observe(viewLifecycleOwner) { ToastUtils2.show(it.resMsg) }
        // Inside apply, userLogoUrl, userName and storeName resolve to patientInfo's properties,
        // so the whole header is skipped when no user is stored.
        patientInfo?.apply {
            ImageLoader2.loadCircular(
                requireContext(), requireView().findViewById(R.id.avatarIv), userLogoUrl,
                R.drawable.default_circular_avatar
            )
            requireView().findViewById<AppCompatTextView>(R.id.userNameTv).text = userName
            requireView().findViewById<AppCompatTextView>(R.id.shopNameTv).text = storeName
        }
        //图标
        ImageLoader2.load(
            requireContext(), requireView().findViewById(R.id.scanCodeIv),
            "https://resource.example/icon/zy/qrcode-solid-full.png", 0
        )
        ImageLoader2.load(
            requireContext(), requireView().findViewById(R.id.recordIv),
            "https://resource.example/icon/zy/rectangle-list-solid-full.png", 0
        )
        ImageLoader2.load(
            requireContext(), requireView().findViewById(R.id.homeIv),
            "https://resource.example/icon/zy/heart-pulse-solid-full.png", 0
        )
        // The clicked view is matched against fresh findViewById lookups of the same three
        // layouts, so each branch fires only for its own tile.
        setOnClickNoRepeatAll(arrayOf<View?>(
            requireView().findViewById<ConstraintLayout>(R.id.scanCodeLayout),
            requireView().findViewById<ConstraintLayout>(R.id.recordLayout),
            requireView().findViewById<ConstraintLayout>(R.id.homeLayout)
        )) {
            when (it) {
                // The safe cast makes this a no-op when the parent is missing or is some other
                // fragment type.
                requireView().findViewById<ConstraintLayout>(R.id.homeLayout) -> {
                    (parentFragment as? NewOtherHomeFragment)?.showHomeFragment()
                }

                requireView().findViewById<ConstraintLayout>(R.id.scanCodeLayout) -> {
                    // Only a granted permission starts the scanner; a denial does nothing.
                    PermissionUtil.requestScanPermission(requireActivity()) { isOk ->
                        if (isOk) {
                            val intent = Intent(requireContext(), CaptureActivity::class.java)
                            // Reuses HomeFragment's request code, and onActivityResult filters on
                            // that same constant.
                            startActivityForResult(intent, HomeFragment.requestCodeScan)
                        }
                    }
                }

                requireView().findViewById<ConstraintLayout>(R.id.recordLayout) -> {
                    H5WebActivity.startDoctorUrl(
                        requireContext(), "", 7, ""
                    )
                }
            }
        }
    }

    /** The scanner's text (extra "codedContent") goes to the server with the verifier's code. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans, missing data and other request codes send nothing.
        if (requestCode == HomeFragment.requestCodeScan && resultCode == Activity.RESULT_OK && data != null) {
            val params = RequestParams.create()
            // A result without the extra is sent as an empty qrCode rather than being dropped.
            params["qrCode"] = data.getStringExtra("codedContent") ?: ""
            params["patientCode"] = patientInfo?.patientCode ?: ""
            viewModel.scanQrCodeInside(params)
        }
    }
}
