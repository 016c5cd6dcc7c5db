package www.patient.jykj_zxyl.freeclinic.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.freeclinic.adapter.ManageLogAdapter;
import www.patient.jykj_zxyl.freeclinic.contract.ManageLogContract;
import www.patient.jykj_zxyl.freeclinic.presenter.ManageLogPresenter;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;

/**
 * The room's "新管理日志" tab: the new management-log design, one folding row per log with its
 * nested health-log rows. Like ManageLogAdapter, it shows the design's rows; its presenter asks
 * the server for nothing.
 */
public class ManageLogFragment extends AbstractMvpBaseFragment<ManageLogContract.View2, ManageLogPresenter> implements ManageLogContract.View2 {

    @BindView(R.id.rv_manage_log)
    RecyclerView rvManageLog;

    private final List<String> logs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_log;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        logs.clear();
        logs.add("");
        logs.add("");
        rvManageLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvManageLog.setAdapter(new ManageLogAdapter(R.layout.item_manage_log, logs));
    }
}
