/*
 * Shows a full-width, focusable popup that summarises one parking lot from a ParkInfoAPI list
 * entry and sends the user on from there. The constructor inflates the layout, looks up the views
 * and fills them from the entry, then sets up the window. The entry stays in a field so that
 * onClick can copy its values into whichever screen it opens. Tapping the info area opens the lot
 * details and the arrow opens navigation. The button opens space booking only when no order number
 * is stored, and it first saves the lot's parking values to ShareManager.
 */
package com.jaltetix.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.activity.ParkMyCarActivity;
import com.jaltetix.activity.ParkingLotDetailActivity;
import com.jaltetix.activity.TripNaviActivity;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.ParkInfoAPI;

public class ParkInfoPopupWindow extends PopupWindow implements
        View.OnClickListener {

    private View mMenuView;
    private LinearLayout park_info;
    private ImageView parkinfo_going;
    private Button parking_spaces;
    private TextView pop_name, pop_numb, pop_money, pop_juli;
    private Context mcontext;

    /**
     * The list entry shown by this popup. initData and onClick both read it, so it must be
     * non-null for the popup's whole lifetime.
     */
    private ParkInfoAPI.DataBean.ListBean object;

    @SuppressLint("InflateParams")
    public ParkInfoPopupWindow(Activity context, ParkInfoAPI.DataBean.ListBean Object) {
        super(context);
        mcontext = context;
        this.object = Object;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.parkinfo_popupw, null);
        // initView must run before initData, because initData writes to the TextViews that
        // initView looks up; in the other order those fields would still be null.
        initView();
        initData(Object);
        // 设置Popwindow的View
        this.setContentView(mMenuView);
        // 设置Popwindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置Popwindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置Popwindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为白色
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        // 设置Popwindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置Popwindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // Popwindow触摸事件处理
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop gives pop_window's top offset inside its parent, and the touch y is
                // compared against it; a release above that line, for example y = 40 when the top
                // is 120, dismisses the popup.
                int height = mMenuView.findViewById(R.id.pop_window).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true marks each touch that reaches the root as handled, which is what
                // lets the listener go on to receive the ACTION_UP that follows ACTION_DOWN.
                return true;
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData(ParkInfoAPI.DataBean.ListBean object) {
        pop_name.setText(object.getSname());
        pop_numb.setText(object.getCarport_0());
        // Price and distance get fixed text around them: an hour price of 5 shows as "5元/小时", and
        // a distance of 1.2 shows as "距您1.2公里".
        pop_money.setText(object.getHour_price() + "元/小时");
        pop_juli.setText("距您" + object.getDistance() + "公里");
    }

    private void initView() {
        park_info = (LinearLayout) mMenuView.findViewById(R.id.park_info);
        parkinfo_going = (ImageView) mMenuView.findViewById(R.id.parkinfo_going);
        parking_spaces = (Button) mMenuView.findViewById(R.id.parking_spaces);
        pop_name = (TextView) mMenuView.findViewById(R.id.pop_name);
        pop_numb = (TextView) mMenuView.findViewById(R.id.pop_numb);
        pop_money = (TextView) mMenuView.findViewById(R.id.pop_money);
        pop_juli = (TextView) mMenuView.findViewById(R.id.pop_juli);
        park_info.setOnClickListener(this);
        parkinfo_going.setOnClickListener(this);
        parking_spaces.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each of the three views registered in initView leads to one destination; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.park_info:// 进入停车场详情页面
                // The detail screen gets the lot's values only through these extras, under short
                // keys such as "juli" and "hourtop"; endlat and endlng use the same keys as the
                // navigation intent below.
                Intent intent = new Intent(mcontext, ParkingLotDetailActivity.class);
                intent.putExtra("name", object.getSname());
                intent.putExtra("numb", object.getCarport_0());
                intent.putExtra("money", object.getHour_price());
                intent.putExtra("juli", object.getDistance());
                intent.putExtra("address", object.getAddress());
                intent.putExtra("free", object.getFree_time());
                intent.putExtra("hourtop", object.getOne_day());
                intent.putExtra("starts", object.getStart_price());
                intent.putExtra("call", object.getMobile());
                intent.putExtra("bg", object.getPortrait());
                intent.putExtra("pid", object.getPid());
                intent.putExtra("endlat", object.getLat());
                intent.putExtra("endlng", object.getLng());
                mcontext.startActivity(intent);
                break;
            case R.id.parkinfo_going:// 进入导航界面
                Intent intentlatlng = new Intent(mcontext,
                        TripNaviActivity.class);
                intentlatlng.putExtra("endlat", object.getLat());
                intentlatlng.putExtra("endlng", object.getLng());
                mcontext.startActivity(intentlatlng);
                break;
            case R.id.parking_spaces:// 进入选择车位的页面
                // Booking goes ahead only when both stored order numbers are empty strings; if
                // either a reserved or an in-progress order number is stored, a toast says such an
                // order exists and nothing opens.
                if (ShareManager.getString(Constants.PARK_ORDERNUM).equals("")
                        && ShareManager.getString(Constants.PARK_GOORDERNUM).equals("")) {
                    // 停车需要的参数
                    ShareManager.put(Constants.PARK_SNAME, object.getSname());
                    // ParkMyCarActivity is started with no extras, so these ShareManager values
                    // are how the chosen lot reaches it, and they must be written before
                    // startActivity.
                    ShareManager.put(Constants.PARK_ADDRESS, object.getAddress());
                    ShareManager.put(Constants.PARK_PID, object.getPid());
                    ShareManager.put(Constants.THIS_DISTANCE, object.getDistance());
                    Intent intent2 = new Intent(mcontext, ParkMyCarActivity.class);
                    mcontext.startActivity(intent2);
                } else {
                    Toast.makeText(mcontext, "您存在预约中或进行中订单。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
