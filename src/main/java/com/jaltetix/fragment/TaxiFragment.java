/*
 * Shows a map on which the user picks a pickup point and a destination for a taxi, either now or
 * at a booked time, then hands both to a confirmation screen. Location fixes place the user
 * marker, and the first fix also centres the camera. Each time the camera stops, its centre
 * becomes the pickup point and nearby cars are requested. That centre is reverse-geocoded into the
 * start label unless the code itself started the move. The car response redraws the map and starts
 * a route calculation to the first car, and the result shows its minutes in the centre marker's
 * info window. Search-screen results set the pickup or the destination, and once both are known
 * the confirmation screen opens; on first load, a server check for unfinished orders can send the
 * user to the waiting, traveling or paying screen.
 */
package com.jaltetix.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.activity.ConfirmationCallActivity;
import com.jaltetix.activity.PayingActivity;
import com.jaltetix.activity.SearchActivity;
import com.jaltetix.activity.TravelingActivity;
import com.jaltetix.activity.WaitingForReplyActivity;
import com.jaltetix.activity.WaitingForTakeActivity;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.dialog.CustomAlertDialog;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.UnFinshNoPay;
import com.jaltetix.model.UnFinshOrderCall;
import com.jaltetix.model.UnFinshPay;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.LocalCarsAPI;
import com.jaltetix.model.respond.TravelingAPI;
import com.jaltetix.model.respond.WaitingForReplySuccessAPI;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.map.RouteTaskForTaxit;
import com.jaltetix.view.TimePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment registers itself as the listener for location fixes, camera moves, reverse
 * geocoding, HTTP results and route results. All these callbacks meet in the shared fields below.
 */
public class TaxiFragment extends BaseFragment implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, OnRequestListener, RouteTaskForTaxit.OnRouteCalculateForTaxitListener {


    @Bind(R.id.tailor_mapview)
    MapView tailorMapview;  //地图
    @Bind(R.id.now_taxi)
    RadioButton nowTaxi;   //现在用车
    @Bind(R.id.appointment_taxi)
    RadioButton appointmentTaxi;   //预约用车
    @Bind(R.id.main_taix_rg)
    RadioGroup mainTaixRg;   //用车模式RG
    @Bind(R.id.main_start_tv)
    TextView mainStartTv;   //起点地址
    @Bind(R.id.main_end_et)
    TextView mainEndEt;  //终点地址
    @Bind(R.id.to_location)
    ImageButton toLocation;  //跳转到自己的位置
    @Bind(R.id.relate_make_appoint)
    RelativeLayout relateMakeAppoite;  //发起预约时间
    @Bind(R.id.image_make_appoint)
    ImageView imageMakeAppoint;  //预约时间设计jiantou
    @Bind(R.id.text_make_appoint)
    TextView textMakeAppoint;  //预约时间示例
    @Bind(R.id.mian_start_img)
    ImageView mianStartImg;  //起点GPS
    @Bind(R.id.draw_line)
    View drawLine;

    @Bind(R.id.mian_end_img)
    ImageView mianEndImg;
    /**
     * The pickers and their lists are rebuilt every time the booking dialog opens, in
     * intiAlertDialog and addList.
     */
    TimePicker day_tp;
    TimePicker hour_tp;
    TimePicker minute_tp;
    List<String> days;
    List<String> hours;
    List<String> minutes;
    private AlertDialog myDialog = null;
    /**
     * These are the picks used when the user confirms without scrolling a picker. The hour and
     * minute texts must end in exactly one unit character, because the confirm handler strips that
     * character before parsing.
     */
    String stringDay = "明天";
    String stringHour = "12时";
    String stringMinute = "30分";

    /**
     * The user marker is removed and re-added rather than moved. The centre marker also carries
     * the pickup-time text in its title.
     */
    private Marker peopleMark;   //人物位置
    private Marker locationMarker;//中心标记物
    /**
     * fromWhere is the pickup point. onCameraChangeFinish replaces it with a bare point on every
     * camera stop, and a pickup search result sets it directly.
     */
    private SearchList fromWhere;  //从哪里
    /**
     * toWhere is the destination. It is set only by a destination search result and is cleared on
     * every onResume.
     */
    SearchList toWhere;  //到哪里
    /**
     * start, end, order, data and drives are filled only while resuming an unfinished order, just
     * before they are passed to the next screen.
     */
    private SearchList start;
    private SearchList end;
    private CreatOrderAPI.CreatOrder order;
    private WaitingForReplySuccessAPI.Data data;
    private TravelingAPI.Data drives;

