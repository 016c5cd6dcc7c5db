/*
 * Shows a read-only list of schedule entries passed in the launching intent's extras under the key
 * scheduleList. onCreate sets the layout, wires the toolbar and builds the RecyclerView and
 * adapter around an initially empty list. It then replaces the adapter's data with the passed
 * list.
 */
package www.patient.jykj_zxyl.freeclinic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.freeclinic.adapter.ScheduleAdapter;
import www.patient.jykj_zxyl.freeclinic.bean.ScheduleBean;

public class ScheduleActivity extends Activity {
    private List<ScheduleBean> scheduleList = new ArrayList<>();
    private ScheduleAdapter adapter;
    private RecyclerView recyclerView;
    private BaseToolBar toolbar;

    private void loadScheduleList() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the adapter keeps the empty list it was built with.
        if (bundle != null) {
            // The extra is cast without a type check, so the sender must put a Serializable list
            // of ScheduleBean under this key.
            scheduleList = (List<ScheduleBean>) getIntent().getExtras().getSerializable("scheduleList");
            adapter.setNewData(scheduleList);
        }

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_schedule_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScheduleAdapter(R.layout.item_schedule_list, scheduleList);
        recyclerView.setAdapter(adapter);
    }

    private void onLeftClick(View v) {
        finish();
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("详细信息");
        toolbar.setLeftTitleClickListener(this::onLeftClick);
        toolbar.setRightTitleSearchBtnVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        initToolBar();
        initRecyclerView();
        // Must run after initRecyclerView, since it calls setNewData on the adapter, which is null
        // until then.
        loadScheduleList();
    }
}
