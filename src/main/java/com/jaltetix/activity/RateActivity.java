/*
 * Shows the driver of a finished order and lets the passenger rate them. onCreate binds the views,
 * sets fixed titles and a default of five stars, then posts the order number from the "order"
 * extra to load driver data. success fills the driver card, price and phone number from that reply
 * and keeps it in data. The commit button posts the chosen star count and an optional remark, and
 * its success reply moves on to MainActivity. The menu opens a popup whose complaint entry reads
 * data, so that entry does nothing until the order reply has arrived.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.RateAPI;
import com.jaltetix.utils.CircleImageView;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;

import java.util.HashMap;

/**
 * 评价司机
 */
public class RateActivity extends BaseActivity implements OnRequestListener {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;

    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;

    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;

    @Bind(R.id.rate_total)
    TextView rateTotal;

    @Bind(R.id.rate_et_idea)
    EditText rateEtIdea;

    @Bind(R.id.rate_btn_commit)
    TextView rateBtnCommit;

    /**
     * 司机头像
     */
    @Bind(R.id.driver_iv_head)
    CircleImageView driverIvHead;

    /**
     * 司机的名字
     */
    @Bind(R.id.driver_tv_driverInfo)
    TextView driverName;
    /**
     * 司机驾驶的车辆
     */
    @Bind(R.id.driver_tv_taxiInfo)
    TextView taxiInfo;
    /**
     * 司机评分 星
     */
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    /**
     * 司机评分 数字
     */
    @Bind(R.id.driver_tv_score)
    TextView driverScore;
    /**
     * 司机订单数量
     */
    @Bind(R.id.driver_tv_orders)
    TextView driverOrders;

    @Bind(R.id.rate_bar)
    RatingBar rateBar;

    /**
     * Built lazily by initPop and set back to null by dismissPopWindow, so each opening normally
     * rebuilds the popup.
     */
    private PopupWindow popupWindow;
    private TextView separate_1;
    private TextView separate_2;
    private RateAPI.DataBean data;
    /**
     * Mirrors the rateBar value through its change listener; initData starts it at 5 to match the
     * bar.
     */
    private float star = 0;//评价的星数,
    private String remark = null;//评价的内容，
    /**
     * Read from the "order" extra in requestOrder and sent with both the query post and the
     * comment post.
     */
    private String orderNumber;
    /**
     * Filled from the order reply; until then it is null.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initData();
        //请求订单数据
        requestOrder();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.action_bar_tv_menu, R.id.rate_btn_commit,
            R.id.driver_iv_call})
    public void onClick(View view) {
        // One handler serves the four ids listed in the annotation, and each id picks one action.
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.action_bar_tv_menu:
                showPopWindow(findViewById(R.id.rate_action));
                break;
            case R.id.rate_btn_commit:
                commitData();
                break;
            case R.id.driver_iv_call:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. Before the order reply arrives, phone is null and the URI reads
                // "tel:null".
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
        }
    }


    public void initData() {
        actionBarTvTitle.setText("匿名评价");
        actionBarTvMenu.setText("更多");
        // With the menu text invisible and the back arrow hidden at the end of initData, neither
        // view shows on screen, so the popup and the back case of onClick are not offered to the
        // user.
        actionBarTvMenu.setVisibility(View.INVISIBLE);
        // Both separators contain a view with the same separator_txt id, so the lookup is scoped
        // inside each container to get two distinct labels.
        separate_1 = (TextView) findViewById(R.id.rate_separator1).findViewById(R.id.separator_txt);
        separate_2 = (TextView) findViewById(R.id.rate_separator2).findViewById(R.id.separator_txt);
        separate_1.setText("成功支付");
        separate_2.setText("评价司机");
        rateBar.setStar(5);
        star = 5;
        rateBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Keeps star in step with taps, because commitData reads star rather than the bar.
                star = RatingCount;
            }
        });
        actionBarIvBack.setVisibility(View.INVISIBLE);
    }

    /**
     * 提交评价信息
     */
    public void commitData() {
        // With the default of 5, this branch is only reached when the user has lowered the rating
        // below one star.
        if (star < 1) {
            showMsg(R.string.rateActivity_str);
        } else {
            remark = rateEtIdea.getText().toString();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", ShareManager.getString(Constants.SM_TOKEN));
            map.put("ordernum", orderNumber);//订单编号
            map.put("platform", "2");
            // Concatenation prints the float form, so five stars is sent as "5.0" and four and a
            // half stars as "4.5".
            map.put("star", star + "");//评价的星数,
            // The remark is left out only when the field text equals the hint string exactly; any
            // other text is sent.
            if (!remark.equals(getString(R.string.rate_hint))) {
                map.put("remark", remark);//评价的内容，
            }
            // Both success and fail call dismissProgressDialog first, so the dialog closes
            // whichever way the post ends.
            showProgressDialog(R.string.loding);
            httpUtils.post("Comment/appearOrderComment", map, new Events<>(RequestMeth.commitRate), this, BaseEnty.class);
        }
    }

