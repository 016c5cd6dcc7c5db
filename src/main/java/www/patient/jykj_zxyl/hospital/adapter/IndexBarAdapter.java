/*
 * Shows a list of index labels in which one entry can be marked as chosen, drawn with a filled
 * circle and white text. Tapping an entry first reports its position to OnIndexClickListener and
 * then calls selectIndex. selectIndex marks only that entry as chosen and redraws the list.
 * setData copies the given beans into the adapter's own list.
 */
package www.patient.jykj_zxyl.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.IndexSearchBarBean;

public class IndexBarAdapter extends RecyclerView.Adapter<IndexBarAdapter.ViewHolder> {

  private Context context;
  /**
   * The adapter's own list, which setData refills in place. The beans inside it are the caller's
   * objects, so selectIndex changes their chosen flags.
   */
  private List<IndexSearchBarBean> items = new ArrayList<>();

  public interface OnIndexClickListener {

    void onIndexClick(int index);
  }

  private OnIndexClickListener listener;

  public IndexBarAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull final IndexBarAdapter.ViewHolder holder, final int position) {
    // Appearance comes only from the bean's chosen flag: chosen entries get the filled background
    // and white text, the others get a white background and dark text.
    if (items.get(position).isChoosed()) {
      holder.contentRoot.setBackgroundResource(R.drawable.bg_circle_799dfe);
      holder.indexText.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
    } else {
      holder.contentRoot.setBackgroundResource(R.drawable.bg_circle_ffffff);
      holder.indexText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
    }
    holder.indexText.setText(items.get(position).getIndexStr());
    // The listener is told before the selection moves, so during the callback the chosen flags
    // still show the previous choice.
    holder.contentRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onIndexClick(position);
        }
        selectIndex(position);
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_search_index, parent, false);
    return new ViewHolder(view);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    private TextView       indexText;
    private RelativeLayout contentRoot;

    public ViewHolder(View view) {
      super(view);
      indexText = view.findViewById(R.id.tv_index_text);
      contentRoot = view.findViewById(R.id.rl_content_root);
    }
  }

  /**
   * Sets the chosen flag only at index and clears it everywhere else. For example, three items
   * with index 1 become false, true, false. An index outside 0 to size-1 clears every flag. All
   * rows are then rebound.
   */
  public void selectIndex(int index) {
    for (int i = 0; i < items.size(); i++) {
      items.get(i).setChoosed((i == index));
    }
    notifyDataSetChanged();
  }

  public void setOnIndexClickListener(OnIndexClickListener listener) {
    this.listener = listener;
  }

  /**
   * The chosen flags are left as the new beans carry them, so the previous selection does not
   * carry over.
   */
  public void setData(List<IndexSearchBarBean> data) {
    items.clear();
    items.addAll(data);
    notifyDataSetChanged();
  }
}
