/*
 * Binds a list of education feed items, each expected to be one of three EducationListBean types,
 * to full-screen ViewPager pages inflated from item_tik_tok. instantiateItem reuses a view from a
 * small pool that destroyItem refills, or inflates a new one. It then switches on the bean's state
 * to choose which layouts show, what text and images fill them, and which media link is registered
 * with MediaCacheManager. destroyItem removes that same link and returns the view to the pool.
 * Click handlers read the live bean by position, flip its like or collection flag and count,
 * update the screen, and forward the action to an ItemActionListener.
 */
package www.patient.jykj_zxyl.science.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DensityUtil;
import com.meg7.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.EducationListBean;
import www.patient.jykj_zxyl.base.base_manager.cache.MediaCacheManager;
import www.patient.jykj_zxyl.base.base_view.ExpandTextView;
import www.patient.jykj_zxyl.science.widget.TikTokView;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

/**
 * 抖音页面 适配器
 */
public class TiktokAdapter extends PagerAdapter {
    /**
     * The caller's list itself, not a copy. It is read by position both when a page is bound and
     * when a like or collect button is tapped, so it must still hold the same item at that index
     * when the tap happens.
     */
    private List<Object> items;
    private int sourceType;
    /**
     * Label shown in collectionNameView for states 5 and 6, but only while collectionMode is on.
     * Otherwise the label is built from the bean's own title.
     */
    private String collectionName;
    /**
     * Read in two places. instantiateItem reads it when choosing the collection label.
     * onCommentClick and onShareClick read it at click time, so changing it affects taps on pages
     * that are already bound.
     */
    private boolean collectionMode;
    /**
     * When true, the avatar, like, comment, enter and collection views are hidden on every page.
     * This runs after the per-state setup, so it wins over whatever visibility the state branch
     * chose.
     */
    private boolean hideActions;

    /**
     * Pages that are already bound keep their collection label until they are bound again.
     * getItemPosition returns POSITION_NONE, so calling notifyDataSetChanged rebinds every page
     * and applies the new mode.
     */
    public void setCollectionMode(boolean collectionMode) {
        this.collectionMode = collectionMode;
    }

    /**
     * Receives every user action from the pages. The like and collect handlers change the bean and
     * the icons only when a listener is set, so without one those taps change nothing on screen.
     */
    private ItemActionListener listener;

    /**
     * The handlers read this field when a tap happens, not when a page is bound. A listener set
     * after the pages exist therefore still receives their clicks.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Same as the four-argument constructor with hideActions false, so every action button keeps
     * its normal visibility.
     */
    public TiktokAdapter(List<Object> data, int sourceType, String collectionName) {
        this.items = data;
        this.sourceType = sourceType;
        this.collectionName = collectionName;
        this.hideActions = false;
    }

    /**
     * sourceType and collectionName are stored as given. hideActions fixes, for the adapter's
     * whole life, whether the action buttons are hidden on every page.
     */
    public TiktokAdapter(List<Object> data, int sourceType, String collectionName, boolean hideActions) {
        this.items = data;
        this.sourceType = sourceType;
        this.collectionName = collectionName;
        this.hideActions = hideActions;
    }

    /**
     * Pool of page views that destroyItem has detached from the container. Each view keeps its
     * ItemViewHolder in its tag, so a pooled view can be rebound without any findViewById calls.
     */
    private List<View> recycledViews = new ArrayList<>();

    /**
     * Called only at the end of destroyItem, after the view has been removed from the container. A
     * view therefore enters the pool only once it has no parent.
     */
    private void addViewRecycled(View view) {
        recycledViews.add(view);
    }

