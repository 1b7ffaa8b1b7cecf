/*
 * Stores every successful location in ShareManager for other screens, and the first one loads
 * nearby bus routes when in bus mode. For special car and designated driver, toConfirm keeps the
 * trip and starts a RouteTask search. tripRoute takes the resulting km and minutes, and
 * requestPrice asks the server for the shared and unshared prices. The call button first posts
 * taxi/unfinish, and only a failure carrying a code other than 30001 or 30003 leads to
 * createOrder. In bus mode, the near routes, or the routes to a searched destination, fill the
 * grid through showRoutes.
 */
package com.jaltetix.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.DrivePath;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.activity.BusAllShowActivity;
import com.jaltetix.activity.MainActivity;
import com.jaltetix.activity.MyTravelActivity;
import com.jaltetix.activity.SearchActivity;
import com.jaltetix.activity.WaitingForReplyActivity;
import com.jaltetix.adapter.BusFourAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.interfaces.IHistoryDriver;
import com.jaltetix.interfaces.IMergeNumber;
import com.jaltetix.interfaces.IRestoreView;
import com.jaltetix.interfaces.ITips;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.BusNearrouteAPI;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.LocalCarsAPI;
import com.jaltetix.model.respond.PreSpecialAPI;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.map.RouteTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's ride form on the map of TaxiFragment: taxi (type 1) hands the trip to
 * ConfirmationCallActivity as TaxiFragment does; special car (2) and designated driver (3) confirm
 * here (car class, shared or not, riders, tip, driver, rider) and order themselves; bus (5) shows
 * the routes near the user and the routes to a destination.
 */
public class TailoredTaxiFragment extends TaxiFragment implements IMergeNumber, ITips, IHistoryDriver {

    /**
     * Bound views are null until binding. applyType, tripRoute and showPickupTime therefore test a
     * view for null before use, and clearData does the same before touching the form.
     */
    @Bind(R.id.main_menu)
    LinearLayout main_menu;  //起点终点
    @Bind(R.id.main_window)
    LinearLayout main_window;  //确认叫车
    @Bind(R.id.bus_bottom)
    LinearLayout bus_bottom;
    @Bind(R.id.bus_top)
    LinearLayout bus_top;
    @Bind(R.id.bus_to_where)
    TextView bus_to_where;  //公交目的地
    @Bind(R.id.busto_location)
    ImageButton busto_location;
    @Bind(R.id.bus_gridview)
    GridView bus_gridview;  //公交线路
    @Bind(R.id.bus_start)
    TextView bus_start;
    @Bind(R.id.bus_end)
    TextView bus_end;
    @Bind(R.id.bus_havebus)
    TextView bus_havebus;
    @Bind(R.id.bus_nonebus)
    TextView bus_nonebus;
    @Bind(R.id.bus_qiehuan)
    ToggleButton bus_qiehuan;  //切换方向
    @Bind(R.id.bus_none_bus)
    LinearLayout bus_none_bus;
    @Bind(R.id.bus_have_bus)
    LinearLayout bus_have_bus;
    @Bind(R.id.share_car)
    LinearLayout shareCar;
    @Bind(R.id.text_line_y1)
    TextView textLineY1;
    @Bind(R.id.merge_car)
    View mergeCar;  //拼车
    @Bind(R.id.merge_car_img)
    ImageView mergeCarImg;
    @Bind(R.id.merge_car_txt)
    TextView mergeCarTxt;
    @Bind(R.id.merge_car_price)
    TextView mergeCarPrice;
    @Bind(R.id.un_merge_car)
    View unMergeCar;  //不拼车
    @Bind(R.id.un_merge_car_img)
    ImageView unMergeCarImg;
    @Bind(R.id.un_merge_car_txt)
    TextView unMergeCarTxt;
    @Bind(R.id.un_merge_car_price)
    TextView unMergeCarPrice;
    @Bind(R.id.text_sure_takecar)
    TextView textSureTakecar;  //确认叫车
    @Bind(R.id.relate_passenger_info)
    View relatePassengerInfo;
    @Bind(R.id.text_system_driver)
    TextView textSystemDriver;  //系统派单
    @Bind(R.id.text_history_driver)
    TextView textHistoryDriver;  //历史司机
    @Bind(R.id.text_other_take_car)
    TextView textOtherTakeCar;  //替他人叫车
    @Bind(R.id.text_myself_take_car)
    TextView TextMyselfTakeCar;  //乘车人
    @Bind(R.id.relate_location)
    View relateLocation;
    @Bind(R.id.image_maself)
    ImageView imageMaself;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;  //车型
    @Bind(R.id.price_progress)
    ProgressBar priceProgress;
    @Bind(R.id.price_text)
    TextView priceText;  //预估价
    @Bind(R.id.share)
    LinearLayout share;
    @Bind(R.id.select_driver)
    LinearLayout selectDriver;
    @Bind(R.id.text_line_y2)
    TextView textLineY2;
    @Bind(R.id.text_line_y3)
    TextView textLineY3;
    @Bind(R.id.infowindtime)
    TextView infowindtime;  //最近车辆的分钟数
    @Bind(R.id.infowindText)
    TextView infowindText;
    @Bind(R.id.window)
    View window;  //中心气泡
    @Bind(R.id.tip)
    View tip;  //小费
    @Bind(R.id.tip_txt)
    TextView tipTxt;
    @Bind(R.id.rb_economy)
    RadioButton rbEconomy;
    @Bind(R.id.rb_business)
    RadioButton rbBusiness;
    @Bind(R.id.rb_luxury)
    RadioButton rbLuxury;

