/*
 * Shows a bottom-anchored, paged, searchable list of check types and hands the chosen item back
 * through OnCheckTypeListener. The dialog fetches no data itself: typing, pull-to-refresh and
 * load-more each call listener.onSearch with a page number, page size and keyword. The host then
 * calls appendTypes with the results and finishLoading to stop the refresh indicators. pageIndex
 * ties these together, because appendTypes replaces the list only when a search restarted at page
 * 1. Tapping an item child reports its name, code and position, then dismisses.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.adapter.DialogSelectCheckTypeAdapter;
import www.patient.jykj_zxyl.health.bean.SelectCheckTypeBean;
import www.patient.jykj_zxyl.base.base_utils.ScreenUtils;

public class SelectCheckOrderTypeDialog extends Dialog {


    private ImageView backButton;
    private EditText searchInput;
    private RecyclerView recyclerView;
    private TextView keywordsText;
    private LinearLayout noDataLayout;
    /**
     * Backing list handed to typeAdapter in initAdapter and changed in place, so the adapter sees
     * every clear and addAll after notifyDataSetChanged.
     */
    private List<SelectCheckTypeBean> types;
    private DialogSelectCheckTypeAdapter typeAdapter;

    private OnCheckTypeListener listener;
    /**
     * Page of the last request sent to the listener; reset to 1 by refresh or a keyword change and
     * raised by load-more, and read again by appendTypes.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private View contentView;
    private SmartRefreshLayout refreshLayout;


    /**
     * Implemented by the host: onSearch must produce a later appendTypes call, and onTypeSelected
     * gets the chosen item's name, code and adapter position.
     */
    public interface OnCheckTypeListener {
        void onTypeSelected(String readerClerkName, String readerClerkType, int Position);
        void onSearch(int currentPage, int pageSize, String readerClerkName);

    }

    public SelectCheckOrderTypeDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        types = new ArrayList<>();
        setCanceledOnTouchOutside(true);
        // This zero dim is replaced when setupView sets dimAmount 0.5 and FLAG_DIM_BEHIND on the
        // same window, so the dialog opens dimmed.
        getWindow().setDimAmount(0);
        setupView(context);
        initAdapter();
        initListeners();
    }

    private void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this.getContext()));
        // 刷新监听
        refreshLayout.setOnRefreshListener(this::onRefresh);

        //加载更多监听
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        backButton.setOnClickListener(this::onCancelClick);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1 and reruns the search; an empty field searches with
                // "" so the full list comes back.
                if (TextUtils.isEmpty(s.toString())) {

                    if (listener != null) {
                        pageIndex = 1;
                        keywordsText.setText(searchInput.getText().toString().trim());
                        // Passes the trimmed text to the adapter as its keyword, while the search
                        // on the non-empty path sends the untrimmed text.
                        typeAdapter.setKeyword(searchInput.getText().toString().trim());
                        listener.onSearch(pageIndex, pageSize, "");
                    }
                } else {
                    if (listener != null) {
                        pageIndex = 1;
                        keywordsText.setText(searchInput.getText().toString().trim());
                        typeAdapter.setKeyword(searchInput.getText().toString().trim());
                        listener.onSearch(pageIndex, pageSize, searchInput.getText().toString());

                    }


                }
            }
        });

    }


    private void setupView(Context context) {

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_check_order_type, null);
        setContentView(contentView);
        bindViews(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the value from ScreenUtils.getScreenHeight less 300, so the top of the screen
        // stays uncovered above this bottom-gravity window.
        lp.height = ScreenUtils.getScreenHeight(context) - 300;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
    }

    private void initAdapter() {
        typeAdapter = new DialogSelectCheckTypeAdapter(R.layout.item_select_check_order_type, types);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // position indexes straight into types, so it relies on the adapter showing
                    // that same list. Without a listener the tap is ignored and the dialog stays
                    // open.
                    listener.onTypeSelected(types.get(position).getChecklistTypeName(), types.get(position).getChecklistTypeCode(), position);
                    dismiss();
                }
            }
        });
    }

    private void bindViews(View view) {
        refreshLayout = view.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        backButton = view.findViewById(R.id.ivBack);
        searchInput = view.findViewById(R.id.edInputContent);
        recyclerView = view.findViewById(R.id.rv_msgs);
        keywordsText = view.findViewById(R.id.tv_search_keywords);
        noDataLayout = view.findViewById(R.id.ll_no_data_root);

    }

    /**
     * Pull-to-refresh reruns the current search text from page 1, so the next appendTypes replaces
     * the list rather than adding to it.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        pageIndex = 1;
        if (listener != null) {
            listener.onSearch(pageIndex, pageSize, searchInput.getText().toString());
        }
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // pageIndex is raised before the request. For example, after page 1 a load-more asks for
        // page 2, and appendTypes then adds rows because pageIndex is not 1.
        int page = ++pageIndex;
        if (listener != null) {
            listener.onSearch(page, pageSize, searchInput.getText().toString());
        }
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Stops both the refresh and the load-more indicator whatever started them; it does nothing
     * once the dialog is hidden.
     */
    public void finishLoading() {
        if (isShowing()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public OnCheckTypeListener getListener() {
        return listener;
    }

    public void setListener(OnCheckTypeListener listener) {
        this.listener = listener;
    }

    public void appendTypes(List<SelectCheckTypeBean> msg) {
        // Results that arrive after the dialog is dismissed are dropped and the list is left as it
        // was.
        if (isShowing()) {

            if (pageIndex == 1) {
                types.clear();

            }
            types.addAll(msg);
            typeAdapter.notifyDataSetChanged();

        }
    }

}
