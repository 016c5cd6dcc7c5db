package www.patient.jykj_zxyl.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.MainViewModel;
import www.patient.jykj_zxyl.activity.myself.FragmentMySelf;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.fragment.NewOtherHomeFragment;

/**
 * The main screen (route http://www.jiuyiteck.com/app/main): the tabs home, popular science, live,
 * messages and me. It takes the URL-scheme extras "state", "item" and "env" and the push payload
 * "message", and asks the server for a new version and the business whitelist.
 */
public class MainActivity extends BaseActivity {

    private MainViewModel viewModel;
    private RadioGroup tabGroup;

    private String state;
    private String item;
    private String env;
    private String message;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        tabGroup = findViewById(R.id.rg_main_tabs);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
    }

    @Override
    protected void initData() {
        super.initData();
        state = getIntent().getStringExtra("state");
        item = getIntent().getStringExtra("item");
        env = getIntent().getStringExtra("env");
        message = getIntent().getStringExtra("message");

        viewModel = new MainViewModel(getApplication());
        HashMap<String, Object> params = RequestParams.create();
        params.put("appType", "1");
        viewModel.checkVersionRequest(params);
        viewModel.systemBusinessWhitelistStatusRequest(RequestParams.create());

        tabGroup.check(R.id.rb_main_home);
    }

    /** Shows the fragment of the checked tab. */
    private void showTab(int tabId) {
        Fragment fragment = tabFragment(tabId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, fragment).commit();
        }
    }

    private Fragment tabFragment(int tabId) {
        if (tabId == R.id.rb_main_home) return new NewOtherHomeFragment();
        if (tabId == R.id.rb_main_me) {
            return new FragmentMySelf();
        }
        return null;
    }
}