    /**
     * Request code of the bus destination search. onActivityResult handles only this code here and
     * passes every other code to TaxiFragment.
     */
    private static final int BUS_REQUSTCODE = 103;

    /** 2 专车, 1 出租车, 3 代驾, 5 公交 (MainActivity's buttons). */
    private int fragType = 2;
    /**
     * Set through setHistoryDriver and used by selectDriver, so it must be set before the
     * history-driver button is tapped.
     */
    private IHistoryDriver historyDriver;
    /**
     * Set through setMergeNumber and used by selectNumber, which runs when the shared option is
     * tapped.
     */
    private IMergeNumber mergeNumber;

    private AMapLocation fix;  //最近一次定位
    private SearchList orderFrom;
    private SearchList orderTo;
    private String orderTime;  //预约时间, 现在用车时为空
    private float distance;  //公里
    private int minutes;
    private String sharePrice;
    private String notSharePrice;
    private boolean merge;  //拼车
    /**
     * Sent as num only when shared; an unshared order always sends 1.
     */
    private int riders = 1;
    private int tips;
    private int driverUid;  //0: 系统派单
    private String passengerName;
    private String passengerTel;
    /**
     * Matches rbEconomy, which clearData checks, so the default class and the checked button
     * agree.
     */
    private String carSwitch = "cosy";

    /**
     * Never null: showRoutes swaps a null list for an empty one, so isEmpty checks are enough.
     */
    private List<BusNearrouteAPI.DataBean.ListBean> routes = new ArrayList<>();
    private BusFourAdapter busAdapter;
    /**
     * Index into routes. Each showRoutes resets it to 0 through selectRoute when routes exist.
     */
    private int selectedRoute;

    /**
     * Removes itself on its first call, so one search yields at most one price request. A cost of
     * -1 means the route failed. A null priceText means the view is gone, and then only the
     * message is shown.
     */
    private final RouteTask.OnRouteCalculateListener tripRoute = new RouteTask.OnRouteCalculateListener() {
        @Override
        public void onRouteCalculate(float cost, float km, String duration, int mintime, DrivePath drivePath) {
            RouteTask.getInstance(getContext()).removeRouteCalculateListener(this);
            if (cost == -1 || priceText == null) {
                if (priceText != null) {
                    priceProgress.setVisibility(View.GONE);
                }
                showMsg("无法估算价格");
                return;
            }
            distance = km;
            minutes = mintime;
            requestPrice();
        }
    };

    /**
     * applyType returns early while views are unbound. clearData in onViewCreated applies the type
     * once they exist.
     */
    public void setFragMentType(int type) {
        fragType = type;
        applyType();
    }

    public void setHistoryDriver(IHistoryDriver historyDriver) {
        this.historyDriver = historyDriver;
    }

