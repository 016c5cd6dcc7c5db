/*
 * Builds two lists of rows by hand in LinearLayouts: message categories with their unread counts,
 * and chats from the IM conversation list. Each onResume asks the presenter for the category
 * counts and the IM repository for conversations; the counts come back in showSystemMsgNum. Chats
 * are drawn twice: first all under doctor names, then again once the team presenter's
 * showGroupList answer is matched against the IM group conversation ids. Both drawings read the
 * conversations field, which showConversations replaces on each load.
 */
package www.patient.jykj_zxyl.activity.news.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.entity.IMMessageUserUIData;
import com.hyphenate.easeui.utils.IMRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.news.activity.MessageListActivity;
import www.patient.jykj_zxyl.activity.news.contract.NewsBigListContract;
import www.patient.jykj_zxyl.activity.news.presenter.NewsBigListPresenter;
import www.patient.jykj_zxyl.base.base_bean.GroupMessageBean;
import www.patient.jykj_zxyl.base.base_bean.SystemMsgNumBean;
import www.patient.jykj_zxyl.base.base_router.ChatRouter;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.message.contract.DoctorTeamMsgContract;
import www.patient.jykj_zxyl.message.contract.DoctorTeamMsgPresenter;

/**
 * The main screen's messages tab: my chats (a care team's group by the team's name, which the server
 * gives for the chats that are team groups) with their last message, each opening its chat; then each
 * message category (4000302 to 4000311) with its count of new messages; a tap opens the category's list.
 */
