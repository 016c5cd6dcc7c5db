/*
 * Wires an AudioPlayerActivity's view fields to the widgets of its layout, and later clears them.
 * A constructor looks up each widget by resource id under a root view and assigns it to the
 * matching field of the activity. unbind nulls those same fields and drops the held activity.
 * Every lookup is required, so the binding must be created after the activity's content is set,
 * and unbind may be called only once per instance.
 */
package www.patient.jykj_zxyl.activity.hyhd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.util.CircleImageView;

import xyz.doikki.videoplayer.player.VideoView;

public class AudioPlayerActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The constructor sets it and unbind nulls it, so a null
     * value marks a binding that was already cleared.
     */
    private AudioPlayerActivity target;

    @UiThread
    public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target) {
        // Searches the window's decor view, which holds the content set via setContentView, so
        // this must run after the layout is in place or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent under source or the view is
        // not of the given class; the quoted field name is used only in that error message. A
        // failure stops binding partway, leaving the fields assigned before it set.
        target.ivLiveUserHead = Utils.findRequiredViewAsType(source, R.id.iv_live_user_head, "field 'ivLiveUserHead'", CircleImageView.class);
        target.tvAcademicTitle = Utils.findRequiredViewAsType(source, R.id.tv_academic_title, "field 'tvAcademicTitle'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvConsultBtn = Utils.findRequiredViewAsType(source, R.id.tv_consult_btn, "field 'tvConsultBtn'", TextView.class);
        target.tvAreasExpertise = Utils.findRequiredViewAsType(source, R.id.tv_areas_expertise, "field 'tvAreasExpertise'", TextView.class);
        target.tvLiveTheme = Utils.findRequiredViewAsType(source, R.id.tv_live_theme, "field 'tvLiveTheme'", TextView.class);
        target.tvLiveCategory = Utils.findRequiredViewAsType(source, R.id.tv_live_category, "field 'tvLiveCategory'", TextView.class);
        target.tvRiskFactor = Utils.findRequiredViewAsType(source, R.id.tv_risk_factor, "field 'tvRiskFactor'", TextView.class);
        target.tvLiveKeywords = Utils.findRequiredViewAsType(source, R.id.tv_live_keywords, "field 'tvLiveKeywords'", TextView.class);
        target.rvLiveProtromList = Utils.findRequiredViewAsType(source, R.id.rv_live_protrom_list, "field 'rvLiveProtromList'", RecyclerView.class);
        target.rvLivePictureList = Utils.findRequiredViewAsType(source, R.id.rv_live_picture_list, "field 'rvLivePictureList'", RecyclerView.class);
        target.ivLiveRoomShare = Utils.findRequiredViewAsType(source, R.id.iv_live_room_share, "field 'ivLiveRoomShare'", ImageView.class);
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", VideoView.class);
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.ivAudioIcon = Utils.findRequiredViewAsType(source, R.id.iv_audio_icon, "field 'ivAudioIcon'", ImageView.class);
        target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioPlayerActivity target = this.target;
        // A second unbind throws rather than silently doing nothing, because the first call
        // already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference here is what makes a repeat call hit the check above.
        this.target = null;

        // Nulling every bound field lets the views be collected if the activity object outlives
        // its layout; after this, any code in the activity that reads these fields sees null.
        target.ivLiveUserHead = null;
        target.tvAcademicTitle = null;
        target.tvHospital = null;
        target.tvConsultBtn = null;
        target.tvAreasExpertise = null;
        target.tvLiveTheme = null;
        target.tvLiveCategory = null;
        target.tvRiskFactor = null;
        target.tvLiveKeywords = null;
        target.rvLiveProtromList = null;
        target.rvLivePictureList = null;
        target.ivLiveRoomShare = null;
        target.mPlayerView = null;
        target.backLl = null;
        target.ivAudioIcon = null;
        target.tvSoldOut = null;
    }
}
