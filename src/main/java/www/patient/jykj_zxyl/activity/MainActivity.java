package www.patient.jykj_zxyl.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.MainViewModel;
import www.patient.jykj_zxyl.activity.myself.FragmentMySelf;
import www.patient.jykj_zxyl.activity.news.bean.MessageList;
import www.patient.jykj_zxyl.activity.news.fragment.NewsBigListFragment;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.UpgradeProgressBus;
import www.patient.jykj_zxyl.base.base_dialog.CommonUpGradleDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.bean.VersionBean;
import www.patient.jykj_zxyl.fragment.FragmentSearch;
import www.patient.jykj_zxyl.fragment.NewOtherHomeFragment;
import www.patient.jykj_zxyl.fragment.liveroom.MyLiveRoomFragment;
import www.patient.jykj_zxyl.science.TikTokActivity;
import www.patient.jykj_zxyl.service.VersionUpdateService;
import www.patient.jykj_zxyl.util.JumpUtils;

/**
 * The main screen (route http://www.jiuyiteck.com/app/main): the tabs home, popular science, live,
 * messages and me. A link's item (URL-scheme extras "state", "item", "env") opens in the video feed;
 * the push payload "message" opens the screen its category and parameters (the "extra" of the
 * pushed message, as a message-centre row has them) lead to. It asks the server for the business
 * whitelist and for a new version, which it offers to download.
 */
public class MainActivity extends BaseActivity {

    private MainViewModel viewModel;
    private CommonUpGradleDialog upgradeDialog;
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
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        state = getIntent().getStringExtra("state");
        item = getIntent().getStringExtra("item");
        env = getIntent().getStringExtra("env");
        message = getIntent().getStringExtra("message");

        viewModel = new MainViewModel(getApplication());
        viewModel.getCheckVersion().observe(this, this::onVersionResult);
        HashMap<String, Object> params = RequestParams.create();
        params.put("appType", "1");
        viewModel.checkVersionRequest(params);
        viewModel.systemBusinessWhitelistStatusRequest(RequestParams.create());

        // Checking the button itself reports the change once; RadioGroup.check reports it twice,
        // which built the home tab twice (two location hints over the home page).
        ((RadioButton) findViewById(R.id.rb_main_home)).setChecked(true);
        if (StringUtils.isNotEmpty(item)) {
            TikTokActivity.launchWithEnv(this, item, "", 1, 0, 0, false, state, env);
        }
        openPush();
    }

    private void openPush() {
        MessageList pushed = null;
        try {
            JSONObject extra = StringUtils.isNotEmpty(message) ? new JSONObject(message).optJSONObject("extra") : null;
            pushed = extra == null ? null : JsonUtils.fromJson(extra.toString(), MessageList.class);
        } catch (JSONException ignored) {
        }
        if (pushed != null) {
            JumpUtils.toPushMessage(this, String.valueOf(pushed.getMsgType()), pushed, (JYKJApplication) getApplication());
        }
    }

    /** A version other than the installed one offers the upgrade, downloaded by VersionUpdateService. */
    private void onVersionResult(BaseBean result) {
        VersionBean version = result.getResCode() == 1 ? JsonUtils.fromJson(result.getResJsonData(), VersionBean.class) : null;
        if (version == null || !StringUtils.isNotEmpty(version.getVersionNum()) || version.getVersionNum().equals(installedVersion())) {
            return;
        }
        upgradeDialog = new CommonUpGradleDialog(this);
        upgradeDialog.setContent(version.getLatelyUpdDesc() == null ? "" : version.getLatelyUpdDesc());
        upgradeDialog.setApkUrl(version.getDownloadUrl());
        upgradeDialog.setCloseVisible(version.getFlagForceUpd());
        upgradeDialog.setUpdateListener(url -> startService(new Intent(this, VersionUpdateService.class).putExtra("url", url)));
        upgradeDialog.show();
    }

    /** The installed version name; "1.0.0" when the package manager gives none, as the patch set-up assumes. */
    private String installedVersion() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "1.0.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeProgress(UpgradeProgressBus progress) {
        if (upgradeDialog != null) {
            upgradeDialog.setProgress(progress.getProgress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Shows the fragment of the checked tab; leaving home closes its location hint. */
    private void showTab(int tabId) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        if (shown instanceof NewOtherHomeFragment) {
            ((NewOtherHomeFragment) shown).refreshHome();
        }
        Fragment fragment = tabFragment(tabId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, fragment).commit();
        }
    }

    private Fragment tabFragment(int tabId) {
        if (tabId == R.id.rb_main_home) return new NewOtherHomeFragment();
        if (tabId == R.id.rb_main_me) return new FragmentMySelf();
        if (tabId == R.id.rb_main_message) return new NewsBigListFragment();
        if (tabId == R.id.rb_main_search) return new FragmentSearch();
        if (tabId == R.id.rb_main_live) return new MyLiveRoomFragment();
        return null;
    }
}
