/*
 * Full-screen, undimmed dialog that shows recommended hospitals as swipeable pages and lets the
 * user pick one. Construction reads the location manager and the fine-location permission, then
 * either asks for a location fix or falls back to coordinates "0","0"; both paths end in
 * loadHospitals, whose successful reply fills hospitals and builds one page per entry.
 * currentPosition follows the selected page, and the join button sends the hospital at that index
 * to selectHospital. The back key is swallowed and the back button is hidden, so the user leaves
 * through check-more or a successful join.
 */
package www.patient.jykj_zxyl.hospital.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allin.commlibrary.location.OnLocationListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.CommonRefresh;
import www.patient.jykj_zxyl.base.base_bean.RecommendHospitalBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.LocationHelper;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.hospital.activity.IndexSearchHospitalListActivity;
import www.patient.jykj_zxyl.hospital.adapter.ViewPageAdapter;
import www.patient.jykj_zxyl.util.CircleImageView;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class ChoosedHospitalDialog extends Dialog {

    private ViewPager viewPager;
    private ImageView backButton;
    private TextView checkMoreButton;
    private TextView joinButton;
    private Context context;
    private View rootView;
    private CommonProgressDialog progressDialog;
    /**
     * Index last reported by onPageSelected; it stays 0 until the user swipes, which matches the
     * first page a ViewPager shows.
     */
    private int currentPosition;
    /**
     * Filled by bindPages in the same order as hospitals, so a page index is also a list index.
     */
    private List<View> pageViews = new ArrayList<>();
    private CircleIndicator indicator;
    /**
     * Null until the first reply with code 1; the join button does nothing while ListUtils.isEmpty
     * reports it empty.
     */
    private List<RecommendHospitalBean> hospitals;
    /**
     * Read once at construction and passed to the search list screen under the key "result".
     */
    private boolean hasLocationPermission;

    /**
     * Builds one page: logo through Glide with a placeholder and full disk caching, then name,
     * type name, introduction and a distance with "km" appended, e.g. "3.2" shows as "3.2km". An
     * empty distance leaves that text as the layout sets it.
     */
    private View createPageView(RecommendHospitalBean data) {
        View pageView = View.inflate(getContext(), R.layout.item_view_pager, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these 15-pixel side margins are not scaled for screen
        // density.
        params.setMargins(15, 0, 15, 0);

        pageView.setLayoutParams(params);

        CircleImageView logoImg = pageView.findViewById(R.id.iv_hospital_logo);
        TextView nameText = pageView.findViewById(R.id.tv_hospital_name);
        TextView lavelText = pageView.findViewById(R.id.tv_hospital_leval);
        TextView distanceText = pageView.findViewById(R.id.tv_distance);
        TextView introduceText = pageView.findViewById(R.id.tv_hospital_introduction);

        Glide.with(context)
                .load(data.getLogoImg())
                .apply(RequestOptions.placeholderOf(R.mipmap.nhtx)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(logoImg);

        nameText.setText(data.getHospitalName());
        lavelText.setText(data.getHospitalTypeName());
        introduceText.setText(data.getIntroduce());
        String distance = data.getDistance();
        if (StringUtils.isNotEmpty(distance)) {
            distanceText.setText(String.format("%skm", distance));
        }
        return pageView;
    }

    public ChoosedHospitalDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // Touches outside do not cancel, and the zero dim amount leaves the screen behind
        // unshaded.
        setCanceledOnTouchOutside(false);
        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        init(context);
    }

    /**
     * Inflates the layout, stretches the window to fill the screen in both directions, then starts
     * the data load. locationManager is assigned here before isGpsEnabled runs, because that
     * method reads it.
     */
    private void init(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choosed_hosptial, null);
        setContentView(this.rootView);

        bindViews(this.rootView);

        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        window.setGravity(Gravity.CENTER);

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        hasLocationPermission = RxPermissions.getInstance(getContext()).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        // A fix is requested only when GPS is on and fine location is granted; otherwise the
        // request goes out with "0","0".
        if (isGpsEnabled() && hasLocationPermission) {
            requestLocation();
        } else {
            loadHospitals("0", "0");
        }
    }

    private LocationManager locationManager;

    /**
     * Turns each hospital into a page, hands them to ViewPageAdapter, tracks the selected index
     * and binds the circle indicator last, after the pager has its adapter.
     */
    private void bindPages(List<RecommendHospitalBean> hospitals) {

        for (RecommendHospitalBean hospital : hospitals) {
            pageViews.add(createPageView(hospital));
        }

        viewPager.setAdapter(new ViewPageAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The only callback with a body; it keeps currentPosition matched to the visible
                // page for the join button.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setViewPager(viewPager);
    }

    /**
     * Uses the first reported fix: it stops the helper and loads hospitals with the coordinates as
     * decimal strings, e.g. longitude 116.4 becomes "116.4". The lambda passed as the second
     * argument loads with "0","0" instead.
     */
    private void requestLocation() {
        LocationHelper locationHelper = new LocationHelper(context);
        locationHelper.startLocation(new OnLocationListener() {
            @Override
            public void onLocationResult(android.location.Location location) {
                locationHelper.stopLocation();
                loadHospitals("" + location.getLongitude(), "" + location.getLatitude());
            }

            @Override
            public void onLocationChanged(android.location.Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        }, () -> loadHospitals("0", "0"));
    }

    private void bindViews(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager);
        backButton = rootView.findViewById(R.id.iv_back_left);
        checkMoreButton = rootView.findViewById(R.id.tv_check_more_btn);
        joinButton = rootView.findViewById(R.id.tv_join_btn);
        indicator = rootView.findViewById(R.id.indicator);

        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        checkMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the search list opens, and the permission flag goes
                // along as "result".
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("result", hasLocationPermission);
                startTargetActivity(IndexSearchHospitalListActivity.class, bundle);
            }
        });

        joinButton.setOnClickListener(new View.OnClickListener() {
            // Runs when selectHospital reports back. The progress dialog is hidden in both cases.
            // On success, the chosen hospital is saved as JSON under the preference key
            // "hospital", a CommonRefresh event is posted and the dialog closes. On failure, only
            // the message is toasted, so the dialog stays open for another try.
            private void handleResult(RecommendHospitalBean hospital, boolean success, String msg) {
                hideProgress();

                if (success) {
                    SPUtils.getInstance().put("hospital", JsonUtils.toJson(hospital));

                    CommonRefresh commonRefresh = new CommonRefresh();
                    EventBus.getDefault().post(commonRefresh);

                    dismiss();
                } else {
                    ToastUtils2.show(msg);
                }
            }

            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(hospitals)) {
                    showProgress();
                    // currentPosition indexes hospitals directly because the pages were built from
                    // this list in the same order.
                    RecommendHospitalBean hospital = hospitals.get(currentPosition);

                    // This ApiClient is the base_utils one, not the http one used by
                    // loadHospitals; the lambda carries the hospital chosen at click time into
                    // handleResult.
                    www.patient.jykj_zxyl.base.base_utils.ApiClient.getInstance()
                            .selectHospital(hospital.getHospitalInfoCode(), (success, msg) -> handleResult(hospital, success, msg));
                }
            }
        });
    }

    private boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Posts coordinates to the recommended-hospitals endpoint with the same parameters as the home
     * list request, and shows the shared progress dialog while it runs. Code 1 stores and binds
     * the list; any other code is ignored, so the pager stays empty.
     */
    private void loadHospitals(String longitude, String latitude) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("isEncryption", true);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(params);

        ApiClient.getApi().getRecommendHospitals(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        hideProgress();
                    }

                    @Override
                    public void showLoadingView() {
                        showProgress();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        System.out.println(msg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean t) {
                        if (t.getResCode() == 1) {
                            String data = t.getResJsonData();
                            hospitals = JsonUtils.parseList(data, RecommendHospitalBean.class);
                            bindPages(hospitals);
                        }

                    }
                });
    }

    /**
     * Does nothing if no progress dialog was created yet or it is already hidden.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Consumes the back key so the dialog cannot be closed that way; every other key gets the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:    //返回键
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the progress dialog on first use and reuses it after that. The isShowing check keeps
     * loading and selection from showing it twice.
     */
    protected void showProgress() {
        if (progressDialog == null)
            progressDialog = new CommonProgressDialog(context);

        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Starts the activity from the dialog's own context; a null bundle just adds no extras.
     */
    protected void startTargetActivity(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(getContext(), targetActivity);
        getContext().startActivity(intent);
    }
}
