/*
 * Lists hospitals grouped under province headers in one list, using two view types taken from each
 * bean's getType. getDefItemViewType supplies that type to onCreateDefViewHolder, which inflates a
 * hospital row for type 0 and a province header for any other value. convert then tells the two
 * apart by holder class. Hospital rows load the logo, show name, type and distance, and forward
 * clicks to the OnItemClickListener. Header rows show only the province name.
 */
package www.patient.jykj_zxyl.hospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.IndexHospitalListBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.util.CircleImageView;

public class SearchHospitalListAdapter1 extends
  BaseTurboAdapter<IndexHospitalListBean, BaseViewHolder> {
  private OnItemClickListener listener;

  public SearchHospitalListAdapter1(Context context) {
    super(context);
  }

  public SearchHospitalListAdapter1(Context context,
    List<IndexHospitalListBean> data) {
    super(context, data);
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    // view type 0 is a hospital item, any other type is a province header
    if (viewType == 0) {
      View view = inflateItemView(R.layout.item_hospital_second, parent);
      return new HospitalViewHolder(view);
    } else {
      View view = inflateItemView(R.layout.item_hospital_first, parent);
      return new ProvinceViewHolder(view);
    }
  }

  @Override
  protected void convert(BaseViewHolder holder, final IndexHospitalListBean bean) {
    // This split by holder class mirrors the type split in onCreateDefViewHolder. A type-0 bean
    // arrives here with a HospitalViewHolder and any other type with a ProvinceViewHolder, so the
    // cast in the else branch holds.
    if(holder instanceof HospitalViewHolder) {
      HospitalViewHolder hospitalHolder = (HospitalViewHolder) holder;
      //加载图片
      String imgUrl = bean.getLogoImg();
      Glide.with(mContext)
        .load(imgUrl)
        .apply(RequestOptions.placeholderOf(R.mipmap.nhtx)
          .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(hospitalHolder.logoImage);
      hospitalHolder.hospitalName.setText(bean.getHospitalName());
      hospitalHolder.hospitalLevel.setText(bean.getHospitalTypeName());
      // Distance is formatted when present, e.g. "2.0" becomes "2.0km", and left blank otherwise.
      hospitalHolder.distance.setText(StringUtils.isNotEmpty(bean.getDistance())
        ? String.format("%skm", bean.getDistance()) : "");
      // The handler keeps the bean, so a click reports the item bound to this row. Header rows get
      // no click handler.
      hospitalHolder.contentRoot.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onItemClick(bean);
          }
        }
      });
    } else {
      ProvinceViewHolder provinceHolder = (ProvinceViewHolder) holder;
      String provinceName = bean.getProvinceName();
      // The header text is set when a province name is present and cleared otherwise.
      if (StringUtils.isNotEmpty(provinceName)) {
        provinceHolder.provinceNameText.setText(provinceName);
      } else {
        provinceHolder.provinceNameText.setText("");
      }
    }
  }

  public interface OnItemClickListener {
    void onItemClick(IndexHospitalListBean bean);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getDefItemViewType(int postion) {
    return getItem(postion).getType();
  }

  /**
   * Holds the hospital row's views, each looked up once when the row is inflated.
   */
  class HospitalViewHolder extends BaseViewHolder{
    LinearLayout      contentRoot;
    CircleImageView   logoImage;
    TextView          hospitalName;
    TextView          hospitalLevel;
    TextView          distance;
    LinearLayout      firstRoot;

    public HospitalViewHolder(View view) {
      super(view);
      contentRoot = findViewById(R.id.ll_content_root);
      logoImage = findViewById(R.id.circle_image_view);
      hospitalName = findViewById(R.id.tv_hospital_name);
      hospitalLevel = findViewById(R.id.tv_hospital_leval);
      distance = findViewById(R.id.tv_distance);
      firstRoot = findViewById(R.id.ll_first_root);
    }
  }

  /**
   * Header holder, which needs only the province name text.
   */
  class ProvinceViewHolder extends BaseViewHolder{
    TextView          provinceNameText;

    public ProvinceViewHolder(View view) {
      super(view);
      provinceNameText = findViewById(R.id.tv_province_name);
    }
  }
}
