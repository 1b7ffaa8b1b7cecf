/*
 * Lets the user fill in a ride request (start time, origin, destination and seat count), shows a
 * cost estimate and publishes the request to the server. onCreate binds the views, and initView
 * seeds the origin from stored location data, builds the time and seat pickers and sets the trip
 * type from the title. Picker callbacks and onActivityResult fill the shared fields. Choosing a
 * destination runs planRoute, whose drive-route result feeds calcCost, while a saved route goes
 * straight to calcCost. The fields use -1 or null to mean unset, isReady checks them, and onClick
 * calls requestSubmitRouteData only after they pass.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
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
import com.github.ybq.android.spinkit.SpinKitView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.respond.CustomRouteAPI;
import com.jaltetix.model.respond.EstimateCostAPI;
import com.jaltetix.utils.Tool;
import com.jaltetix.view.CustomNumberPicker;
import com.jaltetix.view.CustomPopWindow;
import com.jaltetix.view.StringPicker3Wheel;

import java.util.HashMap;
import java.util.List;

public class PublishTravelActivity extends BaseActivity {
    /**
     * Labels for the three time wheels: day, hour and minute. setData2 and setData3 replace the
     * hour and minute arrays with right-sized ones, so the sizes given here do not limit them.
     */
    private String[] data1 = new String[3];
    private String[] data2 = new String[24];
    private String[] data3 = new String[60];
    /**
     * The label currently chosen on each wheel, in day, hour, minute order; the confirm handler
     * joins these into the time that is shown.
     */
    private String[] reslt = new String[3];

    private CustomPopWindow popNumberPicker;

    /**
     * Request codes that onActivityResult uses to tell which screen has returned.
     */
    private static final int FROMWHERE_REQUSTCODE = 103;
    private static final int TOWHERE_REQUSTCODE = 104;
    private static final int CUSTOM_ROUTE_REQUSTCODE = 105;

    private String result;

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.from)
    TextView from;
    @Bind(R.id.to)
    TextView to;
    @Bind(R.id.custom_route)
    TextView customRoute;
    @Bind(R.id.price_rules)
    TextView priceRules;
    @Bind(R.id.publish)
    TextView publish;
    @Bind(R.id.passenger_number)
    TextView passengerNumber;
    @Bind(R.id.pre_cost)
    TextView preCost;
    @Bind(R.id.price_progress)
    SpinKitView priceProgress;

    private StringPicker3Wheel stringPicker;        //!<  时间选择器

    private String mTitle;             //!<  activity title

    private String City = null;
    private String cityCode = null;
    private SearchList toWhere = null;
    private SearchList fromWhere = null;
    private String toAddress = null;
    private String fromAddress = null;
    /**
     * Unset values are -1 or null, and isReady treats any remaining -1 or null as an incomplete
     * form. The origin coordinates are filled at start from the stored location; the destination
     * ones are filled only after a place is picked.
     */
    private double flong = -1;
    private double tlong = -1;
    private double flat = -1;
    private double tlat = -1;
    private int type = -1;
    private int seat = -1;
    /**
     * starttime holds seconds (milliseconds divided by 1000) and pretime holds minutes. distance
     * is divided by 1000 before calcCost, which takes kilometres.
     */
    private long starttime = -1;
    private long pretime = -1;
    private float distance = -1;

    private int colorText;

    //自定路线
    private CustomRouteAPI.DataBean.ListBean route;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_travel);
        // Binding must happen before initView, because initView writes to the bound text views.
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.time, R.id.from, R.id.to, R.id.passenger_number, R.id.custom_route, R.id.price_rules, R.id.publish})
    public void onClick(View v) {
        // This search intent is built on every click and carries the city name and code read in
        // initView, but only the from and to cases send it.
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("CityCode", cityCode);
        intent.putExtra("City", City);

        switch (v.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.time:
                // The picker opens against the time view; the chosen value is written back by the
                // confirm handler set up in initStringPicker.
                stringPicker.show(time);
                break;
            case R.id.from:
                // The Type extra marks which end is being picked, and the request code decides
                // which fields onActivityResult fills.
                intent.putExtra("Type", "from");
                startActivityForResult(intent, FROMWHERE_REQUSTCODE);
                break;
            case R.id.to:
                intent.putExtra("Type", "to");
                startActivityForResult(intent, TOWHERE_REQUSTCODE);
                break;
            case R.id.passenger_number:
                popNumberPicker.show(passengerNumber);
                break;
            case R.id.custom_route:
                Intent route_intent = new Intent(this, CustomRouteListActivity.class);
                route_intent.putExtra("msg", "选择路线");
                startActivityForResult(route_intent, CUSTOM_ROUTE_REQUSTCODE);
                break;
            case R.id.publish:
                // Publishing goes ahead only when every required field is set; otherwise a message
                // asks for a complete route. price_rules has no case here, so a click on it does
                // nothing in this method.
                if (isReady()) {
                    requestSubmitRouteData();
                } else {
                    showMsg("请选择完整路线！");
                }
                break;
        }
    }

    public void initView() {
        // The title passed in by the caller sets the header text and, further down, the trip type.
        mTitle = getIntent().getStringExtra("msg");
        actionBarTvTitle.setText(mTitle);

        colorText = getResources().getColor(R.color.colorText);
        City = ShareManager.getString(Constants.SM_FIRST_LOCATION_CITY);
        cityCode = ShareManager.getString(Constants.SM_FIRST_LOCATION_CITYCODE);
        from.setText(ShareManager.getString(Constants.SM_FIRST_LOCATION_POINAME));
        from.setTextColor(colorText);
        fromAddress = ShareManager.getString(Constants.SM_FIRST_LOCATION_ADDRESS);
        // The stored longitude and latitude must be present as numeric strings, because
        // parseDouble throws on null or bad text. Seeding the origin here means only a destination
        // is needed to plan a route.
        flong = Double.parseDouble(ShareManager.getString(Constants.LNG));
        flat = Double.parseDouble(ShareManager.getString(Constants.LAT));

        initStringPicker();
        initPassengerNumberPicker();

        // A switch on a String throws when mTitle is null. A title that matches neither case
        // leaves type at -1, and isReady then blocks publishing.
        switch (mTitle) {
            case "发布市内行程":
                type = 1;
                break;
            case "发布跨城行程":
                type = 2;
                break;
        }
        // Shows a zero estimate until calcCost returns a real one.
        setTextView("0.0", preCost, "#feb624");
    }

    /**
     * 请求接口，提交路线数据
     */
    public void requestSubmitRouteData() {
        // The dialog stays up until success or fail dismisses it.
        showProgressDialog(R.string.publishing_wait);//菊花加载条

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("fword", fromAddress);
        map.put("tword", toAddress);
        // Numbers are sent as text by appending an empty string; for example, seat 3 becomes "3"
        // and a double coordinate keeps its decimal form.
        map.put("flong", flong + "");
        map.put("flat", flat + "");
        map.put("tlong", tlong + "");
        map.put("tlat", tlat + "");
        map.put("distance", distance + "");
        // isReady does not check pretime, but pretime is set in the same places as distance, which
        // isReady does check.
        map.put("pretime", pretime + "");
        map.put("starttime", starttime + "");
        map.put("seat", seat + "");
        map.put("type", type + "");

        //发布路线
        httpUtils.post("Ride/create", map, new Events<>(RequestMeth.publishRoute), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> type, Object o, String msg) {
                // Success closes the screen after the notice. On failure the screen stays open so
                // the user can retry, and toLogin receives the error.
                dismissProgressDialog();
                showMsg("发布成功！");
                finishActivity();
            }

            @Override
            public void fail(Events<Enum<?>> type, Object o) {
                dismissProgressDialog();
                Error error = (Error) o;
                showMsg(error.getMsg());
                toLogin(error);
            }
        }, BaseEnty.class);


    }


    /**
     * 日期数据
     */
    private void setData1() {
        // Builds three day labels. The first is today's month and zero-padded day plus the today
        // marker; the other two are the next two days, taken from Tool.nextTime. Each nextTime
        // string is split on spaces. Its first part is then split on '-', elements 1 and 2 give
        // month and day, and its third part is appended after the day.
        String[] past1day = Tool.nextTime(1, 0, 0, 0).split(" ");
        String[] past2day = Tool.nextTime(2, 0, 0, 0).split(" ");
        data1[0] = Tool.currentMonth() + "月" + (Tool.currentDate() >= 10 ? Tool.currentDate() + "日 " : ("0" + Tool.currentDate()) + "日 ") + "今天";
        data1[1] = past1day[0].split("-")[1] + "月" + past1day[0].split("-")[2] + "日 " + past1day[2];
        data1[2] = past2day[0].split("-")[1] + "月" + past2day[0].split("-")[2] + "日 " + past2day[2];
    }

    /**
     * 小时数据
     */
    private void setData2(int i, int j) {
        // Fills j - i + 1 zero-padded hour labels from i to j; for example, i = 21 and j = 23 give
        // "21时", "22时" and "23时". The array is replaced rather than reused, so the wheel must be
        // refreshed with the new one.
        data2 = new String[j - i + 1];
        int x = i;
        for (int t = 0; t < j - i + 1; t++) {
            if (x <= j) {
                if (x < 10) {
                    data2[t] = "0" + x + "时";

                } else {
                    data2[t] = x + "时";
                }
                x++;
            }
        }
    }

    /**
     * 分钟数据
     */
    private void setData3(int i, int j) {
        // Works like setData2 but for minutes: i = 57 gives three labels, and i = 0 gives all
        // sixty.
        data3 = new String[j - i + 1];
        int x = i;
        for (int t = 0; t < j - i + 1; t++) {
            if (x <= j) {
                if (x < 10) {
                    data3[t] = "0" + x + "分";
                } else {
                    data3[t] = x + "分";
                }
                x++;
            }
        }
    }

    /**
     * 时间选择
     */
    public void initStringPicker() {
        // Today is the default day, so the hour and minute lists start at the current time and
        // reslt starts as now. This lets the confirm handler work even if no wheel is turned.
        setData1();
        setData2(Tool.currentHour(), 23);
        setData3(Tool.currentMinute(), 59);
        reslt[0] = (Tool.currentMonth() + "月" + Tool.currentDate() + "日 今天");
        reslt[1] = (String.format("%02d时", Tool.currentHour()));
        reslt[2] = (String.format("%02d分", Tool.currentMinute()));

        // The picker starts with the arrays filled just above; any later change reaches a wheel
        // only through refreshData.
        stringPicker = new StringPicker3Wheel(this, R.layout.pop_window_layout_string_picker, data1, data2, data3, "请选择出发时间", "确定", "取消");
        stringPicker.initView();
        stringPicker.setOnValueChangedListener(new StringPicker3Wheel.OnValueChangedListener() {

            @Override
            public void onWheelTurnedListener(CustomNumberPicker[] customNumberPickers, int count, int oldVal, int newVal) {
                // count tells which wheel moved: 1 is the day, 2 the hour and 3 the minute.
                switch (count) {
                    case 1:
                        reslt[0] = (data1[newVal]);
                        // Picking today limits hours and minutes to those not yet past, and any
                        // other day offers the full 0–23 and 0–59. Either way, both lower wheels
                        // and their reslt entries reset to the first label, so reslt never refers
                        // to an entry beyond the end of a shortened list.
                        if (newVal == 0) {
                            setData2(Tool.currentHour(), 23);
                            stringPicker.refreshData(customNumberPickers[1], data2);
                            setData3(Tool.currentMinute(), 59);
                            stringPicker.refreshData(customNumberPickers[2], data3);
                            reslt[1] = (data2[0]);
                            reslt[2] = (data3[0]);
                            customNumberPickers[1].setValue(0);
                            customNumberPickers[2].setValue(0);
                        } else {
                            setData2(0, 23);
                            stringPicker.refreshData(customNumberPickers[1], data2);
                            setData3(0, 59);
                            stringPicker.refreshData(customNumberPickers[2], data3);
                            reslt[1] = (data2[0]);
                            reslt[2] = (data3[0]);


                            customNumberPickers[1].setValue(0);
                            customNumberPickers[2].setValue(0);
                        }
                        stringPicker.refreshData(customNumberPickers[1], data2);
                        break;
                    case 2:
                        reslt[1] = (data2[newVal]);
                        // Minutes are limited only when today and its first listed hour, the
                        // current hour, are both selected. For example, at 14:40, choosing 14时
                        // today offers 40–59, while 15时 offers 00–59.
                        if (newVal == 0 && customNumberPickers[0].getValue() == 0) {
                            setData3(Tool.currentMinute(), 59);
                            reslt[2] = (data3[0]);
                            customNumberPickers[2].setValue(0);
                        } else {
                            setData3(0, 59);
                            reslt[2] = (data3[0]);

                            customNumberPickers[2].setValue(0);
                        }
                        stringPicker.refreshData(customNumberPickers[2], data3);
                        break;
                    case 3:
                        reslt[2] = (data3[newVal]);
                        break;
                }
                for (int i = 0; i < customNumberPickers.length; i++) {
                    customNumberPickers[i].setWrapSelectorWheel(true);
                }
            }
        });

        stringPicker.setOnBtnClickListener(new StringPicker3Wheel.OnBtnClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Any null slot in reslt stops the confirm and leaves the picker open.
                boolean isRight = true;
                for (String i : reslt) {
                    if (i == null) {
                        isRight = false;
                        showMsg("请选择完整数据");
                        break;
                    }
                }
                if (isRight) {
                    // Example: reslt of "05月07日 今天", "14时" and "30分" joins into a four-part
                    // string, and split gives day, marker, hour and minute, so the hour is
                    // split[2] and the minute split[3]. This relies on each day label containing
                    // exactly one space. The day part becomes "05-07-", and splitting on '-'
                    // yields "05" and "07".
                    result = reslt[0].trim() + " " + reslt[1].trim() + " " + reslt[2].trim();
                    String[] split = result.split(" ");
                    String[] md = split[0].replace("月", "-").replace("日", "-").split("-");
                    // Parsing and then re-padding below turns a day of "7" or "07" into "07".
                    String temM = "" + Integer.parseInt(md[0]);
                    String temD = "" + Integer.parseInt(md[1]);

                    // A month earlier than the current one means the date has wrapped into next
                    // year; for example, picking January while in December gives the current year
                    // plus one.
                    String y = (Integer.parseInt(temM) < Tool.currentMonth() ? Tool.currentYeer() + 1 : Tool.currentYeer()) + "";
                    String m = temM.length() == 1 ? "0" + temM : temM;
                    String d = temD.length() == 1 ? "0" + temD : temD;
                    String h = split[2].replace("时", "");
                    String min = split[3].replace("分", "");
                    String s = "00";
                    // Fourteen digits in the order year, month, day, hour, minute, seconds, with
                    // the seconds fixed at "00".
                    String tempT = y + m + d + h + min + s;
                    // Tool.stringTime2Millis returns milliseconds, so dividing by 1000 stores
                    // seconds.
                    starttime = Tool.stringTime2Millis(tempT) / 1000;

                    stringPicker.dissmiss();
                    time.setText(result);
                    time.setTextColor(colorText);
                }
            }

            @Override
            public void onCancelClick(View v) {
                stringPicker.dissmiss();
            }
        });

    }

    /**
     * 乘客数量选择
     */
    public void initPassengerNumberPicker() {
        String[] data = {"1人", "2人", "3人", "4人"};
        popNumberPicker = new CustomPopWindow(data, this,
                R.layout.pop_window_layout_merge,
                R.layout.pop_window_menu_item_merge,
                getResources().getColor(R.color.colorText), getResources().getColor(R.color.colorTheme), "请选择乘客人数");
        popNumberPicker.initPopWindowMerge();
        popNumberPicker.setiCheckedData(new CustomPopWindow.ICheckedData() {
            @Override
            public Object getCheckedData(Object data) {
                // Takes the first character of the label, so "3人" gives 3; this works because
                // every label starts with a single digit.
                seat = Integer.parseInt(data.toString().substring(0, 1));

                passengerNumber.setText(seat + "人");
                passengerNumber.setTextColor(getResources().getColor(R.color.colorTheme));
                return null;
            }
        });
    }


    /**
     * 预估价格
     *
     * @param cost     价格
     * @param textView 显示价格的控件
     * @param color    #2233CC
     */
    public void setTextView(String cost, TextView textView, String color) {
        // Wraps the amount in a font-colour tag and a bold tag between the fixed prefix and
        // suffix, so only the number is styled once Html.fromHtml renders it.
        String newMessageInfo = "约 <font color='" + color + "'><b>" + cost + "</b></font> 元";

        textView.setText(Html.fromHtml(newMessageInfo));

    }

    /**
     * 判断数据是否完整
     */
    public boolean isReady() {
        // Every field must differ from its unset marker; a -1 coordinate or a null address means
        // that end was never chosen. Comparing the doubles to -1 is exact because -1 is only ever
        // assigned, never computed.
        return fromAddress != null && toAddress != null
                && flong != -1 && flat != -1 && tlong != -1 && tlat != -1
                && distance != -1 && starttime != -1 && seat != -1
                && type != -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, so earlier choices are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FROMWHERE_REQUSTCODE:
                    // A null extra leaves the origin unchanged. A route is planned only when a
                    // destination is already known, because the origin alone cannot give a
                    // distance.
                    fromWhere = (SearchList) data.getSerializableExtra("data");
                    if (fromWhere != null) {
                        fromAddress = fromWhere.getAddess();
                        flat = fromWhere.getLat();
                        flong = fromWhere.getLot();
                        from.setText(fromAddress);
                        from.setTextColor(colorText);

                        if (toWhere != null) {
                            planRoute(getApplicationContext());
                        }
                    }
                    break;
                case TOWHERE_REQUSTCODE:
                    toWhere = (SearchList) data.getSerializableExtra("data");
                    if (toWhere != null) {
                        toAddress = toWhere.getAddess();
                        tlat = toWhere.getLat();
                        tlong = toWhere.getLot();
                        to.setText(toAddress);
                        to.setTextColor(colorText);

                        // initView sets the origin coordinates before any pick, so choosing a
                        // destination plans a route at once.
                        planRoute(getApplicationContext());
                    }
                    break;
                case CUSTOM_ROUTE_REQUSTCODE:
                    // A saved route carries every value that publishing needs except type, so it
                    // fills the fields directly and skips planRoute. Its numeric fields arrive as
                    // strings and are parsed, which throws on bad text.
                    route = (CustomRouteAPI.DataBean.ListBean) data.getSerializableExtra("route");
                    time.setText(route.getStarttime());
                    time.setTextColor(colorText);
                    from.setText(route.getFword());
                    from.setTextColor(colorText);
                    to.setText(route.getTword());
                    to.setTextColor(colorText);

                    // The start time is taken as today: the current year and zero-padded month and
                    // day, then the route's start-time text with the hour and minute marks
                    // removed, then "00" for seconds. A value such as 14时30分 would contribute
                    // 1430.
                    starttime = Tool.stringTime2Millis(
                            Tool.currentYeer() + String.format("%02d%02d", Tool.currentMonth(), Tool.currentDate()) +
                                    route.getStarttime().replace("时", "").replace("分", "") + "00"
                    ) / 1000;
                    fromAddress = route.getFword();
                    toAddress = route.getTword();
                    seat = Integer.parseInt(route.getSeat());
                    flong = Double.parseDouble(route.getFlong());
                    flat = Double.parseDouble(route.getFlat());
                    tlat = Double.parseDouble(route.getTlat());
                    tlong = Double.parseDouble(route.getTlong());
                    distance = Float.parseFloat(route.getDistance());
                    pretime = Long.parseLong(route.getPretime());
                    passengerNumber.setText(Integer.parseInt(route.getSeat()) + "人");
                    passengerNumber.setTextColor(colorText);


                    // The cast binds before the division, so the distance is truncated and then
                    // divided as integers; for example, 12345.6 becomes 12345 and then 12.
                    calcCost((int) distance / 1000, (int) pretime);
                    break;
            }
        }
    }


    //****************************计算预估价格*************************//

    /**
     * 计算路线
     */
    public void planRoute(Context context) {
        // The spinner replaces the estimate text until the drive search or calcCost reports back.
        priceProgress.setVisibility(View.VISIBLE);
        preCost.setVisibility(View.GONE);

        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result,
                                             int errorCode) {

                // Only code 1000 counts as success. Any other code, or a success with no paths,
                // shows the failure text and hides the spinner.
                if (errorCode == 1000) {
                    List<DrivePath> drivepaths = result.getPaths();
                    if (drivepaths.size() > 0) {
                        // The first returned path supplies both the distance and the time.
                        DrivePath drivePath = drivepaths.get(0);

                        distance = drivePath.getDistance();
                        // Dividing the duration by 60 gives whole minutes for calcCost; for
                        // example, 1830 gives 30.
                        pretime = drivePath.getDuration() / 60;

                        calcCost((int) distance / 1000, (int) pretime);
                    } else {
                        preCost.setText("预估价格失败");
                        priceProgress.setVisibility(View.GONE);
                        preCost.setVisibility(View.VISIBLE);
                    }
                } else {
                    preCost.setText("预估价格失败");
                    priceProgress.setVisibility(View.GONE);
                    preCost.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
        // LatLonPoint takes latitude first, so each point is built from lat and then long.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(flat, flong), new LatLonPoint(tlat, tlong));

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }


    /**
     * 计算花费
     *
     * @param distance 距离（公里）
     * @param pretime  预计用时（分钟）
     */
    public void calcCost(int distance, int pretime) {
        // Repeats planRoute's spinner toggle because the saved-route path calls this method
        // directly.
        priceProgress.setVisibility(View.VISIBLE);
        preCost.setVisibility(View.GONE);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("source", "3");
        map.put("distance", distance + "");
        map.put("usetime", pretime + "");

        httpUtils.post("taxi/prePrice", map, new Events<>(RequestMeth.estimateCost), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> type, Object o, String msg) {
                // On success the response's share value is the amount shown.
                EstimateCostAPI.DataBean response = (EstimateCostAPI.DataBean) o;
                setTextView(response.getShare(), preCost, "#feb624");
                priceProgress.setVisibility(View.GONE);
                preCost.setVisibility(View.VISIBLE);

            }

            @Override
            public void fail(Events<Enum<?>> type, Object o) {
                // On failure the server's message replaces the estimate, the spinner is hidden,
                // and toLogin receives the error.
                Error e = (Error) o;
                preCost.setText(e.getMsg());
                priceProgress.setVisibility(View.GONE);
                preCost.setVisibility(View.VISIBLE);
                toLogin(((Error) o));
            }
        }, EstimateCostAPI.class);

    }
}