    private AMap aMap;    //地图对象
    private UiSettings mUiSettings; //设置地图的显示
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The two request codes tell onActivityResult which search-screen launch is returning.
     */
    private static final int FROMWHERE_REQUSTCODE = 101;
    private static final int TOWHERE_REQUSTCODE = 102;
    /**
     * These are the marker kinds accepted by addMarker; each one picks a different icon.
     */
    private static final int MAP_CAR_MARKER = 0;
    private static final int MAP_PEOPLE_MARKER = 1;
    private static final int MAP_LOCATION_MARKER = 2;
    /**
     * lastAmapLocation is the last accepted fix. It stays null until the first successful fix, and
     * toLaction and addToMap check it before using it.
     */
    private AMapLocation lastAmapLocation;
    private CustomAlertDialog dialog;

    @Override
    public int getLayout() {
        return R.layout.tailoredtaxi_fragment;
    }

    @Override
    public void initViews(View view) {
    }

    /*首次显示时查询有无未完成订单*/
    @Override
    public void loadData() {
        requesUnFinshOrder();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.tailoredtaxi_fragment, null);
        // Binding happens here, before onViewCreated reads tailorMapview.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView gets onCreate with the saved state before inintMap calls getMap on it.
        tailorMapview.onCreate(savedInstanceState);
        inintMap();
        // This dialog is created once per view and reused by every unfinished-order prompt.
        dialog = new CustomAlertDialog(getActivity());
    }

    /*地图初始化*/
    private void inintMap() {
        // requestPermissions returns at once, and the setup below carries on without waiting for
        // the user's answer.
        MyRequestPermissions();
        aMap = tailorMapview.getMap();
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        // The camera listener is attached before location starts, so the first automatic camera
        // move already reaches onCameraChange and onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
        setInfoWindAdapter();
        //初始化定位
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        // An earlier client is destroyed before this one replaces it, so that a recreated view
        // does not leave two clients delivering fixes to this listener.
        mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置扫描间隔 以毫秒为单位 至少大于1000毫秒
        mLocationOption.setInterval(5 * 1000);
        //设置返回数据的类型
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // With a 5 * 1000 ms interval, fixes keep arriving about every five seconds while started.
        // onResume restarts location and onPause stops it. setNeedAddress(true) makes each fix
        // carry the address text that fixes write into the start label.
        mLocationClient.startLocation();
    }

    /**
     * 请求android 6.0 危险权限开启
     */
    private void MyRequestPermissions() {
        // Only coarse location is checked. When it is already granted, the storage permissions are
        // not requested here either.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener here as well as in onPause keeps route results away from a
        // destroyed fragment.
        RouteTaskForTaxit.getInstance(getActivity()).removeRouteCalculateListener(this);
        if (tailorMapview != null)
            tailorMapview.onDestroy();
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding the listener in onResume pairs with removing it in onPause, so only a resumed
        // fragment receives onRouteCalculate.
        RouteTaskForTaxit.getInstance(getActivity()).addRouteCalculateListener(this);
        if (tailorMapview != null)
            tailorMapview.onResume();
        if (mLocationClient != null)
            mLocationClient.startLocation();
        // onActivityResult is delivered before onResume. A destination picked on the search screen
        // is therefore passed to toConfirm first and only then wiped here.
        mainEndEt.setText("");
        toWhere=null;


    }

    /**
     * 获取是否有未完成订单
     */
    private void requesUnFinshOrder() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appos", "0");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        // The unfinished-order check is sent only when a token is stored, so a user without a
        // token skips it.
        if(!TextUtils.isEmpty(ShareManager.getString(Constants.SM_TOKEN))) {
            // The answer comes back in success or fail tagged as unfinsh.
            httpUtils.post("taxi/unfinish", map, new Events(RequestMeth.unfinsh), TaxiFragment.this, BaseEnty.class);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        RouteTaskForTaxit.getInstance(getActivity()).removeRouteCalculateListener(this);
        if (tailorMapview != null)
            tailorMapview.onPause();
        // Stopping location here pairs with the startLocation call in onResume.
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tailorMapview != null)
            tailorMapview.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tailorMapview != null)
            tailorMapview.onDestroy();
        // unbind sets tailorMapview to null. The null check in onDestroy then skips a second
        // destroy of the map.
        ButterKnife.unbind(this);
    }

    /*定位回调*/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored. A non-zero error code shows the failure text in the start
        // label.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                fristAddMarker(aMapLocation);
            } else {
                mainStartTv.setText("定位失败");
            }
        }
    }


    /*初始定位*/
    private void fristAddMarker(AMapLocation aMapLocation) {
        // This branch runs on the first fix, or when no user marker exists yet. It centres the
        // camera at zoom 15 and records the city code and city that the search screen receives.
        if (peopleMark == null || lastAmapLocation == null) {
            mainStartTv.setText(aMapLocation.getAddress());
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15, 0, 0)));
            // mapMoveMode is set to false before the animated move ends, so onCameraChangeFinish
            // skips reverse geocoding and keeps the fix's address in the label.
            mapMoveMode = false;
            if (peopleMark != null)
                peopleMark.remove();
            peopleMark = addMarker(MAP_PEOPLE_MARKER,
                    new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            cityCode = aMapLocation.getCityCode();
            City = aMapLocation.getCity();
            lastAmapLocation = aMapLocation;
        }else{
            // A later fix replaces the user marker only when it lies more than 10 metres from the
            // last accepted fix, and the camera is not moved. For example, a fix 8 m away keeps
            // both the old marker and lastAmapLocation, so small steps are measured against the
            // last accepted fix rather than the previous one.
            if (AMapUtils.calculateLineDistance(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                    new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude())) > 10) {
                if (peopleMark != null)
                    peopleMark.remove();
                peopleMark = addMarker(MAP_PEOPLE_MARKER,
                        new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                lastAmapLocation = aMapLocation;
            }
        }
    }

    /*AMap 提示框的自定义*/
    private void setInfoWindAdapter() {
        // Both adapter methods inflate the same layout and fill it through render.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View infoContent = getActivity().getLayoutInflater().inflate(R.layout.main_infowind_view, null);
                render(marker, infoContent);
                return infoContent;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View infoContent = getActivity().getLayoutInflater().inflate(R.layout.main_infowind_view, null);
                render(marker, infoContent);
                return infoContent;
            }
        });
        // Tapping the centre marker's info window opens the destination search, just as tapping
        // the end field does.
        AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("CityCode", cityCode);
                intent.putExtra("City", City);
                intent.putExtra("Type", "to");
                startActivityForResult(intent, TOWHERE_REQUSTCODE);
            }
        };
        aMap.setOnInfoWindowClickListener(listener);
        // The geocoder is created here, so onCameraChangeFinish relies on inintMap having called
        // setInfoWindAdapter.
        geocoderSearch=new GeocodeSearch(getContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /*AMap提示框的render*/
    public void render(Marker marker, View view) {
        TextView time = (TextView) view.findViewById(R.id.infowindtime);
        TextView text = (TextView) view.findViewById(R.id.infowindText);
        // Only the marker title is shown, in the time view; a null title gives empty text. The
        // other text view is looked up but never set.
        String titele = marker.getTitle();

        if (titele != null) {
            SpannableString titleText = new SpannableString(titele);
            time.setText(titleText);
        } else {
            time.setText("");
        }
    }


    private MarkerOptions markerOption;

    /*添加Mark 用于添加司机位置 用户位置 地图中心marker*/
    private Marker addMarker(int Older, LatLng lat) {
        // markerOption is rebuilt on every call. The returned marker is the only handle callers
        // keep.
        markerOption = new MarkerOptions();
        markerOption.position(lat);
        markerOption.draggable(false);
        markerOption.setFlat(true);

        switch (Older) {
            case MAP_CAR_MARKER:
                // When the runtime reports 200 bytes or less of free memory, no car marker is
                // added and null is returned. addToMap ignores the return value for cars.
                if (Runtime.getRuntime().freeMemory() <= 200)
                    return null;
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.car)));
                break;
            case MAP_PEOPLE_MARKER:
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.people)));
                break;
            case MAP_LOCATION_MARKER:
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.location)));
                break;
        }

        // An int other than the three kinds still adds a marker, with no icon set.
        return aMap.addMarker(markerOption);

    }

    /**
     * mapMoveMode is true while the user moves the map. The code sets it to false before its own
     * animated moves, and onCameraChangeFinish sets it back to true after one such move.
     */
    private boolean mapMoveMode = true;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // During a user move, the centre marker is re-added at each camera change. The start label
        // shows the placeholder text until geocoding answers.
        if (mapMoveMode) {
            if (locationMarker != null)
                locationMarker.remove();
            locationMarker = addMarker(MAP_LOCATION_MARKER, cameraPosition.target);
            mainStartTv.setText(R.string.mian_start_text);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // After a move started by the code, only the flag is reset. The address the caller already
        // wrote stays in the label.
        if (!mapMoveMode) {
            mapMoveMode = true;
        } else {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude,
                    cameraPosition.target.longitude), 10, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

        // fromWhere becomes a new bare point on every camera stop, even after a pickup search
        // result. The address held by the earlier object is dropped, which is why onActivityResult
        // later copies the start label into it.
        fromWhere = new SearchList();
        fromWhere.setLat(cameraPosition.target.latitude);
        fromWhere.setLot(cameraPosition.target.longitude);
        // Every camera stop asks for nearby cars, and the answer drives addToMap.
        requestLocdsCar(cameraPosition);
    }

    /*
    * 请求附近司机位置
    **/
    private void requestLocdsCar(CameraPosition cameraPosition) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", "suiji ");
        // Longitude goes under "long" and latitude under "lat", each as a decimal string made by
        // concatenation.
        map.put("long", "" + cameraPosition.target.longitude);
        map.put("lat", "" + cameraPosition.target.latitude);
        map.put("type", "1");
        httpUtils.post("Member/locds", map, new Events(RequestMeth.locdCars), TaxiFragment.this, LocalCarsAPI.class);
    }

    private GeocodeSearch geocoderSearch;
    private String City;
    private String cityCode;

    /*地图加载回调监听*/
    @Override
    public void onMapLoaded() {

    }

    /*周边地址特征查找*/
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The label is written only when rCode is 1000 and a formatted address exists. Otherwise
        // the placeholder set in onCameraChange remains.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                mainStartTv.setText(result.getRegeocodeAddress().getFormatAddress());
            }
        }
    }

    /*通过两组经纬度在地图上添加标志*/
    private void DrawTheFlagpole(LatLng lat) {
        if (locationMarker != null)
            locationMarker.remove();
        locationMarker = addMarker(MAP_LOCATION_MARKER, lat);
        // markers comes from the last car response. When it has entries, a driving route from the
        // pickup to the first car is calculated. onRouteCalculate then shows the minutes through
        // showPickupTime.
        if (markers.length >0) {
            // The route runs from fromWhere, so callers must have set fromWhere before calling
            // this.
            RouteTaskForTaxit.getInstance(getContext()).setStartPoint(fromWhere);
            RouteTaskForTaxit.getInstance(getContext()).setEndPoint(new SearchList(markers[0].latitude, markers[0].longitude, "", ""));
            RouteTaskForTaxit.getInstance(getContext()).search();
        } else {
            // locationMarker was added just above, so it is non-null when showPickupTime uses it.
            showPickupTime("暂无车辆");
        }
    }

    /*回到当前位置*/
    private void toLaction() {
        // Without any fix, only a message is shown.
        if (lastAmapLocation == null) {
            showMsg(R.string.main_location_fiad);
        } else {
            mainStartTv.setText(lastAmapLocation.getAddress());
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lastAmapLocation.getLatitude(),
                    lastAmapLocation.getLongitude()), 15, 0, 0)));
            // As with the first fix, this move skips reverse geocoding, so the fix's address stays
            // in the label.
            mapMoveMode = false;
            if (peopleMark != null)
                peopleMark.remove();
            peopleMark = addMarker(MAP_PEOPLE_MARKER,
                    new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude()));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @OnClick({R.id.to_location, R.id.now_taxi, R.id.appointment_taxi, R.id.relate_make_appoint, R.id.main_start_tv,R.id.main_end_et})
    public void onClick(View view) {
        // The intent is built for every click, but only the start and end fields launch it. City
        // code and city stay null until the first fix.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("CityCode", cityCode);
        intent.putExtra("City", City);
        switch (view.getId()) {
            case R.id.to_location:
                toLaction();
                break;
            case R.id.now_taxi:
                // taxiType true means a ride now. The booking row is hidden unless the booking
                // button is still checked.
                taxiType=true;
                if(appointmentTaxi.isChecked()){

                }else{
                    relateMakeAppoite.setVisibility(View.GONE);
                }
                break;
            case R.id.appointment_taxi:
                // The booking row appears only if the booking button is checked after the tap.
                // taxiType false makes a destination result require a chosen time.
                if(appointmentTaxi.isChecked()) {
                    relateMakeAppoite.setVisibility(View.VISIBLE);
                }
                taxiType=false;
                break;
            case R.id.relate_make_appoint:
                intiAlertDialog();
                break;
            case R.id.main_start_tv:
                intent.putExtra("Type", "from");
                startActivityForResult(intent, FROMWHERE_REQUSTCODE);
                break;
            case R.id.main_end_et:
                intent.putExtra("Type", "to");
                startActivityForResult(intent, TOWHERE_REQUSTCODE);
                break;
        }
    }

    private Boolean taxiType = true;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // A result other than RESULT_OK, for example after backing out of search, changes nothing.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case FROMWHERE_REQUSTCODE:
                    fromWhere = (SearchList) data.getSerializableExtra("data");
                    if (fromWhere != null) {
                        // DrawTheFlagpole runs before the camera moves, so the pickup-time route
                        // starts from the chosen point and uses the current car list.
                        DrawTheFlagpole(new LatLng(fromWhere.getLat(), fromWhere.getLot()));
                        // This keeps reverse geocoding from replacing the address chosen in search
                        // when the camera stops.
                        mapMoveMode = false;
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(fromWhere.getLat(),
                                fromWhere.getLot()), 15, 0, 0)));
                        mainStartTv.setText(fromWhere.getAddess());
                    }
                    break;
                case TOWHERE_REQUSTCODE:
                    toWhere = (SearchList) data.getSerializableExtra("data");
                    if (toWhere != null) {
                        mainEndEt.setText(toWhere.getAddess());

                        if (toWhere!=null&&fromWhere!=null) {
                            // The start label text is copied into both address fields, because a
                            // camera stop may have left fromWhere as a bare point.
                            fromWhere.setAddess(mainStartTv.getText().toString());
                            fromWhere.setFormtaddess(mainStartTv.getText().toString());
                            Map<String, Serializable> map = new HashMap<String, Serializable>();
                            map.put("from", fromWhere);
                            map.put("to", toWhere);
                            map.put("type", "1");
                            // For a booking without a time, a prompt is shown and the method
                            // returns without confirming. A ride now sends no time key.
                            if (!taxiType) {
                                if (StringUtils.isEmpty(time)||fromWhere==null||toWhere==null) {
                                    showMsg(R.string.main_tojump);
                                    return;
                                }

                                map.put("time", time);
                            }
                            toConfirm(map);
                        }
                    }
                    break;
            }
        }

    }

    /*用以改变预约时间*/

    String time = "";

    private void intiAlertDialog() {
        addList();
        // The dialog is rebuilt on every open. setContentView comes after show(), and then the
        // window is widened to the display width and pinned to the bottom.
        myDialog = new AlertDialog.Builder(getContext()).create();
        myDialog.show();
        // The layout passed here must contain the three picker ids and the two button ids looked
        // up below.
        myDialog.getWindow().setContentView(R.layout.mydialog);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        myDialog.getWindow().setAttributes(lp);
        myDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Each picker writes its pick into a string field. Those fields are never reset, so they
        // keep the last pick across openings.
        day_tp = (TimePicker) myDialog.getWindow().findViewById(R.id.time_day);
        day_tp.setData(days);
        day_tp.setOnSelectListener(new TimePicker.onSelectListener() {

            @Override
            public void onSelect(String text) {
                stringDay = text;

            }
        });
        hour_tp = (TimePicker) myDialog.getWindow().findViewById(R.id.time_hour);
        hour_tp.setData(hours);
        hour_tp.setOnSelectListener(new TimePicker.onSelectListener() {

            @Override
            public void onSelect(String text) {
                stringHour = text;
            }
        });
        minute_tp = (TimePicker) myDialog.getWindow().findViewById(R.id.time_minute);
        minute_tp.setData(minutes);
        minute_tp.setOnSelectListener(new TimePicker.onSelectListener() {

            @Override
            public void onSelect(String text) {
                stringMinute = text;
            }
        });

        TextView textDialogSure = (TextView) myDialog.getWindow().findViewById(R.id.text_dialog_sure);
        TextView textDialogCancle = (TextView) myDialog.getWindow().findViewById(R.id.text_dialog_cancle);
        /*选择预约时间对话框 确定按钮*/
        textDialogSure.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, and getTimeString adds one to it.
                int mouth = calendar.get(Calendar.MONTH);
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (stringDay.equals("今天")) {

                    // Dropping the last character turns "12时" into 12 and "05分" into 5.
                    String hour_temp = stringHour.substring(0, stringHour.length() - 1);
                    int intHour = Integer.parseInt(hour_temp);
                    String minute_temp = stringMinute.substring(0, stringMinute.length() - 1);
                    int intMinute = Integer.parseInt(minute_temp);

                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                    int m = calendar.get(Calendar.MINUTE);

                    // When a today time is rejected, the dialog stays open and time keeps its
                    // previous value.
                    if (Tool.getMinutesDiff(h + ":" + m, intHour + ":" + intMinute) < 30) {
                        /*系统时间和选择时间的差是否小于30分钟*/
                        showMsg("请输入当前时间30分钟后的时间");
                    } else {
                        time = getTimeString(stringDay, stringHour, stringMinute,
                                mouth, day, week);
                        textMakeAppoint.setText(time);
                        myDialog.dismiss();
                    }
                } else {
                    time = getTimeString(stringDay, stringHour, stringMinute,
                            mouth, day, week);

                    textMakeAppoint.setText(time);
                    myDialog.dismiss();
                }


                // Confirming straight from the dialog needs a closed dialog, a time and both
                // endpoints. Otherwise confirmation waits for a destination result.
                if (!StringUtils.isEmpty(time) && !myDialog.isShowing() && fromWhere != null && toWhere != null) {
                    Map<String, Serializable> map = new HashMap<String, Serializable>();
                    map.put("from", fromWhere);
                    map.put("to", toWhere);
                    map.put("time", time);
                    map.put("type", "1");
                    toConfirm(map);
                }
            }
        });
        textDialogCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();

            }
        });
    }

    private void addList() {
        // The lists hold three day labels, the hours "0时" to "23时", and zero-padded minutes "00分"
        // to "59分". Each hour and minute text ends in the one unit character that the confirm
        // handler strips.
        days = new ArrayList<String>();
        hours = new ArrayList<String>();
        minutes = new ArrayList<String>();
        days.add("今天");
        days.add("明天");
        days.add("后天");
        for (int i = 0; i < 24; i++){
            hours.add(i + "时");
        }

        for (int i = 0; i < 60; i++){
            minutes.add(i<10 ? "0" + i + "分" : i + "分");
        }

    }

    /*按所选的天、时、分拼出预约时间文字*/
    private String getTimeString(String stringDay, String stringhour, String stringminute, int mouth, int day, int week) {

        // A today pick uses the month and day passed in. For example, month index 2 and day 5 with
        // 8时 and 05分 give 3月5日8时05分.
        if (stringDay.equals("今天")) {
            return (mouth + 1) + "月" + day + "日" + stringhour + stringminute;
        } else if (stringDay.equals("明天")) {
            return dayAfter(1) + stringhour + stringminute;
        } else {
            // Any label other than today and tomorrow is treated as two days ahead.
            return dayAfter(2) + stringhour + stringminute;
        }
    }

    /*今天之后第n天的"M月D日"，月末、年末照常进位*/
    private String dayAfter(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /*把起点、终点（预约时还有时间）交给确认叫车页*/
    void toConfirm(Map<String, Serializable> map) {
        toActivity(ConfirmationCallActivity.class, map, false);
    }


    @Override
    public void success(Events<Enum<?>> events, Object response, String respondCode) {
        // Results are handled by request type; other types are ignored.
        switch ((RequestMeth) events.type) {
            case locdCars:
                LocalCarsAPI.Data data = (LocalCarsAPI.Data) response;
                // Each locds entry is ordered longitude first, then latitude. For example, {116.4,
                // 39.9} becomes LatLng(39.9, 116.4).
                markers = new LatLng[data.getLocds().size()];
                for (int i = 0; i < markers.length; i++) {
                    Double[] d = data.getLocds().get(i);
                    LatLng latlng = new LatLng(d[1], d[0]);
                    markers[i] = latlng;
                }

                // markers is replaced before addToMap runs, so DrawTheFlagpole uses the new list.
                addToMap();
                break;
            case unfinsh:
                // The text and the right-button label are set before branching. The 40708 branch
                // never shows the dialog and opens PayingActivity directly.
                dialog.setContent(getResources().getString(R.string.unfinsh_main));
                dialog.setRightButtonText("继续");
                // A respondCode other than the three listed leaves the dialog set up but not
                // shown.
                switch (respondCode) {
                    case "40700":
                        // The response is turned into JSON and parsed again as the model class
                        // that the branch needs.
                        final UnFinshOrderCall unFinsh = JsonUtils.getBean(JsonUtils.obj2string(response), UnFinshOrderCall.class);
                        dialog.setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpToWaitingForReply(unFinsh);
                                dialog.dismiss();
                            }
                        });
                        // The isShowing check stops a second response from calling show on a
                        // dialog that is already visible.
                        if(!dialog.isShowing()){
                            dialog.show();
                        }
                        break;
                    case "40704":
                        final UnFinshPay unFinshNopay = JsonUtils.getBean(JsonUtils.obj2string(response), UnFinshPay.class);
                        dialog.setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jumpToWaitingForTake(unFinshNopay);
                                dialog.dismiss();
                            }
                        });
                        if(!dialog.isShowing()){
                            dialog.show();
                        }
                        break;
                    case "40708":
                        UnFinshNoPay unFinshPay = JsonUtils.getBean(JsonUtils.obj2string(response), UnFinshNoPay.class);
                        Map<String, Serializable> map = new HashMap<String, Serializable>();
                        map.put("order", unFinshPay.getOrdernum());
                        toActivity(PayingActivity.class, map, false);
                        showMsg("您有未支付订单，请先支付！");
                        break;
                }
                break;
        }
    }

    private void jumpToWaitingForTake(UnFinshPay unFinsh) {
        // The start and end words serve as both address fields of each endpoint.
        start = new SearchList(unFinsh.getFrom_latitude(), unFinsh.getFrom_longitude(), unFinsh.getFrom_word(), unFinsh.getFrom_word());
        end = new SearchList(unFinsh.getTo_latitude(), unFinsh.getTo_longitude(), unFinsh.getTo_word(), unFinsh.getTo_word());
        order = new CreatOrderAPI.CreatOrder();
        order.setOrdernum(unFinsh.getOrdernum());
        order.setNum("0");
        data = new WaitingForReplySuccessAPI.Data();
        // parseDouble throws when the coordinate string is null or not numeric.
        data.setLatitude(Double.parseDouble(unFinsh.getLatitude()));
        data.setLongitude(Double.parseDouble(unFinsh.getLongitude()));
        data.setMobile(unFinsh.getMobile());
        data.setName(unFinsh.getName());
        data.setNum(unFinsh.getNum());
        data.setSafe_star(unFinsh.getSafe_star());
        data.setPlate(unFinsh.getPlate());

        data.setType(unFinsh.getType());
        // An onboard value of 0 opens WaitingForTakeActivity. Any other value opens
        // TravelingActivity with an extra driver entry that holds the same position and the
        // onboard value as text.
        if (unFinsh.getOnboard() == 0) {
            Map<String, Serializable> map = new HashMap<String, Serializable>();
            map.put("data", data);
            map.put("from", start);
            map.put("to", end);
            map.put("order", order);
            toActivity(WaitingForTakeActivity.class, map, false);
        } else {
            drives = new TravelingAPI.Data();
            drives.setLatitude(Double.parseDouble(unFinsh.getLatitude()));
            drives.setLongitude(Double.parseDouble(unFinsh.getLongitude()));
            drives.setOnboard("" + unFinsh.getOnboard());
            Map<String, Serializable> map = new HashMap<String, Serializable>();
            map.put("data", data);
            map.put("from", start);
            map.put("to", end);
            map.put("driver", drives);
            map.put("order", order);
            toActivity(TravelingActivity.class, map, false);

        }
    }

    private void jumpToWaitingForReply(UnFinshOrderCall unFinsh) {
        // Here only the endpoints, the order number and the source go on, and the order object
        // itself is put under "data".
        start = new SearchList(unFinsh.getFrom_latitude(), unFinsh.getFrom_longitude(), unFinsh.getFrom_word(), unFinsh.getFrom_word());
        end = new SearchList(unFinsh.getTo_latitude(), unFinsh.getTo_longitude(), unFinsh.getTo_word(), unFinsh.getTo_word());
        order = new CreatOrderAPI.CreatOrder();
        order.setOrdernum(unFinsh.getOrdernum());
        order.setNum("0");
        Map<String, Serializable> map = new HashMap<String, Serializable>();
        // In the other resume path, "data" holds driver details instead. The receiving screens
        // must expect these different types.
        map.put("data", order);
        map.put("from", start);
        map.put("to", end);
        map.put("carType", unFinsh.getSource());
        toActivity(WaitingForReplyActivity.class, map, false);

    }

    /**
     * markers starts empty, so DrawTheFlagpole run before any car response shows the no-car text.
     */
    private LatLng[] markers = new LatLng[0];

    /*刷新车辆*/
    void addToMap() {
        // clear removes every marker, including the centre marker, which DrawTheFlagpole then adds
        // again. Without a fix, nothing is redrawn even when cars exist.
        aMap.clear();
        if (lastAmapLocation != null) {
            peopleMark = addMarker(MAP_PEOPLE_MARKER,
                    new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude()));
            // fromWhere is assigned in onCameraChangeFinish just before the car request that leads
            // here.
            DrawTheFlagpole(new LatLng(fromWhere.getLat(), fromWhere.getLot()));
            for (LatLng dd : shownCars()) {
                addMarker(MAP_CAR_MARKER, dd);
            }
        }
    }


    @Override
    public void fail(Events<Enum<?>> events, Object response) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) response;
        switch ((RequestMeth) events.type) {
            case locdCars:
                // A failed car request empties the list, so the info window shows the no-car text.
                markers = new LatLng[0];
                addToMap();
                break;
        }
        toLogin(error);
    }

    @Override
    public void onRouteCalculate(float cost, float distance, String roadName, int minute, DrivePath drivePath) {
        // Route results are ignored while no centre marker exists. For example, minute 7 shows as
        // 7分钟.
        if (locationMarker != null) {
            showPickupTime("" + minute + "分钟");

        }
    }

    /*中心标记物的提示框显示最近车辆的分钟数或暂无车辆*/
    void showPickupTime(String title) {
        // The caller must make sure locationMarker is non-null. The title appears in the info
        // window through render.
        locationMarker.setTitle(title);
        locationMarker.showInfoWindow();
    }

    /*地图上画出的车辆*/
    LatLng[] shownCars() {
        // This returns the live array itself, not a copy.
        return markers;
    }
}
