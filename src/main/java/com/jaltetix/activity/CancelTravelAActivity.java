/*
 * Lets the user cancel a ride order. onCreate reads the serialized order and an optional type from
 * the intent, then at once fetches the cancel reasons, which builds the reason popup but does not
 * show it. Tapping cancel shows that popup, or fetches again if it was never built. Choosing a
 * reason stores its id and posts the cancel request, whose endpoint depends on whether type is
 * empty. The activity is the listener for that request: success leaves the screen only on specific
 * response codes, and any failure closes it.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.CancleOrderReason;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.CancleDataAPI;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CancelTravelAActivity extends BaseActivity implements OnRequestListener {

    @Bind(R.id.cancelTravel_tv_unCancel)
    TextView          cancelTravelTvUnCancel;
    @Bind(R.id.cancelTravel_tv_cancel)
    TextView          cancelTravelTvCancel;
    @Bind(R.id.action_bar_iv_back)
    ImageView         actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView          actionBarTvTitle;
    /**
     * Id of the chosen reason, set by the popup's item click just before requestCancel sends it as
     * canceltype.
     */
    private String cancelReason;
    private CreatOrderAPI.CreatOrder order;
    private PopupWindow popupWindowReason;
    private View popViewReason;
    private TextView reasonTitle;
    private ListView reasonListview;
    private View reasonWindowBg;
    private CancleOrderReason reasonAdapter;
    private ArrayList<HashMap<String,String>> reasonMaps = new ArrayList<HashMap<String,String>>();
    /**
     * An empty or absent value selects the taxi/cancel endpoint; any other value selects
     * Subscribe/cancel.
     */
    private String type;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_cancel_travel );
        ButterKnife.bind( this );
        actionBarTvTitle.setText( "取消订单" );
        // order must be present, because requestCancel reads its order number.
        order = (CreatOrderAPI.CreatOrder) getIntent().getSerializableExtra( "order" );
        type = getIntent().getStringExtra( "type" );
        // Started here so the reason popup is normally ready by the time the user taps cancel.
        requestCancleReason();
    }

    /**
     * Expects order and cancelReason to be set already; the progress dialog shown at the end is
     * dismissed in success or fail.
     */
    private void requestCancel() {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put( "token", ShareManager.getString( Constants.SM_TOKEN ) );
        map.put( "platform", "2" );
        map.put( "ordernum", order.getOrdernum() );
        map.put( "canceltype", cancelReason );
        if ( StringUtils.isEmpty( type ) ) {
            // The Events tag carries the RequestMeth value that success later switches on to tell
            // the two endpoints apart.
            httpUtils.post( "taxi/cancel", map, new Events<Enum<?>>( RequestMeth.cancelOrder ), this,
                            BaseEnty.class );
        } else {
            httpUtils.post( "Subscribe/cancel", map, new Events<Enum<?>>( RequestMeth.CanceYuyue ),
                            this, BaseEnty.class );
        }
        showProgressDialog( R.string.cancel_ing );
    }

    @OnClick( { R.id.cancelTravel_tv_unCancel, R.id.cancelTravel_tv_cancel, R.id.action_bar_iv_back } )
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.cancelTravel_tv_unCancel:
                finishActivity();
                break;
            case R.id.cancelTravel_tv_cancel:
                // Anchors the reason popup to the cancel button.
                selectReason( findViewById(R.id.cancelTravel_tv_cancel) );
                break;
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
        }
    }

    @Override
    public void success( Events<Enum<?>> paramEvents, Object paramObject, String responseCode ) {
        dismissProgressDialog();
        switch ( (RequestMeth) paramEvents.type ) {
            case cancelOrder:
                if ( responseCode.equals( "40400" ) ) {
                    showMsg( R.string.cancel_ok );
                    toActivity( MainActivity.class, true );
                }
                break;
            case CanceYuyue:
                if ( responseCode.equals( "61200" ) ) {
                    showMsg( R.string.cancel_ok );
                    toActivity( TravelListActivity.class, true );
                }
                break;
        }
    }

    @Override
    public void fail( Events<Enum<?>> paramEvents, Object paramObject ) {
        dismissProgressDialog();
        Error error = (Error) paramObject;
        toLogin( error );
        showMsg( error.getMsg() );
        finishActivity();
    }
    private void requestCancleReason(){
        HashMap<String, String> map = new HashMap<>();
        map.put( "platform", "2" );
        map.put( "token", ShareManager.getString( Constants.SM_TOKEN ) );
        // Passes null instead of an Events tag and uses an inline listener, so this result never
        // reaches the activity's own success switch.
        httpUtils.post( "Message/getCancel",map,null, new OnRequestListener() {

            @Override
            public void success(Events<Enum<?>> paramEvents, Object paramObject, String responseCode) {
                initPopWindowReason( (CancleDataAPI.DataBean) paramObject);
            }

            @Override
            public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                // On failure popViewReason stays null, which makes selectReason retry the fetch.
                Error error = (Error) paramObject;
                showMsg( "拉取取消原因失败" );
                toLogin( error );
            }

        }, CancleDataAPI.class );
    }

    /**
     * Builds the popup content each time the fetch succeeds. The PopupWindow itself is only
     * created later in selectReason, which is why both listeners below check it for null.
     */
    public void initPopWindowReason(CancleDataAPI.DataBean data ) {
        popViewReason = getLayoutInflater().inflate( R.layout.pop_window_layout_reason, null );
        reasonTitle = (TextView) popViewReason.findViewById( R.id.menu_title_txt );
        reasonListview = (ListView) popViewReason.findViewById( R.id.menu_items );
        reasonWindowBg = popViewReason.findViewById( R.id.menu_parent );

        reasonAdapter = new CancleOrderReason(CancelTravelAActivity.this,data.getList());
        reasonListview.setAdapter( reasonAdapter );
        reasonTitle.setText( "请选择取消原因" );

        reasonListview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
                // Takes the tapped ListBean from the adapter and keeps its id rather than its
                // position. It then sends the cancel before closing the popup.
                cancelReason = ((CancleDataAPI.DataBean.ListBean)parent.getAdapter().getItem(position)).getId();
                requestCancel();
                if( popupWindowReason!=null ){
                    popupWindowReason.dismiss();
                }
            }
        } );
        // Tapping the menu_parent view closes the popup without cancelling anything.
        reasonWindowBg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( popupWindowReason!=null ){
                    popupWindowReason.dismiss();
                }
            }
        });
    }
    /**
     * If the reasons never loaded, this shows a retry message and fetches them again. Otherwise it
     * wraps the prepared view in a new full-screen PopupWindow on every call and shows it at the
     * bottom.
     */
    public void selectReason(View triggerView) {
        if(popViewReason==null){
            showMsg( "数据初始化失败，请再次尝试！" );
            requestCancleReason();
        }else {
            popupWindowReason = new PopupWindow( popViewReason, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
            popupWindowReason.showAtLocation( triggerView, Gravity.BOTTOM, 0, 0 );
        }
    }
}
