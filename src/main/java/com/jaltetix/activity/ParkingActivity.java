/*
 * Shows a map centred on the device's location, with price-labelled markers for nearby parking
 * lots that are fetched from the server and refreshed while the screen is in front. Location fixes
 * come from the AMap location client, which the map starts through activate. A fix that moves more
 * than 10 m redraws the position marker and restarts a Handler chain that re-requests lots every 5
 * seconds around the last fix. Each server reply replaces the lot markers, the red dots for booked
 * and ongoing orders, and the stored order numbers. The polling flag and isonresut decide whether
 * that chain runs: lifecycle callbacks and a destination search switch it off, and after a search
 * returns it stays off on resume.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.ParkListViewAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.dialog.ParkInfoPopupWindow;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.manager.ToastManager;
import com.jaltetix.model.ParkInfoAPI;
import com.jaltetix.model.SearchList;
import com.jaltetix.utils.ConvertUtil;
import com.jaltetix.utils.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkingActivity extends BaseActivity implements
        LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, OnRequestListener {


    /**
     * Selects the position icon in addMarker; any other value gets the map's default marker icon.
     */
    private static final int PARKING_MARKER = 1;
    OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    MapView mMapView = null;
    AMap aMap;
    private boolean mapMoveMode;
    /**
     * Starts true and is cleared for good once a destination search returns; while false, resumes
     * and new fixes stop polling instead of starting it, so the lots shown stay around the
     * destination.
     */
    private boolean isonresut = true;
    private UiSettings mUiSettings;
    private MarkerOptions markerOption;
    private MyLocationStyle myLocationStyle;

    @Bind(R.id.park_listview)
    ListView parklistview;                 //停车场列表
    @Bind(R.id.park_liebiao)
    TextView parkliebiao;                  //列表按钮
    @Bind(R.id.park_to_where)
    TextView parktowhere;		           //目的地
    @Bind(R.id.park_tolocation)
    ImageView parktolocation;	          //回到当前位置
    @Bind(R.id.park_has_view)
    ImageView park_has_view;             //有预定停车场小红点
    @Bind(R.id.park_proce_view)
    ImageView park_proce_view;           //有进行车小红点

    private ParkListViewAdapter parkListViewAdapter;
    /**
     * Last accepted location fix, static so it outlives this instance; the polling chain and the
     * 10 m movement test read it, and it stays null until the first successful fix.
     */
    public static AMapLocation lastAmapLocation;
    private String City;
    private String cityCode;
    private String toWhere;      //目的地
    private double endlat;      //目的地lat
    private double endlot;      //目的地lng

    public List<ParkInfoAPI.DataBean.ListBean> liebiaoParkInfo = new ArrayList<>();
    /**
     * Latest lot list from the server, replaced as a whole by every reply that succeeds; markers
     * and the list view are built from it.
     */
    public static List<ParkInfoAPI.DataBean.ListBean> ParkInfo = new ArrayList<>();
    private Bitmap bitmap;
    private Marker parkMark;
    /**
     * Lot markers drawn by the last reply, kept so the next reply can remove them before drawing
     * new ones.
     */
    private List<Marker> parkMarkers = new ArrayList<>();
    /**
     * Limits the location-failure toast to the very first location callback.
     */
    private boolean isfirstdi = true;
    /**
     * Read by the polling runnable each time it runs; set it before calling initpost, since
     * initpost only restarts the chain.
     */
    private boolean polling = true;
    private Handler handler;
    private ParkInfoAPI.DataBean.ListBean itemorder;

    ParkInfoPopupWindow menuWindow; //构造PopupWindow

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park);
        // Binds the annotated views before initMap runs and before any click can reach them.
        ButterKnife.bind(this);
        mMapView = (MapView) findViewById(R.id.park_mapview);
        // The MapView needs this lifecycle call with the saved state before the map it returns in
        // initMap is used.
        mMapView.onCreate(savedInstanceState);
        initView();
        initMap();
    }

    private void initView() {
        // Makes the system bars translucent and tints the status bar area with the app's top
        // colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        tintManager.setStatusBarTintEnabled(true);
    }

    /**
     * Every call drops the chain posted before and starts a new one at once, so one chain runs at a
     * time. Stopping means clearing the flag first and then calling this.
     */
    private void initpost() {
        // Clearing the old handler's queue is what keeps a chain already waiting out its 5-second
        // delay from running a second time.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (polling) {
                    // With a fix, the runnable requests lots there and re-posts itself on the
                    // current handler every 5000 ms.
                    if (lastAmapLocation != null) {
                        requestParkLiebiao(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude());
                        handler.postDelayed(this, 1000*5);
                    } else {
                        // Without a fix, it sends one request at fixed fallback coordinates and
                        // does not re-post, so polling resumes only through a later initpost call.
                        requestParkLiebiao(39.908129, 116.397501);
                    }
                } else if (!polling) {
                    L.e("--停止轮询");
                }

            }
        }, 0);
    }

    public void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Makes the map call activate and deactivate on this activity, which start and stop the
        // location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);              //缩放按钮 隐藏
        mUiSettings.setGestureScaleByMapCenter(true);          //双指缩放  设置地图的缩放中心是地图中心点
        mUiSettings.setMyLocationButtonEnabled(false);          //定位按钮
        CameraUpdate mCameraUpdate = CameraUpdateFactory
                .zoomTo(17f);
        aMap.moveCamera(mCameraUpdate);
        aMap.setOnMarkerClickListener(this);
        myLocationStyle = new MyLocationStyle();
        // A zero stroke and a fully transparent fill hide the accuracy circle around the position
        // dot.
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                mapMoveMode = true;
            }
        });
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only once per activate/deactivate cycle; a repeated activate only
        // replaces the listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asks for a fix every 10 seconds, with the address included because the city and city
            // code are later passed to the destination search.
            mLocationOption.setInterval(1000 * 10);
            mLocationOption.setNeedAddress(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is destroyed and then nulled, so the next activate builds a fresh one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a usable fix; any other code only warns, and only on the
            // first callback.
            if (amapLocation.getErrorCode() == 0) {
                fristAddMarker(amapLocation);
            } else {
                if (isfirstdi == true) {
                    String errText = "定位失败," + "或启动GPS定位。";
                    ToastManager.show(this, errText);
                }
            }
        }
        // Cleared after the first callback whatever its outcome, including a null location.
        isfirstdi = false;
    }


    /**
     * Handles a usable fix. If a position marker and an earlier fix exist, it acts only when the
     * device moved more than 10 m from the last accepted fix. Otherwise it treats the fix as the
     * first one: it recentres the camera and stores the city data.
     */
    private void fristAddMarker(AMapLocation amapLocation) {
        if (parkMark != null && lastAmapLocation != null) {
            float deistance = AMapUtils.calculateLineDistance(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()),
                    new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude()));
            // lastAmapLocation changes only when this test passes, so small moves add up: fixes 6
            // m and then 12 m from the accepted point leave the first ignored and let the second
            // through.
            if (deistance > 10) {
                if (parkMark != null) {
                    parkMark.remove();
                }
                parkMark = addMarker(PARKING_MARKER, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                lastAmapLocation = amapLocation;

                // Restarts the chain so its next request uses the new fix at once; after a search
                // it just keeps polling off.
                if (isonresut) {
                    polling = true;
                    initpost();
                } else {
                    polling = false;
                    initpost();
                }
            }

        } else {
            // For the first fix, moves the camera to zoom 17 with no tilt or bearing.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 17, 0, 0)));
            mapMoveMode = false;
            if (parkMark != null) {
                parkMark.remove();
            }
            parkMark = addMarker(PARKING_MARKER, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            lastAmapLocation = amapLocation;
            // City and city code are handed to the search screen when the search button is
            // clicked.
            cityCode = amapLocation.getCityCode();
            City = amapLocation.getCity();
            if (isonresut) {
                // When polling is allowed, the lots are requested straight away and the chain is
                // started as well.
                requestParkLiebiao(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude());
                polling = true;
                initpost();
            } else {
                polling = false;
                initpost();
            }
        }
    }

    private Marker addMarker(int which, LatLng position) {
        markerOption = new MarkerOptions();
        markerOption.position(position);
        markerOption.draggable(false);
        markerOption.setFlat(true);

        switch (which) {
            case PARKING_MARKER:
                markerOption.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(this
                                .getResources(), R.mipmap.navigation_s)));
                break;
            default:
                break;
        }

        // Returns the added marker so callers can remove it when the position changes.
        return aMap.addMarker(markerOption);
    }

    @OnClick({R.id.park_back, R.id.park_search, R.id.reserved, R.id.process,
            R.id.completed, R.id.park_liebiao, R.id.park_tolocation,R.id.btn_add,R.id.btn_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.park_back:
                // Leaving through the back button sends the same broadcast as onBackPressed before
                // finishing.
                Intent in = new Intent();
                in.setAction("com.start.tailcarischeck"); //设置接受广播的IntentFilter的action
                sendBroadcast(in); //发出广播
                finishActivity();
                break;
            case R.id.park_search:
                Intent intent = new Intent(this, ParkSearchActivity.class);
                intent.putExtra("CityCode", cityCode);
                intent.putExtra("City", City);
                intent.putExtra("Type", "park");
                // Request code 102 is the one onActivityResult handles to receive the chosen
                // destination.
                startActivityForResult(intent, 102);
                break;
            case R.id.park_liebiao:
                liebiaoshijian();
                break;
            case R.id.park_tolocation:
                toLaction();
                break;
            case R.id.reserved:                   //预约
                toActivity(ReservedActivity.class, false);
                break;
            case R.id.process:                   //进行中
                toActivity(ProcessActivity.class, false);
                break;
            case R.id.completed:                //完结
                toActivity(CompletedActivity.class, false);
                break;
            case R.id.btn_add:                  //添加停车场
                toActivity(AddPark.class, false);
                break;
            case R.id.btn_finish:               //完结订单
                requestfinish();
                break;
        }
    }

    /**
     * Switches between map and list by reading the button's own label. When it reads 列表, the list
     * is shown and the label changes to 地图; otherwise the map comes back. Each entry into list
     * mode builds a new adapter and new handlers.
     */
    private void liebiaoshijian() {
        if (parkliebiao.getText().equals("列表")) {
            parkliebiao.setText("地图");
            parklistview.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
            parktolocation.setVisibility(View.GONE);
            // Captures the list that ParkInfo refers to now; later replies reassign ParkInfo, so
            // the shown rows and their click handlers keep this list until list mode is entered
            // again.
            final List<ParkInfoAPI.DataBean.ListBean> shownParks = ParkInfo;
            parkListViewAdapter = new ParkListViewAdapter(this, shownParks);
            parklistview.setAdapter(parkListViewAdapter);
            parklistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Each detail of the tapped row's lot is copied into the map under its own key
                    // and passed to the detail screen.
                    HashMap<String, Serializable> maps = new HashMap<>();
                    maps.put("name", shownParks.get(position).getSname());              //停车场名字
                    maps.put("numb", shownParks.get(position).getCarport_0());          //车位数量
                    maps.put("money", shownParks.get(position).getHour_price());        //每小时价格
                    maps.put("juli", shownParks.get(position).getDistance());           //距离
                    maps.put("address", shownParks.get(position).getAddress());         //地址
                    maps.put("free", shownParks.get(position).getFree_time());          //免费时长
                    maps.put("hourtop", shownParks.get(position).getOne_day());         //一日价格
                    maps.put("starts", shownParks.get(position).getStart_price());      //起步价
                    maps.put("call", shownParks.get(position).getMobile());             //电话
                    maps.put("bg", shownParks.get(position).getPortrait());                 //头像
                    maps.put("pid", shownParks.get(position).getPid());                 //pid
                    maps.put("endlat", shownParks.get(position).getLat());              //lat
                    maps.put("endlng", shownParks.get(position).getLng());              //lng
                    toActivity(ParkingLotDetailActivity.class, maps, false);

                }
            });
            parkListViewAdapter.setOnItemsClickListener(new ParkListViewAdapter.onItemsListener() {
                @Override
                public void ongoingClick(int postion) {
                    HashMap<String, Serializable> gomaps = new HashMap<>();
                    // Only the lot's coordinates are passed to the navigation screen.
                    gomaps.put("endlat", shownParks.get(postion).getLat());              //lat
                    gomaps.put("endlng", shownParks.get(postion).getLng());              //lng
                    toActivity(TripNaviActivity.class, gomaps, false);
                }

                @Override
                public void onspacesClick(int postion) {
                    // Both stored order numbers come from the last server reply in success; a new
                    // parking order starts only when both are empty, meaning there is no booked
                    // and no ongoing order.
                    if (ShareManager.getString(Constants.PARK_ORDERNUM).equals("")&&ShareManager.getString(Constants.PARK_GOORDERNUM).equals("")){
                        // The chosen lot's name, address, pid and distance are stored before
                        // ParkMyCarActivity opens.
                        ShareManager.put(Constants.PARK_SNAME,shownParks.get(postion).getSname());
                        ShareManager.put(Constants.PARK_ADDRESS,shownParks.get(postion).getAddress());
                        ShareManager.put(Constants.PARK_PID,shownParks.get(postion).getPid());
                        ShareManager.put(Constants.THIS_DISTANCE,shownParks.get(postion).getDistance());
                        toActivity(ParkMyCarActivity.class, false);
                    }else {
                        showMsg("您存在预约中或进行中订单。");
                    }

                }
            });
        } else {
            parkliebiao.setText("列表");
            parklistview.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            parktolocation.setVisibility(View.VISIBLE);
        }
    }

    //完结订单接口
    private void requestfinish() {
        HashMap<String,String> finishmap = new HashMap<>();
        finishmap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        // This call has its own listener, so the reply only shows a toast and never reaches this
        // activity's success or fail handlers.
        httpUtils.post("PassengerOrder/finish",finishmap,new Events<>(RequestMeth.finishover),new OnRequestListener(){

            @Override
            public void success(Events<Enum<?>> events, Object obj, String code) {
                showMsg("成功") ;
            }

            @Override
            public void fail(Events<Enum<?>> events, Object obj) {
                showMsg("没成功");
            }
        },BaseEnty.class);
    }

    //回到当前位置
    private void toLaction() {
        // Recentring drops any destination label and shows the placeholder again.
        parktowhere.setText("搜索目的地");
        // Without a fix yet there is nothing to recentre on, so only a message is shown.
        if (lastAmapLocation == null) {
            showMsg(R.string.main_location_fiad);
        } else {
            mapMoveMode = false;
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude()), 17, 0, 0)));

            if (parkMark != null) {
                parkMark.remove();
            }
            parkMark = addMarker(PARKING_MARKER, new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude()));

            // Polling is forced on here regardless of isonresut, which is left unchanged, so the
            // next onResume may switch it off again.
            requestParkLiebiao(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude());
            polling = true;
            initpost();
        }
    }

    //获取附近停车场 列表
    private void requestParkLiebiao(double latitude, double longitude) {
        HashMap<String, String> ParkLiebiaomap = new HashMap<>();
        ParkLiebiaomap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        ParkLiebiaomap.put("lng", String.valueOf(longitude));     //停车场lng
        ParkLiebiaomap.put("lat", String.valueOf(latitude));      //停车场lat
        // The reply is parsed as ParkInfoAPI and delivered to this activity's success or fail.
        httpUtils.post("PassengerOrder/index", ParkLiebiaomap,
                new Events<>(RequestMeth.searchpark), this, ParkInfoAPI.class);
    }


    @Override
    public void success(Events<Enum<?>> events, Object obj, String code) {
        // The cast relies on this listener receiving only lot-list replies; the finish request
        // uses its own listener.
        ParkInfoAPI.DataBean data = (ParkInfoAPI.DataBean) obj;
        ParkInfo = data.getList();
        // An empty list only shows a message; markers, red dots and stored order numbers keep
        // their previous state.
        if (ParkInfo.size() == 0) {
            showMsg("暂无周边停车场信息");
        } else {
            // A non-empty booking or going value means such an order exists, and its red dot is
            // shown.
            if (!data.getBooking().equals("")){
                park_has_view.setVisibility(View.VISIBLE);
            }else {
                park_has_view.setVisibility(View.GONE);
            }
            if (!data.getGoing().equals("")){
                park_proce_view.setVisibility(View.VISIBLE);
            }else {
                park_proce_view.setVisibility(View.GONE);
            }

            // Stored for onspacesClick, which refuses a new order while either value is non-empty.
            ShareManager.put(Constants.PARK_ORDERNUM,data.getBooking());    //预定
            ShareManager.put(Constants.PARK_GOORDERNUM,data.getGoing());    //进行中
            // Old lot markers are removed first, so each reply replaces the markers instead of
            // adding to them.
            for (Marker old : parkMarkers) {
                old.remove();
            }
            parkMarkers.clear();
            for (ParkInfoAPI.DataBean.ListBean listItem : ParkInfo) {              //停车场
                showAllParkingPoint(listItem);
            }
            // A pending payment opens the paying screen with its order number and stops polling;
            // onResume starts it again while isonresut is true.
            if (!data.getPay().equals("")){                                //付款
                Intent intent = new Intent(getApplicationContext(),ParkPayingActivity.class);
                intent.putExtra("comordernum",data.getPay());
                startActivity(intent);
                polling = false;
                initpost();
            }
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object obj) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) obj;
        // Error id 30003 is handled as not logged in and sends the user to the login screen; any
        // other error is ignored.
        if (error.getId().equals("30003")) {
            showMsg("当前未登录！");
            toActivity(LoginActivity.class,true);
        }
    }

    private void showAllParkingPoint(ParkInfoAPI.DataBean.ListBean poiItem) {
        MarkerOptions makerOption = new MarkerOptions();
        double itemlat = ConvertUtil.convertToDouble(String.valueOf(poiItem.getLat()),30.12345);
        double itemlng = ConvertUtil.convertToDouble(String.valueOf(poiItem.getLng()),104.123456);
        LatLng latLng = new LatLng(itemlat,itemlng);
        makerOption.position(latLng);
        makerOption.draggable(true);
        // A Carport_0 of 0 gets the full icon and any other value gets the spare icon, each
        // labelled with the hourly price.
        if (poiItem.getCarport_0().equals("0")) {
            makerOption.icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap(poiItem.getHour_price(),"0")));
        } else {
            makerOption.icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap(poiItem.getHour_price(),"1")));
        }
        makerOption.setFlat(true);

        Marker marker;
        marker = aMap.addMarker(makerOption.position(latLng));
        // The lot is attached so onMarkerClick can recover it; the position and destination
        // markers carry no object.
        marker.setObject(poiItem);
        parkMarkers.add(marker);
    }

    /**
     * Builds a marker icon from a base image chosen by type (0 full, 1 spare, 2 selected) and
     * draws pm_val on it in white 45 px text, with the baseline starting 24 px from the left and
     * 53 px from the top.
     */
    protected Bitmap getMyBitmap(String pm_val,String type) {
        if (type.equals("0")){
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.full).getBitmap();
        } else if (type.equals("1")){
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.spare).getBitmap();
        }else if (type.equals("2")){
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.selected).getBitmap();
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        Canvas canvasTemp = new Canvas(bitmap);
        TextPaint p = new TextPaint();
        p.setAntiAlias(true);
        p.setTextSize(45f);
        p.setColor(this.getResources().getColor(R.color.white));
        canvasTemp.drawText(pm_val, 24f, 53f, p);
        return bitmap;
    }


    @Override
    public void onBackPressed() {
        // Sends the same broadcast as the back button, so both ways out of the screen send it.
        sendBroadcast(new Intent("com.start.tailcarischeck"));
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // Clears the flag and drops the chain still posted. The initpost call here only logs.
        polling = false;
        initpost();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Resuming restarts the polling chain unless a destination search has returned, in which
        // case polling stays stopped.
        if (isonresut) {
            polling = true;
            initpost();
        } else {
            polling = false;
            initpost();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Polling stops whenever the screen leaves the foreground.
        polling = false;
        initpost();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
        // Saving state also stops polling; onResume restarts it.
        polling = false;
        initpost();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Position and destination markers carry no object, so the cast yields null for them.
        itemorder = (ParkInfoAPI.DataBean.ListBean) marker.getObject();
        // 定位点和目的地的marker不带停车场信息
        if (itemorder == null) {
            return false;
        }
        //实例化ParkInfoPopupWindow
        menuWindow = new ParkInfoPopupWindow(ParkingActivity.this,itemorder);
        //显示窗口
        if (itemorder.getCarport_0().equals("1")) {
            // Only lots with a Carport_0 of 1 switch to the selected icon; the next successful
            // reply redraws every lot marker with its normal icon.
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getMyBitmap(itemorder.getHour_price(),"2")));
        }
        menuWindow.showAtLocation((View) ParkingActivity.this.findViewById(R.id.park_liebiao), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        // Returning false leaves the map's default marker-click behaviour in place after the popup
        // opens.
        return false;
    }

    /**
     * 返回结果的处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                // Any return from the search, even without data, turns isonresut off, so from now
                // on resumes and new fixes stop polling for this activity.
                isonresut = false;
                // Forces map mode, because the destination is shown on the map.
                parkliebiao.setText("列表");
                parklistview.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);
                parktolocation.setVisibility(View.VISIBLE);
                if (data != null) {
                    SearchList whereinfo = (SearchList) data.getSerializableExtra("data");
                    toWhere = whereinfo.getAddess();
                    endlat = whereinfo.getLat();
                    endlot = whereinfo.getLot();
                    // ReLocate clears the map, marks the destination and requests lots around it.
                    ReLocate(toWhere);
                    if (whereinfo != null) {
                        parktowhere.setText(toWhere);
                        parktowhere.setTextColor(getResources().getColor(R.color.kexuan));
                    }
                } else {
                    // Without returned data the label goes back to its placeholder text and
                    // colour.
                    parktowhere.setText("搜索目的地");
                    parktowhere.setTextColor(getResources().getColor(R.color.yiyuding));
                }
                break;
        }
    }

    private void ReLocate(String data) {
        // clear removes every marker, including the position marker and the lot markers;
        // parkMarkers still holds the lot markers, and the next reply calls remove on them before
        // emptying the list.
        aMap.clear();
        // Centres on the destination at zoom 17 with a 30-degree tilt.
        CameraUpdate mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(endlat, endlot), 17, 0, 30));
        aMap.moveCamera(mUpdata);
        drawMarkers(data);
    }

    /**
     * 往地图上添加marker
     */
    private void drawMarkers(String data) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(endlat, endlot))
                .title(data)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location)))
                .draggable(true));
        marker.isDraggable();
        // Sends one request around the destination, then stops polling so that replies for the
        // device location do not replace these lots.
        requestParkLiebiao(endlat, endlot);
        polling = false;
        initpost();
    }
}
