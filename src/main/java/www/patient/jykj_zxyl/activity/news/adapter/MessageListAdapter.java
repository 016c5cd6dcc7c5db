/*
 * Binds each MessageList row to its item view. It fills in the title, send time and content, shows
 * or hides the action button tv_button by push type, and chooses a click listener for that button.
 * The choice reads two keys together: the static MessageListActivity.messageType, which is the
 * same for every row, and the row's own pushMsgType. That lets one adapter serve several message
 * categories. Each listener is a small private method that hands the adapter's context, and
 * sometimes the row's push fields, to JumpUtils or H5WebActivity. Taps on tv_more_btn are not
 * handled here; they go to the adapter's item-child click listener.
 */
package www.patient.jykj_zxyl.activity.news.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.news.activity.MessageListActivity;
import www.patient.jykj_zxyl.activity.news.bean.MessageList;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.util.JumpUtils;

/**
 * description ：消息列表适配器
 */

public class MessageListAdapter extends BaseQuickAdapter<MessageList, BaseViewHolder> {

    /**
     * Used only by openPushWithApp, when a row of push type 6 under category 4000302 is tapped.
     */
    private JYKJApplication app;

    /**
     * layoutResId is the item layout, and it must contain every view id that convert looks up.
     */
    public MessageListAdapter(int layoutResId, @Nullable List<MessageList> data, JYKJApplication app) {
        super(layoutResId, data);
        this.app = app;
    }

    /**
     * The View parameter of these handlers is not read; it only lets them serve as
     * View.OnClickListener through method references or lambdas.
     */
    private void openMsgCenter(View v) {
        JumpUtils.toMsgCenter(mContext);
    }

    private void openDoctorList(View v) {
        JumpUtils.toDoctorList(mContext);
    }

    private void openPushDetail(MessageList MessageList, View v) {
        JumpUtils.toPushDetail(mContext,MessageList.getPushParmCode());
    }

    private void openOrderList(View v) {
        JumpUtils.toOrderList(mContext);
    }

    private void openRecordList(View v) {
        JumpUtils.toRecordList(mContext);
    }

    private void openQuantifyTable(View v) {
        // Opens the H5 page with the title 量化表 and the fixed arguments 0 and "", using no row
        // data.
        H5WebActivity.Companion.startDoctorUrl(mContext, "量化表", 0, "");
    }

    private void openPushWithApp(MessageList MessageList, View v) {
        JumpUtils.toPushWithApp(mContext, MessageList.getPushParmCode(), MessageList.getPushParm(), app);
    }

    private void openHome(View v) {
        JumpUtils.toHome(mContext);
    }

    private void openMainTab(View v) {
        JumpUtils.toHome(mContext);
    }

    private void openPushPage(MessageList MessageList, View v) {
        JumpUtils.toPushPage(mContext, MessageList.getPushParmCode(), 0);
    }

    private void openPushCodePage(MessageList MessageList, View v) {
        JumpUtils.toPushCodePage(mContext, MessageList.getPushParmCode());
    }

    /**
     * type comes from convert: 1 when pushParm is "true", otherwise 2.
     */
    private void openPushWithIndex(MessageList MessageList, int type, View v) {
        JumpUtils.toPushPageWithIndex(mContext, MessageList.getPushParmCode(), type);
    }

    private void openPushPageWithType(MessageList MessageList, View v) {
        // A null or empty pushParmCode is replaced by "" before the call, and the last argument is
        // 4 here, where openPushPage passes 0.
        JumpUtils.toPushPage(mContext, TextUtils.isEmpty(MessageList.getPushParmCode()) ? "" : MessageList.getPushParmCode(), 4);
    }

    private void openPushLink(MessageList MessageList, View v) {
        JumpUtils.toPushLink(mContext, MessageList.getPushParmCode());
    }

