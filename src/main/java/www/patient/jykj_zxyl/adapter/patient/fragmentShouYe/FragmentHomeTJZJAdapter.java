/*
 * Binds a list of recommended doctors to RecyclerView rows. Each row shows a doctor card, with
 * "未设置" in place of any missing text field. onBindViewHolder fills the card, then uses mode and
 * badgeMode to pick which extra controls appear. Taps go out with the row position through two
 * listeners: OnItemActionListener for navigation actions, OnDoctorStateListener for selection and
 * authorization codes. Selection is stored on each doctor entity through setSelect/isSelect, so
 * selectAll, getSelectedDoctors and the check images all read the same list the adapter renders.
 */
package www.patient.jykj_zxyl.adapter.patient.fragmentShouYe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;

/*
 * 推荐专家
 * */
public class FragmentHomeTJZJAdapter extends RecyclerView.Adapter<FragmentHomeTJZJAdapter.ViewHolder> {
    /*
     * 标记是否开启 医生授权功能
     * */
    private boolean authEnabled;
    /**
     * Read only during binding, so a change shows only on rows bound afterwards. A value outside
     * 0–3 matches no branch, and the row keeps whatever visibility its recycled views already had.
     */
    private int mode = 0;
    /**
     * Consulted only when mode is 0: a value of 1 shows the certified/uncertified badge, and any
     * other value hides it.
     */
    private int badgeMode = 0;
    /**
     * Matters only in mode 3 with authorization enabled, where it decides whether the check column
     * is shown.
     */
    private boolean selectable = false;
    /**
     * Receives state codes for check toggles (0/1), the "点击授权" link (-1) and taps on authorized
     * rows (-2). While it is null, tapping the check column changes nothing.
     */
    private OnDoctorStateListener doctorStateListener;
    private Context context;

    /**
     * getItemCount, selectAll and getSelectedDoctors iterate this list directly, so it must be
     * non-null whenever the adapter is in use.
     */
    public List<ProvideViewDoctorExpertRecommend> doctors;

    private OnItemActionListener itemListener;

