/*
 * Binds past medical history records. Each row shows a title and a description whose label prefix
 * is bolded, plus a three-column thumbnail grid built from a '^'-separated url string. convert
 * fills the texts through setBoldSpan. bindImageList then splits the url string, shows at most
 * three thumbnails and routes taps to openBigImage, which opens ShowBigImageActivity on the full
 * list. An empty url string still binds an empty grid, after which the setVisible calls switch between
 * tv_empty and the grid.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.freeclinic.bean.AdminLogDetailsBean;
import www.patient.jykj_zxyl.util.SpaceItemDecoration;
import www.patient.jykj_zxyl.util.NullSafeStrings;

/**
 * 既往病历
 */
public class HealthLogDetailsPastMedicalHistoryRvAdapter extends BaseQuickAdapter<AdminLogDetailsBean.HistorypastLogsListDTO, BaseViewHolder> {
    public HealthLogDetailsPastMedicalHistoryRvAdapter(int layoutResId, @Nullable List<AdminLogDetailsBean.HistorypastLogsListDTO> data) {
        super(layoutResId, data);
    }

    /**
     * 打开大图
     */
    private void openBigImage(int position, List<String> img_urls) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);//要显示大图的图片的position
        // The cast needs a Serializable list; the only caller passes the ArrayList built by
        // splitImageUrls. The viewer receives it under "urls", together with the start index under
        // "pos".
        bundle.putSerializable("urls", (Serializable) img_urls);//要展示图片的url数组
        Intent i = new Intent(mContext, ShowBigImageActivity.class);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtras(bundle);
        mContext.startActivity(i);
    }

    /**
     * 将图片字符串分割成List
     */
    private List<String> splitImageUrls(String imgUrlStr) {
        List<String> imageList = new ArrayList<>();
        // Both null and "" give an empty list, so callers never receive null.
        if(NullSafeStrings.nullToEmpty(imgUrlStr).length()>0) {
            // split takes a regex, hence the escaped caret. For "a.jpg^b.jpg" the list is [a.jpg,
            // b.jpg]. Java drops trailing empty pieces, so "a.jpg^" yields only [a.jpg].
            String[] urls = imgUrlStr.split("\\^");
            for (int i = 0; i < urls.length; i++) {
                imageList.add(urls[i]);
            }
        }
        return imageList;
    }

    private void onImageChildClick(List imgList, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tapped position is used directly as the index into the full list.
        openBigImage(position, imgList);
    }

    private void bindImageList(BaseViewHolder holder, String imgUrlStr) {
        RecyclerView mRvImage = (RecyclerView) holder.getView(R.id.rv_past_medical_history_image);
        mRvImage.setLayoutManager(new CurGridLayoutManager(mContext, 3));
        // Recycled holders keep their decorations, so the count check stops another spacing
        // decoration from being stacked on every rebind.
        if (mRvImage.getItemDecorationCount() == 0) {
            mRvImage.addItemDecoration(new SpaceItemDecoration(mContext).setSpacing(5));
        }
        List<String> imageList = splitImageUrls(imgUrlStr);
        // 最多显示3张，点击时仍浏览全部图片
        List<String> shownList = imageList.size() > 3 ? imageList.subList(0, 3) : imageList;
        HealthLogDetailsItemImageAdapter imageAdapter = new HealthLogDetailsItemImageAdapter(R.layout.item_health_log_details_image, shownList, imageList.size());
        mRvImage.setAdapter(imageAdapter);
        // The shown list is a prefix of imageList, so grid positions equal full-list indices. With
        // five urls, tapping the third thumbnail opens the viewer at index 2 of all five images.
        imageAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onImageChildClick(imageList, baseQuickAdapter, view, position));
    }

    /**
     * 局部加粗
     *
     */
    private void setBoldSpan(TextView view, int start, int end, String content) {
        SpannableString msp = new SpannableString(content);

        // start and end are character offsets, with the end exclusive. With 0 and 4 on "诊询标题：…",
        // the four label characters turn bold and the colon does not. setSpan throws if the end
        // passes the text length, which the fixed five-character prefixes rule out here.
        msp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(msp);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdminLogDetailsBean.HistorypastLogsListDTO item) {
        String recordName = item.getRecordName();
        // This title id comes from the com.hyphenate.easeui R class, not the app's R, so the row
        // layout must carry that id.
        TextView textView = (TextView) holder.getView(com.hyphenate.easeui.R.id.tv_title);
        // An empty or null title shows "无", so text always follows the label.
        setBoldSpan(textView,0 ,4,  "诊询标题："+(StringUtils.isNotEmpty(recordName) ? recordName : "无"));
        String recordContent = item.getRecordContent();
        textView = (TextView) holder.getView(R.id.tv_content);
        setBoldSpan(textView,0 ,4,  "病情描述："+ (StringUtils.isNotEmpty(recordContent) ? recordContent : "无"));
        bindImageList(holder, item.getRecordImgUrl());
        // TextUtils.isEmpty treats null and "" as splitImageUrls does, so tv_empty is picked
        // exactly when the grid was bound with no images.
        if (TextUtils.isEmpty(item.getRecordImgUrl())) {
            holder.setVisible(R.id.tv_empty, true);
            holder.setVisible(R.id.rv_past_medical_history_image, false);
        } else {
            holder.setVisible(R.id.tv_empty, false);
            holder.setVisible(R.id.rv_past_medical_history_image, true);
        }
    }
}
