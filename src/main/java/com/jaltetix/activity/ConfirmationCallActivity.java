/*
 * Shows the confirmation screen for a ride request and sends it to the server. The intent supplies
 * the start and end places, an optional appointment time and a type string. For type "2" the
 * screen offers three car classes, asks RouteTask for a route, and turns its distance and time
 * into a price request whose answer fills the total. Confirming first queries for an unfinished
 * order. A success redirects to that order, while most failures lead on to creating a new
 * immediate or scheduled order.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.route.DrivePath;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.dialog.CustomAlertDialog;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.UnFinshNoPay;
import com.jaltetix.model.UnFinshOrderCall;
import com.jaltetix.model.UnFinshPay;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.PreSpecialAPI;
import com.jaltetix.model.respond.TravelingAPI;
import com.jaltetix.model.respond.WaitingForReplySuccessAPI;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.map.RouteTask;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Acts as the HTTP callback for every request it posts, told apart by the RequestMeth in each
 * Events object. It is also the route listener, registered only for type "2".
 */
public class ConfirmationCallActivity extends BaseActivity implements OnRequestListener, RouteTask.OnRouteCalculateListener {

    @Bind(R.id.confirmCall_layout_type)
    LinearLayout confirmCallLayoutType;
    @Bind(R.id.confirmCall_iv_back)
    ImageView confirmCallIvBack;
    @Bind(R.id.confirmCall_tv_start)
    TextView confirmCallTvStart;
    @Bind(R.id.confirmCall_tv_stop)
    TextView confirmCallTvStop;
    @Bind(R.id.confirmCall_layout_comfortable)
    RelativeLayout confirmCallLayoutComfortable;
    @Bind(R.id.confirmCall_tv_about)
    TextView confirmCallTvAbout;
    @Bind(R.id.confirmCall_layout_sevenSeats)
    RelativeLayout confirmCallLayoutSevenSeats;
    @Bind(R.id.confirmCall_layout_luxury)
    RelativeLayout confirmCallLayoutLuxury;
    @Bind(R.id.confirmCall_tv_total)
    TextView confirmCallTvTotal;
    @Bind(R.id.confirmCall_tv_confirm)
    TextView confirmCallTvConfirm;
    @Bind(R.id.confirmCall_iv_comfortable)
    ImageView confirmCallIvConfirmable;
    @Bind(R.id.confirmCall_iv_sevenSeats)
    ImageView confirmCallIvSevenSeats;
    @Bind(R.id.confirmCall_iv_luxury)
    ImageView confirmCallIvLuxury;
    @Bind(R.id.confirmCall_tv_comfortable_on)
    TextView confirmCallTvComfortableOn;
    @Bind(R.id.confirmCall_tv_comfortable_off)
    TextView confirmCallTvComfortableOff;
    @Bind(R.id.confirmCall_tv_sevenSeats_on)
    TextView confirmCallTvSevenSeatsOn;
    @Bind(R.id.confirmCall_tv_sevenSeats_off)
    TextView confirmCallTvSevenSeatsOff;
    @Bind(R.id.confirmCall_tv_luxury_on)
    TextView confirmCallTvLuxuryOn;
    @Bind(R.id.confirmCall_tv_luxury_off)
    TextView confirmCallTvLuxuryOff;
    @Bind(R.id.confirmCall_tv_info_1)
    TextView confirmCallTvInfo1;
    @Bind(R.id.confirmCall_tv_info_2)
    TextView confirmCallTvInfo2;
    @Bind(R.id.confirmCall_tv_confirmCall)
    TextView confirmCallTvConfirmCall;
    @Bind(R.id.confirmCall_layout_title)
    RelativeLayout confirmCallLayoutTitle;
    @Bind(R.id.image_appoint_time)
    ImageView imageAppointTime;
    @Bind(R.id.text_appoint_time)
    TextView textAppointTime;
    @Bind(R.id.relate_appoint_time)
    RelativeLayout relateAppointTime;
    @Bind(R.id.confirmCall_iv_start)
    ImageView confirmCallIvStart;
    @Bind(R.id.confirmCall_layout_start)
    RelativeLayout confirmCallLayoutStart;
    @Bind(R.id.confirmCall_iv_stop)
    ImageView confirmCallIvStop;
    @Bind(R.id.confirmCall_layout_stop)
    RelativeLayout confirmCallLayoutStop;
    @Bind(R.id.confirmCall_iv_header)
    ImageView confirmCallIvHeader;
    @Bind(R.id.confirmCall_layout_info)
    RelativeLayout confirmCallLayoutInfo;
    @Bind(R.id.confirmCall_tv_yuan)
    TextView confirmCallTvYuan;
    @Bind(R.id.confirmCall_layout_money)
    LinearLayout confirmCallLayoutMoney;

