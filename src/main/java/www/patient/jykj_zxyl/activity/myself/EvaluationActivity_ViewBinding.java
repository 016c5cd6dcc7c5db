/*
 * Connects EvaluationActivity to its layout. It looks up sixteen views by id, stores each in the
 * matching activity field with a type check, and attaches click listeners to the submit, finish
 * and back views, all of which forward to the activity's single onClick. The listeners are
 * ButterKnife DebouncingOnClickListener instances, so a burst of taps does not run onClick again
 * before the first tap has been handled. unbind reverses all of this: it nulls the activity's
 * fields, detaches the three listeners and drops its own references. It can run only once.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext;
import www.patient.jykj_zxyl.util.CircleImageView;

public class EvaluationActivity_ViewBinding implements Unbinder {
	private EvaluationActivity target;

	/**
	 * The three click views are kept here only so unbind can detach their listeners; the activity
	 * has no fields for them.
	 */
	private View pubCommentView;

	private View linFinishView;

	private View backView;

	@UiThread
	public EvaluationActivity_ViewBinding(EvaluationActivity target) {
		// Uses the window's decor view as the search root, so each id is looked up across the
		// whole activity content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws, with the quoted field name in the message, when an id is
		// missing or the view has another type. A layout mismatch therefore fails at bind time
		// rather than as a null later.
		target.myFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'myFlowLayout'", TagFlowLayout.class);
		target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvOrder = Utils.findRequiredViewAsType(source, R.id.comm_order_code, "field 'tvOrder'", TextView.class);
		target.tvType = Utils.findRequiredViewAsType(source, R.id.comm_treat_type, "field 'tvType'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.comm_treat_date, "field 'tvDate'", TextView.class);
		target.statisRating = Utils.findRequiredViewAsType(source, R.id.rating_statis, "field 'statisRating'", RatingBar.class);
		target.levelRating = Utils.findRequiredViewAsType(source, R.id.rat_level, "field 'levelRating'", RatingBar.class);
		target.mannerRating = Utils.findRequiredViewAsType(source, R.id.rat_manner, "field 'mannerRating'", RatingBar.class);
		target.feelRating = Utils.findRequiredViewAsType(source, R.id.rat_feel, "field 'feelRating'", RatingBar.class);
		target.etContent = Utils.findRequiredViewAsType(source, R.id.comm_content, "field 'etContent'", BaltNumEdittext.class);
		target.part0 = Utils.findRequiredViewAsType(source, R.id.nest_part_0, "field 'part0'", NestedScrollView.class);
		target.part1 = Utils.findRequiredViewAsType(source, R.id.lin_part1, "field 'part1'", RelativeLayout.class);
		target.linCommit = Utils.findRequiredViewAsType(source, R.id.lin_commit, "field 'linCommit'", RelativeLayout.class);
		View view;
		// The description names the method being wired, for the error raised if this id is missing
		// from the layout.
		view = Utils.findRequiredView(source, R.id.pub_comment, "method 'onClick'");
		pubCommentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All three listeners call the same onClick, which tells the views apart by id.
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lin_finish, "method 'onClick'");
		linFinishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		EvaluationActivity target = this.target;
		// A second call throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.myFlowLayout = null;
		target.userHead = null;
		target.tvName = null;
		target.tvJob = null;
		target.tvAddress = null;
		target.tvOrder = null;
		target.tvType = null;
		target.tvDate = null;
		target.statisRating = null;
		target.levelRating = null;
		target.mannerRating = null;
		target.feelRating = null;
		target.etContent = null;
		target.part0 = null;
		target.part1 = null;
		target.linCommit = null;

		// The anonymous listeners capture the activity, so removing them stops these views from
		// keeping it reachable.
		pubCommentView.setOnClickListener(null);
		pubCommentView = null;
		linFinishView.setOnClickListener(null);
		linFinishView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
