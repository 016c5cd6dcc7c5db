/*
 * Shows hospitals from the fuzzy-search base adapter's mDataList in a RecyclerView, tinting the
 * current keyword inside each hospital name. setKeyword only stores the keyword, and the stored
 * value is read on the next bind, so rows must be rebound to show a new highlight. Each bind loads
 * the logo with Glide, fills in name, distance and introduction, sends row clicks to the
 * OnItemClickListener and lets the switch button toggle the ExpandableTextView. Only the (List,
 * Context) constructor sets context, and both Glide and the highlighter use it.
 */
package www.patient.jykj_zxyl.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tuacy.fuzzysearchlibrary.FuzzySearchBaseAdapter;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.IndexHospitalListBean;
import www.patient.jykj_zxyl.base.base_utils.KeywordHighlighter;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.ExpandableTextView;
import www.patient.jykj_zxyl.util.CircleImageView;

public class FuzzySearchAdapter extends
  FuzzySearchBaseAdapter<IndexHospitalListBean, FuzzySearchAdapter.HospitalViewHolder> {
  /**
   * Text to tint in hospital names; it stays null until setKeyword is called.
   */
  private String            keyword;
  private Context           context;
  private OnItemClickListener listener;

  public OnItemClickListener getListener() {
    return listener;
  }

  @Override
  public void onBindViewHolder(@NonNull HospitalViewHolder holder, final int position) {
    String hospitalName = mDataList.get(position).getHospitalName();
    String imgUrl = mDataList.get(position).getLogoImg();
    Glide.with(context)
      .load(imgUrl)
      .apply(RequestOptions.placeholderOf(R.mipmap.nhtx)
        .diskCacheStrategy(DiskCacheStrategy.ALL))
      .into(holder.logoImage);
    //关键字标色
    KeywordHighlighter keywordHighlighter =
      new KeywordHighlighter(context,
        hospitalName,
        keyword,
        R.color.color_799dfe).highlight();
    // When highlight() returns null, the name is shown as plain text without tinting.
    if (keywordHighlighter != null) {
      holder.hospitalName.setText(keywordHighlighter.getSpannedText());
    } else {
      holder.hospitalName.setText(hospitalName);
    }
    String distance = mDataList.get(position).getDistance();
    // Distance text is shown only when a value is present, e.g. "3.2" shows as "3.2km".
    if (StringUtils.isNotEmpty(distance)) {
      holder.distance.setText(String.format("%skm", distance));
    } else {
      holder.distance.setText("");
    }
    String introduce = mDataList.get(position).getIntroduce();
    // The handler keeps the bind position and reads mDataList when tapped, so it reports whatever
    // bean sits at that index at click time.
    holder.contentRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(mDataList.get(position));
        }
      }
    });

    // The callbacks switch the button label between collapse and expand, and show or hide the
    // button when the text view reports whether its text needs folding.
    holder.introduceText.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
      @Override
      public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        if (isExpanded) {
          holder.switchButton.setText("收起");
        } else {
          holder.switchButton.setText("展开");
        }
      }

      @Override
      public void onShowExpandButton() {
        holder.switchButton.setVisibility(View.VISIBLE);
      }
      @Override
      public void onHideExpandButton() {
        holder.switchButton.setVisibility(View.GONE);
      }
    });

    holder.switchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        holder.introduceText.toggle();
      }
    });

    holder.introduceText.setText(introduce);
    // A non-empty introduction is shown after the prefix with the toggle visible. A null or empty
    // one shows the prefix with a not-filled-in placeholder and hides the toggle.
    if (StringUtils.isNotEmpty(introduce)) {
      holder.introduceText.setText(String.format("简介：%s", introduce));
      holder.switchButton.setVisibility(View.VISIBLE);
    } else {
      holder.switchButton.setVisibility(View.GONE);
      holder.introduceText.setText(String.format("简介：%s", "暂未填写"));
    }
  }

  @NonNull
  @Override
  public HospitalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The row is inflated without attaching it, so the RecyclerView adds it itself with the
    // parent's layout params.
    return new HospitalViewHolder(LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_hospital_second, parent, false));
  }

  /**
   * This constructor leaves context null, yet onBindViewHolder passes context to Glide and to
   * KeywordHighlighter.
   */
  public FuzzySearchAdapter(com.tuacy.fuzzysearchlibrary.IFuzzySearchRule rule) {
    super(rule);
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Passes a null search rule and the initial data to the base class, and keeps context for image
   * loading and highlighting.
   */
  public FuzzySearchAdapter(List<IndexHospitalListBean> data, Context context) {
    super(null, data);
    this.context = context;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(IndexHospitalListBean bean);
  }

  /**
   * Looks up each child view once per inflated row, so later binds reuse the same references.
   */
  static class HospitalViewHolder extends RecyclerView.ViewHolder {
    CircleImageView      logoImage;
    TextView             hospitalName;
    TextView             hospitalLevel;
    TextView             distance;
    ExpandableTextView   introduceText;
    TextView             switchButton;
    LinearLayout         contentRoot;

    HospitalViewHolder(View itemView) {
      super(itemView);
      logoImage = itemView.findViewById(R.id.circle_image_view);
      hospitalName = itemView.findViewById(R.id.tv_hospital_name);
      hospitalLevel = itemView.findViewById(R.id.tv_hospital_leval);
      distance = itemView.findViewById(R.id.tv_distance);
      switchButton = itemView.findViewById(R.id.tv_switch_btn);
      contentRoot = itemView.findViewById(R.id.ll_content_root);
      introduceText = itemView.findViewById(R.id.expand_text_view);
    }
  }
}
