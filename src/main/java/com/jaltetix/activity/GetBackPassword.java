/*
 * Runs the forgot-password flow: the user requests an SMS code for a phone number, then submits
 * the number and code for checking, and on success ResetPassword opens with the number, the code
 * and the returned ctoken. getCode starts a 60-second countdown on a pool thread, which posts each
 * second to mHandler so the timer text is updated on the main thread. countdownId is shared by
 * that thread and stopCountdown, so a newer request or a failed one ends an older countdown. A
 * 4004 reply reveals an image-code row, after which getCode must also send imgcode, and next
 * proceeds only if the typed number still equals the one the code was requested for.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.HttpUtil;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.model.respond.CheckCodeAPI;
import com.jaltetix.model.respond.ValidateCodeAPI;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 忘记密码
 * 
 */
public class GetBackPassword extends BaseActivity implements OnRequestListener {

	// 返回
	@Bind(R.id.getPwd_iv_back)
	ImageView getPwdIvBack;

	// 注册手机号码
	@Bind(R.id.getPwd_et_phone_number)
	EditText getPwdEtPhoneNumber;
	// 手机验证码
	@Bind(R.id.getPwd_et_verification_number)
	EditText getPwdEtVerificationNumber;
	// 获取验证码
	@Bind(R.id.getPwd_btn_verification)
	TextView getPwdBtnVerification;
	// 下一步
	@Bind(R.id.getPwd_btn_next)
	Button getPwdBtnNext;
	// 60秒

	@Bind(R.id.text_timer)
	TextView textTimer;

	// 手机号码
	private String phoneNum;

	// 验证码
	private String verifyNumber;
	@Bind(R.id.register_image_verify)
	ImageView registerImageVerify;
	@Bind(R.id.register_relate_verify)
	RelativeLayout registerRelateVerify;
	@Bind(R.id.register_et_imageverify)
	EditText registerEtimageverify;
	@Bind(R.id.text_change_verify)
	TextView textChangeVerify;
	/**
	 * Absolute address of the image code, with the mobile query appended; it is set on a 4004
	 * reply and reused by the change-image link.
	 */
	private String imageUrl = null;

	// Raised on each new countdown or stop; a countdown thread ends once it no longer matches.
	private volatile int countdownId;

