/*
 * Shows the exercise types fetched from the server and returns the one the user picks to the
 * calling screen as an activity result. loadMovementTypes requests the list; when the response
 * code is 1 it parses the JSON into MovementTypeBean items and binds them to the list with a click
 * listener. Tapping the item named "其他" returns at once with time "0"; any other item first asks
 * for a time in an InputPressDialog. Both paths put the same extras on the result and finish with
 * result code 0.
 */
package www.patient.jykj_zxyl.health.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.RequestParamUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.adapter.MovementTypeAdapter;
import www.patient.jykj_zxyl.health.bean.MovementTypeBean;
import www.patient.jykj_zxyl.health.weiget.InputPressDialog;

/**
 * Function：运动类型
 */
public class MovementTypeChooseActivity extends BaseActivity {

    private RecyclerView typeRecyclerView;
    /**
     * Set from the parsed response and given to the adapter, so a click position indexes both the
     * same way.
     */
    private List<MovementTypeBean> movementTypes;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_movement_type_choose;
    }

    /**
     * 发送的参数
     */
    private okhttp3.RequestBody sendMovementTypeRequest(int code) {
        ProvideBasicsDomain data = new ProvideBasicsDomain();
        data.setBaseCode(code);
        String requestBody = RequestParamUtils.toJson(data);
        return RequestBodyUtils.toRequestBody(requestBody);
    }

    private void loadMovementTypes() {
        // The schedulers are switched by the library transformer, and both loading callbacks are
        // empty, so no loading indicator appears while the request runs.
        ApiClient.getApi().getMovementTypes()
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean data) {
                        int resCode = data.getResCode();
                        String resJsonData = data.getResJsonData();

                        LogUtils.e("xxx 运动流行  " + resJsonData);

                        // Only code 1 counts as success; any other code shows the server's
                        // message, and the list stays empty.
                        if (resCode == 1) {
                            movementTypes = JSON.parseArray(resJsonData, MovementTypeBean.class);
                            MovementTypeAdapter adapter = new MovementTypeAdapter(R.layout.item_movementtype, movementTypes);
                            typeRecyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Compares the item name with "其他", so an item with a null
                                    // name throws here.
                                    if (!movementTypes.get(position).getMotionTypeName().equals("其他")) {
                                        chooseWithDuration(position);
                                    } else {
                                        String motionTypeName = movementTypes.get(position).getMotionTypeName();
                                        Intent intent = new Intent();
                                        // For this item time is the string "0", with no dialog;
                                        // the other extras match chooseWithDuration.
                                        intent.putExtra("time", "0");
                                        intent.putExtra("attrName", motionTypeName);
                                        intent.putExtra("attrCode", movementTypes.get(position).getMotionTypeCode());
                                        intent.putExtra("minute", movementTypes.get(position).getMotionMinute());
                                        intent.putExtra("value", movementTypes.get(position).getMotionTypeKcalValue());
                                        intent.putExtra("weight", movementTypes.get(position).getWeight());
                                        intent.putExtra("inputType", movementTypes.get(position).getInputType());
                                        // Result code 0 is the same value as
                                        // Activity.RESULT_CANCELED, so the caller has to read the
                                        // extras rather than rely on the result code.
                                        setResult(0, intent);
                                        finish();
                                    }
                                }
                            });
                        } else {
                            ToastUtils2.show(data.getResMsg());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();

        loadMovementTypes();
    }


    @Override
    protected void initView() {
        super.initView();
        BaseToolBar toolbar = (BaseToolBar) findViewById(R.id.toolbar);
        toolbar.setMainTitle("运动类型");
        // The toolbar's left title closes the screen without setting a result.
        toolbar.setLeftTitleClickListener(this::onBackClick);
        toolbar.setRightTitleSearchBtnVisible(false);
        //recyclerView
        typeRecyclerView = findViewById(R.id.type_recycleview);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onBackClick(View view) {
        finish();
    }


    private void chooseWithDuration(int position) {
        // The time entered in the dialog is passed on unchanged as the "time" extra, together with
        // the selected item's fields.
        InputPressDialog dialog = new InputPressDialog(this, 18, 0.00);
        dialog.setOnInputConfirmListener(time -> {
            String motionTypeName = movementTypes.get(position).getMotionTypeName();
            Intent intent = new Intent();
            intent.putExtra("time", time);
            intent.putExtra("attrName", motionTypeName);
            intent.putExtra("attrCode", movementTypes.get(position).getMotionTypeCode());
            intent.putExtra("minute", movementTypes.get(position).getMotionMinute());
            intent.putExtra("value", movementTypes.get(position).getMotionTypeKcalValue());
            intent.putExtra("weight", movementTypes.get(position).getWeight());
            intent.putExtra("inputType", movementTypes.get(position).getInputType());
            setResult(0, intent);
            finish();
        });
        dialog.show();
    }
}