public class NewsBigListFragment extends AbstractMvpBaseFragment<NewsBigListContract.NewsBigListView, NewsBigListPresenter>
        implements NewsBigListContract.NewsBigListView, DoctorTeamMsgContract.DoctorTeamView {

    /** The categories, by the two last digits of their code, as SystemMsgNumBean counts them. */
    private static final String[] NAMES = {"体检套餐", "体检服务通知", "家庭医生", "购药服务", "慢病健管",
            "复诊提醒", "私人定制", "预约提醒", "录入提醒", "服务动态"};

    private LinearLayout categories;
    private LinearLayout chats;
    /**
     * A second presenter next to the base one; it is attached in initView, detached in
     * onDestroyView, and answers through showGroupList.
     */
    private final DoctorTeamMsgPresenter teamPresenter = new DoctorTeamMsgPresenter();
    /**
     * The latest conversation list; showChats rebuilds the rows from it, so it must be set before
     * either chat drawing.
     */
    private List<IMMessageUserUIData> conversations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_big_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        categories = view.findViewById(R.id.ll_news_categories);
        chats = view.findViewById(R.id.ll_news_chats);
        teamPresenter.attachView(this);
        // Draws the ten category rows at once from an empty bean, before the server counts arrive.
        showSystemMsgNum(new SystemMsgNumBean());
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> params = RequestParams.create();
        params.put("loginPatientPosition", RequestParams.loginPatientPosition);
        params.put("searchPatientCode", UserInfoRouter.getUserInfo() == null ? "" : UserInfoRouter.getUserInfo().getPatientCode());
        // Both requests repeat on every resume, so counts and chats refresh when the user returns
        // to the tab; IM errors are dropped.
        presenter.searchMsgPushReminderListResIndexData(RequestBodyUtils.toRequestBody(params));
        IMRepository.INSTANCE.getConversationList(requireContext(), this::showConversations, (code, message) -> Unit.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        teamPresenter.detachView();
        super.onDestroyView();
    }

    /** Lists the chats, then asks the server which of them are care-team groups. */
    private Unit showConversations(List<IMMessageUserUIData> list) {
        // A null list from the repository is treated as empty.
        conversations = list == null ? new ArrayList<>() : list;
        // Draws every chat under its doctor name right away, without waiting for the group answer.
        showChats(new ArrayList<>());
        List<String> ids = new ArrayList<>();
        for (IMMessageUserUIData conversation : conversations) {
            ids.add(conversation.getConversationId());
        }
        if (!ids.isEmpty()) {
            // The ids go in one comma-joined request. With no chats no request is sent, and the
            // rows stay as drawn.
            teamPresenter.sendGetGroupInfoRequest(TextUtils.join(",", ids));
        }
        return Unit.INSTANCE;
    }

    /** The care-team groups that have a chat here are shown by the team's name. */
    @Override
    public void showGroupList(List<GroupMessageBean> list) {
        List<String> teams = new ArrayList<>();
        for (GroupMessageBean group : list) {
            teams.add(group.getGroupId());
        }
        // Keeps only those server groups that the IM client also holds as group conversations,
        // then redraws all chats with those teams. On an IM error the first drawing stays.
        IMRepository.INSTANCE.getGroupConversationIdList(teams, ids -> {
            List<GroupMessageBean> shown = new ArrayList<>();
            for (GroupMessageBean group : list) {
                if (ids.contains(group.getGroupId())) {
                    shown.add(group);
                }
            }
            showChats(shown);
            return Unit.INSTANCE;
        }, (code, message) -> Unit.INSTANCE);
    }

    private void showChats(List<GroupMessageBean> teams) {
        // Guards against an answer arriving before initView has set the container.
        if (chats == null) {
            return;
        }
        chats.removeAllViews();
        for (IMMessageUserUIData conversation : conversations) {
            GroupMessageBean team = null;
            // If several groups share the conversation id, the last one wins.
            for (GroupMessageBean group : teams) {
                if (conversation.getConversationId().equals(group.getGroupId())) {
                    team = group;
                }
            }
            // A final copy for the click lambda, which cannot capture the reassigned team
            // variable.
            GroupMessageBean chatTeam = team;
            String title = team != null ? team.getTeamName() : doctorName(conversation.getConversationId());
            View row = getLayoutInflater().inflate(R.layout.item_news_category, chats, false);
            ((TextView) row.findViewById(R.id.tv_news_name)).setText(title + "：" + conversation.getName());
            TextView count = row.findViewById(R.id.tv_news_count);
            count.setText(String.valueOf(conversation.getUnread()));
            // The unread badge is hidden when the count is zero.
            count.setVisibility(conversation.getUnread() > 0 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(v -> {
                if (chatTeam != null) {
                    ChatRouter.openGroupChat(chatTeam.getGroupId(), chatTeam.getTeamName(), chatTeam.getTeamCode());
                } else {
                    // Non-team chats open one-to-one with the shown title, which is either the
                    // doctor's name or the bare id.
                    ChatRouter.startChat(conversation.getConversationId(), title);
                }
            });
            chats.addView(row);
        }
    }

    /** A doctor's chat by the name the doctor's messages carry (nickName), as the chat rows read it; else by its id. */
    private static String doctorName(String conversationId) {
        EMConversation chat = EMClient.getInstance().chatManager().getConversation(conversationId);
        // A conversation the IM client does not know is scanned as empty and falls back to the id.
        // Only messages sent by the conversation's own id are considered.
        for (EMMessage message : chat == null ? new ArrayList<EMMessage>() : chat.getAllMessages()) {
            if (conversationId.equals(message.getFrom()) && !TextUtils.isEmpty(message.getStringAttribute("nickName", ""))) {
                return message.getStringAttribute("nickName", "");
            }
        }
        return conversationId;
    }

    @Override
    public void showSystemMsgNum(SystemMsgNumBean bean) {
        // A null answer, or a call before the view exists, leaves the rows as they are.
        if (bean == null || categories == null) {
            return;
        }
        // The order must match NAMES: index i holds the count for code 40003 followed by i + 2 as
        // two digits.
        int[] counts = {bean.getMsgTypeCount02(), bean.getMsgTypeCount03(), bean.getMsgTypeCount04(),
                bean.getMsgTypeCount05(), bean.getMsgTypeCount06(), bean.getMsgTypeCount07(), bean.getMsgTypeCount08(),
                bean.getMsgTypeCount09(), bean.getMsgTypeCount10(), bean.getMsgTypeCount11()};
        // Rows are rebuilt on each answer rather than updated, so repeated answers do not stack
        // duplicate rows.
        categories.removeAllViews();
        for (int i = 0; i < NAMES.length; i++) {
            View row = getLayoutInflater().inflate(R.layout.item_news_category, categories, false);
            // The code for this row; for example, i = 0 gives "4000302" and i = 9 gives "4000311".
            // It becomes the messageType of the list opened by a tap.
            String code = String.format("40003%02d", i + 2);
            String name = NAMES[i];
            ((TextView) row.findViewById(R.id.tv_news_name)).setText(name);
            TextView count = row.findViewById(R.id.tv_news_count);
            count.setText(String.valueOf(counts[i]));
            count.setVisibility(counts[i] > 0 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(v -> MessageListActivity.start(requireContext(), code, name));
            categories.addView(row);
        }
    }
}
