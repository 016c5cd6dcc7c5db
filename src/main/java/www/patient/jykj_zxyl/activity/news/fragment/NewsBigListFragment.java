package www.patient.jykj_zxyl.activity.news.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.news.activity.MessageListActivity;
import www.patient.jykj_zxyl.activity.news.contract.NewsBigListContract;
import www.patient.jykj_zxyl.activity.news.presenter.NewsBigListPresenter;
import www.patient.jykj_zxyl.base.base_bean.SystemMsgNumBean;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;

/**
 * The main screen's messages tab: each message category (4000302 to 4000311) with its count of new
 * messages; a tap opens the category's list.
 */
public class NewsBigListFragment extends AbstractMvpBaseFragment<NewsBigListContract.NewsBigListView, NewsBigListPresenter>
        implements NewsBigListContract.NewsBigListView {

    /** The categories, by the two last digits of their code, as SystemMsgNumBean counts them. */
    private static final String[] NAMES = {"体检套餐", "体检服务通知", "家庭医生", "购药服务", "慢病健管",
            "复诊提醒", "私人定制", "预约提醒", "录入提醒", "服务动态"};

    private LinearLayout categories;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_big_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        categories = view.findViewById(R.id.ll_news_categories);
        showSystemMsgNum(new SystemMsgNumBean());
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> params = RequestParams.create();
        params.put("loginPatientPosition", RequestParams.loginPatientPosition);
        params.put("searchPatientCode", UserInfoRouter.getUserInfo() == null ? "" : UserInfoRouter.getUserInfo().getPatientCode());
        presenter.searchMsgPushReminderListResIndexData(RequestBodyUtils.toRequestBody(params));
    }

    @Override
    public void showSystemMsgNum(SystemMsgNumBean bean) {
        if (bean == null || categories == null) {
            return;
        }
        int[] counts = {bean.getMsgTypeCount02(), bean.getMsgTypeCount03(), bean.getMsgTypeCount04(),
                bean.getMsgTypeCount05(), bean.getMsgTypeCount06(), bean.getMsgTypeCount07(), bean.getMsgTypeCount08(),
                bean.getMsgTypeCount09(), bean.getMsgTypeCount10(), bean.getMsgTypeCount11()};
        categories.removeAllViews();
        for (int i = 0; i < NAMES.length; i++) {
            View row = getLayoutInflater().inflate(R.layout.item_news_category, categories, false);
            String code = String.format("40003%02d", i + 2);
            String name = NAMES[i];
            ((TextView) row.findViewById(R.id.tv_news_name)).setText(name);
            TextView count = row.findViewById(R.id.tv_news_count);
            count.setText(String.valueOf(counts[i]));
            count.setVisibility(counts[i] > 0 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(v -> MessageListActivity.start(requireContext(), code, name));
            categories.addView(row);
        }
    }
}