    /**
     * 请求订单数据
     */
    private void requestOrder() {
        //先拿到订单号
        orderNumber = getIntent().getStringExtra("order");
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", orderNumber);
        // The reply comes back to success or fail tagged with payOder, which tells it apart from
        // the commit reply.
        httpUtils.post("comment/queryDriverColl", map, new Events<>(RequestMeth.payOder), this, RateAPI.class);
    }


    @Override
    public void success(Events<Enum<?>> events, Object response, String responseCode) {
        dismissProgressDialog();
        // The events type is the RequestMeth tag passed with each post, so the switch picks which
        // request answered.
        switch ((RequestMeth) events.type) {
            case payOder://请求的订单数据返回
                data = ((RateAPI.DataBean) response);
                LodImageUtil.display(data.getImg(), driverIvHead);
                driverName.setText(data.getName() + "." + data.getPlate());
                // The star string from the reply is parsed twice, once for the stars and once for
                // the one-decimal score. A non-numeric value throws here.
                ratingBar.setStar(Float.parseFloat(data.getStar()));
                taxiInfo.setText("车型：" + Tool.formatData(data.getModel(), "暂无"));
                driverScore.setText("" + Tool.formatDecimal(Double.parseDouble(data.getStar()), 1));
                driverOrders.setText(data.getFinish() + "单");
                phone = data.getMobile();
                // The price arrives as an integer in hundredths. For example, "1250" becomes 1250
                // / 100.0 = 12.5 and is shown as "12.5元".
                rateTotal.setText((Long.parseLong(data.getPrice()) / 100.0) + "元");
                break;
            case commitRate:
                showMsg(R.string.rate_success);
                //评价完自动跳转
                toActivity(MainActivity.class, true);
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object response) {
        dismissProgressDialog();
        // Every failure, from either request, goes to toLogin as an Error; there is no per-request
        // handling here.
        toLogin((com.jaltetix.http.Error) response);
    }


    /**
     * 更多操作弹框
     */
    private void initPop() {
        View popupView = getLayoutInflater().inflate(R.layout.traveling_more_pop, null, false);
        // The popup fills the whole screen, and the fourth argument makes it focusable, so it
        // takes input while shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A touch that no entry consumes reaches this listener and dismisses the popup. Returning
        // false leaves the event unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopWindow();
                return false;
            }
        });

        popupView.findViewById(R.id.linear_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                //联系客服
                toActivity(CustomerActivity.class, false);
            }
        });
        popupView.findViewById(R.id.linear_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //投诉司机
                // data is non-null only after the order response has arrived.
                if (data == null) {
                    dismissPopWindow();
                    return;
                }
                // The complaint screen gets the driver's name and plate from the order reply, plus
                // the order number, under these three extra keys.
                Intent intent = new Intent(RateActivity.this, ComplaintAcitivity.class);
                intent.putExtra("driver_name", data.getName());
                intent.putExtra("driver_plate", data.getPlate());
                intent.putExtra("order", orderNumber);
                // Dismissing before starting the new screen nulls popupWindow, so the next menu
                // tap builds a fresh popup.
                dismissPopWindow();
                startActivity(intent);
            }
        });
    }

    private void showPopWindow(View view) {
        // Reuses an existing popup that is hidden. When there is none, or one is already showing,
        // a new one is built and shown below the anchor.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        } else {
            initPop();
            popupWindow.showAsDropDown(view);
        }
    }

    private void dismissPopWindow() {
        // Nulling the field after dismiss is what makes showPopWindow rebuild on the next call. A
        // popup that is not showing is left as it is.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
