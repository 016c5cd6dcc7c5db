/*
 * Binds one consultation per row. Each row holds the patient's name, age, gender styling, question
 * title, optional illness description and submit time. It also holds a non-scrolling nested list
 * of reply history and a three-column thumbnail grid split from a '^'-separated url string.
 * Tapping a thumbnail calls openBigImage with the full url list, which starts ShowBigImageActivity
 * at that index. Each convert call builds new layout managers and, when data exists, new child
 * adapters for the two nested lists.
 */
package www.patient.jykj_zxyl.freeclinic.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.patient.jykj_zxyl.base.R;
import www.patient.jykj_zxyl.base.base_activity.ShowBigImageActivity;
import www.patient.jykj_zxyl.base.base_bean.PatientConsultDetailsBean;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.util.SpaceItemDecoration;

public class PatientConsultDetailsAdapter extends BaseQuickAdapter<PatientConsultDetailsBean, BaseViewHolder> {

    public PatientConsultDetailsAdapter(int layoutResId, @Nullable List<PatientConsultDetailsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Overwritten by every convert call that has images, so it holds only the image adapter of the
     * most recently bound row with pictures.
     */
    private RvImageAdapter imageAdapter;


    /**
     * 打开大图
     */
    private void openBigImage(int position, List<String> img_urls) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);//要显示大图的图片的position
        // The cast relies on a Serializable list; convert always passes an ArrayList. The viewer
        // reads the start index from "pos" and the urls from "urls".
        bundle.putSerializable("urls", (Serializable) img_urls);//要展示图片的url数组
        Intent i = new Intent(mContext, ShowBigImageActivity.class);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtras(bundle);
        mContext.startActivity(i);
    }


    @Override
    protected void convert(BaseViewHolder helper, PatientConsultDetailsBean item) {
        // The imported R here is the base module's, so tv_user_name is resolved there. Every other
        // id below is qualified with the app's R, and the row layout must supply both sets.
        TextView userTitle = helper.getView(R.id.tv_user_name);
        ImageView genderIcon = helper.getView(www.patient.jykj_zxyl.R.id.iv_gender_icon);
        TextView age = helper.getView(www.patient.jykj_zxyl.R.id.tv_age_num);
        TextView question = helper.getView(www.patient.jykj_zxyl.R.id.tv_question_desc);
        TextView tvDis = helper.getView(www.patient.jykj_zxyl.R.id.tv_disease_desc);
        RecyclerView rvCh = helper.getView(www.patient.jykj_zxyl.R.id.rv_list);
        TextView date = helper.getView(www.patient.jykj_zxyl.R.id.tv_date_time);
        ConstraintLayout rlRoot = helper.getView(www.patient.jykj_zxyl.R.id.rl_age_and_gendar_root);
        String stateOfIllness = item.getStateOfIllness();
        // An empty or null description hides the view with GONE, so no blank gap stays in the row.
        if (StringUtils.isNotEmpty(stateOfIllness)) {
            tvDis.setVisibility(View.VISIBLE);
            tvDis.setText(stateOfIllness);
        } else {
            tvDis.setVisibility(View.GONE);
        }
        // Vertical scrolling is turned off so the reply list does not scroll on its own inside the
        // outer list.
        rvCh.setLayoutManager(new LinearLayoutManager(mContext){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        List<PatientConsultDetailsBean.ReplayBean> replyHisList = item.getReplyHisList();
        // A new ConsultReplayAdapter is set only when the reply history has entries; an empty or
        // null list clears the adapter in this call.
        if (!ListUtils.isEmpty(replyHisList)){
            rvCh.setAdapter(new ConsultReplayAdapter(www.patient.jykj_zxyl.R.layout.item_replay_child,replyHisList));
        } else {
            rvCh.setAdapter(null);
        }

        String gender = item.getGender();
        // Gender "1" and "2" each pick a background and icon. Any other non-empty value, or an
        // empty one, leaves both as this call found them.
        if (StringUtils.isNotEmpty(gender)) {
            if (gender.equals("1")){
                rlRoot.setBackgroundResource(www.patient.jykj_zxyl.R.drawable.bg_round_2581ff_9);
                genderIcon.setImageResource(www.patient.jykj_zxyl.R.mipmap.icon_man);
            } else if (gender.equals("2")){
                rlRoot.setBackgroundResource(www.patient.jykj_zxyl.R.drawable.bg_round_eb6877_9);
                genderIcon.setImageResource(www.patient.jykj_zxyl.R.mipmap.bg_gender_icon);
            }
        }
        String submitTime = item.getSubmitTime();
        date.setText(submitTime);
        String patientName = item.getPatientName();
        userTitle.setText(patientName);
        age.setText(item.getAge());
        question.setText(item.getInquiryTitle());
       RecyclerView recyclerView = helper.getView(www.patient.jykj_zxyl.R.id.rv_image);

        GridLayoutManager manager = new GridLayoutManager(mContext,3);
        // The decoration is added only once per RecyclerView, because recycled holders keep theirs
        // and a repeat would widen the spacing on every rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(mContext).setSpacing(10));
        }
        recyclerView.setLayoutManager(manager);

        List<String> img_urls = new ArrayList<>();
        String imgUrl = item.getImgUrl();
        if (StringUtils.isNotEmpty(imgUrl)){
            // Splitting on the escaped caret turns "a.jpg^b.jpg" into two urls. Trailing empty
            // pieces are dropped by String.split.
            img_urls.addAll(Arrays.asList(imgUrl.split("\\^")));
            imageAdapter = new RvImageAdapter(www.patient.jykj_zxyl.R.layout.item_rv_image, img_urls);
            recyclerView.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The click position is the index in img_urls, because the grid shows the
                    // whole list; the viewer therefore opens on the tapped image.
                    openBigImage(position, img_urls);
                }
            });
        } else {
            recyclerView.setAdapter(null);
        }
    }


}