    /**
     * Hands out the oldest pooled view first, taken from index 0, and returns null when the pool
     * is empty. remove(view) deletes that same first entry, so each pooled view is handed out at
     * most once.
     */
    private View getViewRecycled() {
        View view = null;
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(view);
        }
        return view;
    }


    /**
     * Builds or reuses the page for a position. It fits the expandable text to the screen, fills
     * views by bean type and state, stores the bean on the holder, applies hideActions, rewires
     * every click listener with this position's codes, and adds the view to the container. An item
     * of none of the three bean types still gets a page, but its views keep their old content and
     * its listeners carry empty strings.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // A reused view still shows the visibility, text and images of the page it last displayed.
        // Only what the branches below set is refreshed for this item.
        View view = getViewRecycled();
        ItemViewHolder viewHolder;

        if (view == null) {
            // The view is inflated with attachToRoot false because container.addView attaches it
            // at the end. The ItemViewHolder constructor stores itself in the view's tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ItemViewHolder(view);
        } else {
            // A pooled view always has a holder in its tag, because every pooled view was first
            // inflated and tagged in the branch above.
            viewHolder = (ItemViewHolder) view.getTag();
        }

        // The text width is the value of ScreenUtils.getScreenWidth() less 8 * 4 = 32 dp converted to pixels. At a
        // density of 3 that is 96 px, so 1080 would give 984. The width is set before any branch
        // below calls setCloseText.
        int itemWidth = ScreenUtils.getScreenWidth() - DensityUtil.dip2px(context, 8 * 4);
        viewHolder.contentView.initWidth(itemWidth);
        // Applied on every bind, so a reused view also starts collapsed to two lines before
        // setCloseText receives the new text.
        viewHolder.contentView.setMaxLines(2);

        // 数据初始化
        Object currentObj = items.get(position);

        // These locals default to empty strings and are filled by whichever bean branch matches.
        // They end up in the click listeners, so an unmatched item produces callbacks that carry
        // empty codes.
        String relationCode = "";
        String wareCode = "";
        String createUserCode = "";
        String createMan = "";
        String state = "";
        // These hold "1" or "0" as text. The UpDataBean branch fills them before its switch. The
        // other two bean types fill them only inside some state cases and read the bean's int
        // getters elsewhere.
        String exitThumbsUp = "";
        String exitCollection = "";
        // Filled only in states 3, 5 and 6. It reaches onDetail through the collectionLayout
        // click, so every other state sends an empty title.
        String title = "";

        // The three bean branches below repeat the same per-state layout rules, with small
        // differences noted where they occur. A change to one state usually has to be made in all
        // three places.
        if (currentObj instanceof EducationListBean.UpDataBean) {
            EducationListBean.UpDataBean UpDataBean = (EducationListBean.UpDataBean) currentObj;

            relationCode = UpDataBean.getRelationCode();
            createUserCode = UpDataBean.getCreateUserCode();
            createMan = UpDataBean.getCreateMan();
            // The int state becomes text here, for example 5 becomes "5". onCommentClick compares
            // this text against "5" and "6", and the listener callbacks receive it as text.
            state = UpDataBean.getState() + "";
            exitThumbsUp = UpDataBean.getExitThumbsUp() + "";
            exitCollection = UpDataBean.getExitCollection() + "";
            int videoType = UpDataBean.getType();
            int needSign = UpDataBean.getNeedSign();
            int functionState = UpDataBean.getState();

            viewHolder.commentCountView.setText(UpDataBean.getCommentCount() + "");
            viewHolder.sourceTypeView.setText(UpDataBean.getContentTypeName());

            // needSign equal to 1 shows the sign prompt, and any other value hides it. Tapping
            // cancelView also hides it, but only until the page is bound again.
            if (needSign == 1) {
                viewHolder.signTipLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.signTipLayout.setVisibility(View.GONE);
            }

            // Each state chooses a layout. State 1 shows liveLayout with the reminder button and
            // does not play. States 2 and 9 hide the operation area and show enterLiveButton.
            // States 3, 5, 6, 7 and 8 play and register a media link. Any other state changes
            // nothing beyond the header lines above.
            switch (functionState) {
                case 1:
                    // The cover goes into the image view that tiktokView exposes through
                    // getIvLiveNotice, not into thumbView. DiskCacheStrategy.ALL makes Glide keep
                    // both the source image and the resized image on disk, and default_image shows
                    // until loading finishes.
                    Glide.with(context).load(UpDataBean.getCoverImgUrl()).apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.tiktokView.getIvLiveNotice());
                    viewHolder.tiktokView.setPlaying(false);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);

                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.liveLayout.setVisibility(View.VISIBLE);

                    // Type 1 hides the audio icon and type 2 shows it with the vertical audio
                    // background. Any other type leaves the icon as the reused view had it. The
                    // same check is repeated in every state case.
                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    // A flag of 1 gives the button the grey e5e5e5 background, 999999 text and the
                    // already-booked label. Every other value gives the 799dfe background, white
                    // text and the reminder label.
                    if (UpDataBean.getFlagLikes() != 1) {
                        viewHolder.openLiveButton.setBackgroundResource(R.drawable.bg_round_799dfe_12);
                        viewHolder.openLiveButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                        viewHolder.openLiveButton.setText("开播提醒");
                    } else {
                        viewHolder.openLiveButton.setBackgroundResource(R.drawable.bg_round_e5e5e5_15);
                        viewHolder.openLiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        viewHolder.openLiveButton.setText("已预约此直播");
                    }

                    // The creator logo is loaded twice: into the avatar on the action column and
                    // into the header of the live detail block. Both show a white placeholder
                    // while loading.
                    Glide.with(context).load(UpDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);
                    Glide.with(context).load(UpDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.detailHeadView);

                    viewHolder.doctorTitleView.setText(UpDataBean.getTitleMainShow());

                    // Two spaces separate the creator name from the title name. For a name "AB"
                    // and a title "X", the text is "AB  X". Characters 0 to 2 are bold, and
                    // characters 2 to 5, including the spaces, are white.
                    String doctorName = UpDataBean.getCreateMan() + "  " + UpDataBean.getDoctorTitleName();
                    SpannableString doctorTitle = new SpannableString(doctorName);
                    // getCreateMan() must not be null here, because its length sets both span
                    // boundaries.
                    doctorTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, UpDataBean.getCreateMan().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    doctorTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), UpDataBean.getCreateMan().length(), doctorTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.liveDoctorView.setText(doctorTitle);

                    viewHolder.hospitalNameView.setText(UpDataBean.getHospitalInfoName());
                    viewHolder.roomTypeView.setText("直播类目:" + UpDataBean.getClassName());
                    // %d needs an integral value. A follow count of 12 becomes "12" followed by
                    // the suffix.
                    viewHolder.watchNumView.setText(String.format("%d人想看", UpDataBean.getExtendBroadcastFollowNum()));
                    // DateUtils2 turns the raw broadcast date into text, and the start suffix is
                    // then appended to it.
                    String broadcastDate = DateUtils2.formatDate(UpDataBean.getBroadcastDate());
                    viewHolder.liveTimeView.setText(String.format("%s开始", broadcastDate));

                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    viewHolder.collectionCountView.setText(String.format("%d", UpDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", UpDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", UpDataBean.getThumbsUpCount()));

                    // Compares the text form built at the top of the branch, so a thumbs-up value
                    // of 1 became "1" and selects the pressed icon.
                    if (exitThumbsUp.equals("1")) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (exitCollection.equals("1")) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }

                    viewHolder.titleView.setText(UpDataBean.getTitle());
                    // This relies on initWidth having run above. ExpandTextView is given the full
                    // content and starts collapsed to the two lines set earlier.
                    viewHolder.contentView.setCloseText(UpDataBean.getContent());
                    break;
                // States 2 and 9 share one layout. Nothing plays, the operation area, thumbnail
                // and play button are hidden, and enterLiveButton is shown unless hideActions
                // hides it later. No media task is added, so destroyItem skips these states.
                case 2:
                case 9:

                    viewHolder.tiktokView.setPlaying(false);
                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.GONE);
                    viewHolder.thumbView.setVisibility(View.GONE);
                    viewHolder.playButton.setVisibility(View.GONE);
                    viewHolder.enterLiveButton.setVisibility(View.VISIBLE);
                    Glide.with(context).load(UpDataBean.getCoverImgUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);

                    viewHolder.titleView.setText(UpDataBean.getTitle());
                    viewHolder.contentView.setCloseText(UpDataBean.getContent());
                    Glide.with(context).load(UpDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", UpDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", UpDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", UpDataBean.getThumbsUpCount()));

                    // Reads the int getter directly rather than the text copy. Both give the same
                    // icon, because the text copy was made from the same value.
                    if (UpDataBean.getExitThumbsUp() == 1) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (UpDataBean.getExitCollection() == 1) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }

                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                    break;
                // In state 3 the bean's own link is registered under this position. destroyItem
                // removes the same link from the bean stored on the holder.
                case 3:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);

                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    // Keeping the title here makes it available to onDetail through tmpTitle.
                    title = UpDataBean.getTitle();
                    MediaCacheManager.getInstance(context).addTask(UpDataBean.getLinkUrl(), position);
                    viewHolder.titleView.setText(UpDataBean.getTitle());
                    viewHolder.contentView.setCloseText(UpDataBean.getContent());
                    Glide.with(context).load(UpDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", UpDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", UpDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", UpDataBean.getThumbsUpCount()));

                    if (exitThumbsUp.equals("1")) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (exitCollection.equals("1")) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }
                    break;
                // States 5 and 6 show collectionLayout. When a ware is attached, the page plays
                // and describes the ware instead of the bean.
                case 5:
                case 6:

                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.VISIBLE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    // In collection mode the fixed collectionName is shown. Otherwise the label is
                    // built from the bean title: a title "T" becomes the collection prefix, a dot
                    // and "T".
                    if (collectionMode) {
                        viewHolder.collectionNameView.setText(collectionName);
                    } else {
                        viewHolder.collectionNameView.setText(String.format("合集•%s", UpDataBean.getTitle()));

                    }

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    title = UpDataBean.getTitle();
                    // A non-null ware supplies the code, link, title and remark. Its code is kept
                    // in wareCode, and onCommentClick sends that code for states 5 and 6.
                    EducationListBean.UpDataBean.WareBean wareBean = UpDataBean.getWare();
                    if (wareBean != null) {
                        wareCode = wareBean.getCode();
                        MediaCacheManager.getInstance(context).addTask(wareBean.getLinkUrl(), position);
                        // For UpDataBean the thumbnail comes from the bean cover. The
                        // CurrentDataBean and DownDataBean branches load the ware icon URL
                        // instead.
                        Glide.with(context).load(UpDataBean.getCoverImgUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);
                        viewHolder.titleView.setText(wareBean.getTitle());
                        viewHolder.contentView.setCloseText(wareBean.getRemark());
                    } else {
                        // Without a ware, the bean's link is registered. destroyItem makes the
                        // same null check, so it removes whichever link was added here.
                        MediaCacheManager.getInstance(context).addTask(UpDataBean.getLinkUrl(), position);
                        viewHolder.titleView.setText(UpDataBean.getTitle());
                        viewHolder.contentView.setCloseText(UpDataBean.getContent());
                    }
                    Glide.with(context).load(UpDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", UpDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", UpDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", UpDataBean.getThumbsUpCount()));

                    if (exitThumbsUp.equals("1")) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (exitCollection.equals("1")) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }

                    break;
                // States 7 and 8 play the bean's own link with collectionLayout hidden. The
                // collection label is still filled, so it is correct if collectionLayout is shown
                // later.
                case 7:
                case 8:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    // Only the 7 and 8 branches set tiktokView visible explicitly. The other
                    // states rely on the visibility the view already has.
                    viewHolder.tiktokView.setVisibility(View.VISIBLE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    // This registers the same link that destroyItem removes for states 7 and 8.
                    MediaCacheManager.getInstance(context).addTask(UpDataBean.getLinkUrl(), position);

                    viewHolder.collectionNameView.setText(String.format("合集•%s", UpDataBean.getTitle()));

                    Glide.with(context).load(UpDataBean.getCoverImgUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);

                    viewHolder.titleView.setText(UpDataBean.getTitle());
                    viewHolder.contentView.setCloseText(UpDataBean.getContent());
                    Glide.with(context).load(UpDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", UpDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", UpDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", UpDataBean.getThumbsUpCount()));

                    if (UpDataBean.getExitThumbsUp() == 1) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    if (UpDataBean.getExitCollection() == 1) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }
                    break;
                default:
                    break;
            }
        } else if (currentObj instanceof EducationListBean.CurrentDataBean) {
            // Uses the same state layout as the UpDataBean branch. The text copies of the like and
            // collection flags are filled only inside cases 3 and 5/6, and case 2/9 sets the
            // counters but not the like or collection icons.
            EducationListBean.CurrentDataBean currentDataBean = (EducationListBean.CurrentDataBean) currentObj;

            relationCode = currentDataBean.getRelationCode();
            createUserCode = currentDataBean.getCreateUserCode();
            createMan = currentDataBean.getCreateMan();
            state = currentDataBean.getState() + "";
            int functionState = currentDataBean.getState();
            int videoType = currentDataBean.getType();
            int needSign = currentDataBean.getNeedSign();

            viewHolder.commentCountView.setText(currentDataBean.getCommentCount() + "");
            viewHolder.sourceTypeView.setText(currentDataBean.getContentTypeName());

            if (needSign == 1) {
                viewHolder.signTipLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.signTipLayout.setVisibility(View.GONE);
            }

            switch (functionState) {
                case 1:
                    Glide.with(context).load(currentDataBean.getCoverImgUrl()).apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.tiktokView.getIvLiveNotice());

                    viewHolder.tiktokView.setPlaying(false);
                    viewHolder.liveLayout.setVisibility(View.VISIBLE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    viewHolder.operationLayout.setVisibility(View.VISIBLE);

                    viewHolder.doctorTitleView.setText(currentDataBean.getTitleMainShow());

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    if (currentDataBean.getFlagLikes() != 1) {
                        viewHolder.openLiveButton.setBackgroundResource(R.drawable.bg_round_799dfe_12);
                        viewHolder.openLiveButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                        viewHolder.openLiveButton.setText("开播提醒");
                    } else {
                        viewHolder.openLiveButton.setBackgroundResource(R.drawable.bg_round_e5e5e5_15);
                        viewHolder.openLiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        viewHolder.openLiveButton.setText("已预约此直播");
                    }

                    Glide.with(context).load(currentDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);
                    Glide.with(context).load(currentDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.detailHeadView);

                    String doctorName = currentDataBean.getCreateMan() + "  " + currentDataBean.getDoctorTitleName();
                    SpannableString doctorTitle = new SpannableString(doctorName);
                    doctorTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, currentDataBean.getCreateMan().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    doctorTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), currentDataBean.getCreateMan().length(), doctorTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.liveDoctorView.setText(doctorTitle);
                    viewHolder.hospitalNameView.setText(currentDataBean.getHospitalInfoName());

                    viewHolder.roomTypeView.setText("直播类目:" + currentDataBean.getClassName());
                    viewHolder.watchNumView.setText(String.format("%d人想看", currentDataBean.getExtendBroadcastFollowNum()));
                    String broadcastDate = DateUtils2.formatDate(currentDataBean.getBroadcastDate());
                    viewHolder.liveTimeView.setText(String.format("%s开始", broadcastDate));

                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", currentDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));

                    if (currentDataBean.getExitThumbsUp() == 1) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (currentDataBean.getExitCollection() == 1) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }

                    viewHolder.titleView.setText(currentDataBean.getTitle());
                    viewHolder.contentView.setCloseText(currentDataBean.getContent());
                    break;
                // Here the cover is loaded into thumbView and then thumbView is hidden. The order
                // differs from the UpDataBean branch, but the result is the same.
                case 2:
                case 9:
                    viewHolder.tiktokView.setPlaying(false);

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.GONE);
                    viewHolder.enterLiveButton.setVisibility(View.VISIBLE);
                    Glide.with(context).load(currentDataBean.getCoverImgUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);
                    viewHolder.thumbView.setVisibility(View.GONE);
                    viewHolder.playButton.setVisibility(View.GONE);

                    viewHolder.titleView.setText(currentDataBean.getTitle());
                    viewHolder.contentView.setCloseText(currentDataBean.getContent());
                    Glide.with(context).load(currentDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", currentDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));
                    break;
                case 3:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    title = currentDataBean.getTitle();
                    MediaCacheManager.getInstance(context).addTask(currentDataBean.getLinkUrl(), position);
                    viewHolder.titleView.setText(currentDataBean.getTitle());
                    viewHolder.contentView.setCloseText(currentDataBean.getContent());
                    Glide.with(context).load(currentDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", currentDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));

                    // Assigned here because this bean branch did not fill the text flags before
                    // the switch. Without these lines the checks below would compare empty strings
                    // and always pick the unpressed icons.
                    exitThumbsUp = currentDataBean.getExitThumbsUp() + "";
                    exitCollection = currentDataBean.getExitCollection() + "";

                    if (exitThumbsUp.equals("1")) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (exitCollection.equals("1")) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }
                    break;
                case 5:
                case 6:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.VISIBLE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    if (collectionMode) {
                        viewHolder.collectionNameView.setText(collectionName);
                    } else {
                        viewHolder.collectionNameView.setText(String.format("合集•%s", currentDataBean.getTitle()));
                    }

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    title = currentDataBean.getTitle();
                    EducationListBean.CurrentDataBean.WareBean wareBean = currentDataBean.getWare();
                    if (wareBean != null) {
                        wareCode = wareBean.getCode();
                        MediaCacheManager.getInstance(context).addTask(wareBean.getLinkUrl(), position);
                        // For this bean type the ware's icon URL, not the bean cover, fills
                        // thumbView.
                        Glide.with(context).load(wareBean.getIconUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);
                        viewHolder.titleView.setText(wareBean.getTitle());
                        viewHolder.contentView.setCloseText(wareBean.getRemark());
                    } else {
                        MediaCacheManager.getInstance(context).addTask(currentDataBean.getLinkUrl(), position);
                        viewHolder.titleView.setText(currentDataBean.getTitle());
                        viewHolder.contentView.setCloseText(currentDataBean.getContent());
                    }

                    Glide.with(context).load(currentDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", currentDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));

                    exitThumbsUp = currentDataBean.getExitThumbsUp() + "";
                    exitCollection = currentDataBean.getExitCollection() + "";

                    if (exitThumbsUp.equals("1")) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (exitCollection.equals("1")) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }

                    break;
                case 7:
                case 8:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    // The label is set first and collectionLayout is then hidden. The text only
                    // matters if a later change shows the layout.
                    viewHolder.collectionNameView.setText(String.format("合集•%s", currentDataBean.getTitle()));
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    MediaCacheManager.getInstance(context).addTask(currentDataBean.getLinkUrl(), position);

                    Glide.with(context).load(currentDataBean.getCoverImgUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);

                    viewHolder.titleView.setText(currentDataBean.getTitle());
                    viewHolder.contentView.setCloseText(currentDataBean.getContent());
                    Glide.with(context).load(currentDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", currentDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));

                    if (currentDataBean.getExitThumbsUp() == 1) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    if (currentDataBean.getExitCollection() == 1) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }
                    break;
                default:
                    break;
            }
        } else if (currentObj instanceof EducationListBean.DownDataBean) {
            // The third bean type repeats the same per-state layout. Its 2/9 case sets no counters
            // or icons, and its 5/6 case reads the int getters for the like and collection icons.
            EducationListBean.DownDataBean downDataBean = (EducationListBean.DownDataBean) currentObj;

            relationCode = downDataBean.getRelationCode();
            createUserCode = downDataBean.getCreateUserCode();
            createMan = downDataBean.getCreateMan();
            state = downDataBean.getState() + "";
            int functionState = downDataBean.getState();

            viewHolder.commentCountView.setText(downDataBean.getCommentCount() + "");
            viewHolder.sourceTypeView.setText(downDataBean.getContentTypeName());
            int videoType = downDataBean.getType();

            int needSign = downDataBean.getNeedSign();

            if (needSign == 1) {
                viewHolder.signTipLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.signTipLayout.setVisibility(View.GONE);
            }

            // Case 1 registers no media task, so destroyItem falls through to its default case for
            // this state.
            switch (functionState) {
                case 1:
                    Glide.with(context).load(downDataBean.getCoverImgUrl()).apply(RequestOptions.placeholderOf(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.tiktokView.getIvLiveNotice());

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    viewHolder.doctorTitleView.setText(downDataBean.getTitleMainShow());
                    viewHolder.tiktokView.setPlaying(false);
                    viewHolder.liveLayout.setVisibility(View.VISIBLE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    if (downDataBean.getFlagLikes() != 1) {
                        viewHolder.openLiveButton.setBackgroundResource(R.drawable.bg_round_799dfe_12);
                        viewHolder.openLiveButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                        viewHolder.openLiveButton.setText("开播提醒");
                    } else {
                        viewHolder.openLiveButton.setBackgroundResource(R.drawable.bg_round_e5e5e5_15);
                        viewHolder.openLiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        viewHolder.openLiveButton.setText("已预约此直播");
                    }

                    Glide.with(context).load(downDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);
                    Glide.with(context).load(downDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.detailHeadView);

                    String doctorName = downDataBean.getCreateMan() + "  " + downDataBean.getDoctorTitleName();
                    SpannableString doctorTitle = new SpannableString(doctorName);
                    doctorTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, downDataBean.getCreateMan().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    doctorTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), downDataBean.getCreateMan().length(), doctorTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.liveDoctorView.setText(doctorTitle);
                    viewHolder.hospitalNameView.setText(downDataBean.getHospitalInfoName());

                    viewHolder.roomTypeView.setText("直播类目:" + downDataBean.getClassName());
                    viewHolder.watchNumView.setText(String.format("%d人想看", downDataBean.getExtendBroadcastFollowNum()));
                    String liveTime = DateUtils2.formatDate(downDataBean.getBroadcastDate());
                    viewHolder.liveTimeView.setText(String.format("%s开始", liveTime));

                    viewHolder.shareCountView.setText(String.format("%d", downDataBean.getShareCount()));
                    viewHolder.collectionCountView.setText(String.format("%d", downDataBean.getCollectionCount()));
                    viewHolder.likeCountView.setText(String.format("%d", downDataBean.getThumbsUpCount()));

                    if (downDataBean.getExitThumbsUp() == 1) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (downDataBean.getExitCollection() == 1) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }

                    viewHolder.titleView.setText(downDataBean.getTitle());
                    viewHolder.contentView.setCloseText(downDataBean.getContent());
                    break;
                case 2:
                case 9:
                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    viewHolder.tiktokView.setPlaying(false);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.GONE);
                    viewHolder.enterLiveButton.setVisibility(View.VISIBLE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    Glide.with(context).load(downDataBean.getCoverImgUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);
                    viewHolder.thumbView.setVisibility(View.GONE);
                    viewHolder.playButton.setVisibility(View.GONE);

                    viewHolder.titleView.setText(downDataBean.getTitle());
                    viewHolder.contentView.setCloseText(downDataBean.getContent());
                    Glide.with(context).load(downDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);
                    break;
                case 3:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }
                    // Keeping the title here makes it available to onDetail through tmpTitle.
                    title = downDataBean.getTitle();
                    MediaCacheManager.getInstance(context).addTask(downDataBean.getLinkUrl(), position);
                    viewHolder.titleView.setText(downDataBean.getTitle());
                    viewHolder.contentView.setCloseText(downDataBean.getContent());
                    Glide.with(context).load(downDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", downDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", downDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", downDataBean.getThumbsUpCount()));

                    // Filled here because this bean branch did not set the text flags before the
                    // switch. Otherwise the checks below would compare empty strings.
                    exitThumbsUp = downDataBean.getExitThumbsUp() + "";
                    exitCollection = downDataBean.getExitCollection() + "";

                    if (exitThumbsUp.equals("1")) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (exitCollection.equals("1")) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }
                    break;
                case 5:
                case 6:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.VISIBLE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    if (collectionMode) {
                        viewHolder.collectionNameView.setText(collectionName);
                    } else {
                        viewHolder.collectionNameView.setText(String.format("合集•%s", downDataBean.getTitle()));
                    }

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    title = downDataBean.getTitle();
                    // Uses the same ware rule as the other bean types. A ware supplies the link,
                    // icon, title, remark and wareCode. Without one, the bean's own link and text
                    // are used.
                    EducationListBean.DownDataBean.WareBean wareBean = downDataBean.getWare();
                    if (wareBean != null) {
                        wareCode = wareBean.getCode();
                        MediaCacheManager.getInstance(context).addTask(wareBean.getLinkUrl(), position);
                        Glide.with(context).load(wareBean.getIconUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);
                        viewHolder.titleView.setText(wareBean.getTitle());
                        viewHolder.contentView.setCloseText(wareBean.getRemark());
                    } else {
                        MediaCacheManager.getInstance(context).addTask(downDataBean.getLinkUrl(), position);
                        viewHolder.titleView.setText(downDataBean.getTitle());
                        viewHolder.contentView.setCloseText(downDataBean.getContent());
                    }

                    Glide.with(context).load(downDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", downDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", downDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", downDataBean.getThumbsUpCount()));

                    if (downDataBean.getExitThumbsUp() == 1) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (downDataBean.getExitCollection() == 1) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }

                    break;
                case 7:
                case 8:
                    viewHolder.tiktokView.setPlaying(true);
                    viewHolder.liveLayout.setVisibility(View.GONE);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.operationLayout.setVisibility(View.VISIBLE);
                    viewHolder.enterLiveButton.setVisibility(View.GONE);
                    viewHolder.tiktokView.setVisibility(View.VISIBLE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                    viewHolder.collectionNameView.setText(String.format("合集•%s", downDataBean.getTitle()));

                    MediaCacheManager.getInstance(context).addTask(downDataBean.getLinkUrl(), position);

                    Glide.with(context).load(downDataBean.getCoverImgUrl()).placeholder(android.R.color.white).into(viewHolder.thumbView);

                    viewHolder.titleView.setText(downDataBean.getTitle());
                    viewHolder.contentView.setCloseText(downDataBean.getContent());
                    Glide.with(context).load(downDataBean.getUserLogoUrl()).placeholder(android.R.color.white).into(viewHolder.userHeadView);

                    viewHolder.collectionCountView.setText(String.format("%d", downDataBean.getCollectionCount()));
                    viewHolder.shareCountView.setText(String.format("%d", downDataBean.getShareCount()));
                    viewHolder.likeCountView.setText(String.format("%d", downDataBean.getThumbsUpCount()));

                    if (downDataBean.getExitThumbsUp() == 1) {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                    } else {
                        viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                    }

                    if (videoType == 1) {
                        viewHolder.tiktokView.setAudioIconVisible(false);
                    } else if (videoType == 2) {
                        viewHolder.tiktokView.setAudioIconVisible(true);
                        viewHolder.tiktokView.setAudioIconSource(R.mipmap.bg_audio_vertical);
                    }

                    if (downDataBean.getExitCollection() == 1) {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                    } else {
                        viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                    }
                    break;
                default:
                    break;
            }
        }

        // destroyItem reads item from the holder rather than items.get(position). The bean stored
        // here therefore decides which media link is removed, even if the list has changed since.
        viewHolder.position = position;
        viewHolder.item = currentObj;

        // This must come after the state switch, because several branches set enterLiveButton and
        // collectionLayout visible and this block must override them.
        if (hideActions) {
            viewHolder.userHeadView.setVisibility(View.GONE);
            viewHolder.likeButton.setVisibility(View.GONE);
            viewHolder.commentButton.setVisibility(View.GONE);
            viewHolder.enterLiveButton.setVisibility(View.GONE);
            viewHolder.collectionLayout.setVisibility(View.GONE);
        } else {
            // Only the avatar, like and comment views are restored here. enterLiveButton and
            // collectionLayout keep whatever the state branch chose.
            viewHolder.userHeadView.setVisibility(View.VISIBLE);
            viewHolder.likeButton.setVisibility(View.VISIBLE);
            viewHolder.commentButton.setVisibility(View.VISIBLE);
        }

        // Java lambdas and inner classes may capture only effectively final locals. relationCode,
        // title, wareCode and the other locals are reassigned in the branches, so final copies are
        // made first.
        ItemViewHolder tmpHolder = viewHolder;
        // A new listener is attached on every bind, replacing the one on a reused view. Taps
        // therefore always act on this position and this bean's codes, never on the page the view
        // showed before.
        viewHolder.likeButton.setOnClickListener(new LikeClickListener(this, position, createUserCode, createMan, state, relationCode, tmpHolder));
        String tmpRelationCode = relationCode;
        String tmpCreateUserCode = createUserCode;
        String tmpCreateMan = createMan;
        String tmpState = state;
        // Carries the bind-time codes. The collection flag and count are read again from the list
        // when the tap happens.
        viewHolder.collectionButton.setOnClickListener(v -> onCollectClick(position, tmpRelationCode, tmpCreateUserCode, tmpCreateMan, tmpState, tmpHolder, v));
        String tmpWareCode = wareCode;
        // wareCode is empty unless a 5 or 6 branch found a ware. onCommentClick decides whether to
        // send it.
        viewHolder.commentButton.setOnClickListener(v -> onCommentClick(tmpRelationCode, tmpState, tmpWareCode, v));
        viewHolder.shareButton.setOnClickListener(v -> onShareClick(tmpRelationCode, tmpState, v));
        viewHolder.enterLiveButton.setOnClickListener(v -> onEnterClick(v));
        String tmpTitle = title;
        // Sends the relation code and the captured title. States other than 3, 5 and 6 give an
        // empty title.
        viewHolder.collectionLayout.setOnClickListener(v -> onDetailClick(tmpRelationCode, tmpTitle, v));
        viewHolder.openLiveButton.setOnClickListener(v -> onRemindClick(v));
        viewHolder.liveDescView.setOnClickListener(v -> onDescClick(v));
        viewHolder.userHeadView.setOnClickListener(v -> onUserClick(tmpCreateUserCode, tmpCreateMan, v));
        viewHolder.signServiceButton.setOnClickListener(v -> onSignServiceClick(tmpCreateUserCode, v));
        // Receives the holder so that the handler can hide this page's sign prompt.
        viewHolder.cancelView.setOnClickListener(v -> onCancelClick(tmpHolder, v));

        // The returned view is the page key. isViewFromObject compares it by identity, and
        // destroyItem later receives it as object.
        container.addView(view);
        return view;
    }

    /**
     * Flips the like state of the bean currently at position. If it was liked, the listener gets
     * "0", the flag becomes 0 and the count drops by one. Otherwise the listener gets "1" and the
     * count rises by one. For example, an unliked count of 10 sends "1" and shows 11 with the
     * pressed icon. The local change happens right after the callback, whatever the listener does
     * with it.
     */
    private void onLikeClick(int position, String createUserCode, String createMan, String state, String
            relationCode, ItemViewHolder viewHolder, View view) {
        if (listener != null) {
            // The bean is read from the list at tap time, so a flag changed by an earlier tap
            // decides this toggle. Repeated taps alternate between "1" and "0".
            Object currentObj = items.get(position);
            if (currentObj instanceof EducationListBean.UpDataBean) {
                EducationListBean.UpDataBean currentDataBean = (EducationListBean.UpDataBean) currentObj;

                if (currentDataBean.getExitThumbsUp() == 1) {
                    // Only state 5 with a ware sends the ware's code. State 6 and every other
                    // state send the relation code captured at bind time.
                    if (currentDataBean.getState() == 5 && currentDataBean.getWare() != null) {
                        listener.onLike(currentDataBean.getWare().getCode(), createUserCode, createMan, "0", state, position);
                    } else {
                        listener.onLike(relationCode, createUserCode, createMan, "0", state, position);
                    }

                    // The count is adjusted on the bean itself. A later rebind of this position
                    // shows the updated value without a reload, for example 10 becomes 9 when a
                    // like is removed.
                    currentDataBean.setExitThumbsUp(0);
                    currentDataBean.setThumbsUpCount(currentDataBean.getThumbsUpCount() - 1);
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));
                    viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                } else {
                    if (currentDataBean.getState() == 5 && currentDataBean.getWare() != null) {
                        listener.onLike(currentDataBean.getWare().getCode(), createUserCode, createMan, "1", state, position);
                    } else {
                        listener.onLike(relationCode, createUserCode, createMan, "1", state, position);
                    }

                    currentDataBean.setExitThumbsUp(1);
                    currentDataBean.setThumbsUpCount(currentDataBean.getThumbsUpCount() + 1);
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));
                    viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                }
            } else if (currentObj instanceof EducationListBean.CurrentDataBean) {
                EducationListBean.CurrentDataBean currentDataBean = (EducationListBean.CurrentDataBean) currentObj;

                if (currentDataBean.getExitThumbsUp() == 1) {
                    if (currentDataBean.getState() == 5 && currentDataBean.getWare() != null) {
                        listener.onLike(currentDataBean.getWare().getCode(), createUserCode, createMan, "0", state, position);
                    } else {
                        listener.onLike(relationCode, createUserCode, createMan, "0", state, position);
                    }

                    currentDataBean.setExitThumbsUp(0);
                    currentDataBean.setThumbsUpCount(currentDataBean.getThumbsUpCount() - 1);
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));
                    viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                } else {
                    if (currentDataBean.getState() == 5 && currentDataBean.getWare() != null) {
                        listener.onLike(currentDataBean.getWare().getCode(), createUserCode, createMan, "1", state, position);
                    } else {
                        listener.onLike(relationCode, createUserCode, createMan, "1", state, position);
                    }

                    currentDataBean.setExitThumbsUp(1);
                    currentDataBean.setThumbsUpCount(currentDataBean.getThumbsUpCount() + 1);
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));
                    viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                }
            } else if (currentObj instanceof EducationListBean.DownDataBean) {
                EducationListBean.DownDataBean currentDataBean = (EducationListBean.DownDataBean) currentObj;

                if (currentDataBean.getExitThumbsUp() == 1) {
                    if (currentDataBean.getState() == 5 && currentDataBean.getWare() != null) {
                        listener.onLike(currentDataBean.getWare().getCode(), createUserCode, createMan, "0", state, position);
                    } else {
                        listener.onLike(relationCode, createUserCode, createMan, "0", state, position);
                    }

                    currentDataBean.setExitThumbsUp(0);
                    currentDataBean.setThumbsUpCount(currentDataBean.getThumbsUpCount() - 1);
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));
                    viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_normal);
                } else {
                    if (currentDataBean.getState() == 5 && currentDataBean.getWare() != null) {
                        listener.onLike(currentDataBean.getWare().getCode(), createUserCode, createMan, "1", state, position);
                    } else {
                        listener.onLike(relationCode, createUserCode, createMan, "1", state, position);
                    }

                    currentDataBean.setExitThumbsUp(1);
                    currentDataBean.setThumbsUpCount(currentDataBean.getThumbsUpCount() + 1);
                    viewHolder.likeCountView.setText(String.format("%d", currentDataBean.getThumbsUpCount()));
                    viewHolder.likeIcon.setImageResource(R.mipmap.bg_like_press);
                }
            }
        }
    }

    /**
     * Works like onLikeClick but always sends the relation code, with no ware substitution. If
     * collected, it sends "0" and the count drops by one. Otherwise it sends "1" and the count
     * rises by one; for example, 4 uncollected becomes 5 with the pressed icon.
     */
    private void onCollectClick(int position, String relationCode, String createUserCode, String createMan, String
            state, ItemViewHolder viewHolder, View view) {
        if (listener != null) {
            // The flag is read from the live bean at tap time. Two taps in a row therefore send
            // "1" and then "0".
            Object currentObj = items.get(position);
            if (currentObj instanceof EducationListBean.UpDataBean) {
                EducationListBean.UpDataBean currentDataBean = (EducationListBean.UpDataBean) currentObj;

                if (currentDataBean.getExitCollection() == 1) {
                    listener.onCollect(relationCode, createUserCode, createMan, "0", state, position);
                    currentDataBean.setExitCollection(0);
                    currentDataBean.setCollectionCount(currentDataBean.getCollectionCount() - 1);
                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                } else {
                    listener.onCollect(relationCode, createUserCode, createMan, "1", state, position);
                    currentDataBean.setExitCollection(1);
                    currentDataBean.setCollectionCount(currentDataBean.getCollectionCount() + 1);
                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                }
            } else if (currentObj instanceof EducationListBean.CurrentDataBean) {
                EducationListBean.CurrentDataBean currentDataBean = (EducationListBean.CurrentDataBean) currentObj;
                if (currentDataBean.getExitCollection() == 1) {
                    listener.onCollect(relationCode, createUserCode, createMan, "0", state, position);
                    currentDataBean.setExitCollection(0);
                    currentDataBean.setCollectionCount(currentDataBean.getCollectionCount() - 1);
                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                } else {
                    listener.onCollect(relationCode, createUserCode, createMan, "1", state, position);
                    currentDataBean.setExitCollection(1);
                    currentDataBean.setCollectionCount(currentDataBean.getCollectionCount() + 1);
                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                }
            } else if (currentObj instanceof EducationListBean.DownDataBean) {
                EducationListBean.DownDataBean currentDataBean = (EducationListBean.DownDataBean) currentObj;

                if (currentDataBean.getExitCollection() == 1) {
                    listener.onCollect(relationCode, createUserCode, createMan, "0", state, position);
                    currentDataBean.setExitCollection(0);
                    currentDataBean.setCollectionCount(currentDataBean.getCollectionCount() - 1);
                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_normal_2);
                } else {
                    listener.onCollect(relationCode, createUserCode, createMan, "1", state, position);
                    currentDataBean.setExitCollection(1);
                    currentDataBean.setCollectionCount(currentDataBean.getCollectionCount() + 1);
                    viewHolder.collectionCountView.setText(String.format("%d", currentDataBean.getCollectionCount()));
                    viewHolder.collectionIcon.setImageResource(R.mipmap.bg_collection_press_2);
                }
            }
        }
    }

    /**
     * The prompt is hidden only when a listener exists, and it returns on the next bind if
     * needSign is still 1.
     */
    private void onCancelClick(ItemViewHolder viewHolder, View view) {
        if (listener != null) {
            viewHolder.signTipLayout.setVisibility(View.GONE);
            listener.onCancel();
        }
    }

    /**
     * In collection mode the relation code is always sent. Otherwise states "5" and "6" send
     * wareCode, which is empty when the bean had no ware, and every other state sends the relation
     * code.
     */
    private void onCommentClick(String relationCode, String state, String wareCode, View view) {
        if (collectionMode) {
            listener.onComment(relationCode, state);
        } else {
            if (listener != null) {
                if (state.equals("5") || state.equals("6")) {
                    listener.onComment(wareCode, state);
                } else {
                    listener.onComment(relationCode, state);
                }
            }
        }
    }

    /**
     * In either mode the relation code and state captured at bind time are passed to onShare
     * unchanged.
     */
    private void onShareClick(String relationCode, String state, View view) {
        if (collectionMode) {
            listener.onShare(relationCode, state);
        } else {
            if (listener != null) {
                listener.onShare(relationCode, state);
            }
        }
    }

    /**
     * Carries no item data. The listener must work out which page is current on its own.
     */
    private void onEnterClick(View view) {
        if (listener != null) {
            listener.onEnter();
        }
    }

    /**
     * title is non-empty only for pages bound in states 3, 5 or 6.
     */
    private void onDetailClick(String relationCode, String title, View view) {
        if (listener != null) {
            listener.onDetail(relationCode, title);
        }
    }

    /**
     * Carries no item data. The reminder button's style is not changed here; it changes only on
     * the next bind, from getFlagLikes.
     */
    private void onRemindClick(View view) {
        if (listener != null) {
            listener.onRemind();
        }
    }

    /**
     * Forwards taps on liveDescView without any item data.
     */
    private void onDescClick(View view) {
        if (listener != null) {
            listener.onDesc();
        }
    }

    /**
     * Passes the creator code and name captured at bind time. Both are empty for an item of an
     * unknown type.
     */
    private void onUserClick(String createUserCode, String createMan, View view) {
        if (listener != null) {
            listener.onUser(createUserCode, createMan);
        }
    }

    /**
     * Passes only the creator code captured when the page was bound.
     */
    private void onSignServiceClick(String createUserCode, View view) {
        if (listener != null) {
            listener.onSignService(createUserCode);
        }
    }

    /**
     * 移除item, 释放对应的媒体缓存任务, 并回收view
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so the cast and the getTag()
        // holder lookup both hold for pages this adapter created.
        View view = (View) object;
        container.removeView(view); // 将item从ViewPager容器中移除

        // The list may have changed since the page was bound, so the bean is taken from the
        // holder. A page that was never bound is removed but not returned to the pool.
        Object currentObj = ((ItemViewHolder) view.getTag()).item;
        if (currentObj == null) {
            return;
        }

        // The cases mirror the addTask calls in instantiateItem. States 3, 7 and 8 remove the bean
        // link, 5 and 6 remove the ware or bean link, and states 1, 2 and 9 remove nothing because
        // they registered nothing.
        if (currentObj instanceof EducationListBean.UpDataBean) {
            EducationListBean.UpDataBean UpDataBean = (EducationListBean.UpDataBean) currentObj;
            int functionState = UpDataBean.getState();

            switch (functionState) {
                // States 2 and 9 never call addTask, so there is nothing to remove.
                case 2:
                case 9:
                    break;
                case 3:
                    MediaCacheManager.getInstance(container.getContext()).removeTask(UpDataBean.getLinkUrl());
                    break;
                case 5:
                case 6:
                    // Repeats the bind-time ware null check, so the link removed is the one that
                    // was added, provided the bean's ware has not changed since.
                    EducationListBean.UpDataBean.WareBean wareBean = UpDataBean.getWare();
                    if (wareBean != null) {
                        MediaCacheManager.getInstance(container.getContext()).removeTask(wareBean.getLinkUrl());
                    } else {
                        MediaCacheManager.getInstance(container.getContext()).removeTask(UpDataBean.getLinkUrl());
                    }
                    break;
                case 7:
                case 8:
                    MediaCacheManager.getInstance(container.getContext()).removeTask(UpDataBean.getLinkUrl());
                    break;
                default:
                    break;
            }

        } else if (currentObj instanceof EducationListBean.CurrentDataBean) {
            EducationListBean.CurrentDataBean CurrentDataBean = (EducationListBean.CurrentDataBean) currentObj;
            int functionState = CurrentDataBean.getState();

            switch (functionState) {
                case 2:
                case 9:
                    break;
                case 3:
                    MediaCacheManager.getInstance(container.getContext()).removeTask(CurrentDataBean.getLinkUrl());
                    break;
                case 5:
                case 6:
                    EducationListBean.CurrentDataBean.WareBean wareBean = CurrentDataBean.getWare();
                    if (wareBean != null) {
                        MediaCacheManager.getInstance(container.getContext()).removeTask(wareBean.getLinkUrl());
                    } else {
                        MediaCacheManager.getInstance(container.getContext()).removeTask(CurrentDataBean.getLinkUrl());
                    }
                    break;
                case 7:
                case 8:
                    MediaCacheManager.getInstance(container.getContext()).removeTask(CurrentDataBean.getLinkUrl());
                    break;

                default:
                    break;
            }
        } else if (currentObj instanceof EducationListBean.DownDataBean) {
            EducationListBean.DownDataBean DownDataBean = (EducationListBean.DownDataBean) currentObj;
            int functionState = DownDataBean.getState();

            switch (functionState) {
                case 2:
                case 9:
                    break;
                case 3:
                    MediaCacheManager.getInstance(container.getContext()).removeTask(DownDataBean.getLinkUrl());
                    break;
                case 5:
                case 6:
                    EducationListBean.DownDataBean.WareBean wareBean = DownDataBean.getWare();
                    if (wareBean != null) {
                        MediaCacheManager.getInstance(container.getContext()).removeTask(wareBean.getLinkUrl());
                    } else {
                        MediaCacheManager.getInstance(container.getContext()).removeTask(DownDataBean.getLinkUrl());
                    }
                    break;
                case 7:
                case 8:
                    MediaCacheManager.getInstance(container.getContext()).removeTask(DownDataBean.getLinkUrl());
                    break;

                default:
                    break;
            }
        }
        // Reached only for a bound page. The view keeps its holder tag for reuse.
        addViewRecycled(view);
    }

    /**
     * A null list yields zero pages instead of an exception.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * POSITION_NONE tells ViewPager that every page is stale. notifyDataSetChanged therefore
     * destroys and rebuilds all current pages, which sends each one through destroyItem and the
     * pool.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Works because instantiateItem returns the page view itself as its key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 点赞按钮点击
     */
    private static class LikeClickListener implements View.OnClickListener {

        /**
         * These are copies taken at bind time. onLikeClick still reads the bean's flag and count
         * from the list by position, so only the codes and state text are fixed here.
         */
        int position;
        private String relationCode;
        private String createUserCode;
        private String createMan;
        private String state;
        private ItemViewHolder viewHolder;
        /**
         * The class is static and has no outer instance, so it keeps an explicit adapter reference
         * to reach the private onLikeClick.
         */
        TiktokAdapter adapter;

        /**
         * The parameter order differs from onLikeClick: state comes before relationCode. Swapping
         * the two arguments at the call site would mix up the codes sent to onLike.
         */
        public LikeClickListener(TiktokAdapter adapter, int position, String createUserCode, String createMan,
                                 String state, String relationCode, ItemViewHolder viewHolder) {
            this.position = position;
            this.relationCode = relationCode;
            this.createUserCode = createUserCode;
            this.createMan = createMan;
            this.state = state;
            this.viewHolder = viewHolder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.onLikeClick(position, createUserCode, createMan, state, relationCode, viewHolder, v);
        }
    }

    /**
     * One holder is created per inflated page and stored in the view's tag. It travels with the
     * view through the pool, so pooled views need no new lookups.
     */
    public static class ItemViewHolder {

        /**
         * Most child views are looked up inside tiktokView. signTipLayout, liveTryLayout,
         * giftView, container, signServiceButton and cancelView are found from the page root
         * instead.
         */
        public TikTokView tiktokView;
        public TextView titleView;
        public ExpandTextView contentView;
        public ImageView thumbView;
        public ImageView playButton;
        public RelativeLayout signTipLayout;
        public RelativeLayout liveTryLayout;
        public GifImageView giftView;
        public FrameLayout container;
        public CircleImageView userHeadView;
        public LinearLayout likeButton;
        public ImageView likeIcon;
        public TextView likeCountView;
        public LinearLayout commentButton;
        public TextView commentCountView;
        public LinearLayout collectionButton;
        public ImageView collectionIcon;
        public TextView collectionCountView;
        public LinearLayout shareButton;
        public TextView shareCountView;
        public TextView sourceTypeView;
        public TextView enterLiveButton;
        public RelativeLayout operationLayout;
        public TextView collectionNameView;
        public RelativeLayout collectionLayout;
        public RelativeLayout liveLayout;
        public CircleImageView detailHeadView;
        public TextView doctorTitleView;
        public TextView liveTitleView;
        public TextView roomKeyView;
        public TextView roomTypeView;
        public TextView liveDoctorView;
        public TextView watchNumView;
        public TextView hospitalNameView;
        public TextView liveTimeView;
        public TextView liveDescView;
        public TextView openLiveButton;
        public LinearLayout bottomLayout;
        public TextView signServiceButton;
        public TextView cancelView;

        /**
         * Overwritten on every bind with the page's current index.
         */
        public int position;

        /**
         * Item most recently bound to this holder.
         */
        public Object item;

        /**
         * Looks up every child view once. It must finish before any bind, because instantiateItem
         * and destroyItem both read the holder through the tag set at the end.
         */
        ItemViewHolder(View view) {
            signTipLayout = view.findViewById(R.id.rl_sign_tip_root);
            tiktokView = view.findViewById(R.id.tiktok_View);
            // The title, content and cancel views use ids from the com.hyphenate.easeui resources
            // rather than the app's own R.
            titleView = tiktokView.findViewById(com.hyphenate.easeui.R.id.tv_title);
            contentView = tiktokView.findViewById(com.hyphenate.easeui.R.id.tv_content);
            thumbView = tiktokView.findViewById(R.id.iv_thumb);
            playButton = tiktokView.findViewById(R.id.play_btn);
            // These lookups search the whole inflated page rather than only tiktokView.
            liveTryLayout = view.findViewById(R.id.rl_live_try_root);
            giftView = view.findViewById(R.id.iv_gift);
            container = view.findViewById(R.id.container);
            userHeadView = tiktokView.findViewById(R.id.iv_user_head);
            likeButton = tiktokView.findViewById(R.id.ll_like_btn);
            likeIcon = tiktokView.findViewById(R.id.iv_like_btn);
            likeCountView = tiktokView.findViewById(R.id.tv_like_num);
            commentButton = tiktokView.findViewById(R.id.ll_comment_btn);
            commentCountView = tiktokView.findViewById(R.id.tv_comment_num);
            collectionButton = tiktokView.findViewById(R.id.ll_collection_btn);
            collectionIcon = tiktokView.findViewById(R.id.iv_collection_btn);
            collectionCountView = tiktokView.findViewById(R.id.tv_collection_num);
            shareButton = tiktokView.findViewById(R.id.ll_forward_btn);
            shareCountView = tiktokView.findViewById(R.id.tv_forward_num);
            sourceTypeView = tiktokView.findViewById(R.id.tv_source_type);
            enterLiveButton = tiktokView.findViewById(R.id.tv_into_live_btn);
            operationLayout = tiktokView.findViewById(R.id.rl_operation_root);
            collectionNameView = tiktokView.findViewById(R.id.tv_collection_name);
            collectionLayout = tiktokView.findViewById(R.id.rl_collection_root);

            liveLayout = tiktokView.findViewById(R.id.rl_live_root);
            detailHeadView = tiktokView.findViewById(R.id.iv_det_head_pic);
            doctorTitleView = tiktokView.findViewById(R.id.doctor_head_tit);
            liveTitleView = tiktokView.findViewById(R.id.det_live_tit);
            roomKeyView = tiktokView.findViewById(R.id.det_room_key);
            roomTypeView = tiktokView.findViewById(R.id.det_room_type);
            liveDoctorView = tiktokView.findViewById(R.id.live_doctor_name);
            watchNumView = tiktokView.findViewById(R.id.det_room_watch_num);
            hospitalNameView = tiktokView.findViewById(R.id.live_hospital_name);
            liveTimeView = tiktokView.findViewById(R.id.det_live_time);
            liveDescView = tiktokView.findViewById(R.id.tv_live_desc);
            openLiveButton = tiktokView.findViewById(R.id.tv_open_live_vtn);
            bottomLayout = tiktokView.findViewById(R.id.ll_bottom_root);
            signServiceButton = view.findViewById(R.id.tv_sign_service_btn);
            cancelView = view.findViewById(com.hyphenate.easeui.R.id.tv_cancel);

            //1. 手动复写ViewPager的destroyItem()方法
            //2. 在方法内将需要进行缓存的View添加到外部声明的缓存List中
            //3. 通过设置setTag()方式, 为每个视图添加需要Item View
            view.setTag(this);
        }
    }

    /**
     * Callbacks for page actions. All codes are passed as text, exactly as captured at bind time
     * or read from the bean at tap time.
     */
    public interface ItemActionListener {
        /**
         * Receives the relation code and the state text, for example "3".
         */
        void onShare(String relationCode, String state);

        /**
         * Receives the creator code and name of the page's item.
         */
        void onUser(String createUserCode, String createMan);

        /**
         * operatorFlag is "1" when the item becomes liked and "0" when the like is removed. The
         * first argument is the ware code for state 5 with a ware, and the relation code
         * otherwise.
         */
        void onLike(String relationCode, String createUserCode, String createMan, String operatorFlag, String state, int
                position);

        /**
         * Called from openLiveButton with no arguments.
         */
        void onRemind();

        /**
         * relationCode may hold the ware code, or an empty string, when onCommentClick handles
         * states "5" and "6" outside collection mode.
         */
        void onComment(String relationCode, String state);

        void onDesc();

        /**
         * Receives only the creator code.
         */
        void onSignService(String userCode);

        /**
         * Called from enterLiveButton with no arguments.
         */
        void onEnter();

        /**
         * Receives the relation code and a title that is empty outside states 3, 5 and 6.
         */
        void onDetail(String relationCode, String title);

        /**
         * operatorFlag is "1" when the item becomes collected and "0" when it is removed. The
         * first argument is always the relation code captured at bind time.
         */
        void onCollect(String relationCode, String createUserCode, String createMan, String operatorFlag, String
                state, int
                position);

        /**
         * Called after the adapter has already hidden the sign prompt on that page.
         */
        void onCancel();
    }
}
