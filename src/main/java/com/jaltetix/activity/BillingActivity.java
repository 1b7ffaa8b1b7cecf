/*
 * Screen where the user requests an invoice for a set of trips. onCreate binds the views, totals
 * the orders passed in the launching intent, loads the region data for the address picker and then
 * fetches postage fees. Tapping submit gathers and checks the form through collectionData and
 * checkParams, then posts the invoice request; on success it opens PostagePayActivity with the
 * fees kept from the postage call. The three payment rows share one check-mark drawable and record
 * the chosen code in payType, while the three-wheel picker keeps province, city and district in
 * reslt and writes the confirmed text into preAddress.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.AllProvence;
import com.jaltetix.model.respond.GetPostageAPI;
import com.jaltetix.model.respond.InvoicesListAPI;
import com.jaltetix.model.respond.SubmitBillInvoiceAPI;
import com.jaltetix.utils.CityUtil;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.Tool;
import com.jaltetix.view.CustomNumberPicker;
import com.jaltetix.view.StringPicker3Wheel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingActivity extends BaseActivity {

    @Bind(com.jaltetix.R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(com.jaltetix.R.id.co_title)
    EditText coTitle;
    @Bind(com.jaltetix.R.id.bill_content)
    EditText billContent;
    @Bind(com.jaltetix.R.id.cost)
    TextView cost;
    @Bind(com.jaltetix.R.id.receiver)
    EditText receiver;
    @Bind(com.jaltetix.R.id.phone_number)
    EditText phoneNumber;
    @Bind(com.jaltetix.R.id.pre_address_row)
    TableRow preAddressRow;
    @Bind(com.jaltetix.R.id.detail_address)
    EditText detailAddress;
    @Bind(com.jaltetix.R.id.pre_address)
    TextView preAddress;
    @Bind(com.jaltetix.R.id.weChart_pay)
    TableRow weChartPay;
    @Bind(com.jaltetix.R.id.weChart_fee)
    TextView weChartFee;
    @Bind(com.jaltetix.R.id.ali_pay)
    TableRow aliPay;
    @Bind(com.jaltetix.R.id.ali_fee)
    TextView aliFee;
    @Bind(com.jaltetix.R.id.cash_on_delivery)
    TableRow cashOnDelivery;
    @Bind(com.jaltetix.R.id.cod_fee)
    TextView codFee;
    @Bind(com.jaltetix.R.id.pay_type)
    TableLayout payTypeLayout;
    /**
     * Fee data from requestPostage, null until that call succeeds. While it is null,
     * requestSubmit's success sends empty prices to the next screen.
     */
    private GetPostageAPI.DataBean postage;
    private boolean payOK = false;

    private String orders;
    private String header;
    private String content;
    private String receive;
    private String mobile;
    private String address;
    private String street_address;
    private String pay;

    /**
     * Code of the tapped payment row: "1", "2" or "5". It is null until a row is tapped.
     */
    private String payType;
    private List<InvoicesListAPI.DataBean.ListBean> bills;
    /**
     * Sum of the bills' prices after dividing each by 100 and formatting it to two places, built
     * in initView.
     */
    private double sumCost;
    /**
     * Order numbers of all bills joined with commas, sent as the orders parameter.
     */
    private String ordersStr;
    private String titleStr;
    private String contentStr;
    private String receiverStr;
    private String phoneStr;
    private String preAddressStr;
    private String addressStr;
    private String jsonString;//省市区数据
    private String cityJsonFile = "cities.json";
    private List<AllProvence> provencesList = new ArrayList<>();//所有数据
    private List<AllProvence.CityBean> citylist = new ArrayList<>();//对应某个省的所有城市的集合
    private List<String> provinces = new ArrayList<>();//省
    private List<String> cities = new ArrayList<>();//市
    private List<String> areas = new ArrayList<>();//区

    private StringPicker3Wheel stringPicker;
    /**
     * Arrays currently shown on the three wheels. cits and ares are replaced whenever the province
     * or city wheel moves, so wheel indexes look up the current lists.
     */
    private String[] pros, cits, ares;//省市区数据
    private int colorText;
    /**
     * Province, city and district picked on the wheels, from the entries they open on; confirming
     * needs all three.
     */
    private String[] reslt = new String[3];
    /**
     * Confirmed address text: the three picks joined by single spaces.
     */
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        // initView binds the fee labels that the postage callbacks write to, so it runs first.
        initView();
        requestPostage();
    }



    @OnClick({com.jaltetix.R.id.action_bar_iv_back, com.jaltetix.R.id.pre_address_row, com.jaltetix.R.id.billing_submit
            , com.jaltetix.R.id.billing_tips})
    public void onClick(View view) {
        // The binder routes all four views to this method, so they are told apart by id.
        switch (view.getId()) {
            case com.jaltetix.R.id.action_bar_iv_back://返回
                finishActivity();
                break;
            case com.jaltetix.R.id.pre_address_row://展示省市区数据
                // The picker is built in initView. If it is not there yet, a wait dialog is shown
                // instead of the picker.
                if (stringPicker != null) {
                    stringPicker.show(preAddressRow);
                } else {
                    showProgressDialog(R.string.please_wait);
                }
                break;
            case com.jaltetix.R.id.billing_submit://提交申请
                // Nothing is sent unless every field passes checkParams.
                if (checkParams()) {
                    requestSubmit();
                }
                break;
            case com.jaltetix.R.id.billing_tips://温馨提示
                break;
        }
    }


    public void initView() {
        ButterKnife.bind(this);
        actionBarTvTitle.setText("按行程开票");
        String data = getIntent().getStringExtra("data");
        // The launching intent carries the selected bills as a JSON list under "data".
        bills = JsonUtils.getList(data, InvoicesListAPI.DataBean.ListBean.class);
        for (InvoicesListAPI.DataBean.ListBean list : bills) {
            // Prices arrive as strings in hundredths, e.g. "1250" becomes 12.5 before formatting.
            // A price that is not a number makes parseDouble throw.
            Double aDouble = Double.parseDouble(list.getPrice()) / 100d;
            double v = Tool.formatDecimal(aDouble, 2);
            sumCost += v;
            // ordersStr starts unset, so the first bill starts the string and later ones append
            // after a comma: order numbers A, B, C give "A,B,C".
            if (Tool.isEmpty(ordersStr)) {
                ordersStr = list.getOrdernum();
            } else {
                ordersStr += ("," + list.getOrdernum());
            }
        }
        // With no bills the total stays 0 and ordersStr stays unset.
        cost.setText("" + Tool.formatDecimal(sumCost, 2));
        payTypeClickListener();//切换支付方式
        // City data must load before initStringPicker, which hands the pros, cits and ares arrays
        // to the picker.
        initCityData(this);
        initStringPicker();
    }

    /**
     * 获取各输入框中的数据，无需检验
     */
    public void collectionData() {
        titleStr = coTitle.getText().toString();
        contentStr = billContent.getText().toString();
        receiverStr = receiver.getText().toString();
        phoneStr = phoneNumber.getText().toString();
        preAddressStr = preAddress.getText().toString();
        addressStr = detailAddress.getText().toString();
    }

    /**
     * 检验各输入框中的数据
     *
     */
    private boolean checkParams() {
        // Values are read from the views again on every check, so later edits are seen. Fields are
        // tested top to bottom, and only the first failure is shown.
        collectionData();
        if (Tool.isEmpty(titleStr)) {
            showMsg("请填写公司抬头");
            return false;
        }
        if (Tool.isEmpty(contentStr)) {
            showMsg("请填写发票内容");
            return false;
        }
        if (Tool.isEmpty(receiverStr)) {
            showMsg("请填写收件人");
            return false;
        }
        if (Tool.isEmpty(phoneStr) || !StringUtils.isPhoneNumber(phoneStr)) {
            showMsg("请正确填写联系电话");
            return false;
        }
        if (Tool.isEmpty(preAddressStr)) {
            showMsg("请选择所在地");
            return false;
        }
        if (Tool.isEmpty(addressStr)) {
            showMsg("请填写详细地址");
            return false;
        }
        return true;
    }

    /**
     * 获取邮费
     */
    private void requestPostage() {
        HashMap<String, String> params = new HashMap<>();
        // Both requests send platform "2" and the stored login token.
        params.put("platform", "2");
        params.put("token", ShareManager.getString(Constants.SM_TOKEN));
        httpUtils.post("Invoice/postage", params, new Events<>(RequestMeth.getPostage), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> paramEvents, Object paramObject, String responseCode) {
                // The response is kept so requestSubmit can pass the fees on. Online postage is
                // shown on the WeChat and Ali rows, and offline postage on cash on delivery.
                postage = (GetPostageAPI.DataBean) paramObject;
                weChartFee.setText(postage.getOnline() + "元");
                aliFee.setText(postage.getOnline() + "元");
                codFee.setText(postage.getOffline() + "元");
            }

            @Override
            public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) paramObject;
                // toLogin receives the error first; then the three fee labels show the failure
                // text in place of amounts.
                toLogin(error);
                String string = "邮费获取失败";
                weChartFee.setText(string);
                aliFee.setText(string);
                codFee.setText(string);
            }
        }, GetPostageAPI.class);
    }

    private void requestSubmit() {
        // Copies the values gathered by checkParams, so requestSubmit must only follow a
        // successful checkParams.
        orders = ordersStr;
        header = titleStr;
        content = contentStr;
        receive = receiverStr;
        mobile = phoneStr;
        address = preAddressStr;
        street_address = addressStr;
        // The pay parameter is always "1" in this request.
        pay = "1";

        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "2");
        params.put("token", ShareManager.getString(Constants.SM_TOKEN));
        params.put("orders", orders);
        params.put("header", header);
        params.put("content", content);
        params.put("receiver", receive);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("street_address", street_address);
        params.put("pay", pay);

        httpUtils.post("Invoice/apply", params, new Events<>(RequestMeth.submitBillInvoice), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> paramEvents, Object paramObject, String responseCode) {
                SubmitBillInvoiceAPI.DataBean data = (SubmitBillInvoiceAPI.DataBean) paramObject;
                HashMap<String, Serializable> map = new HashMap<>();
                // If postage never loaded, both prices go to the next screen as empty strings. The
                // new invoice id comes from the response.
                if (postage != null) {
                    map.put("price", postage.getOnline());
                    map.put("offPrice", postage.getOffline());
                } else {
                    map.put("price", "");
                    map.put("offPrice", "");
                }

                map.put("id", data.getId());
                toActivity(PostagePayActivity.class, map, true);
            }

            @Override
            public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) paramObject;
                toLogin(error);
                showMsg(error.getMsg());
            }
        }, SubmitBillInvoiceAPI.class);
    }

    /**
     * 切换支付方式，在选中项右侧显示标记
     */
    public void payTypeClickListener() {
        // One drawable instance serves as the mark for all three rows.
        final Drawable right = getResources().getDrawable(R.mipmap.right);
        weChartPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row clears the mark from all three fee labels before putting it on its own,
                // so only the latest choice is marked.
                weChartFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                aliFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                codFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                weChartFee.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                payOK = true;
                payType = "1";
            }
        });

        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChartFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                aliFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                codFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                aliFee.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                payOK = true;
                payType = "2";
            }
        });

        cashOnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChartFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                aliFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                codFee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                codFee.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                payOK = true;
                payType = "5";
            }
        });
    }

    public void initStringPicker() {
        // Theme colour applied to the address text once a region is confirmed.
        colorText = getResources().getColor(R.color.colorTheme);
        stringPicker = new StringPicker3Wheel(this
                , R.layout.pop_window_layout_string_picker
                , pros, cits, ares
                , "请选择所在地"
                , "确定"
                , "取消");
        stringPicker.initView();
        stringPicker.setOnValueChangedListener(new StringPicker3Wheel.OnValueChangedListener() {
            @Override
            public void onWheelTurnedListener(CustomNumberPicker[] stringWheel, int wheelNo, int oldVal, int newVal) {
                // Wheel numbers 1 to 3 map to stringWheel indexes 0 to 2.
                switch (wheelNo) {
                    case 1://省
                        // A new province resets the city wheel to that province's cities and the
                        // district wheel to the first city's districts. For example, turning to
                        // pros[3] leaves reslt as pros[3], its first city and that city's first
                        // district. An empty city or district list would make index 0 throw.
                        reslt[0] = pros[newVal];
                        cits = getCits(getCities(getCitylist(reslt[0], provencesList)));//类型转换
                        stringPicker.refreshData(stringWheel[1], cits);

                        reslt[1] = cits[0];
                        ares = getAres(getAreas(reslt[1], getCitylist(reslt[0], provencesList)));
                        stringPicker.refreshData(stringWheel[2], ares);

                        reslt[2] = ares[0];
                        break;
                    case 2://市
                        // A new city keeps the province and reloads only the districts, picking
                        // the first one.
                        reslt[1] = cits[newVal];
                        ares = getAres(getAreas(reslt[1], getCitylist(reslt[0], provencesList)));
                        stringPicker.refreshData(stringWheel[2], ares);

                        reslt[2] = ares[0];
                        break;
                    case 3://区
                        reslt[2] = ares[newVal];
                        break;
                }
            }
        });

        stringPicker.setOnScrollStateChangeListener(new StringPicker3Wheel.OnScrollStateChangeListener() {
            @Override
            public void onScrollStateChange(CustomNumberPicker[] stringWheel, int wheelNo, int scrollState) {
                // State 0 is taken as the wheel coming to rest; only the district wheel shows a
                // toast then.
                if (scrollState == 0) {
                    switch (wheelNo) {
                        case 3://区
                            showMsg("区县选择欧克");
                            break;
                    }
                }
            }
        });

        stringPicker.setOnBtnClickListener(new StringPicker3Wheel.OnBtnClickListener() {
            @Override
            public void onConfirmClick(View v) {
                boolean isRight = true;
                for (String s : reslt) {
                    // Any slot still null blocks the confirm.
                    if (s == null) {
                        isRight = false;
                        showMsg("请选择完整数据");
                        break;
                    }
                }
                if (isRight) {
                    // Example: picks A, B and C give "A B C", which is toasted and shown in
                    // preAddress in the theme colour.
                    result = reslt[0] + " " + reslt[1] + " " + reslt[2];
                    stringPicker.dissmiss();
                    showMsg(result);
                    preAddress.setText(result);
                    preAddress.setTextColor(colorText);
                }
            }

            @Override
            public void onCancelClick(View v) {
                // Cancel closes the picker without touching reslt, so the last picks remain for
                // the next show.
                stringPicker.dissmiss();
            }
        });
    }

    /**
     * 读取省市区数据
     *
     */
    public void initCityData(Context context) {
        // Reads cities.json through CityUtil and parses it into provinces with their cities and
        // districts.
        jsonString = getJsonString(context, cityJsonFile);
        provencesList = getProvencesList(jsonString);
        provinces = getProvinces(provencesList);
        // The initial wheels show the first province, its cities and the first city's districts.
        // The province list and that city list must be non-empty, or get(0) throws.
        citylist = getCitylist(provinces.get(0), provencesList);
        cities = getCities(citylist);
        areas = getAreas(cities.get(0), citylist);

        pros = getPros(provinces);
        cits = getCits(cities);
        ares = getAres(areas);
        // Seeding reslt with the first entries lets the user confirm without turning any wheel.
        reslt = new String[]{pros[0], cits[0], ares[0]};
    }

    /**
     * These lookups pass straight through to CityUtil.
     */
    public String getJsonString(Context context, String cityJsonFile) {
        return CityUtil.getJsonString(context, cityJsonFile);
    }

    public List<AllProvence> getProvencesList(String jsonString) {
        return CityUtil.getProvencesList(jsonString);
    }

    public List<String> getProvinces(List<AllProvence> provencesList) {
        return CityUtil.getProvinces(provencesList);
    }

    public List<AllProvence.CityBean> getCitylist(String provices, List<AllProvence> provencesList) {
        return CityUtil.getCitylist(provices, provencesList);
    }

    public List<String> getCities(List<AllProvence.CityBean> citylist) {
        return CityUtil.getCities(citylist);
    }

    public List<String> getAreas(String cities, List<AllProvence.CityBean> citylist) {
        return CityUtil.getAreas(cities, citylist);
    }

    /**
     * Converts each list to an array sized to the list, the form the picker wheels take.
     */
    public String[] getPros(List<String> provinces) {
        return provinces.toArray(new String[provinces.size()]);
    }

    public String[] getCits(List<String> cities) {
        return cities.toArray(new String[cities.size()]);
    }

    public String[] getAres(List<String> areas) {
        return areas.toArray(new String[areas.size()]);
    }
}
