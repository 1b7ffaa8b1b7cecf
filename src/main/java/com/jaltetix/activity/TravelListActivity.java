/*
 * Shows the user's trips in a paged, pull-to-refresh list with two tabs and an edit mode for
 * deleting several trips at once. onCreate binds the views, reads the colors, selects the type-0
 * tab, sends the first request, and then wires the refresh listener. On a list response, success
 * replaces the list for page 1 or appends to it for later pages. After a delete, it drops the
 * deleted order numbers and leaves edit mode. Selection lives in editing, isall and selectedDatas
 * and is pushed to the three ITravelList callbacks.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.TravelsAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.interfaces.ITravelList;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.OrderDel;
import com.jaltetix.model.respond.OrderDataAPI;
import com.jaltetix.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TravelListActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    @Bind(R.id.un_finish)
    TextView unFinish;
    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.travel_list)
    ListView travelList;
    @Bind(R.id.travel_refresh_view)
    XRefreshView travelRefreshView;
    @Bind(R.id.select_all)
    TextView selectAll;
    @Bind(R.id.select_all_and_delete)
    RelativeLayout selectAllAndDelete;
    @Bind(R.id.no_order)
    TextView noOrder;
    @Bind(R.id.list)
    RelativeLayout listLayout;
    private TravelsAdapter travelsAdapter;
    /**
     * The rows of page 1, which the adapter shows and later pages are appended to. The delete
     * handler removes items from this list.
     */
    private List<OrderDataAPI.DataBean> travels = new ArrayList<>();
    /**
     * isall mirrors the select-all icon, editing tells whether edit mode is on, and hasData tells
     * whether the last result left any rows; hasData gates entering edit mode.
     */
    private boolean isall ;
    private boolean editing ;
    private boolean hasData ;
    private int colorHint ;
    private int colorTheme ;
    private int transparent ;
    private int white ;
    /**
     * page is the page last requested, starting at 1. totalPage is always set to page + 1 and is
     * only read in onLoadMore. type selects the tab: 0 for un_finish and 1 for finish.
     */
    private int page ;
    private int pagenum ;
    private int totalPage ;
    private int type ;

    /**
     * onClick and success call these callbacks without null checks, so all three must be set
     * through the setters before edit mode is used or a later page arrives.
     */
    private ITravelList.IShowSelect showSelect;
    private ITravelList.ISelectAll selectedAll;
    private ITravelList.ISelectItem selectItem;
    /**
     * Order numbers of the selected rows: this is what deleteRequest sends and what the delete
     * response removes from travels.
     */
    private List<String> selectedDatas = new ArrayList<>();

    public void setShowSelect(ITravelList.IShowSelect showSelect) {
        this.showSelect = showSelect;
    }

    public void setSelectedAll(ITravelList.ISelectAll selectedAll) {
        this.selectedAll = selectedAll;
    }

    public void setSelectItem(ITravelList.ISelectItem selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_list);
        ButterKnife.bind(this);

        // initView must run before initData, because unFinishEffect applies the colors that
        // initView reads, and those would otherwise still be 0.
        initView();
        initData();
        loadAndRefresh();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.action_bar_tv_menu, R.id.un_finish, R.id.finish, R.id.select_all, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.action_bar_tv_menu:
                // Edit mode can only be entered once a non-empty page 1 has arrived; before that,
                // or after the list has been emptied, taps on the menu text do nothing.
                if(hasData){
                    if(editing){
                        editing = false;
                        showSelect.showSelect(editing);
                        actionBarTvMenu.setText("编辑");
                        selectAllAndDelete.setVisibility(View.GONE);
                    }else{
                        editing = true;
                        showSelect.showSelect(editing);
                        actionBarTvMenu.setText("完成");
                        selectAllAndDelete.setVisibility(View.VISIBLE);
                        // Entering edit mode always starts with select-all off and nothing selected.
                        isall = false;
                        selectedDatas.clear();
                        selectedAll.selectAll(isall);
                        selectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_off,0,0,0);
                    }
                }
                break;
            case R.id.un_finish:
                unFinishEffect();
                // Switching tabs resets page to 1 and clears travels before the request, so the
                // response goes through the page-1 branch and replaces the list.
                requestData();
                break;
            case R.id.finish:
                finishEffect();
                requestData();
                break;
            case R.id.select_all:
                // Select-all flips the flag passed to selectedAll and the icon; selectedDatas then
                // holds every loaded row, or none.
                if(isall){
                    isall = false;
                    selectedAll.selectAll(isall);
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_off,0,0,0);
                }else{
                    isall = true;
                    selectedAll.selectAll(isall);
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_on, 0, 0, 0);
                }
                selectedDatas.clear();
                // Because isall is part of the loop condition, turning select-all off leaves
                // selectedDatas empty; turning it on collects one order number per row the adapter
                // currently holds, so 20 loaded rows give 20 entries.
                for (int i = 0; isall && i < travelsAdapter.getCount(); i++) {
                    selectedDatas.add(((OrderDataAPI.DataBean) travelsAdapter.getItem(i)).getOrdernum());
                }
                break;
            case R.id.delete:
                // The request goes out only with a non-empty selection, and selectedDatas is kept
                // so that the response handler can match it against travels.
                if(selectedDatas.size()!=0){
                    deleteRequest(selectedDatas);
                    showMsg("删除！");
                }else{
                    showMsg("还没有选择！");
                }
                break;
        }
    }

    private void initView() {
        actionBarTvTitle.setText("我的行程");
        actionBarTvMenu.setText("编辑");
        noOrder.setVisibility(View.VISIBLE);

        transparent = getResources().getColor(R.color.transparent);
        white = getResources().getColor(R.color.white);

        colorTheme = getResources().getColor(R.color.colorTheme);
        colorHint = getResources().getColor(R.color.colorHint);
    }

    private void initData() {
        editing = false;
        unFinishEffect();
        requestData();

        travelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDataAPI.DataBean bean = (OrderDataAPI.DataBean) parent.getAdapter().getItem(position);
                // Outside edit mode a tap does nothing here. Inside edit mode it toggles the row's
                // order number and always clears select-all, even when the tap completes the
                // selection.
                if (editing) {
                    if (selectedDatas.contains(bean.getOrdernum())) {
                        selectedDatas.remove(bean.getOrdernum());
                    } else {
                        selectedDatas.add(bean.getOrdernum());
                    }

                    selectedAll.selectAll(false);
                    isall = false;
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_off, 0, 0, 0);

                    selectItem.selectedItem(selectedDatas, editing);
                }
            }
        });
    }

    /**
     * Both tab effects set page 1, clear travels and swap the highlight: the active tab gets the
     * transparent background and the theme text color, and the other tab gets white and the hint
     * color.
     */
    private void finishEffect() {
        type = 1;
        page = 1;
        totalPage = page + 1;
        finish.setBackgroundColor(transparent);
        finish.setTextColor(colorTheme);
        unFinish.setBackgroundColor(white);
        unFinish.setTextColor(colorHint);
        travels.clear();
    }

    private void unFinishEffect() {
        type = 0;
        page = 1;
        totalPage = page + 1;
        unFinish.setBackgroundColor(transparent);
        unFinish.setTextColor(colorTheme);
        finish.setBackgroundColor(white);
        finish.setTextColor(colorHint);
        travels.clear();
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("pagenum", pagenum + "");
        httpUtils.post("Mytravel/travel", map,
                new Events<Enum<?>>(RequestMeth.getOrdersData),
                this,
                OrderDataAPI.class);
    }

    private void deleteRequest(List<String> orders){
        // Null or empty input sends nothing. Otherwise each order number is wrapped in an
        // OrderDel, and the whole list goes as one JSON string in the data field.
        if(orders!=null&&orders.size()>0){

            List<OrderDel> data = new ArrayList<>();
            for(String order:orders){
                OrderDel d = new OrderDel();
                d.setOrder(order);
                data.add(d);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("data", JsonUtils.obj2string(data));
            map.put("platform", "2");
            map.put("token", ShareManager.getString(Constants.SM_TOKEN));
            httpUtils.post("Mytravel/del", map,
                    new Events<Enum<?>>(RequestMeth.del),
                    this,
                    BaseEnty.class);
        }
    }
    private void loadAndRefresh(){
        travelRefreshView.setPullLoadEnable(true);
        travelRefreshView.setPullRefreshEnable(true);
        travelRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener(){
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 of the current tab and re-enables load-more in
                // case it had been marked complete.
                page = 1;
                totalPage = page+1;
                travelRefreshView.setLoadComplete(false);
                requestData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // totalPage is always one past page, so this branch is taken on every pull; the
                // end of the data is found in success. Example: with page 2 and totalPage 3, a
                // pull sets page 3 and totalPage 4 and requests page 3; an empty reply sets page
                // back to 2, so the next pull asks for page 3 again.
                if (page < totalPage) {
                    page = page+1;
                    totalPage = page+1;
                    requestData();
                } else {
                    travelRefreshView.setLoadComplete(true);
                }
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }
    @Override
    public void success(Events<Enum<?>> event, Object result, String errorCode) {
        switch ((RequestMeth) event.type) {
            case del:
                showMsg("删除成功");
                // remove through the iterator so the list can be modified while walking it
                Iterator<OrderDataAPI.DataBean> iterator = travels.iterator();
                while(iterator.hasNext()){
                    OrderDataAPI.DataBean travel = iterator.next();
                    // Matching uses selectedDatas as it stands when the response arrives, so it
                    // must still hold the order numbers that were sent.
                    for(String ordernum:selectedDatas){
                        if(travel.getOrdernum().equals(ordernum)){
                            iterator.remove();
                            break;
                        }
                    }
                }
                // When the delete empties the list, the list is hidden behind the no-trips text
                // and hasData turns false, so the menu no longer enters edit mode.
                if(travels.size()==0){
                    hasData = false;
                    noOrder.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                    showMsg("暂无行程");
                }else{
                    hasData = true;
                    noOrder.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                }

                travelsAdapter.notifyDataSetChanged();
                // Edit mode is left and the selection is cleared; isall is not reset here, but
                // entering edit mode again resets it.
                editing = false;
                showSelect.showSelect(false);
                actionBarTvMenu.setText("编辑");
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_off, 0, 0, 0);
                selectAllAndDelete.setVisibility(View.GONE);
                selectedDatas.clear();
                break;
            case getOrdersData:
                travelRefreshView.stopLoadMore();
                travelRefreshView.stopRefresh();
                OrderDataAPI.Data orders = (OrderDataAPI.Data) result;
                List<OrderDataAPI.DataBean> loaded = orders.getData();
                // On page 1 the response list becomes travels and a new adapter is built around
                // it. An empty result returns early and leaves the previous adapter in the hidden
                // list.
                if (page == 1) {
                    travels = loaded;
                    if (travels.size() == 0) {
                        hasData = false;
                        noOrder.setVisibility(View.VISIBLE);
                        listLayout.setVisibility(View.GONE);
                        showMsg("暂无行程");
                        return;
                    }
                    hasData = true;
                    noOrder.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    travelsAdapter = new TravelsAdapter(this, travels);
                    travelList.setAdapter(travelsAdapter);
                } else if (page > 1) {
                    // An empty later page means there is nothing more to load, so page is stepped
                    // back to name the last page that had rows again.
                    if (loaded.size() == 0) {
                        showMsg(R.string.no_data_to_load);
                        page--;
                        return;
                    }
                    travelsAdapter.addItem(loaded);
                    // Under select-all the rows of a later page are selected too.
                    for (int i = 0; isall && i < loaded.size(); i++) {
                        selectedDatas.add(loaded.get(i).getOrdernum());
                    }
                    // selectItem is told about the grown selection after every appended page,
                    // whether or not edit mode is on.
                    selectItem.selectedItem(selectedDatas, editing);
                }
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object result) {
        travelRefreshView.stopLoadMore();
        travelRefreshView.stopRefresh();
        // Only a failed load-more steps page back, so the next pull retries the same page; a
        // failed page-1 or delete request leaves page unchanged.
        if ((RequestMeth) events.type == RequestMeth.getOrdersData && page > 1) {
            page--;
        }
        // The failure result is cast to the app's Error type, whose message is shown before the
        // error is passed to toLogin.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) result;
        showMsg(error.getMsg());
        toLogin(error);
    }
}
