/*
 * Shows an anonymous rating screen for one parking order and submits the rating. onCreate binds
 * the views, sets defaults in initData and calls requestOrder, which posts the order number and
 * token to "PassengerOrder/evaluateInfo". The reply comes back through success under parkpayorder
 * and fills in the lot, area, space, score and amount. The commit button calls commitData, which
 * posts the star and comment to "PassengerOrder/evaluate". On success under commitorder the screen
 * opens ParkingActivity and finishes. Failures from either request go to fail. The "More" menu
 * opens a popup built on demand.
 */
package com.jaltetix.activity;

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
import com.jaltetix.model.ParkRateAPI;
import com.jaltetix.utils.Tool;

import java.util.HashMap;

public class ParkRateActivity extends BaseActivity implements OnRequestListener {


    /**
     * actionbar 返回
     */
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    /**
     * actionbar 标题
     */
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    /**
     * actionbar menu
     */
    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    /**
     * 总金额
     */
    @Bind(R.id.parkrate_total)
    TextView parkrate_total;
    /**
     * 留言
     */
    @Bind(R.id.parkrate_idea)
    EditText parkrate_idea;
    /**
     * 停车场名
     */
    @Bind(R.id.parkrate_name)
    TextView parkrate_name;
    /**
     * 停车区
     */
    @Bind(R.id.parkrate_area)
    TextView parkrate_area;
    /**
     * 停车位
     */
    @Bind(R.id.parkrate_numb)
    TextView parkrate_numb;
    /**
     * 当前订单星级
     */
    @Bind(R.id.parkrate_rating_bar)
    RatingBar parkrate_rating_bar;
    /**
     * 当前订单分数
     */
    @Bind(R.id.parkrate_score)
    TextView parkrate_score;
    /**
     * 评价星级
     */
    @Bind(R.id.rate_bar)
    RatingBar rateBar;
    /**
     * popwindow
     */
    private PopupWindow popupWindow;
    /**
     * requestOrder sets this from the "payordernum" extra and commitData reuses it. A commit can
     * only send a real order number after onCreate has run requestOrder.
     */
    private String orderNumber;
    /**
     * star follows the rateBar listener. It is the only value commitData checks before sending.
     */
    private float star = 0;
    private String remark = null;
    private ParkRateAPI.DataBean data;
    private TextView separate_1;
    private TextView separate_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_rate);
        // The fields must be bound before initData and requestOrder use them.
        ButterKnife.bind(this);
        initData();
        requestOrder();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.action_bar_tv_menu, R.id.parkrate_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.action_bar_tv_menu:
                // The popup drops down from the view with id rate_action. The menu text is made
                // INVISIBLE in initData, so this branch only runs if that text is shown again.
                showPopWindow(findViewById(R.id.rate_action));
                break;
            case R.id.parkrate_commit:
                commitData();
                break;
            default:
                break;
        }
    }

    /**
     * initData
     */
    public void initData() {
        actionBarTvTitle.setText("匿名评价");
        actionBarTvMenu.setText("更多");
        actionBarTvMenu.setVisibility(View.INVISIBLE);
        // Both separators use the same inner id separator_txt. Searching inside each included
        // container is what tells the two TextViews apart.
        separate_1 = (TextView) findViewById(R.id.rate_separator1).findViewById(R.id.separator_txt);
        separate_2 = (TextView) findViewById(R.id.rate_separator2).findViewById(R.id.separator_txt);
        separate_1.setText("成功支付");
        separate_2.setText("评价停车场");
        rateBar.setStar(5);
        // star is set by hand to match the bar's starting 5 stars. A user who never touches the
        // bar still submits 5.
        star = 5;
        rateBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                star = RatingCount;
            }
        });
        actionBarIvBack.setVisibility(View.INVISIBLE);
    }

    /**
     * commitData
     */
    public void commitData() {
        // Any rating below 1 is blocked with a message. For example, 0 stars shows
        // rateActivity_str and sends nothing.
        if (star < 1) {
            showMsg(R.string.rateActivity_str);
        } else {
            remark = parkrate_idea.getText().toString();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", ShareManager.getString(Constants.SM_TOKEN));
            hashMap.put("ordernum", orderNumber);
            // The float is sent as text, so 5 stars goes out as "5.0".
            hashMap.put("star", String.valueOf(star));
            // Text equal to the rate_hint string is treated as no comment and left out of the
            // request.
            if (!remark.equals(getString(R.string.rate_hint)))
                hashMap.put("evaluate", remark);
            showProgressDialog(R.string.loding);
            // The progress dialog shown here is closed in success or fail. The reply is matched by
            // RequestMeth.commitorder.
            httpUtils.post("PassengerOrder/evaluate", hashMap, new Events<>(RequestMeth.commitorder), this, BaseEnty.class);
        }
    }

    /**
     * requestOrder
     */
    private void requestOrder() {
        orderNumber = getIntent().getStringExtra("payordernum");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        hashMap.put("ordernum", orderNumber);
        httpUtils.post("PassengerOrder/evaluateInfo", hashMap, new Events<>(RequestMeth.parkpayorder), this, ParkRateAPI.class);
    }

    @Override
    public void success(Events<Enum<?>> action, Object object, String listJson) {
        // The dialog is dismissed for both request types, even though requestOrder never shows
        // one.
        dismissProgressDialog();
        switch ((RequestMeth) action.type) {
            //请求订单
            case parkpayorder:
                data = (ParkRateAPI.DataBean) object;
                if (data == null) {
                    showMsg("暂无停车场信息");
                    return;
                }
                parkrate_name.setText(data.getSname());
                parkrate_area.setText(data.getAname());
                parkrate_numb.setText(data.getPname());
                // The star text is parsed twice: as a float for the bar and as a double for the
                // score label. Text that is not a number throws NumberFormatException.
                parkrate_rating_bar.setStar(Float.parseFloat(data.getStar()));
                parkrate_score.setText("" + Tool.formatDecimal(Double.parseDouble(data.getStar()), 1));
                parkrate_total.setText(data.getAmount() + "元");
                break;
            //提交评价
            case commitorder:
                showMsg(R.string.rate_success);
                // After a rating succeeds, the user is sent to ParkingActivity and this screen is
                // closed.
                toActivity(ParkingActivity.class, false);
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> action, Object object) {
        dismissProgressDialog();
        // The failure object must be a com.jaltetix.http.Error, or the cast throws.
        toLogin((com.jaltetix.http.Error) object);
    }

    /******
     * popwindow start
     **/
    private void initPop() {
        View view = getLayoutInflater().inflate(R.layout.traveling_more_pop, null, false);
        // The popup fills the whole window and is focusable, so it takes touches and key events
        // while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopWindow();
                // Returning false dismisses the popup without consuming the touch. A click on a
                // child item can still reach that item's own listener.
                return false;
            }
        });
        view.findViewById(R.id.linear_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                toActivity(CustomerActivity.class, false);
            }
        });
        view.findViewById(R.id.linear_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void showPopWindow(View v) {
        // A popup is reused only if one exists and is hidden. If it is null or already showing, a
        // new one is built and shown.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v);
        } else {
            initPop();
            popupWindow.showAsDropDown(v);
        }
    }

    private void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // The reference is dropped after dismissal, so the next showPopWindow inflates a fresh
            // popup.
            popupWindow = null;
        }
    }
    /******
     * popwindow end
     **/
}
