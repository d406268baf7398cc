/*
 * Drives the login screen: it prefills the username and password fields from saved user rows,
 * keeps the login button, clear icons and dropdown arrow in step with what is typed, validates a
 * phone-and-password login and submits it through the presenter. inflateView reads rows through
 * dbFetcher, which onCreate assigns, and hands them to a UsernameAdapter whose lists must stay in
 * the same order as the rows. Clicks are dispatched by view id in onViewClicked, and the canLogin
 * flag blocks repeat login taps until hideLoading or a failed check restores it. onStart registers
 * a receiver for the "authlogin" action once, guarded by receiverRegistered, and the register
 * click and onDestroy unregister it.
 */
package com.baidu.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.AppHostUtil;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.version.AppVersionManager;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.client.activity.LoginActivity;
import com.baidu.client.activity.RegisterActivity;
import com.baidu.client.activity.RestorePasswordActivity;
import com.yishun.ysj.R;

import app.account.login.adapter.UsernameAdapter;
import app.login.listener.LoginModeOption0Listener;
import app.login.listener.LoginModeOption1Listener;
import app.login.listener.LoginModeOption2Listener;
import app.login.listener.LoginModeOption3Listener;
import app.login.listener.LoginModeOption4Listener;
import app.login.listener.LoginUsernameWatcher;
import app.account.presenter.LoginPresenter;
import app.account.presenter.RegisterObserver;
import app.common.util.check.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BaseMvpFragment implements
		IBaseView {
	/** 输入用户名长度 */
	private static final int INPUT_USERNAME_LENGTH = 11;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_switch_host)
	public TextView tvSwitchHost;
	@BindView(R.id.username)
	public AutoCompleteTextView mUsernameText;
	@BindView(R.id.password)
	public AutoCompleteTextView mPasswordText;
	@BindView(R.id.delete_pwd)
	public ImageView mDeletePwd;
	@BindView(R.id.delete_name)
	public ImageView mDeleteName;
	@BindView(R.id.arrow)
	public ImageView mArrowButton;
	@BindView(R.id.password_is_visible)
	public ImageView mPasswordVisible;
	@BindView(R.id.login)
	public TextView mLogin;
	@BindView(R.id.layout_content)
	public LinearLayout mLayoutContent;
	@BindView(R.id.iv_loading)
	public ImageView mIvLoading;
	@BindView(R.id.click_view)
	public View mAllPagerClick;
	/**
	 * Filled from the fields when the login button is tapped, so these hold the last submitted
	 * values rather than live input.
	 */
	public String username;
	public String password;
	/**
	 * Saved user rows loaded in inflateView; row 0 prefills the fields, and a dropdown position is
	 * used directly as an index into this list.
	 */
	public List<UserEntity> userEntities;
	public DbFetcher dbFetcher;
	/**
	 * Passed to the presenter when it is built and added as an extra on the register and
	 * restore-password intents.
	 */
	public boolean fromThirdClientAuth = false;
	/**
	 * Cleared when a login tap starts and set back by hideLoading or by any failed check, so extra
	 * taps during a request stop at the guard in the login branch.
	 */
	public boolean canLogin = true;
	/**
	 * Keeps onStart from registering a second receiver while one is still registered.
	 */
	public boolean receiverRegistered = false;
	/**
	 * The broadcast receiver ignores every broadcast unless this is true, and it clears the flag
	 * after handling one.
	 */
	public boolean waitingWeixinCode = false;
	public Animation loadingAnimation;
	public KeyBoardHelper keyBoardHelper;
	/**
	 * Shifts the content down when the soft keyboard opens and removes the shift when it closes.
	 */
	public KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

		@Override
		public void onKeyBoardPop(int keyBoardheight) {
			if (null == mLayoutContent || null == mLogin) {
				return;
			}
			// Heights under 250 are ignored and leave the layout as it is.
			if (keyBoardheight < 250) {
				return;
			}
			int offset = UIUtils.viewBottomDistanceKeyBoardSize(getActivity(), mLogin, keyBoardheight);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
			// Only the first pop sets the offset; later pops keep it while topMargin is nonzero,
			// until onKeyBoardClose resets the margin to 0.
			if (params.topMargin == 0) {
				params.topMargin = offset;
			}
			mLayoutContent.setLayoutParams(params);
		}

		@Override
		public void onKeyBoardClose(int keyBoardheight) {
			if (null == mLayoutContent) {
				return;
			}
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLayoutContent.getLayoutParams();
			// Params are only reapplied when a shift is actually in place.
			if (params.topMargin != 0) {
				params.topMargin = 0;
				mLayoutContent.setLayoutParams(params);
			}
		}
	};
	public UsernameAdapter userAdapter;
	/**
	 * Cleared when a saved account is picked from the dropdown.
	 */
	public boolean fillingFromHistory;
	public IntentFilter authFilter;
	public WeixinAuthReceiver authReceiver;

	/**
	 * Maps modes 0 to 4 onto a label, stores the mode under "debugHostUrl" and passes it to
	 * AppHostUtil. A value outside 0 to 4 leaves the label unchanged but is still stored and
	 * applied.
	 */
	public void setHostMode(int hostMode)
	{
		switch (hostMode) {
			case 0:
				tvSwitchHost.setText("测试环境");
				break;
			case 1:
				tvSwitchHost.setText("开发环境");
				break;
			case 2:
				tvSwitchHost.setText("标准环境");
				break;
			case 3:
				tvSwitchHost.setText("生产测试");
				break;
			case 4:
				tvSwitchHost.setText("生产环境");
				break;
			default:
				break;
		}
		CCSPUtil.put(mContext, "debugHostUrl", hostMode);
		AppHostUtil.setManualHost(mContext,hostMode);
	}

	/**
	 * Shows the full-page click blocker and starts the loading animation; it does not touch
	 * canLogin, which the login branch clears itself.
	 */
	public final void showLoading() {
		if (mIvLoading == null) return;
		mAllPagerClick.setVisibility(View.VISIBLE);
		mIvLoading.setEnabled(true);
		mIvLoading.setVisibility(View.VISIBLE);
		mIvLoading.startAnimation(loadingAnimation);
	}

	/**
	 * Also sets canLogin back to true, so every path that ends loading re-enables the login
	 * button.
	 */
	public final void hideLoading() {
		if (mIvLoading == null) return;
		canLogin = true;
		mAllPagerClick.setVisibility(View.GONE);
		mIvLoading.setEnabled(false);
		mIvLoading.setVisibility(View.GONE);
		mIvLoading.clearAnimation();
	}

	@Override
	public void inflateView(View rootView) {
		tvSwitchHost.setVisibility(View.GONE);
		tvTitle.setText(getString(R.string.login_welcome) + AppBuildConfig.appName);


		// 获取数据库数据
		userEntities = dbFetcher.queryUserInfoFromDatabase(getActivity());
		// The two lists are filled in the same order as userEntities, so index i in each refers to
		// the same saved row.
		List<String> phoneNumStringList = new ArrayList<String>();
		List<String> phoneNumStringList1 = new ArrayList<String>();

		for (UserEntity e : userEntities) {
			phoneNumStringList.add(e.getUsername());
		}

		for (UserEntity e : userEntities) {
			phoneNumStringList1.add(e.getPassword());
		}

		// 将数据库中的数据 绑定在 适配器中
		userAdapter = new UsernameAdapter(mContext,
				R.layout.user_item_username_drop_down, phoneNumStringList,
				phoneNumStringList1, mUsernameText, mPasswordText, this,
				userEntities) {
		};

		// The stored password is passed through StringHelper.convertMD5 before it is shown, the
		// same conversion onItemClick uses.
		if (userEntities != null && userEntities.size() > 0) {
			// 获取最近保存的第一条数据
			mUsernameText.setText(userEntities.get(0).getUsername());
			mPasswordText.setText(StringHelper.convertMD5(userEntities.get(0)
					.getPassword()));
			Rlog.d("LoginFragment",
					"user name set to " + userEntities.get(0).getUsername());
			Rlog.d("LoginFragment", "user password set");
			mUsernameText.setSelection(mUsernameText.length()); // 将光标移至文字末尾
		}
		userAdapter.callback = new UsernameAdapter.Callback() {
			@Override
			public void click(View v) {
			}
		};

		// The dropdown arrow is shown only when at least one saved account exists.
		if (userEntities != null && userEntities.size() != 0) {
			mArrowButton.setVisibility(View.VISIBLE);
		} else {
			mArrowButton.setVisibility(View.GONE);
		}

		// 设置适配器
		mUsernameText.setAdapter(userAdapter);
		// 给 适配器的下拉框中设置监听点击事件
		mUsernameText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The clicked position indexes userEntities directly, so this relies on the
				// dropdown order matching that list's order.
				if (userEntities != null) {
					String pwd = userEntities.get(position).getPassword();
					if (mPasswordText != null) {
						mPasswordText.setText(StringHelper.convertMD5(pwd));
					}
					fillingFromHistory = false;
				}
			}
		});

		mArrowButton.setFocusable(true);

		// The cursor stays hidden until the first touch; onTouch returns false so focus and
		// keyboard handling still run.
		mUsernameText.setCursorVisible(false); // 手机输入框不显示光标
		mUsernameText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mUsernameText != null && !mUsernameText.isCursorVisible()) {
					mUsernameText.setCursorVisible(true);// 第二次点击editText，才会显示光标
				}
				return false;
			}
		});
		mPasswordText.setCursorVisible(false); // 用户密码不显示光标
		mPasswordText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mPasswordText != null && !mPasswordText.isCursorVisible()) {
					mPasswordText.setCursorVisible(true);// 第二次点击editText，才会显示光标
				}
				return false;
			}
		});

		// 监听输入的手机号
		mUsernameText.addTextChangedListener(new LoginUsernameWatcher(this));

		// Created here and released in onDestroy through onDestory.
		keyBoardHelper = new KeyBoardHelper(getActivity());
		keyBoardHelper.onCreate();
		keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardListener);

		// 监听输入的密码
		if (!StringUtil.isEmpty(mPasswordText.getText().toString())) {
			mDeletePwd.setVisibility(View.VISIBLE); // 清除按钮
		} else {
			mDeletePwd.setVisibility(View.GONE);
		}
		mPasswordText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both the visibility toggle and the clear button follow whether the password
				// field is empty.
				if (mPasswordText == null)
					return;

				if (mPasswordText != null && mPasswordText.getText().toString().length() == 0) {
					mPasswordVisible.setVisibility(View.GONE);
				} else {
					mPasswordVisible.setVisibility(View.VISIBLE);
				}
				if (mDeletePwd == null)
					return;

				if (mPasswordText != null && mPasswordText.getText().toString().length() > 0) {
					mDeletePwd.setVisibility(View.VISIBLE);
				} else {
					mDeletePwd.setVisibility(View.GONE);
				}
			}
		});

		// OnFocusChangeListener的单独设置
		mUsernameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (mUsernameText == null)
					return;

				if (mArrowButton == null)
					return;

				// With no saved accounts the arrow keeps the GONE state set above. Otherwise
				// gaining focus shows it, and losing focus hides it only when the username is
				// empty.
				if (userEntities == null || userEntities.size() == 0)
					return;

				if (hasFocus) {
					mArrowButton.setVisibility(View.VISIBLE);
				}
				else {
					if (TextUtils.isEmpty(mUsernameText.getText().toString())) {
						// 用户名个数为 0 时候点击隐藏删除箭头
						mArrowButton.setVisibility(View.GONE);
					} else {
						mArrowButton.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mPasswordText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (mPasswordText == null)
					return;
				if (mPasswordVisible == null)
					return;

				// Focus always shows the visibility toggle; on blur it stays visible only if a
				// password is present.
				if (hasFocus) {
					// 得到焦点显示图片
					mPasswordVisible.setVisibility(View.VISIBLE);
				}
				else {
					if (TextUtils.isEmpty(mPasswordText.getText().toString())) {
						mPasswordVisible.setVisibility(View.GONE);
					} else {
						mPasswordVisible.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// 登录按钮动画
		loadingAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.basic_anim_repeat_circle);
		// A linear interpolator keeps the repeating loading animation at a constant rate;
		// showLoading starts it.
		LinearInterpolator lirInterpolator = new LinearInterpolator();
		loadingAnimation.setInterpolator(lirInterpolator);

		//公共：登录页
		StatisticsHelper.statisticsStatInfo("loginFragment", null);
	}

	/**
	 * Has three states by username length: exactly 11 enables login with the red background; 1 to
	 * 10 or over 11 shows the clear icon but keeps login disabled; 0 disables login and hides the
	 * clear icon.
	 */
	public final void setBg() {
		if (mUsernameText == null)
			return; // 空校验
		if (mLogin == null)
			return;

		if (mDeleteName == null)
			return;

		if (mUsernameText.getText().toString().length() == INPUT_USERNAME_LENGTH) {
			mLogin.setEnabled(true);
			mDeleteName.setVisibility(View.VISIBLE);
			mLogin.setBackgroundResource(R.drawable.basic_common_red_button_bg);
		} else if (mUsernameText.getText().toString().length() > 0) {
			mDeleteName.setVisibility(View.VISIBLE);
			mLogin.setEnabled(false);
			mLogin.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
		} else {
			mLogin.setEnabled(false);
			mDeleteName.setVisibility(View.GONE);
			mLogin.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
		}
	}

	/**
	 * Ends loading and hides the keyboard, then raises global refresh flags so the home screens
	 * reload their data. It also closes CustomerServiceActivity if it is open, finishes the host
	 * activity and starts HomeActivity.
	 */
	public void jump2Main() {
		hideLoading();
		InputMethodUtil.hideActivitySoftInput(getActivity()); // 隐藏键盘
		GlobalUtil.DEVICE_ROOT_STATUS.clear();
		GlobalUtil.needRefreshPadList = true;
		GlobalUtil.needRefreshTaskList = true;
		GlobalUtil.needRefreshPersonalInfo = true;
		GlobalUtil.needRefreshMessageList = true;

		ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");

		GlobalUtil.needGetWenDaoTaskAward = true; //是否需要请求领取问道任务奖励
		GlobalDataHolder.instance().setNeedShowScreenAd(true); //首页显示开屏广告
		GlobalDataHolder.instance().setAutoLoginSuccess(false);
		super.finishActivity();
		startActivity(new Intent(getActivity(), HomeActivity.class));
	}

	/**
	 * A single click handler branching on view id; fast double clicks are dropped before any
	 * branch runs.
	 */
	@OnClick({R.id.register, R.id.delete_name, R.id.arrow, R.id.delete_pwd, R.id.password_is_visible,
			R.id.login, R.id.forget_password, R.id.tv_switch_host, R.id.btn_close})
	public void onViewClicked(View v) {
		// 防止快速双击
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}

		int id = v.getId();
		if (id == R.id.register) {
			// Unregistering and clearing both fields here lets onStart register a new receiver
			// when the fragment starts again.
			if (authReceiver != null && receiverRegistered && getActivity() != null){
				//无论登陆成功失败了去注册就先注销
				getActivity().unregisterReceiver(authReceiver);
				authReceiver = null;
				receiverRegistered = false;
			}
			//去注册页面
			Intent intent = null;
			if (ValidationUtil.isValid("")){
				intent = RegisterActivity.getStartIntent(mContext, "", "login");
			}else {
				intent = RegisterActivity.getStartIntent(mContext, "login");
			}

			intent.putExtra("isFromThirdClientAuthLogin",
					fromThirdClientAuth);
			// Request code 1 tells the register result apart from the restore-password result,
			// which uses 2.
			launchActivityForResult(intent, 1);
		} else if (id == R.id.delete_name) {

			Rlog.d("LoginFragment", "mDeleteName button clicked");
			if (mUsernameText == null || mPasswordText == null
					|| mPasswordVisible == null)
				return;
			// Focus and cursor move first so typing can resume at once; the password is cleared
			// too because it belongs to the same saved account.
			mUsernameText.requestFocus();
			mUsernameText.setSelection(mUsernameText.length()); // 将光标移至文字末尾
			mUsernameText.setText("");
			mPasswordText.setText("");
			Rlog.d("LoginFragment",
					"user name cleared by clicking delete-username-button");
			Rlog.d("LoginFragment",
					"user password cleared by clicking delete-username-button");
			mPasswordVisible.setVisibility(View.GONE);
		} else if (id == R.id.arrow) {

			// Moves the saved row whose username matches the typed text to the front, then
			// rebuilds the adapter's username and password lists from the reordered rows so all
			// three stay aligned. For example, rows a, b, c with "b" typed become b, a, c. With no
			// match the order is kept.
			if (userEntities == null || userEntities.size() <= 0)
				return;

			// 把当前输入的账号移到列表首位，再展开下拉框
			UsernameAdapter adapter = userAdapter;
			if (adapter.userEntities == null || adapter.userEntities.size() == 0)
				return;
			if (adapter.usernameText == null)
				return;

			adapter.currentUsername = adapter.usernameText.getText().toString();
			int index = -1;
			UserEntity current = null;
			for (int i = 0; i < adapter.userEntities.size(); i++) {
				UserEntity entity = adapter.userEntities.get(i);
				if (adapter.currentUsername.equals(entity.getUsername())) {
					index = i;
					current = entity;
					break;
				}
			}
			if (index != -1 && current != null) {
				adapter.userEntities.remove(index);
				adapter.userEntities.add(0, current);
			}
			if (adapter.usernames != null && adapter.userEntities != null
					&& adapter.userEntities.size() != 0) {
				adapter.usernames.clear();
				for (UserEntity entity : adapter.userEntities) {
					adapter.usernames.add(entity.getUsername());
				}
			}
			if (adapter.passwords != null && adapter.userEntities != null
					&& adapter.userEntities.size() != 0) {
				adapter.passwords.clear();
				for (UserEntity entity : adapter.userEntities) {
					adapter.passwords.add(entity.getPassword());
				}
			}
			adapter.usernameText.showDropDown();
		} else if (id == R.id.delete_pwd) {
			if (mPasswordText == null || mPasswordVisible == null)
				return;

			// setText("") fires the password watcher, which then sets both icons from the now
			// empty field.
			mPasswordVisible.setVisibility(View.VISIBLE);
			mPasswordText.setText("");
			Rlog.d("LoginFragment",
					"user password cleared by clicking delete-pwssword-button");
		} else if (id == R.id.password_is_visible) {
			if (mPasswordText == null)
				return;
			if (mPasswordVisible == null)
				return;

			// 密码是可见和不可见状态切换的
			if (mPasswordText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				mPasswordVisible.setImageResource(R.drawable.user_icon_password_gone);
			} else {
				mPasswordText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				ImageColorUtils.setImageThemeColor(mPasswordVisible, R.drawable.user_icon_password_visible);
			}
			// The cursor is put back at the end after each switch.
			mPasswordText.setSelection(mPasswordText.getText().length());
		} else if (id == R.id.login) {
			//按钮是否可用
			if (!canLogin || mUsernameText == null || mPasswordText == null){
				Rlog.d("LoginFragment", "u r not able to mLogin!");
				return;
			}

			Rlog.d("LoginFragment", "perform mLogin...");

			// Cleared before the checks so a second tap during validation or the request returns
			// at the guard above.
			canLogin = false;
			username = mUsernameText.getText().toString();
			String pwd = mPasswordText.getText().toString();
			password = pwd;
			/** login by phone & password */
			String phone = username;
			//公共：点击登录
			StatisticsHelper.statisticsStatInfo("click_login_login", null);
			if (StringUtil.isEmpty(phone)) {
				hideLoading();
				canLogin = true;
				ToastHelper.show(getResources().getString(R.string.user_must_fill_in_username));
			} else if (StringUtil.isEmpty(pwd)) {
				hideLoading();
				ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
				canLogin = true;
			} else if (phone.length() != 11) {
				hideLoading();
				ToastHelper.show(getResources().getString(R.string.user_check_phone_number));
				canLogin = true;
			} else if (pwd.length() < 10 || pwd.length() > 20) {
				hideLoading();
				ToastHelper.show(getResources().getString(R.string.user_check_password_number));
				canLogin = true;
			} else if (!AbstractNetworkHelper.isConnected(getActivity())) {
				hideLoading();
				canLogin = true;
				ToastHelper.show(getResources().getString(R.string.user_no_available_network));
			}else {
				showLoading();
				if (null != mPresenter) {
					// The request carries the build's merchant and client ids, the typed phone and
					// password, Build.DEVICE and a device id from PhoneMessageUtil.
					LoginRequestBean bean = new LoginRequestBean();
					bean.setMerchantId(AppBuildConfig.merchantId);
					bean.setClientId(AppBuildConfig.clientId);
					bean.setPassword(pwd);
					bean.setPhone(phone);
					bean.setDeviceName(Build.DEVICE);
					bean.setDeviceIdentification(PhoneMessageUtil.getUniqueCUID(mContext));
					LoginPresenter presenter = (LoginPresenter) mPresenter;
					// The subscription is added to the presenter, and RegisterObserver handles the
					// reply tagged "checkLogin" as an AccessTokenBean.
					presenter.addSubscribe(DataManager.instance().checkLogin(bean, true)
							.subscribeWith(new RegisterObserver(presenter, "checkLogin", AccessTokenBean.class)));
				} else {
					canLogin = true;
				}
			}
		} else if (id == R.id.forget_password) {

			//去找回密码页面
			Intent intent = null;
			if (ValidationUtil.isValid("")){
				intent = RestorePasswordActivity.buildIntent(mContext, "", 0);
			}else {
				intent = RestorePasswordActivity.getStartIntent(mContext);
			}
			intent.putExtra("isFromThirdClientAuthLogin", fromThirdClientAuth);
			// Request code 2 marks the restore-password result.
			launchActivityForResult(intent,
					2);
			//公共：忘记密码
			StatisticsHelper.statisticsStatInfo("click_forget_password", null);
		} else if (id == R.id.tv_switch_host) {
			// Builds a popup with five host options, each listener getting this fragment and the
			// popup.
			final View popupView = LayoutInflater.from(getContext()).inflate(R.layout.user_layout_host_popup_window, null);
			final TextView debugModeText = (TextView) popupView.findViewById(R.id.tv_debug_mode);
			final TextView debugModeText1 = (TextView) popupView.findViewById(R.id.tv_develop_mode);
			final TextView debugModeText2 = (TextView) popupView.findViewById(R.id.tv_standard_mode);
			final TextView debugModeText3 = (TextView) popupView.findViewById(R.id.tv_play_test_mode);
			final TextView debugModeText4 = (TextView) popupView.findViewById(R.id.tv_release_mode);
		    // The popup is built around mRootView, but setContentView replaces that with the
		    // options view before it is shown.
		    final PopupWindow popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			debugModeText.setOnClickListener(new LoginModeOption0Listener(this, popupWindow));
			debugModeText1.setOnClickListener(new LoginModeOption1Listener(this, popupWindow));
			debugModeText2.setOnClickListener(new LoginModeOption2Listener(this, popupWindow));
			debugModeText3.setOnClickListener(new LoginModeOption3Listener(this, popupWindow));
			debugModeText4.setOnClickListener(new LoginModeOption4Listener(this, popupWindow));

			// 设置好参数之后再show
			popupWindow.setContentView(popupView);
			popupWindow.setFocusable(true);
			// The horizontal offset comes from the padding_broad dimension; the vertical offset is
			// 15 pixels.
			popupWindow.showAsDropDown(tvSwitchHost, (int) getResources().getDimension(R.dimen.padding_broad), 15);
		} else if (id == R.id.btn_close) {
			// The cast requires the host activity to be a LoginActivity.
			if (getActivity() == null) return;
			((LoginActivity) getActivity()).backLogin();
		}
	}

	/**
	 * Static entry point to setBg for callers holding a fragment reference.
	 */
	public static void refreshBg(LoginFragment tFragment) {
		tFragment.setBg();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.user_fragment_login;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inflateView reads saved users through this fetcher.
		dbFetcher = DataManager.instance().dbFetcher();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The button state is recomputed on every start, in case the username changed while the
		// fragment was stopped.
		setBg();
		if (!receiverRegistered) {
			authReceiver = new WeixinAuthReceiver();
			authFilter = new IntentFilter();
			// The receiver only gets broadcasts with the "authlogin" action.
			authFilter.addAction("authlogin");
			getActivity().registerReceiver(authReceiver, authFilter);
			receiverRegistered = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public AbsPresenter initPresenter() {
		return new LoginPresenter(fromThirdClientAuth);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != keyBoardHelper) {
			keyBoardHelper.onDestory();
		}
		AppVersionManager.getInstance().cancelVersionUpdate();
		hideLoading();
		if (getActivity() != null && authReceiver != null) {
			getActivity().unregisterReceiver(authReceiver);
			authReceiver = null;
		}
	}

	@Override
	public void startLoad() {

	}

	@Override
	public void endLoad() {
		hideLoading();
	}

	/**
	 * Handles a broadcast only while waitingWeixinCode is set: it reads the "weixin_code" extra,
	 * shows loading and builds a CheckLoginRequestBean with HttpConfig.cuid, third type 1, isAuto
	 * "0" and this fragment.
	 */
	public class WeixinAuthReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent data) {
			//如果不是在等待 微信code 就不去处理
			if (!waitingWeixinCode) {
				return;
			}
			String weixinCode = data.getStringExtra("weixin_code");
			showLoading();
			CheckLoginRequestBean upgradeBean = new CheckLoginRequestBean();
			upgradeBean.setPadUnique(HttpConfig.cuid);
			upgradeBean.setWeixinCode(weixinCode);
			upgradeBean.setThirdType(1);
			upgradeBean.setIsAuto("0");
			upgradeBean.setFragment(LoginFragment.this);
			// Clearing the flag makes later broadcasts return at the first check until it is set
			// again.
			waitingWeixinCode = false;
		}
	}
}