    public void setMergeNumber(IMergeNumber mergeNumber) {
        this.mergeNumber = mergeNumber;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires MainActivity as host. Registering this fragment there lets
        // MainActivity's pickers call back setNumber, setTips and setDriver.
        MainActivity main = (MainActivity) getActivity();
        main.setImergeNumber(this);
        main.setiTips(this);
        main.setiHistoryDriver(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the server's class name: business, luxury, or cosy
                // for anything else. The price is requested again only when a trip is chosen and
                // its distance is known.
                carSwitch = checkedId == R.id.rb_business ? "business" : checkedId == R.id.rb_luxury ? "luxury" : "cosy";
                if (orderTo != null && distance > 0) {
                    requestPrice();
                }
            }
        });
        // Choosing shared also asks for the number of riders, which comes back through setNumber.
        mergeCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShared(true);
                selectNumber(v);
            }
        });
        unMergeCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShared(false);
            }
        });
        // Tapping a grid item selects that route and at once opens its full view.
        bus_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectRoute(position);
                openRoute();
            }
        });
        // Starts from an empty form once the views are bound.
        clearData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // TaxiFragment empties the destination on resume; an open confirm panel keeps its own.
        if (orderTo != null) {
            toWhere = orderTo;
            mainEndEt.setText(orderTo.getAddess());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops tripRoute in case a route search is still pending when the fragment goes away.
        RouteTask.getInstance(getActivity()).removeRouteCalculateListener(tripRoute);
    }

    /*定位成功时记下位置, 其他页面从这里读取*/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        super.onLocationChanged(aMapLocation);
        // An error code of 0 is AMap's success. Failed locations leave the stored values
        // unchanged.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        // Bus routes need a position, and requestRoutes returns without one. The first good
        // location therefore loads them if bus mode was chosen earlier.
        boolean first = fix == null;
        fix = aMapLocation;
        // Coordinates are stored as strings. LiftFragment parses them back with
        // Double.parseDouble.
        ShareManager.put(Constants.LAT, "" + aMapLocation.getLatitude());
        ShareManager.put(Constants.LNG, "" + aMapLocation.getLongitude());
        ShareManager.put(Constants.SM_FIRST_LOCATION_CITY, aMapLocation.getCity());
        ShareManager.put(Constants.SM_FIRST_LOCATION_CITYCODE, aMapLocation.getCityCode());
        ShareManager.put(Constants.SM_FIRST_LOCATION_ADDRESS, aMapLocation.getAddress());
        ShareManager.put(Constants.SM_ADCODE, aMapLocation.getAdCode());
        if (first && fragType == 5) {
            requestRoutes();
        }
    }

    /**
     * Shows the views of the current type; the confirm panel only once a trip is chosen.
     * Designated driving has no car class and no sharing.
     */
    private void applyType() {
        if (main_menu == null) {
            return;
        }
        boolean bus = fragType == 5;
        main_menu.setVisibility(bus ? View.GONE : View.VISIBLE);
        window.setVisibility(bus ? View.GONE : View.VISIBLE);
        toLocation.setVisibility(bus ? View.GONE : View.VISIBLE);
        busto_location.setVisibility(bus ? View.VISIBLE : View.GONE);
        bus_top.setVisibility(bus ? View.VISIBLE : View.GONE);
        bus_bottom.setVisibility(bus ? View.VISIBLE : View.GONE);
        // The confirm panel needs a non-bus type and a chosen trip. Taxi never sets orderTo here,
        // because toConfirm hands taxi trips on before storing it.
        main_window.setVisibility(!bus && orderTo != null ? View.VISIBLE : View.GONE);
        // once cars have come, the map is drawn again: without them in bus mode, with them after it
        if (super.shownCars().length > 0) {
            // Redraws only when TaxiFragment already has cars. The overridden shownCars returns
            // none in bus mode.
            addToMap();
        }
        // Car class and sharing apply to special car (2) only.
        radioGroup.setVisibility(fragType == 2 ? View.VISIBLE : View.GONE);
        share.setVisibility(fragType == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Back to an empty form of the current type; the bus panel reloads the routes near the user.
     */
    public void clearData() {
        // Read before orderTo is cleared, so the home icon is restored only if a confirm panel was
        // open.
        boolean panel = orderTo != null;
        orderFrom = null;
        orderTo = null;
        orderTime = null;
        // The order fields are reset even before binding, while the views are reset only once they
        // exist.
        if (mainEndEt == null) {
            return;
        }
        toWhere = null;
        time = "";
        mainEndEt.setText("");
        textMakeAppoint.setText("");
        nowTaxi.setChecked(true);
        // Runs TaxiFragment's handling of the "now" button so the parent drops any booking time
        // too.
        super.onClick(nowTaxi);
        sharePrice = null;
        notSharePrice = null;
        riders = 1;
        mergeCarTxt.setText(R.string.home_merge);
        // Prices were just nulled, so setShared empties the price text as it resets the choice.
        setShared(false);
        setTips(0);
        // Back to system dispatch (uid 0) with the default driver label.
        setDriver(null, 0);
        passengerName = null;
        passengerTel = null;
        TextMyselfTakeCar.setText(R.string.home_myself);
        rbEconomy.setChecked(true);
        bus_to_where.setText("");
        applyType();
        if (fragType == 5) {
            requestRoutes();
        }
        if (panel) {
            ((IRestoreView) getActivity()).changeHomeIcon(false);
        }
    }

    /** The ride type as the server counts it: 1 taxi, 2 special car, 4 designated driver (3 is lift). */
    private String sourceType() {
        // Server codes: fragType 1 gives "1" and 2 gives "2", but 3 (designated driver) gives "4".
        // Bus (5) passes "5" through unchanged.
        return fragType == 3 ? "4" : String.valueOf(fragType);
    }

    /*出租车交给确认叫车页; 专车、代驾在本页确认*/
    @Override
    void toConfirm(Map<String, Serializable> map) {
        // type is set before the branch, so ConfirmationCallActivity also receives it for taxi.
        map.put("type", sourceType());
        if (fragType == 1) {
            super.toConfirm(map);
            return;
        }
        orderFrom = (SearchList) map.get("from");
        orderTo = (SearchList) map.get("to");
        orderTime = (String) map.get("time");
        // A missing booking time means calling now; otherwise the button reads as a later call.
        textSureTakecar.setText(StringUtils.isEmpty(orderTime) ? R.string.home_call_now : R.string.home_call_later);
        applyType();
        ((IRestoreView) getActivity()).changeHomeIcon(true);
        // Clears the previous trip's prices. distance = 0 keeps a car-class change from requesting
        // a price before the new route arrives.
        mergeCarPrice.setText("");
        unMergeCarPrice.setText("");
        priceText.setText("");
        sharePrice = null;
        notSharePrice = null;
        distance = 0;
        priceProgress.setVisibility(View.VISIBLE);
        RouteTask route = RouteTask.getInstance(getContext());
        // The listener is added per trip and removes itself in its callback, so searches do not
        // stack listeners.
        route.addRouteCalculateListener(tripRoute);
        route.setStartPoint(orderFrom);
        route.setEndPoint(orderTo);
        route.search();
    }

    /*按距离和时间请求拼车价与不拼车价*/
    private void requestPrice() {
        // Sends distance in km and minutes, for example 3.2 and 12, with the car class. The answer
        // fills sharePrice and notSharePrice in success.
        priceProgress.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("type", sourceType());
        map.put("distance", "" + distance);
        map.put("usetime", "" + minutes);
        map.put("cartype", carSwitch);
        httpUtils.post("taxi/preSpecial", map, new Events(RequestMeth.preSpecial), this, PreSpecialAPI.class);
    }

    /**
     * Shows the check mark on exactly one of the two options, then shows that option's price.
     */
    private void setShared(boolean shared) {
        merge = shared;
        mergeCarImg.setVisibility(shared ? View.VISIBLE : View.INVISIBLE);
        unMergeCarImg.setVisibility(shared ? View.INVISIBLE : View.VISIBLE);
        showPrice();
    }

    private void showPrice() {
        String price = merge ? sharePrice : notSharePrice;
        priceText.setText(StringUtils.isEmpty(price) ? "" : "约" + price + "元");
    }

    /*先查有无未完成订单, 没有时下单*/
    private void sureTakeCar() {
        // Both prices arrive together in the preSpecial answer, so a missing unshared price means
        // the estimate is not back yet.
        if (orderTo == null || StringUtils.isEmpty(notSharePrice)) {
            showMsg("请等待获取正确的预估价");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        // The answer decides the next step. Success is handed to TaxiFragment as its unfinsh
        // request, and most failures go on to createOrder.
        httpUtils.post("taxi/unfinish", map, new Events(RequestMeth.unfinshBt), this, BaseEnty.class);
    }

    private void createOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("type", sourceType());
        map.put("fword", orderFrom.getAddess());
        map.put("tword", orderTo.getAddess());
        map.put("flong", "" + orderFrom.getLot());
        map.put("flat", "" + orderFrom.getLat());
        map.put("tlong", "" + orderTo.getLot());
        map.put("tlat", "" + orderTo.getLat());
        // Without a passenger set through askPassenger, the order uses the user's own stored
        // mobile and an empty name.
        map.put("mobile", passengerTel == null ? ShareManager.getString(Constants.SM_MOBILE) : passengerTel);
        map.put("name", passengerName == null ? "" : passengerName);
        // Converts km to metres for the order, so 3.2 is sent as 3200.0, while preSpecial receives
        // km.
        map.put("distance", "" + (distance * 1000));
        map.put("pretime", "" + minutes);
        map.put("share", merge ? "1" : "0");
        map.put("num", "" + (merge ? riders : 1));
        map.put("car", carSwitch);
        // The price sent matches the shared choice, so it must be one of the two values shown.
        map.put("price", merge ? sharePrice : notSharePrice);
        map.put("tip", "" + tips);
        map.put("driver", "" + driverUid);
        // No booking time creates the order now. A time adds starttime and posts a booking to
        // Subscribe/sendNeed instead.
        if (StringUtils.isEmpty(orderTime)) {
            httpUtils.post("taxi/create", map, new Events(RequestMeth.createOrder), this, CreatOrderAPI.class);
        } else {
            map.put("starttime", Tool.getTimeInfoString(orderTime));
            httpUtils.post("Subscribe/sendNeed", map, new Events(RequestMeth.creatsendNeed), this, CreatOrderAPI.class);
        }
    }

    /*替他人叫车: 乘车人姓名与手机号*/
    private void askPassenger() {
        // Both fields must be filled. On OK, the passenger is kept here, handed to
        // MainActivity.savePassenger and shown in the rider label.
        final EditText name = new EditText(getContext());
        name.setHint(R.string.home_passenger_name);
        final EditText tel = new EditText(getContext());
        tel.setHint(R.string.home_passenger_tel);
        tel.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(name);
        box.addView(tel);
        new AlertDialog.Builder(getContext()).setTitle(R.string.home_other_take_car).setView(box)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String n = name.getText().toString().trim();
                        String t = tel.getText().toString().trim();
                        if (StringUtils.isEmpty(n) || StringUtils.isEmpty(t)) {
                            showMsg(R.string.home_passenger_need);
                            return;
                        }
                        passengerName = n;
                        passengerTel = t;
                        ((MainActivity) getActivity()).savePassenger(n, t);
                        TextMyselfTakeCar.setText(n + " " + t);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /*附近的公交线路*/
    private void requestRoutes() {
        // Without a position nothing is requested. The first good location in onLocationChanged
        // retries.
        if (fix == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("lng", "" + fix.getLongitude());
        map.put("lat", "" + fix.getLatitude());
        httpUtils.post("Bususer/nearroute", map, new Events(RequestMeth.Nearroute), this, BusNearrouteAPI.class);
    }

    /*去往目的地的公交线路*/
    private void requestRoutesTo(SearchList to) {
        bus_to_where.setText(to.getAddess());
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        // Without a position, empty origin strings are sent and only the destination is given.
        map.put("lng", fix == null ? "" : "" + fix.getLongitude());
        map.put("lat", fix == null ? "" : "" + fix.getLatitude());
        map.put("tlng", "" + to.getLot());
        map.put("tlat", "" + to.getLat());
        httpUtils.post("Bususer/busSearchInfo", map, new Events(RequestMeth.BusSearchInfo), this, BusNearrouteAPI.class);
    }

    private void showRoutes(List<BusNearrouteAPI.DataBean.ListBean> list, boolean search) {
        // The search flag chooses between the near and the to-destination texts. The found-count
        // text takes routes.size(), so 4 routes fills 4 into the string.
        routes = list == null ? new ArrayList<BusNearrouteAPI.DataBean.ListBean>() : list;
        bus_have_bus.setVisibility(routes.isEmpty() ? View.GONE : View.VISIBLE);
        bus_none_bus.setVisibility(routes.isEmpty() ? View.VISIBLE : View.GONE);
        bus_nonebus.setText(search ? R.string.home_bus_none_to : R.string.home_bus_none_near);
        bus_havebus.setText(getString(search ? R.string.home_bus_to : R.string.home_bus_near, routes.size()));
        busAdapter = new BusFourAdapter(getContext(), routes);
        bus_gridview.setAdapter(busAdapter);
        // The first route is selected so that the start and end texts always match a route.
        if (!routes.isEmpty()) {
            selectRoute(0);
        }
    }

    private void selectRoute(int position) {
        selectedRoute = position;
        busAdapter.setAreaCarSeclection(position);
        busAdapter.notifyDataSetChanged();
        // Unchecking the direction toggle makes the texts show from and to in the route's own
        // order.
        bus_qiehuan.setChecked(false);
        bus_start.setText(routes.get(position).getRfrom());
        bus_end.setText(routes.get(position).getRto());
    }

    private void openRoute() {
        if (routes.isEmpty()) {
            return;
        }
        Map<String, Serializable> map = new HashMap<>();
        map.put("busnearrlist", routes.get(selectedRoute));
        toActivity(BusAllShowActivity.class, map, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.busto_location:
                // The bus locate button reuses TaxiFragment's handling of toLocation. The window
                // case below likewise reuses the destination field's handling.
                super.onClick(toLocation);
                break;
            case R.id.bus_qiehuan:
                if (!routes.isEmpty()) {
                    BusNearrouteAPI.DataBean.ListBean route = routes.get(selectedRoute);
                    // A checked toggle swaps the selected route's start and end in the texts.
                    bus_start.setText(bus_qiehuan.isChecked() ? route.getRto() : route.getRfrom());
                    bus_end.setText(bus_qiehuan.isChecked() ? route.getRfrom() : route.getRto());
                }
                break;
            case R.id.bus_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("CityCode", ShareManager.getString(Constants.SM_FIRST_LOCATION_CITYCODE));
                intent.putExtra("City", ShareManager.getString(Constants.SM_FIRST_LOCATION_CITY));
                intent.putExtra("Type", "bus");
                startActivityForResult(intent, BUS_REQUSTCODE);
                break;
            case R.id.bus_all_list:
                openRoute();
                break;
            case R.id.bus_bottom_lin:
                bus_gridview.setVisibility(bus_gridview.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.window:
                super.onClick(mainEndEt);
                break;
            case R.id.tip:
                selectTips(view);
                break;
            case R.id.text_sure_takecar:
                sureTakeCar();
                break;
            case R.id.text_system_driver:
                setDriver(null, 0);
                break;
            case R.id.text_history_driver:
                MainActivity main = (MainActivity) getActivity();
                // The history driver picker in MainActivity gets the ride type, the shared choice
                // and the car class before it opens.
                main.setCarType(sourceType());
                main.setMerge(merge ? "1" : "0");
                main.setCarSwitch(carSwitch);
                selectDriver(view);
                break;
            case R.id.text_other_take_car:
                askPassenger();
                break;
            case R.id.now_taxi:
                super.onClick(view);
                // Choosing "now" on an open panel drops the booking time, so createOrder posts
                // taxi/create.
                if (orderTo != null) {
                    orderTime = null;
                    textSureTakecar.setText(R.string.home_call_now);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != BUS_REQUSTCODE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && data.getSerializableExtra("data") != null) {
            requestRoutesTo((SearchList) data.getSerializableExtra("data"));
        }
    }

    @Override
    public void success(Events<Enum<?>> events, Object response, String respondCode) {
        switch ((RequestMeth) events.type) {
            case unfinshBt:
                // Re-tagged as unfinsh so TaxiFragment's handling of that request applies to this
                // answer.
                super.success(new Events<Enum<?>>(RequestMeth.unfinsh), response, respondCode);
                break;
            case preSpecial:
                PreSpecialAPI.PreSpecial price = (PreSpecialAPI.PreSpecial) response;
                priceProgress.setVisibility(View.GONE);
                sharePrice = price.getShare();
                notSharePrice = price.getNotShare();
                mergeCarPrice.setText(sharePrice + "元");
                unMergeCarPrice.setText(notSharePrice + "元");
                showPrice();
                break;
            // Opens the waiting screen with the created order and trip ends, then empties the
            // form.
            case createOrder:
                Map<String, Serializable> map = new HashMap<>();
                map.put("data", (CreatOrderAPI.CreatOrder) response);
                map.put("from", orderFrom);
                map.put("to", orderTo);
                map.put("carType", sourceType());
                toActivity(WaitingForReplyActivity.class, map, false);
                clearData();
                break;
            case creatsendNeed:
                showMsg(R.string.home_booked);
                toActivity(MyTravelActivity.class, false);
                clearData();
                break;
            case Nearroute:
            case BusSearchInfo:
                // Both bus requests return the same data type. The event type only picks the
                // texts.
                showRoutes(((BusNearrouteAPI.DataBean) response).getList(), events.type == RequestMeth.BusSearchInfo);
                break;
            case locdCars:
                super.success(events, response, respondCode);
                // After TaxiFragment has drawn the cars, an empty list replaces the pickup minutes
                // with the no-car text.
                if (((LocalCarsAPI.Data) response).getLocds().isEmpty()) {
                    infowindtime.setText(R.string.home_no_car);
                }
                break;
            default:
                super.success(events, response, respondCode);
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object response) {
        // Every failure here carries a com.jaltetix.http.Error with an id and message.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) response;
        switch ((RequestMeth) events.type) {
            case unfinshBt:
                // Any failure but these two means there is no unfinished order.
                if (error.getId().equals("30001") || error.getId().equals("30003")) {
                    showMsg(error.getMsg());
                } else {
                    createOrder();
                }
                break;
            case preSpecial:
                priceProgress.setVisibility(View.GONE);
                showMsg(error.getMsg());
                break;
            case createOrder:
            case creatsendNeed:
                showMsg(error.getMsg());
                break;
            case Nearroute:
            case BusSearchInfo:
                showRoutes(null, events.type == RequestMeth.BusSearchInfo);
                break;
            case locdCars:
                infowindtime.setText(R.string.home_no_car);
                break;
        }
        // TaxiFragment sees every failure as well, after the handling above.
        super.fail(events, response);
    }

    /*上车点只有中心气泡 window, 中心标记物不弹提示框*/
    @Override
    void showPickupTime(String title) {
        if (infowindtime != null) {
            infowindtime.setText(title);
        }
    }

    /*公交不显示车辆*/
    @Override
    LatLng[] shownCars() {
        // Bus mode hides cars by reporting none.
        return fragType == 5 ? new LatLng[0] : super.shownCars();
    }

    /*合乘人数*/
    @Override
    public void selectNumber(View v) {
        mergeNumber.selectNumber(v);
    }

    @Override
    public void setNumber(int number) {
        riders = number;
        mergeCarTxt.setText(getString(R.string.home_merge_number, number));
    }

    /*小费*/
    @Override
    public void selectTips(View v) {
        ((MainActivity) getActivity()).selectTip(v);
    }

    @Override
    public void setTips(int tips) {
        // A tip of 0 shows the no-tip text; any other amount shows as that many 元, for example 5
        // shows "5元".
        this.tips = tips;
        tipTxt.setText(tips == 0 ? getString(R.string.home_no_tip) : tips + "元");
    }

    /*历史司机; uid 0 为系统派单*/
    @Override
    public void selectDriver(View v) {
        historyDriver.selectDriver(v);
    }

    @Override
    public void setDriver(String driverName, int driverUid) {
        // Exactly one of the two driver buttons is marked selected: system when uid is 0, history
        // otherwise.
        this.driverUid = driverUid;
        textHistoryDriver.setText(driverName == null ? getString(R.string.home_history_driver) : driverName);
        textSystemDriver.setSelected(driverUid == 0);
        textHistoryDriver.setSelected(driverUid != 0);
    }
}
