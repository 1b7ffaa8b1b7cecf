/*
 * Screen where the user enters a longitude and a latitude and submits them to the server to create
 * a park entry. onCreate inflates the layout, binds the views through the generated binder, then
 * retints the status bar. The OK button reads both inputs and posts them with the stored login
 * token, and the reply comes back through success or fail as a toast. The back button closes the
 * screen through the activity manager.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.manager.ToastManager;

import java.util.HashMap;

public class AddPark extends BaseActivity implements OnRequestListener {

    @Bind(R.id.edt_lng)
    EditText edtlng;
    @Bind(R.id.edt_lat)
    EditText edtlat;
    @Bind(R.id.edt_ok)
    Button edt_ok;
    @Bind(R.id.addpark_back)
    Button addpark_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_park_activity);
        // Binding must come after setContentView, since the views are found in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        initdata();
    }

    private void initdata() {


    }

    private void requestAddPark(String lng, String lat) {
        ToastManager.show(getApplicationContext(),"aa:"+lat+lng);
        HashMap<String,String> addparkmap=new HashMap<>();
        addparkmap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        addparkmap.put("lng", lng);
        addparkmap.put("lat", lat);
        // The Events tag wraps RequestMeth.addpark so the callbacks receive which request they
        // belong to, and this activity is passed as the listener for both outcomes.
        httpUtils.post("PassengerOrder/createPark", addparkmap,new Events<Enum<?>>(RequestMeth.addpark),this, BaseEnty.class);


    }

    private void initView() {
        // This tint overrides the one BaseActivity.onCreate already applied, using
        // main_top_name_color instead of the theme colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        tintManager.setStatusBarTintEnabled(true);
    }

    @Override
    public void success(Events<Enum<?>> reventId, Object object, String type) {
        showMsg("添加成功");
    }

    @Override
    public void fail(Events<Enum<?>> reventId, Object object) {
        // The failure payload is cast straight to Error, so fail expects the HTTP layer to hand
        // over an Error object.
        Error error= (Error) object;
        showMsg(error.getMsg());
    }

    @OnClick({R.id.edt_ok, R.id.addpark_back})
    public void onClick(View view) {
        String lat;
        String lng;
        switch (view.getId()) {
            case R.id.edt_ok:
                // Both values are trimmed and passed on as typed, so empty input is posted as
                // empty strings; lng goes first to match requestAddPark's parameter order.
                lat=edtlat.getText().toString().trim();
                lng=edtlng.getText().toString().trim();
                requestAddPark(lng,lat);
                break;
            case R.id.addpark_back:
                finishActivity();
                break;
        }
    }

}
