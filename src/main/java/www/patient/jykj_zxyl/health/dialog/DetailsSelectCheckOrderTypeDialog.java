/*
 * Shows a bottom-anchored, searchable, paged list of check-order types from which up to three can
 * be picked, and returns the picks as joined name and code strings. Loading is left to the
 * CheckTypeQueryListener: pull-to-refresh, load-more and each change of the search text call
 * onQuery with a page number, page size and keyword, and results come back through addTypes.
 * allTypes holds the loaded rows and chosenTypes the picks; rows are matched to picks by type
 * name, so picks stay marked when pages reload with new bean objects. Confirm passes the joined
 * strings to onSubmit and closes.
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
import java.util.Objects;

import com.allin.commlibrary.CollectionUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.adapter.ChooseDetailsSelectCheckOrderAdapter;
import www.patient.jykj_zxyl.health.adapter.DialogSelectCheckTypeAdapter;
import www.patient.jykj_zxyl.health.bean.SelectCheckTypeBean;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.ScreenUtils;

public class DetailsSelectCheckOrderTypeDialog extends Dialog {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private ImageView backButton;
    private EditText searchInput;
    private RecyclerView typeList;
    private TextView keywordsText;
    private LinearLayout noDataLayout;
    private LinearLayout chosenLayout;
    private RecyclerView chosenList;
    private ChooseDetailsSelectCheckOrderAdapter chosenAdapter;
    private DialogSelectCheckTypeAdapter typeAdapter;
    private CheckTypeQueryListener listener;
    private TextView confirmButton;
    /**
     * Rows loaded so far across pages; addTypes replaces it on page 1 and appends on later pages.
     */
    private List<SelectCheckTypeBean> allTypes = new ArrayList<>();
    /**
     * Picks in the order made, at most three, shown in the chosen list and joined on confirm.
     */
    private List<SelectCheckTypeBean> chosenTypes = new ArrayList<>();
    /**
     * The page last requested; reset to 1 by refresh and search, raised by one on load-more, and
     * read by addTypes to choose between replacing and appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public DetailsSelectCheckOrderTypeDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setDimAmount(0.0f);
        initView(context);
        initTypeList();
        initChosenList();
        bindListeners();
    }

    /**
     * pageNum is raised before the query so addTypes then appends; e.g. after page 1, load-more
     * asks for page 2 of 10 rows with the current untrimmed search text. If no listener is set the
     * page number still rises.
     */
    private void onLoadMore(RefreshLayout refreshEvent) {
        int i = pageNum + 1;
        pageNum = i;
        CheckTypeQueryListener checkTypeQueryListener = this.listener;
        if (checkTypeQueryListener != null) {
            checkTypeQueryListener.onQuery(i, pageSize, this.searchInput.getText().toString());
        }
    }

    private void onBackClick(View v) {
        dismiss();
    }

    /**
     * onSubmit runs before dismiss; picks are not cleared on close, so they remain for the next
     * show unless clearChosen is called.
     */
    private void onConfirmClick(View v) {
        CheckTypeQueryListener checkTypeQueryListener = this.listener;
        if (checkTypeQueryListener != null) {
            checkTypeQueryListener.onSubmit(joinNames(chosenTypes), joinCodes(chosenTypes));
        }
        dismiss();
    }

    private void bindListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        backButton.setOnClickListener(this::onBackClick);
        // Each text change starts over from page 1 and gives the trimmed text to the keyword label
        // and the adapter. An empty box queries with an empty keyword; otherwise the untrimmed
        // text is sent, so " ab" is queried as " ab" but passed to the adapter as "ab". While no
        // listener is set nothing happens and pageNum is left as it was.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    if (listener != null) {
                        pageNum = 1;
                        keywordsText.setText(searchInput.getText().toString().trim());
                        typeAdapter.setKeyword(searchInput.getText().toString().trim());
                        listener.onQuery(pageNum, pageSize, "");
                    }
                } else if (listener != null) {
                    pageNum = 1;
                    keywordsText.setText(searchInput.getText().toString().trim());
                    typeAdapter.setKeyword(searchInput.getText().toString().trim());
                    listener.onQuery(pageNum, pageSize, searchInput.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Joins the type names with the 、 separator, none after the last; e.g. names A, B, C give
     * "A、B、C", and an empty list gives "".
     */
    public static String joinNames(List<SelectCheckTypeBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getChecklistTypeName());
            } else {
                sb.append(list.get(i).getChecklistTypeName());
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * Same pattern as joinNames over the type codes with ^ between them; e.g. codes X and Y give
     * "X^Y".
     */
    public static String joinCodes(List<SelectCheckTypeBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getChecklistTypeCode());
            } else {
                sb.append(list.get(i).getChecklistTypeCode());
                sb.append("^");
            }
        }
        return sb.toString();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.details_dialog_select_check_order_type, null);
        setContentView(rootView);
        bindViews(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window height is set in pixels, 300 less than what ScreenUtils reports for the
        // screen, and dimAmount 0.5 with FLAG_DIM_BEHIND replaces the zero dim set in the
        // constructor.
        layoutParams.height = ScreenUtils.getScreenHeight(context) - 300;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
    }

    private void initChosenList() {
        // Vertical scrolling is turned off in this list's layout manager; the type list gets the
        // same treatment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        chosenList.setLayoutManager(linearLayoutManager);
        // The adapter shares chosenTypes, so adding or removing picks only needs a notify.
        chosenAdapter = new ChooseDetailsSelectCheckOrderAdapter(R.layout.item_choose_clinical_diagnosis, chosenTypes);
        chosenList.setAdapter(chosenAdapter);
        chosenAdapter.setCloseListener(new ChooseDetailsSelectCheckOrderAdapter.OnCloseListener() {

            @Override
            public void onClose(int i) {
                // The tapped pick's name clears the check flag on every loaded row with that name;
                // this runs before the removal so that index i still points at the pick.
                for (int j = 0; j < allTypes.size(); j++) {
                    if (allTypes.get(j).getChecklistTypeName().equals(chosenTypes.get(i).getChecklistTypeName())) {
                        allTypes.get(j).setFlagCheck(false);
                    }
                }
                typeAdapter.notifyDataSetChanged();
                // Removal is by object, after which the chosen area is hidden when no picks
                // remain.
                chosenTypes.remove(chosenTypes.get(i));
                chosenAdapter.notifyDataSetChanged();
                if (!CollectionUtils.isEmpty(chosenTypes)) {
                    chosenLayout.setVisibility(View.VISIBLE);
                } else {
                    chosenLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTypeList() {
        typeAdapter = new DialogSelectCheckTypeAdapter(R.layout.item_clinical_diagnosis, allTypes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        typeList.setLayoutManager(linearLayoutManager);
        typeList.setAdapter(typeAdapter);
        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The limit blocks only new picks: with three chosen, a tap on an unchecked row's
                // clickable child shows a toast and changes nothing, while a tap on a checked row
                // still unchecks it.
                if (chosenTypes.size() == 3 & !allTypes.get(i).isFlagCheck()) {
                    ToastUtils2.show("最多选择三个检查单类型");
                    return;
                }
                allTypes.get(i).setFlagCheck(!allTypes.get(i).isFlagCheck());
                typeAdapter.notifyDataSetChanged();
                // After the toggle, an unchecked row removes the first pick with the same name,
                // and a checked row is added as the bean object itself. E.g. with two picks,
                // checking a third adds it, and a fourth is then refused by the check above.
                if (!allTypes.get(i).isFlagCheck()) {
                    for (int j = 0; j < chosenTypes.size(); j++) {
                        if (chosenTypes.get(j).getChecklistTypeName().equals(allTypes.get(i).getChecklistTypeName())) {
                            chosenTypes.remove(j);
                            break;
                        }
                    }
                } else {
                    chosenTypes.add(allTypes.get(i));
                }
                chosenAdapter.notifyDataSetChanged();
                if (!CollectionUtils.isEmpty(chosenTypes)) {
                    chosenLayout.setVisibility(View.VISIBLE);
                } else {
                    chosenLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindViews(View view) {
        refreshLayout = view.findViewById(www.patient.jykj_zxyl.base.R.id.refreshLayout);
        backButton = view.findViewById(R.id.ivBack);
        searchInput = view.findViewById(R.id.edInputContent);
        typeList = view.findViewById(R.id.rvTypeList);
        keywordsText = view.findViewById(R.id.tv_search_keywords);
        noDataLayout = view.findViewById(R.id.ll_no_data_root);
        chosenLayout = view.findViewById(R.id.llChooseRoot);
        chosenList = view.findViewById(R.id.rvChooseList);
        confirmButton = view.findViewById(R.id.tvEnsure);
    }

    /**
     * Restarts at page 1 with the current untrimmed search text, so addTypes then replaces the
     * loaded rows.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        pageNum = 1;
        CheckTypeQueryListener checkTypeQueryListener = this.listener;
        if (checkTypeQueryListener != null) {
            checkTypeQueryListener.onQuery(1, pageSize, searchInput.getText().toString());
        }
    }

    public void setListener(CheckTypeQueryListener checkTypeQueryListener) {
        listener = checkTypeQueryListener;
    }

    /**
     * On page 1 the loaded rows are replaced, on later pages appended; the incoming beans are
     * flagged in place, and each pick flags only the first row in list with its name.
     */
    public void addTypes(List<SelectCheckTypeBean> list) {
        if (pageNum == 1) {
            allTypes.clear();
        }
        // Keep already chosen types marked in the newly loaded page
        if (!CollectionUtils.isEmpty(chosenTypes)) {
            for (int i = 0; i < chosenTypes.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getChecklistTypeName().equals(chosenTypes.get(i).getChecklistTypeName())) {
                        list.get(j).setFlagCheck(true);
                        break;
                    }
                }
            }
        }
        allTypes.addAll(list);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the picks, unchecks every loaded row, and hides the chosen area.
     */
    public void clearChosen() {
        chosenTypes.clear();
        for (int i = 0; i < allTypes.size(); i++) {
            allTypes.get(i).setFlagCheck(false);
        }
        typeAdapter.notifyDataSetChanged();
        chosenLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless showing; it stops both the refresh and the load-more indicators,
     * whichever one was running.
     */
    public void finishRefresh() {
        if (isShowing()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public CheckTypeQueryListener getListener() {
        return listener;
    }

    public interface CheckTypeQueryListener {
        /**
         * pageNum counts from 1; keyword is the untrimmed search text, or empty when the box is
         * empty.
         */
        void onQuery(int pageNum, int pageSize, String keyword);

        /**
         * Names are joined with 、 and codes with ^, in pick order, and both are empty when nothing
         * is picked.
         */
        void onSubmit(String names, String codes);
    }
}
