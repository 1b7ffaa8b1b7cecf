/*
 * Runs the home screen: a side drawer with the user menu, a radio bar that picks a service type,
 * and a frame that switches between TailoredTaxiFragment and LiftFragment. onCreate binds the
 * views, installs the taxi fragment and the radio listener, builds the passenger-count and tip
 * pop-ups, requests ads, seeds the stored passenger list and registers a broadcast receiver. The
 * taxi fragment calls back through IHistoryDriver and IMergeNumber to open pop-ups here. Choices
 * made in a pop-up are stored on this activity and reported through the listeners passed to
 * setImergeNumber, setiTips and setiHistoryDriver. ShareManager holds the shared state: the token
 * decides access to the drawer and messages, and "passengerinfo" holds the passenger list as JSON.
 */
package com.jaltetix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.HistoryDriverAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.dialog.AdvertiseDialog;
import com.jaltetix.fragment.LiftFragment;
import com.jaltetix.fragment.TailoredTaxiFragment;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.interfaces.IHistoryDriver;
import com.jaltetix.interfaces.IMergeNumber;
import com.jaltetix.interfaces.IRestoreView;
import com.jaltetix.interfaces.ITips;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.GetAdAPI;
import com.jaltetix.model.respond.HistoryDriverAPI;
import com.jaltetix.model.respond.NativePassenger;
import com.jaltetix.utils.CheckUpdate;
import com.jaltetix.utils.CircleImageView;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends CheckUpdate implements IRestoreView {
    /**
     * ButterKnife fills these fields through MainActivity$$ViewBinder when bind runs in onCreate.
     * They stay null before that and must not be private.
     */
    @Bind(R.id.main_left)
    RelativeLayout mainLeft;
    @Bind(R.id.main_drawer)
    DrawerLayout mainDrawer;
    @Bind(R.id.main_home_menu)
    ImageView mainHomeMenu;
    @Bind(R.id.main_home_mesg)
    ImageView mainHomeMesg;
    @Bind(R.id.user_layout)
    RelativeLayout userLayout;
    @Bind(R.id.msg_layout)
    RelativeLayout msgLayout;
    @Bind(R.id.mian_viewpage)
    FrameLayout mianViewpage;
    @Bind(R.id.people_photo)
    CircleImageView peoplePhoto;
    @Bind(R.id.people_phone)
    TextView peoplePhone;
    @Bind(R.id.people_Trip)
    RelativeLayout peopleTrip;
    @Bind(R.id.people_msg)
    RelativeLayout peopleMsg;
    @Bind(R.id.people_customerservice)
    RelativeLayout peopleCustomerservice;
    @Bind(R.id.people_setting)
    RelativeLayout peopleSetting;

    @Bind(R.id.tail_car)
    RadioButton tailCar;
    @Bind(R.id.taxi_car)
    RadioButton taxiCar;
    @Bind(R.id.lift_car)
    RadioButton liftCar;
    @Bind(R.id.driving)
    RadioButton driving;
    @Bind(R.id.parking)
    RadioButton parking;
    @Bind(R.id.busing)
    RadioButton busing;
    @Bind(R.id.service_type)
    RadioGroup serviceType;


    /**
     * Created in setupViewPager and reused for the tail_car, taxi_car, driving and busing choices.
     * Only its type number changes between them.
     */
    private TailoredTaxiFragment tailoredTaxiFragment;
    /**
     * Created the first time lift_car is chosen and null until then. switchFragment accepts it as
     * a null "from".
     */
    private LiftFragment liftFragment;
    private IRestoreView restoreView;
    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * always prompts.
     */
    private long exitTime = 0;
    PopupWindow popupWindowMerge = null;  //合乘人数选择的弹框
    /**
     * One map per row of the passenger-count list. The "txt" key holds the label and "img" holds
     * the check icon, matching the adapter's from/to arrays.
     */
    private ArrayList<HashMap<String, Object>> mergeMaps = new ArrayList<>();   //合乘人数的数据
    private View popViewMerge = null;  //合乘人数的view
    private ListView mergeListView = null;
    private SimpleAdapter mergeAdapter = null;
    private TextView mergeTitle = null;
    private ImageView mergeTitleCancel = null;
    private View mergeWindowBg = null;
    /**
     * Passenger count parsed from the chosen row, then reported through imergeNumber.
     */
    private int mergeNumber = 0;   //合乘人数

    private IMergeNumber imergeNumber = null;    //合乘

    private PopupWindow popupWindowDriver = null;    //历史司机
    private View popViewDriver = null;
    private ListView driverListview;
    private HistoryDriverAdapter historyDriverAdapter;
    private ArrayList<HashMap<String, Object>> driverMaps = new ArrayList<>();
    private TextView driverTitle;
    private ImageView driverTitleCancel;
    private View driverWindowBg;
    private String selectedDriver = null;
    private IHistoryDriver iHistoryDriver = null;
    /**
     * Static, so it is shared by every instance and survives activity recreation. True means the
     * menu shows the user icon and user_layout opens the drawer. False means the menu shows the
     * home icon and user_layout returns to the main view.
     */
    private static boolean isShowing = true;  //标识现在显示的程序包

    private ArrayList<HashMap<String, Object>> tipsMaps = new ArrayList<>();  //小费
    private PopupWindow popupWindowTips;        //popwindow
    private View popViewTips;               //视图
    private ListView tipsListView;                  //列表
    private TextView tipsTitle;                  //PopWindow title
    private ImageView tipsTitleCancel;     //Popwindow取消
    private View tipsWindowBg;                     //半透明背景 用于检测是否点击了背景
    private SimpleAdapter tipsAdapter;    //popwindow适配器
    /**
     * Tip amount parsed from the chosen row, then reported through iTips.
     */
    private int tips;
    private ITips iTips;
    /**
     * Anchor view saved by selectDriver. It is used only after the driver request returns, to
     * position the pop-up.
     */
    private View driverTriggerView;   //历史司机  触发的视图
    /**
     * Sent as the "share" field of the driver request. It stays "0" until setMerge changes it.
     */
    private String merge = "0";
    private View unusedView;
    /**
     * Reset to true at the start of each savePassenger call, then cleared if the phone number is
     * already stored.
     */
    private boolean isOrNoAddJson = true;  //是否需要添加到本地乘客列表


    public MainActivity() {

    }

    public void setRestoreView(IRestoreView restoreView) {
        this.restoreView = restoreView;
    }

    /**
     * The passenger-count item handler calls this listener on every pick, so it must be set before
     * the pop-up is used.
     */
    public void setImergeNumber(IMergeNumber imergeNumber) {
        this.imergeNumber = imergeNumber;
    }

    public void setiHistoryDriver(IHistoryDriver iHistoryDriver) {
        this.iHistoryDriver = iHistoryDriver;
    }

    public void setiTips(ITips iTips) {
        this.iTips = iTips;
    }

    public void setMergeNumber(int mergeNumber) {
        this.mergeNumber = mergeNumber;
    }

    public int getMergeNumber() {
        return mergeNumber;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    public int getTips() {
        return tips;
    }

    public void setSelectedDriver(String selectedDriver) {
        this.selectedDriver = selectedDriver;
    }

    public String getSelectedDriver() {
        return selectedDriver;
    }

    /**
     * Sent as "source" in the driver request. It stays null until setCarType is called.
     */
    private String carType;
    /**
     * Sent as "car" in the driver request. It defaults to "cosy".
     */
    private String carSwitch = "cosy";


    /**
     * ButterKnife.bind must come first, because setupViewPager and initView use serviceType,
     * mainLeft and mainDrawer. setupViewPager must also run before anything that touches
     * tailoredTaxiFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setupViewPager();
        initView();
        requestAdData(this);

        initNativePassenger();
        // ParkingActivity's back button and back key send this, so the bar returns to tail_car
        // and parking can be chosen again.
        registerReceiver(tailCarCheck, new IntentFilter("com.start.tailcarischeck"));
    }

    /**
     * Checking tail_car fires serviceType's listener when it is not already checked. That listener
     * swaps the taxi fragment back in with type 2 and clears its data.
     */
    private final BroadcastReceiver tailCarCheck = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tailCar.setChecked(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(tailCarCheck);
        super.onDestroy();
    }

    /**
     * Puts the taxi fragment in the frame with type 2, the same value tail_car selects. It then
     * installs the radio listener and the fragment callbacks that open this activity's pop-ups.
     */
    private void setupViewPager() {
        tailoredTaxiFragment = new TailoredTaxiFragment();
        tailoredTaxiFragment.setFragMentType(2);
        getSupportFragmentManager().beginTransaction().replace(R.id.mian_viewpage, tailoredTaxiFragment).commit();
        serviceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Every taxi-style case follows the same steps: create the fragment if needed, set
                // its type (tail 2, taxi 1, driving 3, busing 5), switch to it from the lift
                // fragment, then clear its data.
                switch (checkedId) {
                    case R.id.tail_car:
                        if (tailoredTaxiFragment == null) {
                            tailoredTaxiFragment = new TailoredTaxiFragment();
                        }
                        tailoredTaxiFragment.setFragMentType(2);
                        switchFragment(liftFragment, tailoredTaxiFragment);
                        tailoredTaxiFragment.clearData();
                        break;
                    case R.id.taxi_car:
                        {
                            if (tailoredTaxiFragment == null) {
                                tailoredTaxiFragment = new TailoredTaxiFragment();
                            }
                            tailoredTaxiFragment.setFragMentType(1);
                            switchFragment(liftFragment, tailoredTaxiFragment);
                        }
                        tailoredTaxiFragment.clearData();
                        break;
                    case R.id.lift_car:
                        if (liftFragment == null) {
                            liftFragment = new LiftFragment();
                        }
                        // Hides the taxi fragment and shows the lift fragment. The taxi fragment's
                        // data is still cleared so it starts empty when it is shown again.
                        switchFragment(tailoredTaxiFragment, liftFragment);
                        tailoredTaxiFragment.clearData();
                        break;
                    case R.id.driving:
                        {
                            if (tailoredTaxiFragment == null) {
                                tailoredTaxiFragment = new TailoredTaxiFragment();
                            }
                            tailoredTaxiFragment.setFragMentType(3);
                            switchFragment(liftFragment, tailoredTaxiFragment);
                        }
                        tailoredTaxiFragment.clearData();
                        break;
                    case R.id.parking:
                        // Opens ParkingActivity without touching the frame. The bar stays on
                        // parking until the tailcarischeck broadcast checks tail_car again.
                        toActivity(ParkingActivity.class, false);
                        break;

                    case R.id.busing:
                        if (tailoredTaxiFragment == null) {
                            tailoredTaxiFragment = new TailoredTaxiFragment();
                        }
                        tailoredTaxiFragment.setFragMentType(5);
                        switchFragment(liftFragment, tailoredTaxiFragment);
                        tailoredTaxiFragment.clearData();
                        break;
                }

            }
        });
        requestPassengerVersionInfo(getApplicationContext());
        // Only selectDriver does work here. It saves the anchor and starts the download, and the
        // pop-up opens once the response arrives. setDriver is left empty in this callback.
        tailoredTaxiFragment.setHistoryDriver(new IHistoryDriver() {

            @Override
            public void setDriver(String driver, int uid) {


            }

            @Override
            public void selectDriver(View view) {
                driverTriggerView = view;
                downloadDrivers();
            }
        });
        // selectNumber opens the passenger-count pop-up at the fragment's view. The chosen count
        // returns through imergeNumber, not through this callback's setNumber.
        tailoredTaxiFragment.setMergeNumber(new IMergeNumber() {
            @Override
            public void setNumber(int number) {

            }

            @Override
            public void selectNumber(View view) {
                selectMergeNumbers(view);
            }


        });

    }

    /**
     * Fragments are added once and afterwards only hidden or shown, so each keeps its state across
     * switches. Example: the first lift_car pick finds liftFragment not added, so it hides the
     * taxi fragment and adds lift. Going back to tail_car finds taxi already added, so it hides
     * lift and shows taxi.
     */
    private void switchFragment(Fragment from, Fragment to) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {    // 先判断是否被add过
            if (from != null) {
                transaction.hide(from); // 隐藏当前的fragment
            }
            transaction.add(R.id.mian_viewpage, to).commit();    // 隐藏当前的fragment，add下一个到Activity中

        } else {
            if (from != null) {
                transaction.hide(from); // 隐藏当前的fragment
            }
            transaction.show(to).commit();    // 隐藏当前的fragment，显示下一个
        }

    }

    /**
     * One handler serves eight ids. Six of them simply open an activity, while user_layout and
     * msg_layout first check login state.
     */
    @OnClick({R.id.people_photo, R.id.people_Trip, R.id.people_msg, R.id.people_wallet, R.id.people_customerservice, R.id.people_setting, R.id.user_layout, R.id.msg_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.people_photo:
                toActivity(PersonalInformation.class, false);
                break;
            case R.id.people_Trip:
                toActivity(TravelListActivity.class, false);
                break;
            case R.id.people_msg:
                toActivity(MessageBoxActivity.class, false);
                break;
            case R.id.people_wallet:
                toActivity(WalletActivity.class, false);
                break;
            case R.id.people_customerservice:
                toActivity(CustomerActivity.class, false);
                break;
            case R.id.people_setting:
                toActivity(SettingActivity.class, false);
                break;
            case R.id.user_layout:

                // In user mode, the drawer opens only when a token is stored; otherwise the login
                // screen opens. In home mode, the click clears the taxi fragment, restores the
                // user icon and switches back to user mode.
                if (isShowing) {  //显示个人中心
                    if (!StringUtils.isEmpty(ShareManager.getString(Constants.SM_TOKEN))) {
                        mainDrawer.openDrawer(Gravity.START);
                    } else {
                        showMsg("当前未登录！");
                        toActivity(LoginActivity.class, false);

                    }
                } else {  //显示主程序包
                    tailoredTaxiFragment.clearData();
                    mainHomeMenu.setImageResource(R.drawable.homepage_usericon_selector);
                    isShowing = true;

                }
                break;
            case R.id.msg_layout:
                if (!StringUtils.isEmpty(ShareManager.getString(Constants.SM_TOKEN))) {
                    toActivity(MessageBoxActivity.class, false);
                } else {
                    // Without a token, the name label is also reset to the login prompt before the
                    // login screen opens.
                    peoplePhone.setText("请登录");
                    showMsg("当前未登录！");
                    toActivity(LoginActivity.class, false);
                }
                break;
        }
    }

    @Override
    public boolean backHomePager(boolean isShowing, View iconView) {
        return false;
    }

    @Override
    public boolean changeHomeIcon(boolean isShowing) {
        if (isShowing) {
            this.isShowing = false;
            mainHomeMenu.setImageResource(R.drawable.homepage_homeicon_selector);
        } else {
            mainHomeMenu.setImageResource(R.drawable.homepage_usericon_selector);
            this.isShowing = true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (System.currentTimeMillis() - exitTime > 2000) {
                showMsg("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finishActivityAll();
            }

            // Consuming the back key stops the default handling from finishing only this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        // Runs every time the activity returns to the front, for example after login or profile
        // edits, so the avatar and name reflect the latest stored values.
        super.onResume();
        LodImageUtil.display(ShareManager.getString(Constants.SM_DOWNlOAD_FACE), peoplePhoto);


        // With no nickname and no token, the login prompt is shown. With a token but no nickname,
        // the mobile number is shown. Any non-empty nickname is shown as is.
        if (StringUtils.isEmpty(ShareManager.getString(Constants.SM_NICKNAME).trim()) && StringUtils.isEmpty(ShareManager.getString(Constants.SM_TOKEN))) {
            peoplePhone.setText("请登录");
        } else if (!StringUtils.isEmpty(ShareManager.getString(Constants.SM_TOKEN)) && StringUtils.isEmpty(ShareManager.getString(Constants.SM_NICKNAME).trim())) {
            peoplePhone.setText(ShareManager.getString(Constants.SM_MOBILE));
        } else {
            peoplePhone.setText(ShareManager.getString(Constants.SM_NICKNAME));
        }


        // Reapplies the icon from the static flag, which may have changed while this screen was
        // away.
        if (isShowing) {
            mainHomeMenu.setImageResource(R.drawable.homepage_usericon_selector);
        } else {
            mainHomeMenu.setImageResource(R.drawable.homepage_homeicon_selector);

        }
    }

    /**
     * Builds the merge and tip pop-up content once for reuse. The drawer's lock mode is decided
     * only here, from whether a token exists at creation time.
     */
    public void initView() {
        //透明状态栏及导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.mainTopBg));
        tintManager.setStatusBarTintEnabled(true);
        initPopWindowMerge();
        initPopWindowTips();
        //拦截左侧抽屉的点击事件，避免点击穿透
        mainLeft.setOnClickListener(null);

        // A locked-closed drawer cannot be swiped open, so a logged-out user reaches the drawer
        // only through user_layout, which sends them to login instead.
        if (!Tool.isEmpty(ShareManager.getString(Constants.SM_TOKEN))) {
            mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            mainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * The builder receives the image list. The "more" action only shows a toast.
     */
    private void initAD(Context context, List<String> imgData) {

        AdvertiseDialog.Builder builder = new AdvertiseDialog.Builder(context, imgData);
        builder.setMoreAD(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "此功能正在开发中", Toast.LENGTH_SHORT).show();
            }
        });
        AdvertiseDialog dialog = builder.init();
        dialog.show();

    }


    /**
     * The response is parsed as GetAdAPI, and on success the data is cast to its DataBean.
     * Failures are ignored, so no ad appears.
     */
    private void requestAdData(final Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("position", "1");
        map.put("num", "3");
        httpUtils.post("Message/getAd", map, new Events(RequestMeth.getAd), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object data, String message) {
                GetAdAPI.DataBean adDatas = (GetAdAPI.DataBean) data;
                Log.e("addddddd", adDatas.getList().toString());
                showAd(context, adDatas.getList());
            }

            @Override
            public void fail(Events<Enum<?>> events, Object errorData) {

            }
        }, GetAdAPI.class);
    }

    /**
     * Builds four count rows and the pop-up view they live in. The PopupWindow itself is created
     * later, by selectMergeNumbers.
     */
    private void initPopWindowMerge() {  //初始化合乘人数框
        String[] items = {"1人", "2人", "3人", "4人"};
        for (int i = 0; i < items.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("txt", items[i]);
            map.put("img", R.mipmap.right);
            mergeMaps.add(map);
        }
        popViewMerge = getLayoutInflater().inflate(R.layout.pop_window_layout_merge, null);
        mergeListView = (ListView) popViewMerge.findViewById(R.id.menu_items);
        mergeTitle = (TextView) popViewMerge.findViewById(R.id.menu_title_txt);
        mergeTitleCancel = (ImageView) popViewMerge.findViewById(R.id.menu_title_img);
        mergeWindowBg = popViewMerge.findViewById(R.id.menu_parent);
        mergeAdapter = new SimpleAdapter(
                getApplicationContext(),
                mergeMaps,
                R.layout.pop_window_menu_item_merge,
                new String[]{"txt", "img"},
                new int[]{R.id.txt, R.id.img}
        );
        mergeListView.setAdapter(mergeAdapter);
        mergeTitle.setText("请选择乘车人数");
        mergeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Before marking the clicked row, the handler resets each row to the plain look:
                // icon hidden and normal text color.
                int itemCount = parent.getCount();
                for (int i = 0; i < itemCount; i++) {

                    View v = parent.getChildAt(i);
                    ImageView ig = (ImageView) v.findViewById(R.id.img);
                    ig.setVisibility(View.INVISIBLE);
                    TextView tg = (TextView) v.findViewById(R.id.txt);
                    tg.setTextColor(getResources().getColor(R.color.colorText));
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                imageView.setVisibility(View.VISIBLE);
                int color = getResources().getColor(R.color.colorTheme);
                TextView textView = (TextView) view.findViewById(R.id.txt);
                textView.setTextColor(color);
                // Example: the row "3人" is split on "人", giving "3", which is parsed to 3.
                setMergeNumber(Integer.parseInt(mergeMaps.get(position).get("txt").toString().split("人")[0]));
                // Reports the new count through the listener given to setImergeNumber, which must
                // be set by this point.
                imergeNumber.setNumber(getMergeNumber());
                if (popupWindowMerge != null) {
                    if (popupWindowMerge.isShowing()) {
                        popupWindowMerge.dismiss();
                    }
                }
            }
        });
        // Tapping the background or the cancel icon closes the pop-up without changing
        // mergeNumber.
        mergeWindowBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindowMerge != null) {
                    if (popupWindowMerge.isShowing()) {
                        popupWindowMerge.dismiss();
                    }
                }
            }
        });
        mergeTitleCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindowMerge != null) {
                    if (popupWindowMerge.isShowing()) {
                        popupWindowMerge.dismiss();
                    }
                }
            }
        });

    }

    private void showAd(Context context, List<String> imgData) {
        if (imgData.size() != 0) {
            // The ad shows only when the list is non-empty and SM_AD_TAG is "true". The tag is
            // then rewritten to "false", so later launches skip the dialog.
            if (ShareManager.getString(Constants.SM_AD_TAG).equals("true")) {
                initAD(context, imgData);
                ShareManager.remove(Constants.SM_AD_TAG);
                ShareManager.put(Constants.SM_AD_TAG, "false");
            }
        }
    }

    private void selectMergeNumbers(View view) {
        // Each call wraps the same popViewMerge in a new full-screen window, so the background
        // view covers the whole screen. The field keeps the newest window, which the dismiss
        // handlers close.
        popupWindowMerge = new PopupWindow(popViewMerge, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowMerge.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * The progress dialog is dismissed on both the success and failure paths. The request carries
     * carType, merge and carSwitch as they were last set.
     */
    private void downloadDrivers() {
        showProgressDialog(R.string.loding);
        HashMap<String, String> historyDMap = new HashMap<>();
        historyDMap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        historyDMap.put("platform", "2");
        historyDMap.put("source", getCarType());
        historyDMap.put("share", getMerge());  //合乘
        historyDMap.put("car", getCarSwitch());
        httpUtils.post("Taxi/historyDriver", historyDMap, new Events(RequestMeth.historyDriver), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object responseData, String message) {
                dismissProgressDialog();
                // If the data is null, nothing is shown. An empty list shows a message. Otherwise
                // the pop-up content is built first and then shown, because selectHistoryDriver
                // needs popViewDriver to exist.
                if (responseData != null) {
                    HistoryDriverAPI.DataBean historyDriversDatas = (HistoryDriverAPI.DataBean) responseData;
                    if (historyDriversDatas.getList().size() == 0) {
                        showMsg(R.string.no_history_driver);
                    } else {
                        downloadPop(historyDriversDatas.getList());
                        selectHistoryDriver(driverTriggerView);
                    }
                }
            }

            @Override
            public void fail(Events<Enum<?>> events, Object errorData) {
                // The error is shown, then passed to toLogin.
                dismissProgressDialog();
                com.jaltetix.http.Error mError = (com.jaltetix.http.Error) errorData;
                showMsg(mError.getMsg());
                toLogin(mError);
            }
        }, HistoryDriverAPI.class);
    }

    private void selectHistoryDriver(View view) {
        // Each response creates a new window around the newly inflated popViewDriver, anchored at
        // the view saved by selectDriver.
        popupWindowDriver = new PopupWindow(popViewDriver, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowDriver.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Mirrors the passenger-count pop-up, with four tip amounts and the result reported through
     * iTips.
     */
    private void initPopWindowTips() {  //初始化小费

        String[] items = {"2元", "5元", "10元", "20元"};
        for (int i = 0; i < items.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("txt", items[i]);
            map.put("img", R.mipmap.right);
            tipsMaps.add(map);
        }

        popViewTips = getLayoutInflater().inflate(R.layout.pop_window_layout_tips, null);
        tipsListView = (ListView) popViewTips.findViewById(R.id.menu_items);
        tipsTitle = (TextView) popViewTips.findViewById(R.id.menu_title_txt);
        tipsTitleCancel = (ImageView) popViewTips.findViewById(R.id.menu_title_img);
        tipsWindowBg = popViewTips.findViewById(R.id.menu_parent);
        tipsAdapter = new SimpleAdapter(
                getApplicationContext(),
                tipsMaps,
                R.layout.pop_window_menu_item_tips,
                new String[]{"txt", "img"},
                new int[]{R.id.txt, R.id.img}
        );
        tipsListView.setAdapter(tipsAdapter);
        tipsTitle.setText("请选择小费");
        tipsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int itemCount = parent.getCount();
                for (int i = 0; i < itemCount; i++) {

                    View v = parent.getChildAt(i);
                    ImageView ig = (ImageView) v.findViewById(R.id.img);
                    ig.setVisibility(View.INVISIBLE);
                    TextView tg = (TextView) v.findViewById(R.id.txt);
                    tg.setTextColor(getResources().getColor(R.color.colorText));
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                imageView.setVisibility(View.VISIBLE);
                int color = getResources().getColor(R.color.colorTheme);
                TextView textView = (TextView) view.findViewById(R.id.txt);
                textView.setTextColor(color);
                // Example: "10元" is split on "元", giving "10", which is parsed to 10. That value
                // is passed to setTips and then to the listener given to setiTips.
                setTips(Integer.parseInt(tipsMaps.get(position).get("txt").toString().split("元")[0]));
                iTips.setTips(getTips());
                if (popupWindowTips != null) {
                    // This guard checks whether the content view is on screen, not the window's
                    // own showing state.
                    if (popViewTips.isShown()) {
                        popupWindowTips.dismiss();
                    }
                }
            }
        });
        tipsWindowBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindowTips != null) {
                    popupWindowTips.dismiss();
                }
            }
        });
        tipsTitleCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindowTips != null) {
                    if (popViewTips.isShown()) {
                        popupWindowTips.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Each call makes a new full-screen window over the same tip content view and anchors it at
     * the given view.
     */
    public void selectTip(View view) {
        popupWindowTips = new PopupWindow(popViewTips, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowTips.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private String getCarType() {
        return carType;
    }

    public String getCarSwitch() {
        return carSwitch;
    }

    public void setCarSwitch(String carSwitch) {
        this.carSwitch = carSwitch;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    private String getMerge() {
        return merge;
    }

    public void setMerge(String merge) {
        this.merge = merge;
    }

    private void downloadPop(final List<HistoryDriverAPI.DataBean.ListBean> historyDriversDatas) {

        popViewDriver = getLayoutInflater().inflate(R.layout.pop_window_layout_driver, null);
        driverWindowBg = popViewDriver.findViewById(R.id.menu_parent);
        driverTitle = (TextView) popViewDriver.findViewById(R.id.menu_title_txt);
        driverTitleCancel = (ImageView) popViewDriver.findViewById(R.id.menu_title_img);
        driverListview = (ListView) popViewDriver.findViewById(R.id.menu_items);
        // Runs once per successful response with a freshly inflated view, so listeners and the
        // adapter always refer to the latest list.
        historyDriverAdapter = new HistoryDriverAdapter(getApplicationContext(), historyDriversDatas);
        driverListview.setAdapter(historyDriverAdapter);
        driverListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Hides the check icon on each row child currently in the list before marking the
                // clicked row.
                int itemCount = parent.getChildCount();
                for (int i = 0; i < itemCount; i++) {
                    View v = parent.getChildAt(i);
                    ImageView ig = (ImageView) v.findViewById(R.id.img);
                    ig.setVisibility(View.INVISIBLE);
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                imageView.setVisibility(View.VISIBLE);
                // position indexes the same list the adapter was built from. The driver's real
                // name and uid are reported through the listener given to setiHistoryDriver.
                setSelectedDriver(historyDriversDatas.get(position).getDi_truename());
                iHistoryDriver.setDriver(getSelectedDriver(), historyDriversDatas.get(position).getUid());
                if (popupWindowDriver != null) {
                    if (popupWindowDriver.isShowing()) {
                        popupWindowDriver.dismiss();
                    }
                }
            }
        });
        driverWindowBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindowDriver != null) {
                    popupWindowDriver.dismiss();
                }
            }
        });
        driverTitleCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindowDriver != null) {
                    if (popupWindowDriver.isShowing()) {
                        popupWindowDriver.dismiss();
                    }
                }
            }
        });

        driverTitle.setText("请选择历史司机");

    }

    /**
     * An empty phone number is ignored. Duplicates are found by phone number only, so saving a
     * known number under a new name changes nothing. Example: with numbers A and B stored, saving
     * B writes nothing, while saving C appends it and writes three entries back.
     */
    public void savePassenger(String passengerName, String passengerTel) {
        if (!Tool.isEmpty(passengerTel)) {
            String temp = ShareManager.getString("passengerinfo");
            isOrNoAddJson = true;
            NativePassenger nativePassengerTemp = new NativePassenger();
            List<NativePassenger.Passenger> passengerList = new ArrayList<>();
            //已经存储过一次
            if (!Tool.isEmpty(temp)) {

                // Parses the stored JSON and starts from its existing list. When nothing is stored
                // yet, it starts from an empty NativePassenger and an empty list.
                nativePassengerTemp = JsonUtils.getBean(temp, NativePassenger.class);
                passengerList = nativePassengerTemp.getPassengers();   //获得Passenger集合
                for (NativePassenger.Passenger item : passengerList) {
                    if (item.getTel().equals(passengerTel)) {
                        isOrNoAddJson = false;
                    }
                }

            }
            if (isOrNoAddJson) {   //如果不存在重复的号码 添加
                //passenger 创建并赋值
                NativePassenger.Passenger passenger = new NativePassenger.Passenger();
                passenger.setTel(passengerTel);
                passenger.setName(passengerName);
                //添加进集合
                passengerList.add(passenger);
                //赋值
                nativePassengerTemp.setPassengers(passengerList);
                //将键值对写入本地中
                ShareManager.put("passengerinfo", JsonUtils.obj2string(nativePassengerTemp));
            }
        }
    }


    private void initNativePassenger() {
        //初始化乘客中的自己与手机号码
        String strNPassenger = ShareManager.getString("passengerinfo");
        // Seeds the list only when nothing is stored yet and a mobile number exists. The single
        // entry carries the user's own mobile, so savePassenger later treats that number as
        // already present.
        if (Tool.isEmpty(strNPassenger)) {
            if (!Tool.isEmpty(ShareManager.getString(Constants.SM_MOBILE))) {    //手机号码不为空
                List<NativePassenger.Passenger> nPassengers = new ArrayList<>();
                NativePassenger.Passenger nPassenger = new NativePassenger.Passenger();
                nPassenger.setName("自己");
                nPassenger.setTel(ShareManager.getString(Constants.SM_MOBILE));
                nPassengers.add(nPassenger);
                NativePassenger nativePassengers = new NativePassenger();
                nativePassengers.setPassengers(nPassengers);
                ShareManager.put("passengerinfo", JsonUtils.obj2string(nativePassengers));
            }
        }
    }

}
