/*
 * Bottom fragment that shows gift options in a horizontal list along with each one's remaining
 * cooldown time. initView reads the arguments, builds the two local states and sets up the list.
 * initData, which uses the app and detailsCode set there, asks the presenter for server states.
 * showGiftStateList merges those times into the local states. Tapping a gift whose time is zero
 * asks the presenter to send it. showGiftResult then builds a chat-room message and, only inside
 * ChatPopDialogActivity, notifies the activity, sends the message and removes this fragment.
 */
package www.patient.jykj_zxyl.science.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.hyhd.ChatPopDialogActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.GiftResultBean;
import www.patient.jykj_zxyl.base.base_bean.GiftStateBean;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBottomFragment;
import www.patient.jykj_zxyl.science.adapter.GiftAdapter;
import www.patient.jykj_zxyl.science.contract.GiftContract;
import www.patient.jykj_zxyl.science.contract.GiftPresenter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Bottom sheet listing gift types 1 and 2. It reads "detailsCode" and "toUserCode" from the
 * arguments that newInstance sets.
 */
public class GiftFragment extends AbstractMvpBottomFragment<GiftContract.GiftView, GiftPresenter> implements GiftContract.GiftView {
    /**
     * Assigned by the generated GiftFragment_ViewBinding.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private List<GiftStateBean> giftStates;
    private GiftAdapter adapter;
    private String detailsCode;
    private String toUserCode;
    private JYKJApplication app;

    public static GiftFragment newInstance(String detailsCode,String toUserCode) {
        Bundle args = new Bundle();
        GiftFragment fragment = new GiftFragment();
        args.putString("detailsCode",detailsCode);
        args.putString("toUserCode",toUserCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading(int type) {
        // Only type 100 shows the dialog, and other types are ignored. hideLoading always
        // dismisses.
        if (type == 100) {
            showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showGiftError(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getGiftStateRequest(app.getUserInfo().getPatientCode(),  detailsCode);
    }

    @Override
    public void showGiftStateList(List<GiftStateBean> bean) {
        // Copies the remaining time into each local state of the same type, and ignores server
        // entries of any other type. For example, a server entry of type 2 with 30 updates only
        // the second state. If the list is empty, nothing changes, but the adapter is still
        // notified.
        if(!ListUtils.isEmpty(bean)){
            for (int i = 0; i < bean.size(); i++) {
                for (int j = 0; j < giftStates.size(); j++) {
                    if(bean.get(i).getType()==giftStates.get(j).getType()){
                        giftStates.get(j).setRemainTime(bean.get(i).getRemainTime());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments, both codes stay null and are passed on as null.
        Bundle bundle = getArguments();
        if(bundle!=null){
            detailsCode = bundle.getString("detailsCode");
            toUserCode = bundle.getString("toUserCode");
        }
        // Needs the fragment to be attached, since getActivity() is dereferenced here.
        app = (JYKJApplication) getActivity().getApplication();
        giftStates = new ArrayList<>();
        giftStates.addAll(Arrays.asList(
                new GiftStateBean(1)
                ,new GiftStateBean(2)));
        setupRecycler();
    }

    private void setupRecycler() {
        adapter = new GiftAdapter(R.layout.item_gift, giftStates);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftStateBean bean = GiftFragment.this.adapter.getData().get(position);
                // A gift with any nonzero remaining time ignores taps.
                if(bean.getRemainTime()==0L){
                    presenter.sendGiftRequest(app.getUserInfo().getPatientCode(), detailsCode, bean.getType());
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGiftResult(GiftResultBean bean) {
        // The text holds a bracketed label for types 1 and 2, and empty brackets for any other
        // type.
        int type = bean.getType();
        EMMessage emMessage = EMMessage.createTxtSendMessage(
                "[" + (type == 1 ? "鲜花" : type ==2 ? "鼓掌" : "")+ "]", this.toUserCode);
        emMessage.setAttribute("em_gift", bean.getType() + "");
        emMessage.setAttribute("userUseType",app.getUserInfo().getUserUseType().intValue());
        emMessage.setAttribute("nickName", app.getUserInfo().getUserName());
        emMessage.setAttribute("imageUrl", app.getUserInfo().getUserLogoUrl());
        // As a chat-room message, toUserCode acts as the room target.
        emMessage.setChatType(EMMessage.ChatType.ChatRoom);
        FragmentActivity activity = getActivity();
        // Outside ChatPopDialogActivity, the message is never sent and the fragment stays shown.
        if(activity instanceof ChatPopDialogActivity){
            ChatPopDialogActivity popDialogActivity = (ChatPopDialogActivity) activity;
            //==直播打赏信息==
            popDialogActivity.onGiftSent();
            popDialogActivity.showGiftMessage(app.getUserInfo().getUserName(), type);

            EMClient.getInstance().chatManager().sendMessage(emMessage);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /**
     * Only cancels the adapter's timers, and does nothing before initView has created the adapter.
     */
    public void refreshGifts() {
        if(this.adapter!=null) {
            this.adapter.cancelAllTimers();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_layout, container, false);
    }
}
