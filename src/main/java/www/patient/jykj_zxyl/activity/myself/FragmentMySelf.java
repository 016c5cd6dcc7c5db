/*
 * Shows the signed-in patient's Me tab. initView reads the name from UserInfoRouter's cached user
 * and routes six views' clicks to onClick. initData attaches three observers to
 * FragmentMySelfViewModel under the view's lifecycle. It then sends the like/collect count request
 * and the hypertension-level request, both with one shared parameter map. The wallet takes two
 * steps: its click only sends the withdrawal-password check, and openWallet acts on the reply.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.FragmentMySelfViewModel;
import www.patient.jykj_zxyl.activity.home.patient.MyQrCodeActivity;
import www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.PatientBaseCommonPersonalCenterBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment;
import www.patient.jykj_zxyl.capitalpool.AccountWebActivity;

/**
 * The Me tab of MainActivity (FragmentMySelfViewModel): the patient, the counts of likes and
 * collections (each count opens its list), the hypertension level, and the entries to settings, my QR
 * code, my orders and my wallet (opened once the server has checked the withdrawal password's state).
 */
public class FragmentMySelf extends BaseLazyFragment implements View.OnClickListener {

    private FragmentMySelfViewModel viewModel;
    private TextView tvName;
    private TextView tvLikeNum;
    private TextView tvCollectNum;
    private TextView tvHtnLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_self;
    }

    @Override
    protected void initView(View view) {
        tvName = view.findViewById(R.id.tv_myself_name);
        tvLikeNum = view.findViewById(R.id.tv_myself_like_num);
        tvCollectNum = view.findViewById(R.id.tv_myself_collect_num);
        tvHtnLevel = view.findViewById(R.id.tv_myself_htn_level);
        // Four entry rows and the two count views; all of them share onClick, which tells them
        // apart by id.
        int[] entries = {R.id.ll_myself_setting, R.id.ll_myself_qrcode, R.id.ll_myself_order, R.id.ll_myself_wallet, R.id.tv_myself_like_num, R.id.tv_myself_collect_num};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
        // With no cached user, the name keeps the layout's text.
        if (user != null) {
            tvName.setText(user.getUserName());
        }
    }

    @Override
    protected void initData() {
        viewModel = new FragmentMySelfViewModel(requireActivity().getApplication());
        // Observed with the view's lifecycle owner, so replies stop reaching views once the view
        // is destroyed, and a recreated view gets fresh observers.
        viewModel.getNumResult().observe(getViewLifecycleOwner(), this::showCounts);
        viewModel.getGethtnLClassifyLevel().observe(getViewLifecycleOwner(), this::showHtnLevel);
        viewModel.getCheckWithdrawalPwdSetStatus().observe(getViewLifecycleOwner(), this::openWallet);
        HashMap<String, Object> params = RequestParams.create();
        ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
        // Without a user, both requests go out with no patientCode key at all.
        if (user != null) {
            params.put("patientCode", user.getPatientCode());
        }
        viewModel.getLikeFavoriteRequest(params);
        viewModel.gethtnLClassifyLevelRequest(params);
    }

    private void showCounts(BaseBean bean) {
        // A failed call or an empty payload leaves both counts as they were.
        if (bean.getResCode() == 1 && StringUtils.isNotEmpty(bean.getResJsonData())) {
            JSONObject counts = JSONObject.parseObject(bean.getResJsonData());
            // fastjson's getIntValue gives 0 for a missing key, so an absent count shows as 0.
            tvLikeNum.setText(String.valueOf(counts.getIntValue("countLike")));
            tvCollectNum.setText(String.valueOf(counts.getIntValue("countCollect")));
        }
    }

    private void showHtnLevel(BaseBean bean) {
        if (bean.getResCode() == 1 && StringUtils.isNotEmpty(bean.getResJsonData())) {
            PatientBaseCommonPersonalCenterBean level = JsonUtils.fromJson(bean.getResJsonData(), PatientBaseCommonPersonalCenterBean.class);
            tvHtnLevel.setText(level.getHtnLClassifyLevel());
        }
    }

    /** The wallet's balance and changes (AccountWebActivity type 100); a refused check shows the server's message. */
    private void openWallet(BaseBean bean) {
        if (bean.getResCode() == 1) {
            AccountWebActivity.Companion.start(requireActivity(), 100, "");
        } else {
            ToastUtils2.show(bean.getResMsg());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_myself_setting) {
            startActivity(new Intent(requireContext(), SettingActivity.class));
        } else if (id == R.id.ll_myself_qrcode) {
            startActivity(new Intent(requireContext(), MyQrCodeActivity.class));
        } else if (id == R.id.ll_myself_order) {
            startActivity(new Intent(requireContext(), MyOrderListActivity.class));
        } else if (id == R.id.ll_myself_wallet) {
            HashMap<String, Object> params = RequestParams.create();
            // Here a missing user sends an empty patientCode, instead of leaving the key out as
            // initData does.
            params.put("patientCode", UserInfoRouter.getUserInfo() == null ? "" : UserInfoRouter.getUserInfo().getPatientCode());
            viewModel.checkWithdrawalPwdSetStatusRequest(params);
        } else if (id == R.id.tv_myself_like_num || id == R.id.tv_myself_collect_num) {
            // Type 1 when the like count was tapped, 2 when the collect count was.
            LikeAndCollectActivity.Companion.start(requireActivity(), id == R.id.tv_myself_like_num ? 1 : 2);
        }
    }
}
