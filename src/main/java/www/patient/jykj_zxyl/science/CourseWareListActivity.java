/*
 * Shows a dismissable list of course items. setLayoutId supplies the layout, and initView makes a
 * tap on the top area close the activity and fills the list with the six fixed strings "1" to "6"
 * through CourseWareListAdapter.
 */
package www.patient.jykj_zxyl.science;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Arrays;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.science.adapter.CourseWareListAdapter;

public class CourseWareListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_top_root)
    RelativeLayout rlTopRoot;

    private CourseWareListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_course_ware_dialog;
    }

    private void setupRecyclerView() {
        // Arrays.asList returns a fixed-size list, so adding or removing items through it throws
        // UnsupportedOperationException.
        adapter = new CourseWareListAdapter(R.layout.item_course_ware, Arrays.asList("1", "2", "3", "4", "5", "6"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void addListener(){
        // Tapping the top area finishes the activity.
        rlTopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        addListener();
        setupRecyclerView();
    }
}
