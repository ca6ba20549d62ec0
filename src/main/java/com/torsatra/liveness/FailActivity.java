/*
 * Shows the result of a failed liveness check. onCreate reads "code" and "msg" from the intent's
 * "result" bundle, maps each listed code to a fixed string resource in the reason text and
 * returns, and shows the raw msg only for codes it does not list. The retry button clears the view
 * references and finishes the screen; clearView also runs in onStop and onDestroy.
 */
package com.torsatra.liveness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 认证失败页
 */
public class FailActivity extends Activity {
	public ImageView retuanBtn;
	public ImageView getAgainBtn;
	public TextView reazionTv =null;
	public ImageView ivReturn;

	/**
	 * Drops the held view references; the fields are null afterwards, so nothing may use them once
	 * the screen has stopped, been destroyed or been dismissed by retry.
	 */
	public final void clearView() {
		retuanBtn = null;
		getAgainBtn = null;
		reazionTv = null;
		ivReturn = null;
	}

	// 定义监听
	class AgainClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			clearView();
			finish();
		}

	}

	class ReturnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htjc_activity_fail);

		getAgainBtn = (ImageView) this.findViewById(R.id.btn_again);
		retuanBtn = (ImageView) this.findViewById(R.id.btn_return);
		reazionTv = (TextView) this.findViewById(R.id.rezion_tv);
		getAgainBtn.setOnClickListener(new AgainClickListener());
		retuanBtn.setOnClickListener(new ReturnClickListener());

		ivReturn = (ImageView)findViewById(R.id.iv_return);
		// The top back icon stays in the layout but is hidden, keeping its space.
		ivReturn.setVisibility(View.INVISIBLE);

		// The launching intent must carry this bundle; getBundleExtra returns null otherwise and
		// the next line would throw.
		Bundle b = getIntent().getBundleExtra("result");
		String code = b.getString("code");
		String msg = b.getString("msg");

		TextView tvResult = (TextView) findViewById(R.id.tv_result);
		// Same view as getAgainBtn, looked up again by the same id.
		ImageView ivAgain = (ImageView) findViewById(R.id.btn_again);
		TextView tvReason = (TextView) findViewById(R.id.tv_reason);

		// This case does not return: it changes the headline, hides the retry button, then passes
		// every later check and reaches the msg fallback at the end.
		if ("1016".equals(code)) {
			tvResult.setText("相机、存储授权");
			ivAgain.setVisibility(View.GONE);
			tvReason.setText("结果");
		}

		if ("-1012".equals(code)){  //默认错误
			reazionTv.setText(R.string.htjc_fail_remind_default);
			return;
		}
		
		if ("1002".equals(code)){  //没人脸
			reazionTv.setText(R.string.htjc_fail_remind_noface);
			return;
		}
		
		if ("1003".equals(code)){  //多人脸
			reazionTv.setText(R.string.htjc_fail_remind_moreface);
			return;
		}
		
		if ("1004".equals(code)){  //检测到非活体
			reazionTv.setText(R.string.htjc_fail_remind_notlive);
			return;
		}
		
		if ("1005".equals(code)){
			reazionTv.setText(R.string.htjc_fail_remind_badmovementtype);
			return;
		}
		
		if ("1006".equals(code)){  //动作超时
			reazionTv.setText(R.string.htjc_fail_remind_timeout);
			return;
		}
		
		if ("1007".equals(code)){  //体动检测未通过
			reazionTv.setText(R.string.htjc_fail_remind_pgp_fail);
			return;
		}
		
		if ("1008".equals(code)){  //3D检测未通过
			reazionTv.setText(R.string.htjc_fail_remind_3d);
			return;
		}
		
		if ("1009".equals(code)){  //颜色检测未通过
			reazionTv.setText(R.string.htjc_fail_remind_badcolor);
			return;
		}
		
		if ("1010".equals(code)){  //异常退后处理
			reazionTv.setText(R.string.htjc_fail_remind_abnormality_com);
			return;
		}
		
		// Shares the message used for 1010.
		if ("1011".equals(code)){  //异常退后处理
			reazionTv.setText(R.string.htjc_fail_remind_abnormality_com);
			return;
		}
		
		
		if ("14".equals(code)){
			reazionTv.setText(R.string.htjc_guide_time_out);
			return;
		}

		
		// Reached only for codes not listed above; with a null msg the layout's own reason text
		// stays.
		if(msg != null){
			reazionTv.setText(msg);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		clearView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		clearView();
	}

}