    /**
     * Origin and destination come from the "from" and "to" extras. Both have to be present, since
     * initGetData reads their addresses without a null check.
     */
    private SearchList start, end;
    private String duration;
    /**
     * Route distance as reported by onRouteCalculate. It is 0 until a route arrives or after a
     * failed calculation, and sumbitCallCar refuses a type "2" order while it is 0.
     */
    private float distance;
    /**
     * One flag per car class mirrors which option shows its "on" state. A click on an option whose
     * flag is already true is ignored, so no new route search starts.
     */
    private boolean confirm_on = false;
    private boolean sevenSeats_on = false;
    private boolean luxury_on = false;
    /**
     * Class codes held in carType; 0 means none is chosen, and getCarStringType maps each code to
     * the server's car name.
     */
    private final int COMFORTABLE = 1;
    private final int SEVENSEATS = 2;
    private final int LUXURY = 3;
    private int carType = 0;
    /**
     * Appointment time from the intent. When it is non-empty the order goes to the scheduled
     * endpoint and carries a starttime field.
     */
    private String time;
    /**
     * Time value from the last route calculation, sent as usetime in the price request and as
     * pretime in the order.
     */
    private int mintiem = 0;
    private Context mContext;
    /**
     * These three objects are built only when resuming an unfinished order, and are handed on to
     * the next screen.
     */
    private CreatOrderAPI.CreatOrder order;
    private WaitingForReplySuccessAPI.Data data;
    private TravelingAPI.Data drives;
    /**
     * Request type from the intent. "2" enables car classes, routing and pricing, and "1" goes
     * straight to the unfinished-order check. It must not be null, because type.equals is called
     * on it throughout.
     */
    private String type;

