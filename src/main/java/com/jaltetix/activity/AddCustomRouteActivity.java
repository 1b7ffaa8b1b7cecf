/*
 * Lets the user create a saved driving route, or edit and delete an existing one. initView picks
 * the mode from the "itemId" extra: -1 means add, while any other value loads the serialized route
 * into the fields and records a concatenated snapshot in tag. Taps on start and destination open
 * SearchActivity, and onActivityResult stores the chosen address and coordinates; time and
 * passenger count come from pop-up pickers. Saving runs isReady, then isModified, then an
 * asynchronous drive-route search whose first path supplies distance and pretime before jump2Home
 * posts to Ride/setCommon. A successful request closes the screen, while search and request
 * failures turn isClickable back on.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.respond.CustomRouteAPI;
import com.jaltetix.model.respond.EstimateCostAPI;
import com.jaltetix.utils.Tool;
import com.jaltetix.view.CustomAlertDialog;
import com.jaltetix.view.CustomPopWindow;
import com.jaltetix.view.CustomPopWindowNumberPicker;

import java.util.HashMap;
import java.util.List;

public class AddCustomRouteActivity extends BaseActivity implements OnRequestListener {


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * start pick from the destination pick.
     */
    private static final int FROMWHERE_REQUSTCODE = 101;
    private static final int TOWHERE_REQUSTCODE = 102;
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    @Bind(R.id.time)
    TextView time;


    @Bind(R.id.from)
    TextView from;
    @Bind(R.id.to)
    TextView to;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.psg_number)
    TextView psgNumber;

    /**
     * Guards the save button: it is cleared just before a route search starts and set back to true
     * in each failure branch of planRoute and in fail, so only one save is in progress at a time.
     */
    private boolean isClickable = true;
    private CustomPopWindowNumberPicker timePicker;

    /**
     * Two-digit hour and minute strings kept up to date by the time picker listeners and joined
     * into starttime on confirm.
     */
    private String departureHour;
    private String departureMinute;
    private String departureTime;
    private CustomPopWindow popNumberPicker;
    private int colorText;
    private String routeName;
    /**
     * Route values sent to the server, all held as strings; coordinates are stored as text in
     * onActivityResult and parsed back with Float.parseFloat in planRoute.
     */
    private String starttime;
    private String fword;
    private String tword;
    private String seat;
    private String flong;
    private String flat;
    private String tlat;
    private String tlong;
    private String distance;
    private String pretime;

    private String City;
    private SearchList fromWhere;
    private SearchList toWhere;
    private String cityCode;
    /**
     * -1 in add mode, otherwise the id of the route being edited; it is also sent as "id" in
     * modify requests.
     */
    private int itemId;
    private CustomRouteAPI.DataBean.ListBean route;
    /**
     * Snapshot of all route values taken when an existing route is loaded; it stays null in add
     * mode, which makes isModified return true.
     */
    private String tag;
    private String remarkTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_custom_route);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // City name and code are forwarded to SearchActivity with every start or destination pick.
        City = ShareManager.getString(Constants.SM_FIRST_LOCATION_CITY);
        cityCode = ShareManager.getString(Constants.SM_FIRST_LOCATION_CITYCODE);
        colorText = getResources().getColor(R.color.colorText);
        initTimePicker();
        initPassengerNumberPicker();
        // Hidden by default; edit mode shows it again as the delete action.
        actionBarTvMenu.setVisibility(View.GONE);
        Intent data = getIntent();
        itemId = data.getIntExtra("itemId", -1);
        // Cleared here so that add mode always counts as modified when saving.
        tag = null;



        if (itemId != -1) {//修改
            actionBarTvTitle.setText("修改常用路线");
            actionBarTvMenu.setVisibility(View.VISIBLE);
            actionBarTvMenu.setText("删除");
            // Edit mode needs the "route" extra, because every getter below is called on it
            // without a null check.
            route = (CustomRouteAPI.DataBean.ListBean) data.getSerializableExtra("route");

            time.setText(route.getStarttime());
            time.setTextColor(colorText);
            from.setText(route.getFword());
            from.setTextColor(colorText);
            to.setText(route.getTword());
            to.setTextColor(colorText);
            remark.setText(route.getName());
            psgNumber.setText(route.getSeat() + "人");
            psgNumber.setTextColor(colorText);

            starttime = route.getStarttime();
            fword = route.getFword();
            tword = route.getTword();
            routeName = route.getName();
            seat = route.getSeat();
            flong = route.getFlong();
            flat = route.getFlat();
            tlat = route.getTlat();
            tlong = route.getTlong();
            distance =route.getDistance();
            pretime = route.getPretime();
            // Built from the same fields in the same order as the comparison string in isModified;
            // the two must be changed together or every edit will look modified.
            tag = starttime + fword + tword + routeName + seat + flong + flat + tlat + tlong + distance + pretime;
        } else {//添加
            actionBarTvTitle.setText("添加常用线路");
        }


    }

    @OnClick({R.id.action_bar_iv_back, R.id.action_bar_tv_menu, R.id.time, R.id.from, R.id.to, R.id.save, R.id.psg_number})
    public void onClick(View view) {

        // Built on every click but only used by the start and destination cases, which add a
        // "Type" extra so SearchActivity knows which end is being picked.
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("CityCode", cityCode);
        intent.putExtra("City", City);


        switch (view.getId()) {
            //返回
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            //删除
            case R.id.action_bar_tv_menu:
                // Deletion asks for confirmation first; confirming sends a one-element id array
                // and the outcome is handled in success or fail.
                dialogBuilder.setTitleStr("提示")
                        .setContentStr("确定删除该路线？")
                        .setCancelStr("取消")
                        .setConfirmStr("确定")
                        .setBtnClickListener(new CustomAlertDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialogBuilder.dismiss();
                            }
                        }, new CustomAlertDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                int[] ids = {itemId};
                                requestDeleteRoute(ids);
                                dialogBuilder.dismiss();
                            }
                        })
                .show();
                break;

            case R.id.time:
                timePicker.show(view);
                break;
            case R.id.from:
                intent.putExtra("Type", "from");
                startActivityForResult(intent, FROMWHERE_REQUSTCODE);
                break;
            case R.id.to:
                intent.putExtra("Type", "to");
                startActivityForResult(intent, TOWHERE_REQUSTCODE);
                break;
            case R.id.psg_number:
                popNumberPicker.show(view);
                break;
            case R.id.save:
                // isReady runs only while no save is in progress, and shows its own message for
                // the first empty field.
                if (isClickable && isReady()) {
                    // The remark is read into routeName before isModified so that a changed name
                    // alone counts as an edit.
                    routeName = remark.getText().toString();
                    if (isModified()) {
                        // Locked right before the asynchronous search starts, so repeated taps
                        // cannot start parallel searches.
                        isClickable = false;
                        save.setBackground(getResources().getDrawable(R.drawable.btn_locked));
                        save.setClickable(false);
                        planRoute(this);
                    } else {
                        // An edit with nothing changed closes the screen without any search or
                        // network request.
                        finishActivity();
                    }
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and a result without a "data" extra leaves the earlier
        // address and coordinates in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FROMWHERE_REQUSTCODE:
                    fromWhere = (SearchList) data.getSerializableExtra("data");
                    if (fromWhere != null) {
                        fword = fromWhere.getAddess();
                        from.setText(fword);
                        // Coordinates are turned into strings by concatenation here and are parsed
                        // back to floats in planRoute.
                        flat = fromWhere.getLat() + "";
                        flong = fromWhere.getLot() + "";
                        from.setTextColor(colorText);

                    }
                    break;
                case TOWHERE_REQUSTCODE:
                    toWhere = (SearchList) data.getSerializableExtra("data");
                    if (toWhere != null) {
                        tword = toWhere.getAddess();
                        tlat = toWhere.getLat() + "";
                        tlong = toWhere.getLot() + "";
                        to.setText(tword);
                        to.setTextColor(colorText);
                    }
                    break;
            }
        }
    }


    private void initTimePicker() {
        timePicker = new CustomPopWindowNumberPicker(this, R.layout.pop_window_layout_time_picker, 23, 59, 0, 0,
                "请选择出发时间", "取消", "确定");

        timePicker.initView();

        // The default departure time shown before the user picks one is derived from
        // Tool.nextTimeMills; each part is padded to two digits, so hour 7 and minute 5 become
        // "07" and "05".
        long delayTimeMill = Tool.nextTimeMills(0, 0, 30, 0);
        departureHour = Tool.seconds2TimeValue(delayTimeMill, Tool.TO_HH) < 10 ? ("0" + Tool.seconds2TimeValue(delayTimeMill, Tool.TO_HH)) : ("" + Tool.seconds2TimeValue(delayTimeMill, Tool.TO_HH));
        departureMinute = Tool.seconds2TimeValue(delayTimeMill, Tool.TO_MM) < 10 ? ("0" + Tool.seconds2TimeValue(delayTimeMill, Tool.TO_MM)) : ("" + Tool.seconds2TimeValue(delayTimeMill, Tool.TO_MM));
        starttime = departureHour + "时" + departureMinute + "分";
        time.setText(starttime);
        time.setTextColor(colorText);


        // These callbacks only store the padded values as the wheels move; the displayed time and
        // starttime change only when the user confirms.
        timePicker.setOnValueChangedListener(new CustomPopWindowNumberPicker.OnValueChangedListener() {

            @Override
            public int onHourChanged(NumberPicker picker, int oldVal, int newVal) {
                String tempStr = newVal + "";
                if (newVal < 10)
                    tempStr = "0" + tempStr;
                departureHour = tempStr;
                // The value is returned unchanged, so the picker keeps the number the user
                // scrolled to.
                return newVal;
            }

            @Override
            public int onMinuteChanged(NumberPicker picker, int oldVal, int newVal) {
                String tempStr = newVal + "";
                if (newVal < 10)
                    tempStr = "0" + tempStr;
                departureMinute = tempStr;
                return newVal;
            }
        });

        timePicker.setOnBtnClickListener(new CustomPopWindowNumberPicker.OnBtnClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Each part is checked separately so the message names the missing part; the time
                // is only applied when both are set.
                if (departureHour == null)
                    showMsg("请选择：时");
                else if (departureMinute == null)
                    showMsg("请选择：分");
                else if (departureHour != null && departureMinute != null) {
                    timePicker.dissmiss();
                    starttime = departureHour + "时" + departureMinute + "分";
                    time.setText(starttime);
                    time.setTextColor(colorText);
                }
            }

            @Override
            public void onCancelClick(View v) {
                timePicker.dissmiss();
            }
        });

    }

    private void initPassengerNumberPicker() {
        // Each option must begin with a single digit, because the callback below reads only the
        // first character.
        String[] data = {"1人", "2人", "3人", "4人"};
        popNumberPicker = new CustomPopWindow(data, this, R.layout.pop_window_layout_merge, R.layout.pop_window_menu_item_merge, getResources().getColor(R.color.colorText), getResources().getColor(R.color.colorTheme), "请选择乘客人数");
        popNumberPicker.initPopWindowMerge();
        popNumberPicker.setiCheckedData(new CustomPopWindow.ICheckedData() {
            @Override
            public Object getCheckedData(Object checkedData) {
                // 取条目首位的数字作为人数
                seat = Integer.parseInt(checkedData.toString().substring(0, 1)) + "";
                psgNumber.setText(seat + "人");
                psgNumber.setTextColor(getResources().getColor(R.color.colorTheme));
                return null;
            }
        });
    }


    /**
     * Compares the current values with the snapshot taken in initView. distance and pretime are
     * only recomputed after a search, so at save time they still hold the loaded values and only
     * the user-editable fields decide the result. For example, changing seat from 2 to 3 makes the
     * strings differ and returns true.
     */
    private boolean isModified() {

        if (tag == null)
            return true;

        String temp = starttime + fword + tword + routeName + seat + flong + flat + tlat + tlong  + distance + pretime;

        return !tag.equals(temp);
    }

    private boolean isReady() {
        // Checks the displayed text rather than the backing fields, and returns false after
        // showing a message for the first empty one.
        if (Tool.isEmpty(time.getText().toString())) {
            showMsg("请选择时间");
        } else if (Tool.isEmpty(from.getText().toString())) {
            showMsg("请选择起始地");
        } else if (Tool.isEmpty(to.getText().toString())) {
            showMsg("请选择目的地");
        } else if (Tool.isEmpty(psgNumber.getText().toString())) {
            showMsg("请选择乘车人数");
        } else
            return true;
        return false;
    }

    public void  planRoute(Context context) {

        // The listener is registered before the query is sent, and only the driving callback does
        // any work.
        RouteSearch routeSearch = new RouteSearch(context);

        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

                // Only error code 1000 goes on to use the result, and only the first returned path
                // is used.
                if (errorCode == 1000) {
                    final List<DrivePath> drivepaths = result.getPaths();
                    if (drivepaths.size() > 0) {
                        DrivePath drivePath = drivepaths.get(0);


                        distance = "" + drivePath.getDistance();
                        // Duration is divided by 60 before it is stored, so 1830 becomes 30;
                        // distance is stored as returned.
                        pretime = (drivePath.getDuration()/60 + "");
                        // The save request is sent only from here, so it always carries distance
                        // and pretime from the latest search.
                        jump2Home();

                    } else {
                        isClickable = true;
                        save.setClickable(true);
                        showMsg("路线规划失败");
                    }

                } else {
                    isClickable = true;
                    save.setClickable(true );
                    showMsg("路线规划失败");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });

        // Coordinates can still be empty when a pick returned no data; the button is turned back
        // on so the user can pick again.
        if (Tool.isEmpty(flat) || Tool.isEmpty(flong)){
            isClickable = true;
            save.setClickable(true);
            showMsg("请重新输选择起始地");
        }else if (Tool.isEmpty(tlat) || Tool.isEmpty(tlong)){
            isClickable = true;
            save.setClickable(true);
            showMsg("请重新选择目的地");
        }else {
            // Float.parseFloat throws on text that is not a number, so these fields must hold the
            // values written in initView or onActivityResult.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(Float.parseFloat(flat), Float.parseFloat(flong)), new LatLonPoint(Float.parseFloat(tlat), Float.parseFloat(tlong)));

            // fromAndTo包含路径规划的起点和终点，drivingMode表示驾车模式
            // 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,
                    null, "");
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

        }

    }


    /**
     * Posts a price estimate request for the given distance and duration. On success the returned
     * share amount is shown in bold in the given colour; for example color "#ff0000" and share 12
     * render "约 12 元" with 12 in red. On failure the error message goes into the same TextView and
     * the error is passed to toLogin.
     */
    public void calcCost(int distance, int pretime, int platform, int source, TextView tip, String color) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", platform + "");
        map.put("source", source + "");
        map.put("distance", distance + "");
        map.put("usetime", pretime + "");
        httpUtils.post("taxi/prePrice", map, new Events<>(RequestMeth.estimateCost)
                , new OnRequestListener() {
                    @Override
                    public void success(Events<Enum<?>> paramEvents, Object paramObject, String code) {
                        EstimateCostAPI.DataBean dataBean = (EstimateCostAPI.DataBean) paramObject;
                        String newMessageInfo = "约 <font color='" + color + "'><b>" + dataBean.getShare() + "</b></font> 元";
                        tip.setText(Html.fromHtml(newMessageInfo));
                    }

                    @Override
                    public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                        com.jaltetix.http.Error error = (com.jaltetix.http.Error) paramObject;
                        tip.setText(error.getMsg());
                        toLogin(error);
                    }
                }
                , EstimateCostAPI.class);


    }

    //添加或修改线路
    public void requestModifyCustomRoute(int id) {
        // Add and modify use the same endpoint; they differ only in the "id" parameter and in the
        // RequestMeth tag that success uses to choose its message.
        HashMap<String, String> map = new HashMap<>();
        map.put("token",ShareManager.getString( Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("fword", fword);
        map.put("tword", tword);
        map.put("flong", flong + "");
        map.put("flat", flat + "");
        map.put("tlat", tlat + "");
        map.put("tlong", tlong + "");
        map.put("distance", distance + "");
        map.put("pretime", pretime + "");
        map.put("starttime", starttime);
        map.put("seat", seat);
        // The name is sent only when non-empty, so a blank remark leaves it out of the request.
        if (!TextUtils.isEmpty(routeName))
            map.put("name", routeName);

        // id -1 selects add; any other value sends itemId as the route id.
        if (id == -1)
            httpUtils.post("Ride/setCommon", map, new Events<>(RequestMeth.addRoute), this, BaseEnty.class);
        else {
            map.put("id",itemId + "");
            httpUtils.post("Ride/setCommon", map, new Events<>(RequestMeth.modifyRoute), this, BaseEnty.class);
        }
    }

    /**
     * Delegates to requestModifyCustomRoute, which tells add from modify by the id alone.
     */
    public void requestAddCustomRoute(int id) {
        requestModifyCustomRoute(id);
    }

    public void requestDeleteRoute(int[] ids) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        // Ids are joined into one string by Tool.intArray2String; the confirm dialog always passes
        // a single id.
        map.put("ids", Tool.intArray2String(ids));
        httpUtils.post("Ride/delCommon", map, new Events<>(RequestMeth.deleteRoute), this, BaseEnty.class);
    }


    private void jump2Home() {
        // Passes itemId in edit mode and -1 in add mode, which picks the request type in
        // requestModifyCustomRoute.
        if (itemId != -1) {
            requestModifyCustomRoute(itemId);
        } else {
            requestAddCustomRoute( -1);
        }
    }

    /**
     * Every successful add, modify or delete shows its message and then closes the screen.
     */
    @Override
    public void success(Events<Enum<?>> type, Object data, String message) {
        RequestMeth requestMeth = (RequestMeth) type.type;
        switch (requestMeth) {

            case addRoute:
                showMsg("添加路线成功！");
                break;
            case modifyRoute:
                showMsg("修改路线成功！");
                break;
            case deleteRoute:
                showMsg("删除路线成功！");
                break;
        }
        finishActivity();
    }

    /**
     * The server error message is shown and the save guard is turned back on so the user can try
     * again.
     */
    @Override
    public void fail(Events<Enum<?>> type, Object data) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) data;
        showMsg(error.getMsg());
        isClickable = true;
        save.setClickable(true);
    }
}
