/*
 * Full-screen dialog that asks for an account phone number and queries the server for that
 * account's face-recognition status. It also shows past login records from the local database as a
 * collapsible pick list. The constructor runs setupContent, which inflates and binds the views,
 * builds the history list, sizes the window and only then attaches the click listeners. A tap on
 * next sends the request while a progress dialog shows. The outcome goes to OnLoginStatusListener
 * as a phone plus status, or as the server's message. historyExpanded is kept in step with the
 * arrow icon, the divider and the list visibility.
 */
package www.patient.jykj_zxyl.base.base_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_adapter.HistoryFaceLoginAdapter;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.GetFaceStatusBean;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_db.entity.LoginRecordEntity;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.base_view.MaxHeightRecyclerView;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;

public class FaceLoginDialog extends Dialog {
    private Context context;
    private View contentView;
    private EditText accountEdit;
    private ImageView arrowIcon;
    private MaxHeightRecyclerView historyList;
    private View topDivider;
    private ImageView closeIcon;
    private TextView nextButton;
    private HistoryFaceLoginAdapter historyAdapter;
    /**
     * Starts false to match the collapsed state. The toggle and the item pick both update it
     * together with the three views.
     */
    private boolean historyExpanded = false;
    /**
     * Created on first showProgress and reused for later requests.
     */
    private CommonProgressDialog progressDialog;
    private OnLoginStatusListener loginListener;

    public FaceLoginDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);

        Objects.requireNonNull(getWindow()).setDimAmount(0f);
        setupContent(context);
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this::onCloseClicked);
        arrowIcon.setOnClickListener(this::onToggleHistoryClicked);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so " " counts as non-empty and is sent as the account.
                String phone = accountEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    // The context is cast to Activity here, so the dialog must be built with an
                    // Activity for an empty submit to work.
                    ToastUtil.showToast(((Activity) context), "请填写账号");
                } else {
                    queryFaceStatus(phone);
                }
            }
        });
    }

    /**
     * Builds the request from RequestParams.create, adds linkPhone and userType "6", and
     * wraps the map as a body. The loading hooks show and hide this dialog's progress spinner
     * around the call.
     */
    private void queryFaceStatus(String phone) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("linkPhone", phone);
        map.put("userType", "6");
        RequestBody mBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi()
                .getFaceStatus(mBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new com.allen.library.interfaces.ILoadingView() {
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
                    protected void onSuccessResult(BaseBean baseBean) {
                        // Only resCode 1 parses the JSON into GetFaceStatusBean and reports a
                        // status. Any other code, for example 0, sends resMsg to onLoginError.
                        if (baseBean.getResCode() == 1) {
                            GetFaceStatusBean statusBean = JsonUtils.fromJson(baseBean.getResJsonData(), GetFaceStatusBean.class);
                            if (loginListener != null) {
                                // phone is the exact string captured at click time, so the
                                // listener gets what was queried even if the field has changed
                                // since.
                                loginListener.onFaceStatus(phone, statusBean.getStatus());
                            }
                        } else {
                            // This branch calls the listener without a null check, so
                            // setOnLoginStatusListener must be called before the user taps next.
                            loginListener.onLoginError(baseBean.getResMsg());
                        }
                    }
                });
    }

    private void setupContent(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_face_login, null);
        setContentView(contentView);
        bindViews(contentView);
        // Needs historyList already bound by bindViews, so it must follow that call.
        setupHistoryList();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Runs last because it touches every bound view.
        bindListeners();
    }

    private void setupHistoryList() {
        // 历史登录记录
        List<LoginRecordEntity> loginRecordEntities = DbManager.getInstance().getLoginRecordDao().loadAll();

        historyAdapter = new HistoryFaceLoginAdapter(R.layout.item_face_login, loginRecordEntities);
        historyAdapter.setListener(new HistoryFaceLoginAdapter.OnRecordActionListener() {
            @Override
            public void onDelete(LoginRecordEntity entity) {
                // 删除当前历史记录
                DbManager.getInstance()
                        .getLoginRecordDao()
                        .delete(entity);
                // Re-reads the whole table after the delete rather than removing the item locally,
                // so the list matches the database.
                List<LoginRecordEntity> entityList = DbManager.getInstance().getLoginRecordDao().loadAll();
                historyAdapter.setNewData(entityList);
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSelect(LoginRecordEntity entity) {
                // 选中历史记录，填入账号
                accountEdit.setText(entity.getUserAccount());
                // 收起历史记录列表
                historyExpanded = false;
                // Performs the same collapse as the toggle, leaving historyExpanded false in step
                // with the views.
                arrowIcon.setImageResource(R.mipmap.bg_arrow_close);
                topDivider.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
            }
        });
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyList.setAdapter(historyAdapter);
    }

    private void bindViews(View view) {
        accountEdit = view.findViewById(R.id.ed_input_content);
        arrowIcon = view.findViewById(R.id.iv_arrow_icon);
        historyList = view.findViewById(R.id.rv_list);
        topDivider = view.findViewById(R.id.view_top_line);
        closeIcon = view.findViewById(R.id.iv_back_left);
        nextButton = view.findViewById(R.id.tv_next_step_btn);
        // Prefills the account field from SPUtils with key "usephone".
        accountEdit.setText(SPUtils.getInstance().getString("usephone", ""));
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Flips between the two states. Each branch sets the flag, arrow image, divider and list
     * visibility together.
     */
    private void onToggleHistoryClicked(View view) {
        if (historyExpanded) {
            historyExpanded = false;
            arrowIcon.setImageResource(R.mipmap.bg_arrow_close);
            topDivider.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
        } else {
            historyExpanded = true;
            arrowIcon.setImageResource(R.mipmap.bg_arrow_open);
            topDivider.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Safe to call when no request is running: a missing or hidden dialog is skipped.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setOnLoginStatusListener(OnLoginStatusListener listener) {
        this.loginListener = listener;
    }

    protected void showProgress() {
        if (progressDialog == null)
            progressDialog = new CommonProgressDialog(getContext());
        // The isShowing check keeps overlapping requests from calling show twice on the same
        // dialog.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public interface OnLoginStatusListener {
        /**
         * 人脸识别登录状态
         *
         * @param phone  账号号码
         * @param status 人脸识别状态
         */
        void onFaceStatus(String phone, int status);

        /**
         * 登录异常
         *
         * @param msg 异常信息
         */
        void onLoginError(String msg);
    }
}