    /**
     * Request code 0x0c (12) for the passenger-info result handled in onActivityResult.
     */
    private final int REQUEST_PASSENGER_INFO = 0x0c;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_call);
        // Binding has to follow setContentView so the views exist, and precede initGetData, which
        // writes to them.
        ButterKnife.bind(this);
        initGetData();

    }

    private void initGetData() {
        mContext = this;
        start = (SearchList) getIntent().getSerializableExtra("from");
        end = (SearchList) getIntent().getSerializableExtra("to");
        time = getIntent().getStringExtra("time");
        type = getIntent().getStringExtra("type");

        // An empty or null time hides the appointment row entirely with GONE.
        if (!StringUtils.isEmpty(time)) {
            relateAppointTime.setVisibility(View.VISIBLE);
            textAppointTime.setText(time);
        } else {
            relateAppointTime.setVisibility(View.GONE);
        }
        confirmCallTvStart.setText(start.getAddess());
        confirmCallTvStop.setText(end.getAddess());

        // Type "2" sets the route end points, preselects the comfortable class and calls init.
        // That route search is what later supplies the distance and price through
        // onRouteCalculate.
        if (type.equals("2")) {
            confirmCallTvConfirmCall.setText("呼叫专车");
            confirmCallLayoutType.setVisibility(View.VISIBLE);
            RouteTask.getInstance(mContext).setStartPoint(start);
            RouteTask.getInstance(mContext).setEndPoint(end);
            confirmCallIvConfirmable.setImageResource(R.mipmap.comfortable_on);
            confirmCallTvComfortableOff.setVisibility(View.GONE);
            confirmCallTvComfortableOn.setVisibility(View.VISIBLE);
            confirm_on = true;
            carType = COMFORTABLE;
            init(COMFORTABLE);
        } else {
            confirmCallTvConfirmCall.setText("呼叫出租车");
            // Other types hide the class selector and price views with INVISIBLE, which keeps
            // their space in the layout. They start no route search, so distance stays 0.
            confirmCallLayoutType.setVisibility(View.INVISIBLE);
            confirmCallTvAbout.setVisibility(View.INVISIBLE);
            confirmCallTvTotal.setVisibility(View.INVISIBLE);
            confirmCallTvYuan.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.confirmCall_iv_back, R.id.confirmCall_tv_start, R.id.confirmCall_tv_stop,
            R.id.confirmCall_layout_comfortable, R.id.confirmCall_layout_sevenSeats,
            R.id.confirmCall_layout_luxury, R.id.confirmCall_tv_confirm, R.id.confirmCall_tv_info_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmCall_iv_back:
                finishActivity();
                break;
            case R.id.confirmCall_layout_comfortable:

                // Only the first click on an unselected option acts: it marks this option on and
                // records carType. init then switches the other two off and recomputes the route
                // and price.
                if (!confirm_on) {
                    confirmCallIvConfirmable.setImageResource(R.mipmap.comfortable_on);
                    confirmCallTvComfortableOff.setVisibility(View.GONE);
                    confirmCallTvComfortableOn.setVisibility(View.VISIBLE);
                    confirm_on = true;
                    carType = COMFORTABLE;
                    init(carType);
                }

                break;
            case R.id.confirmCall_layout_sevenSeats:
                if (!sevenSeats_on) {
                    confirmCallIvSevenSeats.setImageResource(R.mipmap.seven_on);
                    confirmCallTvSevenSeatsOff.setVisibility(View.GONE);
                    confirmCallTvSevenSeatsOn.setVisibility(View.VISIBLE);
                    sevenSeats_on = true;
                    carType = SEVENSEATS;
                    init(carType);
                }

                break;
            case R.id.confirmCall_layout_luxury:
                if (!luxury_on) {
                    confirmCallIvLuxury.setImageResource(R.mipmap.luxury_on);
                    confirmCallTvLuxuryOff.setVisibility(View.GONE);
                    confirmCallTvLuxuryOn.setVisibility(View.VISIBLE);
                    luxury_on = true;
                    carType = LUXURY;
                    init(carType);
                }
                break;
            case R.id.confirmCall_tv_confirm:
                //判断是否选择车型
                sumbitCallCar();
                break;
        }
    }

    private void sumbitCallCar() {
        // Trace: type "2" with carType 1 and distance 2.5 takes the else branch and runs the
        // unfinished-order check. Type "2" with distance 0 shows confirm_sumbit. Type "1" always
        // enters the first branch and then runs the check. Any other type only shows the message.
        if (carType == 0 || distance == 0 || !type.equals("2")) {
            if (type.equals("1")) {
                //不是专车
                requesUnFinshOrder();
            } else {
                showMsg(R.string.confirm_sumbit);
            }
        } else {
            requesUnFinshOrder();
        }
    }

    private void requesUnFinshOrder() {
        // For type "2" the total has to hold a real price. init empties it while a new price is
        // pending, and a failed route sets it to "0", so either state blocks submission here.
        if (type.equals("2") && (StringUtils.isEmpty(confirmCallTvTotal.getText().toString()) ||
                confirmCallTvTotal.getText().toString().trim().equals("0"))) {
            showMsg("请等待获取正确的预估价");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // appos "0" marks this as the unfinished-order check; its reply arrives in success or
            // fail under RequestMeth.unfinsh.
            map.put("appos", "0");
            map.put("token", ShareManager.getString(Constants.SM_TOKEN));
            map.put("platform", "2");
            httpUtils.post("taxi/unfinish", map, new Events<>(RequestMeth.unfinsh), this, BaseEnty.class);
        }

    }

    /**
     * Builds the create-order form that fail posts once the unfinished-order check reports no
     * blocking order. Longitude comes from getLot and latitude from getLat. The price is whatever
     * the total view currently shows.
     */
    private HashMap<String, String> AssemblyParameterRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appos", "1");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("type", type);
        map.put("fword", start.getAddess());
        map.put("tword", end.getAddess());
        map.put("flong", "" + start.getLot());
        map.put("flat", "" + start.getLat());
        map.put("tlong", "" + end.getLot());
        map.put("tlat", "" + end.getLat());
        map.put("mobile", ShareManager.getString(Constants.SM_MOBILE));

        // Distance is multiplied by 1000 here but sent unscaled in the price request: 2.5f gives
        // "2500.0" here and "2.5" there.
        map.put("distance", "" + (distance * 1000));

        map.put("pretime", "" + mintiem);

        map.put("share", "0");

        map.put("car", getCarStringType(carType));
        map.put("price", confirmCallTvTotal.getText().toString());
        if (!StringUtils.isEmpty(time)) {
            // starttime is added only for appointments, after conversion by
            // Tool.getTimeInfoString.
            map.put("starttime", Tool.getTimeInfoString(time));
        }
        return map;
    }

    /**
     * Switches off the two options other than taxi_type and leaves the chosen one for the caller
     * to turn on; an unknown value skips the switch. In every case it then clears the total and
     * starts a new route search. The search result comes back through onRouteCalculate only while
     * the listener is registered.
     */
    public void init(int taxi_type) {
        switch (taxi_type) {
            case 1:
                confirmCallIvSevenSeats.setImageResource(R.mipmap.seven_off);
                confirmCallTvSevenSeatsOff.setVisibility(View.VISIBLE);
                confirmCallTvSevenSeatsOn.setVisibility(View.GONE);
                sevenSeats_on = false;

                confirmCallIvLuxury.setImageResource(R.mipmap.luxury_off);
                confirmCallTvLuxuryOff.setVisibility(View.VISIBLE);
                confirmCallTvLuxuryOn.setVisibility(View.GONE);
                luxury_on = false;
                break;
            case 2:
                confirmCallIvConfirmable.setImageResource(R.mipmap.comfortable_off);
                confirmCallTvComfortableOff.setVisibility(View.VISIBLE);
                confirmCallTvComfortableOn.setVisibility(View.GONE);
                confirm_on = false;

                confirmCallIvLuxury.setImageResource(R.mipmap.luxury_off);
                confirmCallTvLuxuryOff.setVisibility(View.VISIBLE);
                confirmCallTvLuxuryOn.setVisibility(View.GONE);
                luxury_on = false;
                break;
            case 3:
                confirmCallIvConfirmable.setImageResource(R.mipmap.comfortable_off);
                confirmCallTvComfortableOff.setVisibility(View.VISIBLE);
                confirmCallTvComfortableOn.setVisibility(View.GONE);
                confirm_on = false;

                confirmCallIvSevenSeats.setImageResource(R.mipmap.seven_off);
                confirmCallTvSevenSeatsOff.setVisibility(View.VISIBLE);
                confirmCallTvSevenSeatsOn.setVisibility(View.GONE);
                sevenSeats_on = false;
                break;
        }
        confirmCallTvTotal.setText("");
        RouteTask.getInstance(mContext).search();
    }

    /**
     * Asks the server for an estimate for the given class from the latest route distance and time.
     * The progress dialog stays up until success or fail dismisses it, and success writes the
     * notShare value into the total.
     */
    private void requestCarPrices(int carType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("type", "1");
        map.put("distance", "" + distance);
        map.put("usetime", "" + mintiem);
        map.put("cartype", getCarStringType(carType));
        showProgressDialog(R.string.getpreSpecial);
        httpUtils.post("taxi/preSpecial", map, new Events<>(RequestMeth.preSpecial), this, PreSpecialAPI.class);
    }

    @Override
    public void success(Events<Enum<?>> events, Object result, String response) {
        dismissProgressDialog();
        // A null result is reported and nothing else happens, whatever the request type.
        if (result == null) {
            showMsg(R.string.data_null);
        } else {
            switch ((RequestMeth) events.type) {
                case preSpecial:
                    PreSpecialAPI.PreSpecial data = (PreSpecialAPI.PreSpecial) result;
                    confirmCallTvTotal.setText(data.getNotShare());
                    break;
                // A new order is passed to the waiting screen together with both places and the
                // request type.
                case createOrder:
                    CreatOrderAPI.CreatOrder order = (CreatOrderAPI.CreatOrder) result;
                    HashMap<String, Serializable> map = new HashMap<>();
                    map.put("data", order);
                    map.put("from", start);
                    map.put("to", end);
                    map.put("carType", type);
                    toActivity(WaitingForReplyActivity.class, map, false);
                    break;
                // An unfinished order exists, and response carries the code for its kind. 40700
                // offers to resume waiting for a reply, 40704 offers to resume via
                // jumpToWaitingForTake, and 40708 opens payment at once. Any other code builds the
                // dialog but never shows it.
                case unfinsh:
                    final CustomAlertDialog dialog = new CustomAlertDialog(this);
                    dialog.setContent(getResources().getString(R.string.unfinsh_main));
                    dialog.setRightButtonText("继续");
                    switch (response) {
                        case "40700":
                            // result is turned back into JSON and parsed again into the model that
                            // matches this code.
                            final UnFinshOrderCall unFinshOrderCall = JsonUtils.getBean(JsonUtils.obj2string(result),
                                    UnFinshOrderCall.class);
                            dialog.setRightOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jumpToWaitingForReply(unFinshOrderCall);
                                    dialog.dismiss();
                                }
                            });
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            dialog.show();
                            break;
                        case "40708":
                            UnFinshNoPay noPay = JsonUtils.getBean(JsonUtils.obj2string(result), UnFinshNoPay.class);
                            HashMap<String, Serializable> maps = new HashMap<>();
                            maps.put("order", noPay.getOrdernum());
                            toActivity(PayingActivity.class, maps, false);
                            showMsg("您有未支付订单，请先支付！");
                            break;

                        case "40704":
                            final UnFinshPay unFinshPay = JsonUtils.getBean(JsonUtils.obj2string(result), UnFinshPay.class);
                            dialog.setRightOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jumpToWaitingForTake(unFinshPay);
                                    dialog.dismiss();
                                }
                            });
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            dialog.show();
                            break;
                    }
                    break;
                case creatsendNeed:
                    showMsg(R.string.ordersuccess);
                    toActivity(MyTravelActivity.class, true);
                    break;
            }
        }
    }

    private void jumpToWaitingForTake(UnFinshPay unFinshPay) {
        // Rebuilds the order and the driver data from the unfinished record. The latitude and
        // longitude strings go through Double.parseDouble, which throws on null or non-numeric
        // text.
        order = new CreatOrderAPI.CreatOrder();
        order.setOrdernum(unFinshPay.getOrdernum());
        order.setNum("0");

        data = new WaitingForReplySuccessAPI.Data();
        data.setLatitude(Double.parseDouble(unFinshPay.getLatitude()));
        data.setLongitude(Double.parseDouble(unFinshPay.getLongitude()));
        data.setMobile(unFinshPay.getMobile());
        data.setName(unFinshPay.getName());
        data.setNum(unFinshPay.getNum());
        data.setSafe_star(unFinshPay.getSafe_star());
        data.setPlate(unFinshPay.getPlate());
        data.setSource(unFinshPay.getSource());

        // onboard 0 leads to WaitingForTakeActivity. Any other value leads to TravelingActivity,
        // with an extra driver object carrying the position and onboard as text.
        if (unFinshPay.getOnboard() == 0) {
            HashMap<String, Serializable> map = new HashMap<>();
            map.put("data", data);
            map.put("from", start);
            map.put("to", end);
            map.put("order", order);
            toActivity(WaitingForTakeActivity.class, map, false);
        } else {
            drives = new TravelingAPI.Data();
            drives.setLatitude(Double.parseDouble(unFinshPay.getLatitude()));
            drives.setLongitude(Double.parseDouble(unFinshPay.getLongitude()));
            drives.setOnboard("" + unFinshPay.getOnboard());
            HashMap<String, Serializable> map = new HashMap<>();
            map.put("data", data);
            map.put("from", start);
            map.put("to", end);
            map.put("driver", drives);
            map.put("order", order);
            toActivity(TravelingActivity.class, map, false);
        }

    }

    /**
     * Resumes an order still waiting for a reply; carType comes from the record's source rather
     * than from the current type.
     */
    private void jumpToWaitingForReply(UnFinshOrderCall unFinshOrderCall) {
        order = new CreatOrderAPI.CreatOrder();
        order.setOrdernum(unFinshOrderCall.getOrdernum());
        order.setNum("0");
        HashMap<String, Serializable> map = new HashMap<>();
        map.put("data", order);
        map.put("from", start);
        map.put("to", end);
        map.put("carType", unFinshOrderCall.getSource());
        toActivity(WaitingForReplyActivity.class, map, false);
    }

    @Override
    public void fail(Events<Enum<?>> events, Object result) {
        dismissProgressDialog();
        // Every failure result is cast to Error, and toLogin receives it after the switch,
        // whatever the request was.
        Error error = (Error) result;
        switch ((RequestMeth) events.type) {
            case preSpecial:
                showMsg(error.getMsg());
                break;
            case createOrder:
                // The token-verification failure message is replaced with a not-logged-in notice;
                // other messages are shown as sent.
                if (error.getMsg().equals("token验证失败")) {
                    showMsg("你还未登录，不能叫车");
                } else {
                    showMsg(error.getMsg());
                }
                break;
            case unfinsh:
                // Ids 30001 and 30003 stop the flow and show their message. Any other failure of
                // the unfinished-order check is taken to mean no blocking order, and the flow goes
                // on to create one.
                if (error.getId().equals("30001") || error.getId().equals("30003")) {
                    showMsg(error.getMsg());
                } else {
                    HashMap<String, String> map = AssemblyParameterRequest();
                    showProgressDialog(R.string.creat_order_text);
                    // Without an appointment time the order goes to taxi/create as createOrder.
                    // With one it goes to Subscribe/sendNeed as creatsendNeed. Both responses are
                    // parsed as CreatOrderAPI.
                    if (StringUtils.isEmpty(time)) {
                        httpUtils.post("taxi/create", map,
                                new Events<>(RequestMeth.createOrder), this, CreatOrderAPI.class);
                    } else {
                        httpUtils.post("Subscribe/sendNeed", map,
                                new Events<>(RequestMeth.creatsendNeed), this, CreatOrderAPI.class);
                    }
                }
                break;
            case creatsendNeed:
                showMsg(error.getMsg());
                break;
        }
        toLogin(error);
    }

    @Override
    public void onRouteCalculate(float cost, float distance, String duration, int mintime, DrivePath drivePath) {
        // cost -1 signals a failed calculation. It leaves distance 0 and total "0", which make
        // sumbitCallCar and requesUnFinshOrder refuse the order, and no price is requested.
        if (cost == -1) {
            showMsg(R.string.confirm_yugufial);
            this.distance = 0;
            this.duration = "0分";
            mintiem = mintime;
            confirmCallTvTotal.setText("0");
        } else {
            this.duration = duration;
            this.distance = distance;
            mintiem = mintime;
            // A good route triggers the price request for the class currently held in carType.
            requestCarPrices(carType);
        }
    }

    /**
     * Maps 1 to "cosy", 2 to "business" and 3 to "luxury"; 0 and any other value also give "cosy".
     */
    private String getCarStringType(int carType) {
        String car = "";
        switch (carType) {
            case 1:
                car = "cosy";
                break;
            case 2:
                car = "business";
                break;
            case 3:
                car = "luxury";
                break;
            default:
                car = "cosy";
                break;
        }
        return car;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Route results reach this activity only between onResume and onPause; screens of other
        // types never register.
        if (type.equals("2")) {
            RouteTask.getInstance(mContext).addRouteCalculateListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal happens here as well as in onPause, for type "2" only.
        if (type.equals("2")) {
            RouteTask.getInstance(mContext).removeRouteCalculateListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (type.equals("2")) {
            RouteTask.getInstance(mContext).removeRouteCalculateListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A passenger-info result is used only when it is RESULT_OK and both the name and phone
        // extras are present. The name fills the first info text and the second gets fixed text,
        // while the phone is not shown.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_PASSENGER_INFO:
                    String passenger_name = data.getStringExtra("passenger_name");
                    String passenger_phone = data.getStringExtra("passenger_phone");
                    if(passenger_name!=null && passenger_phone!=null){
                        confirmCallTvInfo1.setText(passenger_name);
                        confirmCallTvInfo2.setText("自己乘车");
                    }
                    break;
            }
        }
    }
}
