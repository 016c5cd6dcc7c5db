/*
 * Shows a doctor's specialty and introduction text passed in through intent extras, with a back
 * icon and a back text that both close the screen. onCreate applies the saved font scale, inflates
 * the layout, reads the extras and then wires the views. The extras must be read before initViews
 * uses them.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.SettingsUtil;

public class DoctorDetailsInfoActivity extends Activity {
	private String goodAt, info;
	protected float fontScale;
	private void readIntentExtras() {
		Intent intent = getIntent();
		goodAt = intent.getStringExtra("goodAt");
		info = intent.getStringExtra("info");
	}
	
	private void initViews() {
		final ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		final TextView tvGoodAt = (TextView) findViewById(R.id.tv_good_at);
		final TextView tvInfo = (TextView) findViewById(R.id.tv_info);
		final TextView tvBack = (TextView) findViewById(R.id.tv_back);
		
		ivBack.setOnClickListener(v -> onIvBackClick(v));
		tvBack.setOnClickListener(v -> onTvBackClick(v));
		// A null or empty extra shows a fixed placeholder string instead of blank text.
		tvGoodAt.setText(TextUtils.isEmpty(goodAt) ? "暂无" : goodAt);
		tvInfo.setText(!TextUtils.isEmpty(info) ? info : "暂无");
	}
	
	private void onIvBackClick(View v) {
		finish();
	}
	
	private void onTvBackClick(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Apply the stored font scale before inflating the layout
		fontScale = (Float) SettingsUtil.getSetting(this, "字体大小调整", 1f);
		Resources res = super.getResources();
		Configuration cfg = res.getConfiguration();
		cfg.fontScale = fontScale;
		res.updateConfiguration(cfg, res.getDisplayMetrics());
		setContentView(R.layout.activity_doctor_details_info);
		readIntentExtras();
		initViews();
	}
}
