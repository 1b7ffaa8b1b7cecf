/*
 * Drives the registration screen: the user requests an SMS code for a phone number, enters it with
 * a password and registers, and the register button stays locked until the agreement toggle is
 * checked. getCode validates the number, starts a 60-second countdown on the thread pool that
 * posts ticks to the UI handler, and posts the code request. register checks that the number still
 * matches the one the code was sent to and posts the registration. Both replies return through
 * success or fail, which switch on the RequestMeth type. A 4004 reply reveals an image-code panel
 * that getCode then requires, and a successful registration saves the profile before opening
 * MainActivity.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.HttpUtil;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.RegisterApi;
import com.jaltetix.model.respond.ValidateCodeAPI;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;

import java.util.HashMap;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements
		OnRequestListener {

	@Bind(R.id.register_et_account)
	EditText registerEtAccount;
	@Bind(R.id.register_et_verifyNumber)
	EditText registerEtVerifyNumber;
	@Bind(R.id.register_btn_verification)
	TextView registerBtnVerification;
	@Bind(R.id.register_et_password)
	EditText registerEtPassword;
	@Bind(R.id.register_btn_register)
	Button registerBtnRegister;
	@Bind(R.id.register_tv_agreementTip2)
	TextView registerTvAgreementTip2;
	@Bind(R.id.register_tv_backLogin)
	TextView registerTvBackLogin;
	/**
	 * 记录获取验证码时的手机号码
	 */
	private String phoneNum;
	@Bind(R.id.text_timer)
	TextView textTimer;
	/**
	 * 图片验证
	 */
	@Bind(R.id.register_image_verify)
	ImageView registerImageVerify;
	@Bind(R.id.register_relate_verify)
	RelativeLayout registerRelateVerify;
	@Bind(R.id.register_et_imageverify)
	EditText registerEtimageverify;
	@Bind(R.id.text_change_verify)
	TextView textChangeVerify;

	/**
	 * 记录图片地址
	 */
	private String imageUrl = null;
	// Raised on each new countdown or stop; a countdown thread ends once it no longer matches.
	private volatile int countdownId;
	@Bind(R.id.user_argument_toggle)
	ToggleButton userArgumentToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Binding must follow setContentView, since the finder searches the inflated layout, and
		// precede init, which uses the bound fields.
		ButterKnife.bind(this);
		init();

	}

	private void init() {
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		/**
		 * 沉浸式效果
		 */
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintColor(getResources().getColor(
				R.color.colorWhite));
		tintManager.setStatusBarTintEnabled(true);
		// ShareManager is initialised with the application context before register reads the
		// stored cid and success writes the profile.
		ShareManager.init(getApplicationContext());

		// This runs after ButterKnife has set the click listener, which on Android makes a view
		// clickable again, so the lock holds until the toggle is checked. Unchecking the toggle
		// locks the button again.
		registerBtnRegister.setBackgroundResource(R.drawable.btn_locked_2);
		registerBtnRegister.setClickable(false);
		userArgumentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					registerBtnRegister
							.setBackgroundResource(R.drawable.btn_selector);
					registerBtnRegister.setClickable(true);
				} else {
					registerBtnRegister
							.setBackgroundResource(R.drawable.btn_locked_2);
					registerBtnRegister.setClickable(false);
				}
			}
		});
	}

	/**
	 * One method serves all four ids: the listeners from the ViewBinder hand over the clicked
	 * view, and the switch picks the action by its id.
	 */
	@OnClick({ R.id.register_btn_verification, R.id.register_tv_agreementTip2,
			R.id.register_btn_register, R.id.register_tv_backLogin })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_btn_verification:// 获取验证码
			getCode();
			break;
		case R.id.register_tv_agreementTip2:// 服务协议
			toActivity(UserAgreementActivity.class, false);
			break;
		case R.id.register_btn_register:// 注册
			register();
			break;
		case R.id.register_tv_backLogin:// 返回登录
			toActivity(LoginActivity.class, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Created as a field on the main thread, so handleMessage runs on the UI thread. msg.what is
	 * the number of seconds left, posted by the countdown thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// At zero the request button returns, labelled for a retry, and the timer hides. The
			// text below is still set on every tick, so a tick of 60 shows 60s followed by the
			// prompt.
			if (msg.what == 0) {
				registerBtnVerification.setVisibility(View.VISIBLE);
				registerBtnVerification.setText("重新获取");
				textTimer.setVisibility(View.GONE);
			}
			textTimer.setText(msg.what + "s后重新获取验证码");
		};

	};

	@Override
	public void success(Events<Enum<?>> events, Object data, String responseCode) {
		// A null payload closes the dialog and shows a message, and no request type is handled.
		if (data == null) {
			dismissProgressDialog();
			showMsg(R.string.data_null);
		} else {
			switch ((RequestMeth) events.type) {
			case getCodeRequest:// 获取短信验证码
				// 30014 only shows a toast, and the countdown keeps running.
				if (responseCode.equals("30014")) {
					showMsg("获取验证码成功");

				}
				// 4004 stops the countdown at once, so the user can ask again after entering the
				// image code shown below.
				if (responseCode.equals("4004")) {
					stopCountdown();
					// 收到4004返回提示，需要输入图片验证码，同时显示图片验证码
					ValidateCodeAPI.ValidateCode validateCode = JsonUtils
							.getBean(JsonUtils.obj2string(data),
									ValidateCodeAPI.ValidateCode.class);
					// The payload is read back as ValidateCode from its JSON form to get the image
					// path. When the path is null, the panel is left as it was.
					String imageAddress = validateCode.getImgurl();
					if (imageAddress != null) {
						registerRelateVerify.setVisibility(View.VISIBLE);
						// The path is resolved to an absolute URL and tagged with the number
						// recorded by getCode. For example, a path p and the number 13800000000
						// give the absolute form of p followed by ?mobile=13800000000.
						imageUrl = HttpUtil.getInstance().getAbsoluteUrl(
								imageAddress, "")
								+ "?mobile=" + phoneNum;
						ImageLoader.getInstance().displayImage(imageUrl,
								registerImageVerify);
						textChangeVerify
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// 在地址后追加一个随机数，避免图片走缓存
										String newimageUrl = imageUrl + "&"
												+ (int) (Math.random() * 50);
										// The appended value is an int from 0 to 49, and imageUrl
										// itself never changes, so each refresh starts from the
										// same base.
										ImageLoader.getInstance()
												.displayImage(newimageUrl,
														registerImageVerify);
									}
								});
					}
				}

				// The progress dialog is closed for every code reply, whatever the response code.
				dismissProgressDialog();
				break;
			case registerRequest:
				showMsg("登陆成功");
				/**
				 * 注册成功保存头像、uid、token、手机号、昵称到本地
				 */
				RegisterApi.RegisterModel registerModel = (RegisterApi.RegisterModel) data;
				// The reply is cast to RegisterModel, and its face, uid, token, mobile and
				// nickname are stored before leaving the screen, so later screens can read them
				// from ShareManager.
				ShareManager.put(Constants.SM_DOWNlOAD_FACE,
						registerModel.getFace());
				ShareManager.put(Constants.SM_UID, registerModel.getUid());
				ShareManager.put(Constants.SM_TOKEN, registerModel.getToken());
				ShareManager.put(Constants.SM_MOBILE,
						registerModel.getMobile());
				ShareManager.put(Constants.SM_NICKNAME,
						registerModel.getNickname());
				dismissProgressDialog();
				/**
				 * 成功返回后进入主页，并且不能返回到注册页面
				 */
				toActivity(MainActivity.class, true);
				break;
			}
		}

	}

	@Override
	public void fail(Events<Enum<?>> events, Object data) {
		// The dialog is closed first for both request types, and data is expected to be an Error
		// here.
		dismissProgressDialog();
		com.jaltetix.http.Error error = (com.jaltetix.http.Error) data;
		switch ((RequestMeth) events.type) {
		case getCodeRequest:
			// A failed code request stops the countdown, so the button can be pressed again right
			// away.
			stopCountdown();
			showMsg(error.getMsg());
			break;
		case registerRequest:
			showMsg(error.getMsg());
			break;

		}
		// toLogin receives every failure, after the message has been shown.
		toLogin(error);

	}

	/**
	 * Raising countdownId makes the running loop fail its id check after its current sleep, so it
	 * ends. Removing queued messages keeps an already posted tick from showing the timer again.
	 * The button then returns and the timer hides.
	 */
	private void stopCountdown() {
		countdownId++;
		handler.removeCallbacksAndMessages(null);
		registerBtnVerification.setVisibility(View.VISIBLE);
		textTimer.setVisibility(View.GONE);
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		// The number is recorded before validation, so register later compares against whatever
		// was last typed here, even if it was rejected.
		phoneNum = registerEtAccount.getText().toString();
		if (StringUtils.isEmpty(phoneNum)) {
			showMsg("手机号码不能为空");
		} else if (StringUtils.isPhoneNumber(phoneNum)) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The image code is required only while its panel is visible. An empty entry shows a
			// message and neither starts the countdown nor sends a request.
			if (registerRelateVerify.getVisibility() == View.VISIBLE) {
				String imageVerify = registerEtimageverify.getText().toString();
				if (StringUtils.isEmpty(imageVerify)) {
					showMsg("请输入图片验证码");
				} else {
					map.put("imgcode", imageVerify);
					map.put("mobile", phoneNum);

					// The countdown starts before the request is sent; a 4004 or failed reply stops
					// it.
					registerBtnVerification.setVisibility(View.GONE);
					textTimer.setVisibility(View.VISIBLE);
					// Pre-incrementing claims a new id and invalidates any countdown still
					// running. The loop posts 61 ticks, from 60 down to 0, one second apart, and
					// stops early once stopCountdown or a newer request changes countdownId.
					final int id = ++countdownId;
					threadPool.addTask(new Runnable() {

						@Override
						public void run() {
							for (int i = 60; i >= 0 && id == countdownId; i--) {
								handler.sendEmptyMessage(i);
								try {
									// An interrupt is only printed, and the loop goes on with the
									// next tick.
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					});
					// The request is sent while the countdown already shows, and its reply comes
					// back through success or fail on this activity.
					httpUtils.post("sms/loginByPassenger", map, new Events<Enum<?>>(RequestMeth.getCodeRequest), this,
							BaseEnty.class);
				}
			} else {
				// Without the panel, only the mobile number is sent, with the same countdown as in
				// the branch above.
				map.put("mobile", phoneNum);
				registerBtnVerification.setVisibility(View.GONE);
				textTimer.setVisibility(View.VISIBLE);
				final int id = ++countdownId;
				threadPool.addTask(new Runnable() {

					@Override
					public void run() {
						for (int i = 60; i >= 0 && id == countdownId; i--) {
							handler.sendEmptyMessage(i);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				httpUtils.post("sms/loginByPassenger", map, new Events<Enum<?>>(RequestMeth.getCodeRequest), this,
						BaseEnty.class);
			}

		} else {
			showMsg("请输入正确的手机号码");
		}
	}

	/**
	 * 注册
	 */
	private void register() {
		String phoneNumber = registerEtAccount.getText().toString();
		String verifyNumber = registerEtVerifyNumber.getText().toString();
		String passWd = registerEtPassword.getText().toString();
		if (StringUtils.isEmpty(passWd)) {
			showMsg("密码不能为空");
		} else {
			// The typed number must equal the one the code was last requested for. If getCode
			// never ran, phoneNum is null and equals returns false, so the mismatch message
			// appears.
			if (phoneNumber.equals(phoneNum)) {
				if (StringUtils.isPhoneNumber(phoneNum)) {
					/**
					 * 判断验证码
					 */
					if (StringUtils.isEmpty(verifyNumber)) {
						showMsg("请输入验证码");
					} else {
						// The dialog opened here is closed by success or fail when the reply
						// arrives.
						showProgressDialog(R.string.loding);
						HashMap<String, String> registerMap = new HashMap<>();
						registerMap.put("mobile", phoneNumber);
						registerMap.put("code", verifyNumber);
						registerMap.put("password", passWd);
						// The cid is read from ShareManager storage, and appos is sent as the
						// fixed value 0.
						registerMap.put("cid",
								ShareManager.getString(Constants.SM_CID));
						registerMap.put("appos", "0");
						httpUtils.post("Member/register", registerMap,
								new Events<Enum<?>>(RequestMeth.registerRequest), this,
								RegisterApi.class);
					}
				} else {
					showMsg("请输入正确的手机号码");
				}
			} else {
				showMsg("验证码接收号码与当前输入号码不一致");
			}

		}

	}

}