    public void setDoctorStateListener(OnDoctorStateListener listener) {
        doctorStateListener = listener;
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the adapter before
     * the rows reflect the new list.
     */
    public void setDoctors(List<ProvideViewDoctorExpertRecommend> dl) {
        this.doctors = dl;
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Rebinds every row because the check column's visibility is decided only inside
     * onBindViewHolder.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    /**
     * Unlike setSelectable, this does not notify, so rows already on screen keep their old layout
     * until they are bound again.
     */
    public void setMode(int mode, int badgeMode) {
        this.mode = mode;
        this.badgeMode = badgeMode;
    }

    /**
     * Leaves authorization disabled, so mode 3 binding skips the authorization panel and the check
     * column setup entirely.
     */
    public FragmentHomeTJZJAdapter(List<ProvideViewDoctorExpertRecommend> dl, Context context) {
        this.context = context;
        this.doctors = dl;
        authEnabled = false;
    }

    public FragmentHomeTJZJAdapter(List<ProvideViewDoctorExpertRecommend> dl, boolean flagAuth, Context context) {
        this.context = context;
        this.doctors = dl;
        this.authEnabled = flagAuth;
    }

    /**
     * Looks up every child view once when the row is inflated, so binding only assigns values and
     * never searches the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;//整个条目布局
        public ImageView headImage;//头像
        public TextView nameText;//姓名
        public TextView titleText;//职称
        public TextView hospitalText;//医院
        public TextView goodAtText;//擅长
        private final TextView frequencyText;//频率
        private final TextView peopleText;//人数
        private RelativeLayout operationBar;
        private TextView imageTextTag;
        private TextView phoneTag;
        private TextView audioTag;
        private TextView videoTag;
        private TextView consultButton;
        private TextView visitRecordButton;
        private ImageView famousImage;
        private LinearLayout inquiryLayout;

        public LinearLayout checkLayout;
        public ImageView checkImage;

        // 获取授权
        public LinearLayout doctorAuthLayout;
        private ImageView doctorAuthImage;
        private TextView doctorAuthText;

        private TextView practiceAreaText;
        private TextView categoryText;

        //备用字段
        public TextView spareTextOne;
        public TextView spareTextTwo;
        public TextView spareTextThree;
        public TextView spareTextFour;
        public TextView spareTextFive;
        public TextView spareTextSix;
        public TextView spareTextSeven;
        public TextView spareTextEight;
        public TextView spareTextNine;
        public TextView spareTextTen;
        public ImageView spareImageOne;
        public ImageView spareImageTwo;
        public ImageView spareImageThree;
        public ImageView spareImageFour;
        public ImageView spareImageFive;

        //状态标签

        public TextView doctorStateText;
        public LinearLayout doctorStateLayout;
        public ImageView doctorStateImage;

        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.li_clickLayout);
            headImage = view.findViewById(R.id.userHead);
            nameText = view.findViewById(R.id.userName);
            titleText = view.findViewById(R.id.userTitle);
            hospitalText = view.findViewById(R.id.userHospital);
            goodAtText = view.findViewById(R.id.userGoodAtRealm);
            frequencyText = view.findViewById(R.id.frequency);
            peopleText = view.findViewById(R.id.people);
            operationBar = view.findViewById(R.id.rl_operation_bar);
            imageTextTag = view.findViewById(R.id.tv_tw);
            phoneTag = view.findViewById(R.id.tv_dh);
            audioTag = view.findViewById(R.id.tv_yp);
            videoTag = view.findViewById(R.id.tv_sp);
            consultButton = view.findViewById(R.id.tv_consult_btn);
            visitRecordButton = view.findViewById(R.id.tv_visit_record_btn);
            famousImage = view.findViewById(R.id.iv_famous_expert);
            inquiryLayout = view.findViewById(R.id.ll_quick_inquiry);

            checkLayout = view.findViewById(R.id.ll_check);
            checkImage = view.findViewById(R.id.iv_check);
            doctorAuthLayout = view.findViewById(R.id.ll_doctor_auth);
            doctorAuthImage = view.findViewById(R.id.iv_doctor_auth);
            doctorAuthText = view.findViewById(R.id.tv_doctor_auth);

            practiceAreaText = view.findViewById(R.id.tv_practice_area);
            categoryText = view.findViewById(R.id.tv_category);

            //状态标签
            doctorStateText = view.findViewById(R.id.doctorStateTv);
            doctorStateLayout = view.findViewById(R.id.doctorStateLL);
            doctorStateImage = view.findViewById(R.id.doctorStateIv);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragmentshouye_tjzj, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Guards binding only; getItemCount would already have read the list to ask for this
        // position.
        if (doctors == null) return;
        final ProvideViewDoctorExpertRecommend doctorItemTwoEntity = doctors.get(position);
        //设置头像
        try {
            // The logo field can hold a numeric drawable resource id. "12345" parses and is loaded
            // as a resource, while a URL string makes parseInt throw, and the catch loads it as a
            // remote image with a placeholder and full disk caching.
            int drawable = Integer.parseInt(doctorItemTwoEntity.getUserLogoUrl());
            Glide.with(context).load(drawable).into(holder.headImage);
        } catch (Exception e) {
            Glide.with(context).load(doctorItemTwoEntity.getUserLogoUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.tx_nh)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.headImage);
        }
        //设置姓名
        if (doctorItemTwoEntity.getUserName() != null && !"".equals(doctorItemTwoEntity.getUserName())) {
            holder.nameText.setText(doctorItemTwoEntity.getUserName());
        } else {
            holder.nameText.setText("未设置");
        }
        //设置职称
        if (doctorItemTwoEntity.getDoctorTitleName() != null && !"".equals(doctorItemTwoEntity.getDoctorTitleName())) {
            // Only the title is checked. The department is appended after a bar, so title A with
            // department B shows "A|B".
            holder.titleText.setText(doctorItemTwoEntity.getDoctorTitleName() + "|" + doctorItemTwoEntity.getDepartmentSecondName());
        } else {
            holder.titleText.setText("未设置");
        }
        //设置医院
        if (doctorItemTwoEntity.getHospitalInfoName() != null && !"".equals(doctorItemTwoEntity.getHospitalInfoName())) {
            holder.hospitalText.setText(doctorItemTwoEntity.getHospitalInfoName());
        } else {
            holder.hospitalText.setText("未设置");
        }
        //设置擅长
        if (doctorItemTwoEntity.getGoodAtRealm() != null && !"".equals(doctorItemTwoEntity.getGoodAtRealm())) {
            holder.goodAtText.setText(String.format("擅长:  %s", doctorItemTwoEntity.getGoodAtRealm()));
        } else {
            holder.goodAtText.setText(String.format("擅长:  未设置"));
        }

        // Each flag is null-checked before the comparison so a missing Integer is never unboxed;
        // only the exact value 1 shows the tag.
        if (doctorItemTwoEntity.getFlagImgText() != null && doctorItemTwoEntity.getFlagImgText() == 1) {
            holder.imageTextTag.setVisibility(View.VISIBLE);
        } else {
            holder.imageTextTag.setVisibility(View.GONE);
        }
        if (doctorItemTwoEntity.getFlagAudio() != null && doctorItemTwoEntity.getFlagAudio() == 1) {
            holder.audioTag.setVisibility(View.VISIBLE);
        } else {
            holder.audioTag.setVisibility(View.GONE);
        }
        if (doctorItemTwoEntity.getFlagVideo() != null && doctorItemTwoEntity.getFlagVideo() == 1) {
            holder.videoTag.setVisibility(View.VISIBLE);
        } else {
            holder.videoTag.setVisibility(View.GONE);
        }

        // Appending an empty string turns the count into text, so setText receives a CharSequence
        // rather than a number it could treat as a resource id.
        holder.frequencyText.setText(doctorItemTwoEntity.getThumbsUpNum() + "");
        holder.peopleText.setText(doctorItemTwoEntity.getAllSumNumType());
        // These listeners are attached only while itemListener is set, and they capture the
        // position this row had when it was bound.
        if (itemListener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(position);
                }
            });
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click afterwards.
                    itemListener.onItemLongClick(position);
                    return false;
                }
            });
        }

        if (doctorItemTwoEntity.isFamouse()) {
            holder.famousImage.setVisibility(View.VISIBLE);
        } else {
            holder.famousImage.setVisibility(View.GONE);
        }

        // The quick-inquiry entry appears only when the reserve count is positive; zero or
        // negative hides it.
        if (doctorItemTwoEntity.getReserveCount() > 0) {
            holder.inquiryLayout.setVisibility(View.VISIBLE);
        } else {
            holder.inquiryLayout.setVisibility(View.GONE);
        }

        // These are attached on every bind regardless of listener; the helper methods check
        // itemListener at tap time instead.
        holder.inquiryLayout.setOnClickListener(v -> onInquiryClick(position, v));
        holder.consultButton.setOnClickListener(
                v -> onConsultClick(position, v)
        );
        holder.visitRecordButton.setOnClickListener(
                v -> onVisitRecordClick(position, v)
        );
        // mode: 0 默认，1 显示咨询按钮，2 显示就诊记录按钮，3 医生授权
        if (mode == 0) {
            if (badgeMode == 1) {
                holder.doctorStateLayout.setVisibility(View.VISIBLE);
                // A flagUse of 1 picks the certified text, white color and filled background; any
                // other value picks the uncertified set. The image's selected state follows the
                // same flag.
                boolean flag = doctorItemTwoEntity.getFlagUse() == 1;
                holder.doctorStateImage.setSelected(flag);
                if (flag) {
                    holder.doctorStateText.setText("已认证");
                    holder.doctorStateText.setTextColor(ContextCompat.getColor(context, R.color.base_white));
                    holder.doctorStateLayout.setBackgroundResource(R.drawable.bg_doctor_state);
                } else {
                    holder.doctorStateText.setText("未认证");
                    holder.doctorStateText.setTextColor(ContextCompat.getColor(context, R.color.baseColorLevel4Text));
                    holder.doctorStateLayout.setBackgroundResource(R.drawable.bg_round_ffffff_14);
                }
            } else {
                holder.doctorStateLayout.setVisibility(View.GONE);
            }

            holder.operationBar.setVisibility(View.GONE);
            holder.doctorAuthLayout.setVisibility(View.GONE);
        } else if (mode == 1) {
            holder.doctorStateLayout.setVisibility(View.GONE);
            holder.operationBar.setVisibility(View.VISIBLE);
            holder.consultButton.setVisibility(View.VISIBLE);
            holder.visitRecordButton.setVisibility(View.GONE);
            holder.doctorAuthLayout.setVisibility(View.GONE);
        } else if (mode == 2) {
            holder.doctorStateLayout.setVisibility(View.GONE);
            holder.operationBar.setVisibility(View.VISIBLE);
            holder.consultButton.setVisibility(View.GONE);
            holder.visitRecordButton.setVisibility(View.VISIBLE);
            holder.doctorAuthLayout.setVisibility(View.GONE);
        } else if (mode == 3) {
            holder.doctorStateLayout.setVisibility(View.GONE);
            holder.operationBar.setVisibility(View.GONE);
            if (authEnabled) {
                if (doctorItemTwoEntity.getAuthorization() == 1) {
                    // Clearing the movement method matters because a recycled row may still carry
                    // LinkMovementMethod from an unauthorized binding, which would keep the plain
                    // statistics text acting as a link area.
                    holder.doctorAuthText.setMovementMethod(null);
                    showAuthorizedStats(doctorItemTwoEntity.getFrequency(), doctorItemTwoEntity.getViewsNumber(), holder.doctorAuthText, holder.doctorAuthImage);
                    holder.doctorAuthLayout.setOnClickListener(v -> onDoctorAuthClick(position, doctorItemTwoEntity, v));
                } else {
                    // Removes the row-level click so the only tap target is the "点击授权" span, which
                    // reports -1 instead of -2.
                    holder.doctorAuthLayout.setOnClickListener(null);
                    showUnauthorized(holder.doctorAuthText, holder.doctorAuthImage, doctorItemTwoEntity.getDoctorCode(), position);
                }
                holder.doctorAuthLayout.setVisibility(View.VISIBLE);
                if (selectable) {
                    holder.checkLayout.setVisibility(View.VISIBLE);
                    holder.checkImage.setSelected(doctorItemTwoEntity.isSelect());
                } else {
                    holder.checkLayout.setVisibility(View.GONE);
                }
                // toggleSelect flips the entity flag but does not rebind, so the check image
                // reflects the new state only after this row is bound again.
                holder.checkLayout.setOnClickListener(v -> toggleSelect(doctorItemTwoEntity, position, v));
            }
        }
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }


    /**
     * Marks every entity, then rebinds all rows so the check images pick up the new flags.
     */
    public void selectAll(boolean selected) {
        for (ProvideViewDoctorExpertRecommend doctor : doctors) {
            doctor.setSelect(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in adapter order, holding the same entity objects that are stored in
     * doctors.
     */
    public List<ProvideViewDoctorExpertRecommend> getSelectedDoctors() {
        List<ProvideViewDoctorExpertRecommend> list = new ArrayList<>();
        for (ProvideViewDoctorExpertRecommend doctor : doctors) {
            if (doctor.isSelect()) {
                list.add(doctor);
            }
        }
        return list;
    }

    /**
     * Reports 1 when the doctor becomes selected and 0 when deselected. With no listener it
     * returns before changing the flag, so the selection stays as it was.
     */
    private void toggleSelect(ProvideViewDoctorExpertRecommend doctor, int position, View view) {
        if (doctorStateListener == null) return;
        if (doctor.isSelect()) {
            doctor.setSelect(false);
            doctorStateListener.onDoctorStateChanged(position, 0, doctor.getDoctorCode());
        } else {
            doctor.setSelect(true);
            doctorStateListener.onDoctorStateChanged(position, 1, doctor.getDoctorCode());
        }
    }

    private void showUnauthorized(TextView msgTv, ImageView imageView, String doctorCode, int position) {
        msgTv.setText(buildAuthorizePrompt(doctorCode, position));
        imageView.setImageResource(R.mipmap.icon_doctor_no_authorization);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod, so without
        // this the "点击授权" link would not respond.
        msgTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showAuthorizedStats(String frequency, String viewCount, TextView msgTv, ImageView imageView) {
        // With frequency "3" and viewCount "12", the text ends "共查看 12 次". lastIndexOf finds the 看
        // in 查看 just before the count, so the red span runs from the character after it to
        // length−1. That covers " 12 " and leaves the final 次 uncolored.
        String tip = String.format("医生平均每%s天查看1次，共查看 %s 次", frequency, viewCount);
        SpannableString ss = new SpannableString(tip);
        int star = tip.lastIndexOf("看");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), star + 1, tip.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgTv.setText(ss);
        imageView.setImageResource(R.mipmap.icon_doctor_authorization);
    }

    private SpannableString buildAuthorizePrompt(String doctorCode, final int position) {
        // The offsets 15–19 depend on this exact text: 13 characters, then the full stop at 13 and
        // the newline at 14, put "点击授权" at 15–18. Editing the text requires new offsets.
        String authTip = "授权后医生可查看您健康数据。\n点击授权";
        SpannableString authHint = new SpannableString(authTip);
        authHint.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (doctorStateListener != null) {
                    doctorStateListener.onDoctorStateChanged(position, -1, doctorCode);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the link color and underline; the underline is then turned off,
                // and the blue ForegroundColorSpan set below decides the visible color.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        authHint.setSpan(new ForegroundColorSpan(Color.parseColor("#4386F0")), 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return authHint;
    }

    /**
     * 医生条目的选中与授权回调
     */
    public interface OnDoctorStateListener {
        /**
         * @param state 0 取消选中，1 选中，-1 点击授权，-2 点击已授权条目
         */
        void onDoctorStateChanged(int position, int state, String doctorCode);
    }

    /**
     * These helpers ignore the clicked view and forward only the bind-time position, doing nothing
     * while itemListener is null.
     */
    private void onInquiryClick(int position, View v) {
        if (itemListener != null) {
            itemListener.onInquiryClick(position);
        }
    }

    private void onConsultClick(int position, View v) {
        if (itemListener != null) {
            itemListener.onConsultClick(position);
        }
    }

    private void onVisitRecordClick(int position, View v) {
        if (itemListener != null) {
            itemListener.onVisitRecordClick(position);
        }
    }

    /**
     * Reports -2 with the doctor's code; this listener is attached only to rows whose
     * authorization value is 1.
     */
    private void onDoctorAuthClick(int position, ProvideViewDoctorExpertRecommend doctor, View v) {
        if (doctorStateListener != null) {
            doctorStateListener.onDoctorStateChanged(position, -2, doctor.getDoctorCode());
        }
    }

    /**
     * Each callback receives the row position captured at bind time, which the caller uses to
     * index the doctors list.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onVisitRecordClick(int position);

        void onInquiryClick(int position);

        void onConsultClick(int position);
    }
}
