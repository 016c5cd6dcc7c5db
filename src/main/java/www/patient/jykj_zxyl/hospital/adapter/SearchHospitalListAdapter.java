/*
 * Binds hospital beans into rows of a layout chosen by the caller, using BaseQuickAdapter. Flags
 * on each bean decide whether the row also shows a province header and a bottom divider. convert
 * loads the logo with Glide, fills in name, type, distance and introduction, wires the expand
 * toggle, and sends row clicks to the OnItemClickListener. The layout passed to the constructor
 * must contain every view id that convert looks up.
 */
package www.patient.jykj_zxyl.hospital.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.IndexHospitalListBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_view.ExpandableTextView;
import www.patient.jykj_zxyl.util.CircleImageView;

public class SearchHospitalListAdapter extends BaseQuickAdapter<IndexHospitalListBean,
  BaseViewHolder> {
  /**
   * The listener is read at click time, so one set after rows are bound still receives their
   * clicks.
   */
  private OnItemClickListener listener;

  public SearchHospitalListAdapter(int layoutResId,
    @Nullable List<IndexHospitalListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final IndexHospitalListBean item) {
    // The view with this id must be a LinearLayout in the given layout, or the assignment fails.
    final LinearLayout contentRoot = helper.getView(R.id.rl_content_root);
    //加载图片
    CircleImageView logoImage = helper.getView(R.id.circle_image_view);
    String imgUrl = item.getLogoImg();
    Glide.with(mContext)
      .load(imgUrl)
      .apply(RequestOptions.placeholderOf(R.mipmap.nhtx)
        .diskCacheStrategy(DiskCacheStrategy.ALL))
      .into(logoImage);
    TextView hospitalName = helper.getView(R.id.tv_hospital_name);
    TextView hospitalLevel = helper.getView(R.id.tv_hospital_leval);
    TextView distance = helper.getView(R.id.tv_distance);

    final ExpandableTextView introduceText = helper.getView(R.id.expand_text_view);
    final TextView switchButton = helper.getView(R.id.tv_switch_btn);

    //底部横线
    final View buttomLine = helper.getView(R.id.view_buttom_line);
    // Whether the divider shows depends only on the bean, so it is set on every convert and never
    // left over from a recycled row.
    if(item.isShowButtomLine()) {
      buttomLine.setVisibility(View.VISIBLE);
    } else {
      buttomLine.setVisibility(View.GONE);
    }

    // The callbacks relabel the toggle as collapse or expand and show or hide it as the text view
    // reports. They are replaced on each convert, so a recycled row never drives the button of a
    // row it showed earlier.
    introduceText.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
      @Override
      public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        if (isExpanded) {
          switchButton.setText("收起");
        } else {
          switchButton.setText("展开");
        }
      }
      @Override
      public void onShowExpandButton() {
        switchButton.setVisibility(View.VISIBLE);
      }
      @Override
      public void onHideExpandButton() {
        switchButton.setVisibility(View.GONE);
      }
    });

    switchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        introduceText.toggle();
      }
    });

    final LinearLayout firstRoot = helper.getView(R.id.ll_first_root);
    // The header appears only when the bean's isShowTitle flag is set, but the province text below
    // is filled in either way.
    if (item.isShowTitle()) {
      firstRoot.setVisibility(View.VISIBLE);
    } else {
      firstRoot.setVisibility(View.GONE);
    }
    TextView provinceText = helper.getView(R.id.tv_province_name);
    provinceText.setText(item.getProvinceName());
    hospitalName.setText(item.getHospitalName());
    hospitalLevel.setText(item.getHospitalTypeName());
    String distanceText = item.getDistance();
    // Distance is shown only when present, e.g. "1.5" becomes "1.5km".
    if (StringUtils.isNotEmpty(distanceText)) {
      distance.setText(String.format("%skm", distanceText));
    } else {
      distance.setText("");
    }
    String introduce = item.getIntroduce();
    // A non-empty introduction is shown after the prefix with the toggle visible. A null or empty
    // one gets the not-filled-in placeholder and the toggle is hidden.
    if (StringUtils.isNotEmpty(introduce)) {
      introduceText.setText(String.format("简介：%s", introduce));
      switchButton.setVisibility(View.VISIBLE);
    } else {
      switchButton.setVisibility(View.GONE);
      introduceText.setText(String.format("简介：%s", "暂未填写"));
    }

    // The handler keeps the bean itself rather than a position, so it reports the item this row
    // showed when it was bound.
    contentRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(item);
        }
      }
    });
  }

  public interface OnItemClickListener {
    void onItemClick(IndexHospitalListBean bean);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.listener = onItemClickListener;
  }
}
