/*
 * Loads each WebRvBean's link URL into its row's WebView through H5WebBaseUtil. Each integer page
 * state that the util reports is passed to a single listener that the activity registers. The
 * activity sums these states to choose between the list and the error view.
 */
package www.patient.jykj_zxyl.weblist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_utils.web.H5WebBaseUtil;

public class WebRvAdapter extends RecyclerView.Adapter<WebRvAdapter.MyViewHolder> {
    /**
     * This is the same list object the activity passes in, so the item count and URLs follow the
     * activity's data.
     */
    private List<WebRvBean> webRvBeans;
    private Activity mContext;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds a single listener: a later setOnItemClickListener call replaces it, and while it is
     * null, state reports are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public WebRvAdapter(List<WebRvBean> webRvBeans, Activity context) {
        this.webRvBeans = webRvBeans;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_web, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return webRvBeans.size();
    }

    /**
     * Loads the item's page and forwards the page state reported by the web util to the listener.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        // Assumes position is within the list, as the RecyclerView binds only positions below
        // getItemCount.
        String url = webRvBeans.get(position).getLinkUrl();
        // A new H5WebBaseUtil is built on every bind, including rebinds after
        // notifyDataSetChanged, so each bind starts a fresh load in that row's WebView.
        new H5WebBaseUtil(mContext, holder.wb_webview, null, holder.wb_webview)
                .setUrl(url)
                .setDynamic(false)
                .initTitleView(false)
                .setUseCallback(true)
                .initWebView(webView -> { return Unit.INSTANCE; })
                .setStateCallback(duration -> {
                    // The reported integer is passed on unchanged; the activity treats it as a
                    // state to add to its total.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(duration);
                    }
                    // Unit.INSTANCE satisfies the Kotlin function type that the util expects; the
                    // return value carries no data.
                    return Unit.INSTANCE;
                })
                .load();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created and reused each time that holder is rebound.
         */
        private final WebView wb_webview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            wb_webview = itemView.findViewById(R.id.wb_webview);
        }
    }
}
