/*
 * Shows the user's points and balance against the per-card price for a DIY card order, and lets
 * the user pay with one of the two. The order data comes from Intent extras read in onCreate.
 * Submitting runs a chain of steps: a confirm dialog, a funds check, a pay-password check or
 * setup, uploading the front image and then the back image, and finally creating the order. A
 * "charge" event on the EventBus adds the charged amount to the cached balance and redraws the
 * labels.
 */
package com.eltavik.cardpass.pages.mine.diy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.DIYImageBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;

public class DIYPayActivity extends BaseActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diy_pay);
		ButterKnife.bind(this);
		// Registration here is paired with the unregister in onDestroy, so the EventBus does not
		// keep this activity after it is destroyed.
		EventBus.getDefault().register(this);
		setTitle("DIY卡片订单");
		// The fields are filled and initView runs only when every listed extra is present;
		// otherwise the labels keep their layout text and no listeners are attached. "phone" is
		// read without being in this check, so it can be null.
		if (getIntent().hasExtra("userJifen") &&
				getIntent().hasExtra("userMoney") &&
				getIntent().hasExtra("minJifen") &&
				getIntent().hasExtra("minMoney") &&
				getIntent().hasExtra("frontImage") &&
				getIntent().hasExtra("backImage") &&
				getIntent().hasExtra("address") &&
				getIntent().hasExtra("areaChoosenId") &&
				getIntent().hasExtra("name")
				) {
			userJifen = getIntent().getDoubleExtra("userJifen", 0);
			userMoney = getIntent().getDoubleExtra("userMoney", 0);
			minJifen = getIntent().getFloatExtra("minJifen", 0);
			minMoney = getIntent().getFloatExtra("minMoney", 0);
			frontImage = (File) getIntent().getSerializableExtra("frontImage");
			backImage = (File) getIntent().getSerializableExtra("backImage");
			phone = getIntent().getStringExtra("phone");
			areaChoosenId = getIntent().getIntExtra("areaChoosenId", 0);
			address = getIntent().getStringExtra("address");
			name = getIntent().getStringExtra("name");
			initView();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@BindView(R.id.user_jifen)
	TextView user_jifen;
	@BindView(R.id.min_jifen)
	TextView min_jifen;
	@BindView(R.id.user_money)
	TextView user_money;
	@BindView(R.id.min_money)
	TextView min_money;
	@BindView(R.id.radio_yue)
	RadioButton radio_yue;
	@BindView(R.id.radio_jifen)
	RadioButton radio_jifen;
	@BindView(R.id.sumbit)
	TextView sumbit;

	File frontImage, backImage;
	double userJifen = 0.0;
	double userMoney = 0.0;
	float minJifen = 0.0f;
	float minMoney = 0.0f;
	String front_image_url = "";
	String back_image_url = "";
	String phone, address, name;
	int areaChoosenId;

	/**
	 * Also called again from onMessageEvent, which rewrites the labels and replaces the listeners
	 * on each button.
	 */
	private void initView() {
		user_jifen.setText("账户剩余积分: " + userJifen);
		min_jifen.setText("单张卡片 " + minJifen + " 积分");
		user_money.setText("当前账户余额: " + userMoney);
		min_money.setText("单张卡片 " + minMoney + " 元");
		// The two buttons are kept mutually exclusive by hand: checking one unchecks the other.
		radio_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) radio_jifen.setChecked(false);
			}
		});
		radio_jifen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) radio_yue.setChecked(false);
			}
		});
		sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any state other than balance checked, including neither button checked, goes to
				// the points path.
				if (radio_yue.isChecked()) {
					payByYue();
				} else {
					payByJiFen();
				}
			}
		});
	}

	private void payByYue() {
		new TipsDialog(this).setTitle("申请卡片")
				.setContent("您的余额将扣除" + minMoney + "元，是否申请？")
				.setOnSubLintener(new TipsDialog.OnSubListener() {
					@Override
					public void OnSumbit() {
						// The float price is widened to double for the comparison. For example, a
						// balance of 5.0 against a price of 9.9 offers a recharge instead of
						// asking for the password.
						if (userMoney < minMoney) {
							charge();
						} else {
							checkPassword();
						}
					}
				});
	}

	private void charge() {
		new TipsDialog(this).setTitle("请充值")
				.setContent("您的余额不足，是否前往充值")
				.setOnSubLintener(new TipsDialog.OnSubListener() {
					@Override
					public void OnSumbit() {
						startActivity(new Intent(DIYPayActivity.this, ChargeToWalletActivity.class));
					}
				});
	}

	private void payByJiFen() {
		new TipsDialog(this).setTitle("申请卡片")
				.setContent("您将支付" + minJifen + "积分，是否申请？")
				.setOnSubLintener(new TipsDialog.OnSubListener() {
					@Override
					public void OnSumbit() {
						// When there are too few points, the follow-up dialog still leads to the
						// wallet-charge screen rather than the points flow.
						if (userJifen < minJifen) {
							new TipsDialog(DIYPayActivity.this).setTitle("积分不足")
									.setContent("当前积分不足，请确保账户有足够的积分或选择余额购买")
									.setOnSubLintener(new TipsDialog.OnSubListener() {
										@Override
										public void OnSumbit() {
											startActivity(new Intent(DIYPayActivity.this, ChargeToWalletActivity.class));
										}
									});
						} else {
							checkPassword();
						}
					}
				});
	}

	/**
	 * When a pay password exists, it is verified and then passed on to the uploads. When none
	 * exists, the user only sets one and is told to submit again, so no order is placed on that
	 * pass.
	 */
	private void checkPassword() {
		CommonRequset.isSetPayPassword(this, new CommonRequset.IsSetPayPassword() {
			@Override
			public void hasPassword() {
				CommonRequset.checkPayssword(DIYPayActivity.this, sumbit,
						new CommonRequset.CheckPayPassword() {
							@Override
							public void checkPasswordSuccess(String password) {
								postImage(password);
							}
						});
			}

			@Override
			public void noPassword() {
				CommonRequset.setPayPassword(DIYPayActivity.this,
						sumbit, new CommonRequset.SetPayPassword() {
							@Override
							public void setPasswordSuccess() {
								showLongToast("设置密码成功，请重新提交");
							}

							@Override
							public void setPasswordError(String message) {
								showToast(message);
							}
						});
			}
		});
	}

	/**
	 * flatMap makes the uploads run one after the other: the front URL is stored before the back
	 * upload starts. The subscriber sees only the back result, so both URLs are set by the time
	 * creatOrder runs. A failure in either upload ends in onErrorH and no order is created.
	 */
	private void postImage(final String password) {
		ZYHttpMethods.getInstance().postImage(frontImage).flatMap(new Function<DIYImageBean, Publisher<DIYImageBean>>() {
			@Override
			public Publisher<DIYImageBean> apply(DIYImageBean diyImageBean) throws Exception {
				front_image_url = diyImageBean.getUrl();
				return ZYHttpMethods.getInstance().postImage(backImage);
			}
		}).subscribe(new ZYProgressSubscriber<DIYImageBean>(DIYPayActivity.this) {
			@Override
			public void onSuccess(DIYImageBean diyImageBean) {
				back_image_url = diyImageBean.getUrl();
				creatOrder(password);
			}

			@Override
			public void onErrorH(ZYResponseError t) {
				showToast(t.getErrorResponse());
			}
		});
	}

	private void creatOrder(String password) {
		// The last argument is true when points were chosen, which tells the server which funds to
		// deduct.
		ZYHttpMethods.getInstance().creatDIYCard(password, front_image_url,
				back_image_url, MyApplication.user.getUser().getMobile(), phone, areaChoosenId,
				address, name, radio_jifen.isChecked())
				.subscribe(new ZYProgressSubscriber<Map<String, String>>(this) {
					@Override
					public void onSuccess(Map<String, String> stringStringMap) {
						creatSuccess();
					}

					@Override
					public void onErrorH(ZYResponseError t) {
						showToast(t.getErrorResponse());
					}
				});
	}

	private void creatSuccess() {
		showToast("提交成功");
		// Other screens learn from this "creat_diy" message that a DIY order was created.
		EventBus.getDefault().post(new BusMessage().setMessage("creat_diy"));
		// The result is set before the dialog opens, so the caller gets RESULT_OK however the
		// dialog is closed.
		setResult(RESULT_OK);
		new TipsDialog(this).setTitle("提交成功")
				.setContent("DIY卡片申请成功，管理员将会24小时内进行审核，审核结果将会已消息形式给您通知，您也可通过查看卡片申请进度了解详情")
				.setOnSubLintener(new TipsDialog.OnSubListener() {
					@Override
					public void OnSumbit() {
						finish();
					}
				}).setOnCancelLintener(new TipsDialog.OnCancelListener() {
			@Override
			public void OnCancel() {
				finish();
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BusMessage message) {
		switch (message.getMessage()) {
			case "charge":
				// The bean must be a numeric String; otherwise the cast or parseDouble throws. For
				// example, a balance of 10.0 and a bean of "20" give 30.0.
				String price = (String) message.getBean();
				userMoney += Double.parseDouble(price);
				initView();
				break;
		}
	}
}
