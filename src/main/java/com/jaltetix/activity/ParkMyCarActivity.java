package com.jaltetix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.manager.ShareManager;

/**
 * 我的车辆: the number of the car to park at the lot chosen before (PARK_SNAME, PARK_PID... stored by
 * the caller). The number is kept as MY_CAR_NUMBER, which the booking sends, and the space picker
 * opens.
 */
public class ParkMyCarActivity extends BaseActivity implements View.OnClickListener {

    private EditText parkcar_number;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_my_car);
        parkcar_number = (EditText) findViewById(R.id.parkcar_number);
        // The last number given is offered again.
        parkcar_number.setText(ShareManager.getString(Constants.MY_CAR_NUMBER));
        findViewById(R.id.parkcar_back).setOnClickListener(this);
        findViewById(R.id.parkcar_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parkcar_back:
                finishActivity();
                break;
            case R.id.parkcar_ok:
                String number = parkcar_number.getText().toString().trim();
                if (number.equals("")) {
                    showMsg("请输入车牌号");
                } else {
                    ShareManager.put(Constants.MY_CAR_NUMBER, number);
                    toActivity(SchedParkSpaceActivity.class, true);
                }
                break;
        }
    }
}
