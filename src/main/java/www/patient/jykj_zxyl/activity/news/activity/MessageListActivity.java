/*
 * Reads the category from the intent, loads up to 100 of its messages through the presenter, and
 * shows them in a list or as empty or retry text. Deleting a row asks the presenter to remove it
 * by reminder id and, on success, reloads the whole list. The category is kept in a static field,
 * so it is shared by every instance and holds the category of whichever list was opened last.
 */
package www.patient.jykj_zxyl.activity.news.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.news.adapter.MessageListAdapter;
import www.patient.jykj_zxyl.activity.news.bean.MessageList;
import www.patient.jykj_zxyl.activity.news.contract.MessageListContract;
import www.patient.jykj_zxyl.activity.news.presenter.MessageListPresenter;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;

/**
 * The messages of one category of the message centre (extra "messageType", e.g. "4000302", and its
 * "title"); each row's button leads where its push type says, and its more button deletes it.
 */
public class MessageListActivity extends AbstractMvpBaseActivity<MessageListContract.MessageListView, MessageListPresenter>
        implements MessageListContract.MessageListView {

    /** The category shown; the rows read it to choose where their button leads. */
    public static String messageType = "";

    private MessageListAdapter adapter;
    private TextView emptyView;

    public static void start(Context context, String messageType, String title) {
        context.startActivity(new Intent(context, MessageListActivity.class)
                .putExtra("messageType", messageType).putExtra("title", title));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra becomes an empty string, so load never sends null as the category.
        messageType = getIntent().getStringExtra("messageType") == null ? "" : getIntent().getStringExtra("messageType");
        initTitle(getIntent().getStringExtra("title"));
        emptyView = findViewById(R.id.tv_message_empty);
        RecyclerView list = findViewById(R.id.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through showMessageList.
        adapter = new MessageListAdapter(R.layout.item_message_list, null, (JYKJApplication) getApplication());
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the more button deletes; other child clicks are ignored here.
            if (view.getId() == R.id.tv_more_btn) {
                delete(adapter.getItem(position));
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        load();
    }

    /**
     * Fields common to both requests; a missing user sends an empty patient code instead of
     * failing.
     */
    private HashMap<String, Object> params() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("loginPatientPosition", RequestParams.loginPatientPosition);
        params.put("searchPatientCode", UserInfoRouter.getUserInfo() == null ? "" : UserInfoRouter.getUserInfo().getPatientCode());
        return params;
    }

    private void load() {
        HashMap<String, Object> params = params();
        params.put("searchMsgType", messageType);
        params.put("pageNum", 1);
        // A single page of up to 100 rows; nothing asks for further pages.
        params.put("rowNum", 100);
        mPresenter.searchMsgPushReminderList(RequestBodyUtils.toRequestBody(params));
    }

    private void delete(MessageList message) {
        HashMap<String, Object> params = params();
        params.put("reminderId", message.getReminderId());
        // The result comes back through onDeleteSuccess.
        mPresenter.operDelMsgPushReminderByReminderId(RequestBodyUtils.toRequestBody(params));
    }

    @Override
    public void showMessageList(List<MessageList> list) {
        // Hides any empty or retry text left from an earlier answer before showing rows.
        emptyView.setVisibility(View.GONE);
        adapter.setNewData(list);
    }

    @Override
    public void onDeleteSuccess() {
        load();
    }

    @Override
    public void showEmpty() {
        // Clears the old rows, so the empty text is not shown over stale messages.
        adapter.setNewData(null);
        emptyView.setText(R.string.home_message_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        emptyView.setText(R.string.home_message_retry);
        emptyView.setVisibility(View.VISIBLE);
        // Tapping the retry text repeats the same load with the current category.
        emptyView.setOnClickListener(v -> load());
    }

    @Override
    public void showLoading(int code) {
    }
}