    /**
     * Runs for each bound row. The click target is picked first by the screen-wide
     * MessageListActivity.messageType, then by the row's push type; pairs not listed are left with
     * no listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageList item) {
        // these push types show no action button
        switch (item.getPushMsgType()) {
            case "98":
            case "99":
            case "100":
            case "101":
            case "102":
                // setGone(id, false) makes the view GONE and true makes it VISIBLE, so every push
                // type not listed above shows the button.
                helper.setGone(R.id.tv_button, false);
                break;
            default:
                helper.setGone(R.id.tv_button, true);
                break;
        }
        // Rows are recycled, so the listener left by the previous item bound to this view is
        // cleared first. Without this, a category or type that sets no listener would still open
        // the earlier row's target.
        helper.getView(R.id.tv_button).setOnClickListener(null);
        // messageType is one static value for the whole screen, so every row takes the same outer
        // branch. A category not matched here leaves every button without a listener.
        switch (MessageListActivity.messageType) {
            case "4000302":
                switch (item.getPushMsgType()) {
                    case "3":
                    case "4":
                    case "5":
                        helper.getView(R.id.tv_button).setOnClickListener(this::openDoctorList);
                        break;
                    case "1":
                    case "8":
                        helper.getView(R.id.tv_button).setOnClickListener(this::openMsgCenter);
                        break;
                    case "6":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openPushWithApp(item, v));
                        break;
                }
                break;
            case "4000310":
                switch (item.getPushMsgType()) {
                    case "3":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openRecordList(v));
                        break;
                    case "2":
                    case "5":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openOrderList(v));
                        break;
                }
                break;
            case "4000311":
                // In this category every push type opens the same H5 page, whatever the row holds.
                helper.getView(R.id.tv_button).setOnClickListener(v -> openQuantifyTable(v));
                break;
            case "4000305":
                switch (item.getPushMsgType()) {
                    case "3":
                        // In this category the root background and the red tip also change: types
                        // 3, 6 and 7 use the stroked background with tvRedTip gone, and types 1
                        // and 5 use the invite background with tvRedTip shown.
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openMainTab(v));
                        helper.setBackgroundRes(R.id.llRoot, R.drawable.bg_round_ffffff_5_stroke);
                        helper.setGone(R.id.tvRedTip, false);
                        break;
                    case "1":
                    case "5":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openHome(v));
                        helper.setBackgroundRes(R.id.llRoot, R.mipmap.icon_invite_agree_bg);
                        helper.setGone(R.id.tvRedTip, true);
                        break;
                    case "6":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openPushPage(item, v));
                        helper.setBackgroundRes(R.id.llRoot, R.drawable.bg_round_ffffff_5_stroke);
                        helper.setGone(R.id.tvRedTip, false);
                        break;
                    case "7":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openPushCodePage(item, v));
                        helper.setBackgroundRes(R.id.llRoot, R.drawable.bg_round_ffffff_5_stroke);
                        helper.setGone(R.id.tvRedTip, false);
                        break;
                }
                break;
            case "4000308":
                switch (item.getPushMsgType()) {
                    case "1":
                        int type = 1;
                        // pushParm must be non-null here, since equals is called on it. For
                        // example, pushParm "true" gives type 1, and "false" or any other text
                        // gives 2.
                        if (item.getPushParm().equals("true")) {
                            type = 1;
                        } else {
                            type = 2;
                        }
                        // The lambda needs an effectively final copy because type is reassigned
                        // above.
                        int finalType = type;
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openPushWithIndex(item, finalType, v));
                        break;
                }
                break;
            case "4000309":
                // The share label and its divider are hidden first, so a recycled view does not
                // keep them from an earlier type-1 row; only type 1 shows them again.
                helper.setGone(R.id.tv_share_doctor, false);
                helper.setGone(com.hyphenate.easeui.R.id.viewLine, false);
                switch (item.getPushMsgType()) {
                    case "2":
                    case "4":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openPushLink(item, v));
                        break;
                    case "3":
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openPushDetail(item, v));
                        break;
                    case "1":
                        helper.setVisible(R.id.tv_share_doctor, true);
                        helper.setVisible(com.hyphenate.easeui.R.id.viewLine, true);
                        // For type 1, pushParm holds the text shown after the 分享医生： prefix; for
                        // example, pushParm "A" displays 分享医生：A.
                        helper.setText(R.id.tv_share_doctor, "分享医生：" + item.getPushParm());
                        helper.getView(R.id.tv_button).setOnClickListener(v -> openPushPageWithType(item, v));
                        break;
                }
                break;
        }
        // A title, time or content that StringUtils.isNotEmpty rejects is set to empty text, which
        // also clears what a recycled view showed before.
        helper
                .setText(com.hyphenate.easeui.R.id.tv_title, StringUtils.isNotEmpty(item.getMsgTitle()) ? item.getMsgTitle() : "")
                .setText(R.id.tv_item_time, StringUtils.isNotEmpty(item.getSendMsgDate()) ? item.getSendMsgDate() : "")
                .setText(R.id.tv_message_content, StringUtils.isNotEmpty(item.getMsgContent()) ? item.getMsgContent() : "")
        ;
        // Registers tv_more_btn for BaseQuickAdapter's item-child click callback, so whoever sets
        // that listener on the adapter handles the tap.
        helper.addOnClickListener(R.id.tv_more_btn);
    }
}