	/**
	 * ButterKnife.bind must follow setContentView, because binding looks views up in the inflated
	 * layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_back_password);

		ButterKnife.bind(this);
	}

	@OnClick({R.id.getPwd_iv_back, R.id.getPwd_et_phone_number,
			R.id.getPwd_et_verification_number, R.id.getPwd_btn_verification,
			R.id.getPwd_btn_next })
	public void onClick(View view) {

		// Only back, get-code and next have cases; taps on the two input fields reach default and
		// are ignored.
		switch (view.getId()) {
		// 返回
		case R.id.getPwd_iv_back:
			finishActivity();
			break;
		// 获取验证码
		case R.id.getPwd_btn_verification:
			getCode();
			break;
		// 下一步
		case R.id.getPwd_btn_next:
			next();
			break;
		default:
			break;
		}
	}

	/**
	 * 网络请求成功结果
	 */
	@Override
	public void success(Events<Enum<?>> type, Object t, String code) {

		// A null body shows the empty-data message and skips all per-request handling.
		if (t == null) {
			showMsg(R.string.data_null);
		} else {
			switch ((RequestMeth) type.type) {
			case getCodeRequest:
				if (code.equals("30014")) {
					showMsg("获取验证码成功");
				}
				// A 4004 reply cancels the running countdown so the user can request again. The
				// body is then serialised to JSON and parsed as ValidateCode to read the image
				// address.
				if (code.equals("4004")) {
					stopCountdown();
					ValidateCodeAPI.ValidateCode bean = JsonUtils.getBean(
							JsonUtils.obj2string(t),
							ValidateCodeAPI.ValidateCode.class);
					String imageAddress = bean.getImgurl();
					if (imageAddress != null) {
						registerRelateVerify.setVisibility(View.VISIBLE);
						// Example: with phoneNum 123 the address ends in ?mobile=123, so the image
						// is tied to the number that was entered.
						imageUrl = HttpUtil.getInstance().getAbsoluteUrl(imageAddress,
								"") + "?mobile" + "=" + phoneNum;
						ImageLoader.getInstance().displayImage(imageUrl,
								registerImageVerify);
						textChangeVerify
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										// Appending &n, with n from 0 to 49, makes each tap
										// request a different URL from the base one; two taps can
										// still draw the same n.
										int a = (int) (Math.random() * 50);
										String newimageUrl = imageUrl + "&" + a;
										ImageLoader.getInstance().displayImage(
												newimageUrl,
												registerImageVerify);
									}
								});
					}
				}
				break;
			case checkcode:
				// The cast relies on next having posted this request with CheckCodeAPI as its
				// response type.
				CheckCodeAPI.CheckCode checkCode = (CheckCodeAPI.CheckCode) t;
				HashMap<String, Serializable> itrmap = new HashMap<String, Serializable>();
				itrmap.put("phoneNumber", phoneNum);
				itrmap.put("code", verifyNumber);
				itrmap.put("ctoken", checkCode.getCtoken());
				toActivity(ResetPassword.class, itrmap, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void fail(Events<Enum<?>> type, Object t) {
		// Assumes the failure object is an http Error; the progress dialog is dismissed for every
		// request type.
		com.jaltetix.http.Error error = (com.jaltetix.http.Error) t;
		dismissProgressDialog();
		switch ((RequestMeth) type.type) {
		case getCodeRequest:
			// A failed code request cancels the countdown so the get-code button reappears at
			// once.
			stopCountdown();
			showMsg(error.getMsg());
			break;
		case checkcode:
			showMsg(error.getMsg());
			break;
		default:
			break;
		}
		// Every failure reaches toLogin, whichever request failed.
		toLogin(error);
	}

	/**
	 * Raising countdownId makes any running countdown loop exit at its next check. Removing queued
	 * messages discards ticks that were already posted, so a late tick cannot hide the restored
	 * button again.
	 */
	private void stopCountdown() {
		countdownId++;
		mHandler.removeCallbacksAndMessages(null);
		getPwdBtnVerification.setVisibility(View.VISIBLE);
		textTimer.setVisibility(View.GONE);
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		// phoneNum is stored before validation; next later compares the field text against this
		// value.
		phoneNum = getPwdEtPhoneNumber.getText().toString();
		if (StringUtils.isEmpty(phoneNum)) {
			showMsg("手机号码不能为空");
		} else if (StringUtils.isPhoneNumber(phoneNum)) {
			// 网络请求
			HashMap<String, String> map = new HashMap<>();
			// Once a 4004 reply has shown the image-code row, requests must carry imgcode. An
			// empty image code stops here, before any countdown starts.
			if (registerRelateVerify.getVisibility() == View.VISIBLE) {
				String imageverify = registerEtimageverify.getText().toString();
				if (StringUtils.isEmpty(imageverify)) {
					showMsg("请输入图片验证码");
				} else {
					map.put("imgcode", imageverify);
					map.put("mobile", phoneNum);
					getPwdBtnVerification.setVisibility(View.GONE);
					textTimer.setVisibility(View.VISIBLE);
					// Taking a fresh id invalidates any earlier countdown thread, so repeated taps
					// never leave two timers ticking.
					final int id = ++countdownId;
					threadPool.addTask(new Runnable() {
						@Override
						public void run() {
							// Sends 61 ticks, from 60 down to 0, about one second apart, and stops
							// early once countdownId moves on; the sleep runs on the pool thread,
							// not the UI thread.
							for (int i = 60; i >= 0 && id == countdownId; i--) {
								mHandler.sendEmptyMessage(i);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					});
					// The countdown is already running when the request goes out; a failure or a
					// 4004 reply stops it through stopCountdown.
					httpUtils.post("sms/loginByPassenger",
							map, new Events<Enum<?>>(RequestMeth.getCodeRequest),
							this, BaseEnty.class);
				}
			} else {
				// Without the image row, only the mobile number is sent.
				map.put("mobile", phoneNum);
				getPwdBtnVerification.setVisibility(View.GONE);
				textTimer.setVisibility(View.VISIBLE);
				final int id = ++countdownId;
				threadPool.addTask(new Runnable() {
					@Override
					public void run() {
						for (int i = 60; i >= 0 && id == countdownId; i--) {
							mHandler.sendEmptyMessage(i);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				httpUtils.post("sms/loginByPassenger",
						map, new Events<Enum<?>>(RequestMeth.getCodeRequest),
						this, BaseEnty.class);
			}

		} else {
			Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 下一步
	 */
	private void next() {
		String phone = getPwdEtPhoneNumber.getText().toString();
		verifyNumber = getPwdEtVerificationNumber.getText().toString();
		// If no code was ever requested, phoneNum is null, equals returns false, and the mismatch
		// message is shown.
		if (phone.equals(phoneNum)) {
			if (StringUtils.isPhoneNumber(phoneNum)) {
				if (StringUtils.isEmpty(verifyNumber)) {
					showMsg("请输入验证码");
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("mobile", phoneNum);
					map.put("code", verifyNumber);
					// The reply reaches success under checkcode, which passes phoneNum,
					// verifyNumber and ctoken on to ResetPassword.
					httpUtils.post("member/checkUserSms",
							map, new Events<Enum<?>>(RequestMeth.checkcode),
							this, CheckCodeAPI.class);
				}
			} else {
				showMsg("请输入正确的手机号码");
			}
		} else {
			showMsg("验证码接收号码与当前输入号码不一致");
		}
	}

	// 创建handler处理消息
	private Handler mHandler = new Handler() {
		// Runs on the main thread for each tick, with the remaining seconds in msg.what.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			// At 0 the button comes back labelled for retry and the timer is hidden; the line
			// below still writes the 0s text into the hidden timer.
			if (what == 0) {
				// 将倒计时的view进行隐藏
				getPwdBtnVerification.setVisibility(View.VISIBLE);
				getPwdBtnVerification.setText("重新获取");
				textTimer.setVisibility(View.GONE);
			}
			// 文字显示
			textTimer.setText(what + "s" + "后重新获取验证码");
		}

	};


}
