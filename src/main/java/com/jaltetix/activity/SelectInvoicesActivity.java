/*
 * Lists a user's orders page by page so some can be chosen for an invoice, then hands the chosen
 * ones on to billing. onCreate binds views, reads the launch source, requests the first page and
 * arms pull-to-refresh and load-more, which both call requestInvoicesData with the shared page
 * counter. Row clicks and the select-all button edit the shared pos list and report it through
 * selectInvoiceOrder after each change, while a refresh resets pos and the select-all state. The
 * next button serializes pos to JSON for BillingActivity.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.InvoiceListAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.interfaces.InvoiceList;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.InvoicesListAPI;
import com.jaltetix.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectInvoicesActivity extends BaseActivity {

    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.no_bill)
    TextView noBill;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.invoices_refresh_view)
    XRefreshView invoicesRefreshView;
    @Bind(R.id.bill_content)
    RelativeLayout billContent;
    @Bind(R.id.choose_icon)
    ImageView chooseIcon;
    @Bind(R.id.month_value)
    TextView monthValue;
    /**
     * isAll tracks the select-all toggle and its icon. pos holds the orders currently chosen, and
     * invoices holds the most recent page returned by the server.
     */
    private boolean isAll = false;
    /**
     * page is the 1-based page to request, pagenum is the page size sent with it, and total is set
     * to page + 1 whenever the page advances.
     */
    private int page;
    private int pagenum;
    private int total;
    private int source;
    private List<InvoicesListAPI.DataBean.ListBean> pos = new ArrayList<>();
    private List<InvoicesListAPI.DataBean.ListBean> invoices = new ArrayList<>();
    private String month;
    private InvoiceList.ISelectInvoiceOrder selectInvoiceOrder;
    private InvoiceListAdapter invoiceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bills);
        ButterKnife.bind(this);
        initView();
        initData();
        loadAndRefresh();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.history_invoices, R.id.choose_all, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.history_invoices:
                HashMap<String, Serializable> map = new HashMap<>();
                // The month last reported by the adapter's month callback is passed on; it is null
                // until that callback has fired.
                map.put("month", month);
                toActivity(HistoryInvoiceActivity.class, map, true);
                break;
            case R.id.choose_all:
                // Select-all copies every row the adapter holds into pos. Clearing empties pos
                // whatever was picked one by one.
                if (!isAll) {
                    pos.clear();
                    for (int i = 0; i < invoiceListAdapter.getCount(); i++)
                        pos.add((InvoicesListAPI.DataBean.ListBean) invoiceListAdapter.getItem(i));
                    chooseIcon.setImageResource(R.mipmap.choose_on);
                    isAll = true;
                } else {
                    pos.clear();
                    chooseIcon.setImageResource(R.mipmap.choose_off);
                    isAll = false;

                }
                selectInvoiceOrder.itemSelected(pos);
                invoiceListAdapter.notifyDataSetChanged();
                break;
            case R.id.next:
                // An empty selection shows a prompt and stays on this screen instead of opening
                // billing.
                if (pos.size() == 0) {
                    showMsg("请选择需要开发票的订单");
                    break;
                }
                Intent intent = new Intent(getApplicationContext(), BillingActivity.class);
                // The whole selected list travels as one JSON string under the data extra.
                String posStr = JsonUtils.obj2string(pos);
                intent.putExtra("data", posStr);
                startActivity(intent);
                break;
        }
    }

    public void initView() {
        actionBarTvTitle.setText("按行程开票");
        noBill.setVisibility(View.VISIBLE);
    }

    public void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            // The launching intent must carry an Integer source extra, because unboxing a missing
            // one throws a NullPointerException. With page 1 and total 2, the first load-more
            // advances to page 2.
            source = (Integer) intent.getSerializableExtra("source");
            page = 1;
            pagenum = 10;
            total = page + 1;

            requestInvoicesData();

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Each tap toggles the row's order in pos, matched by the bean's equals, so
                    // tapping a row twice removes it. The isAll flag and its icon are left as they
                    // were.
                    InvoicesListAPI.DataBean.ListBean bill = (InvoicesListAPI.DataBean.ListBean) parent.getAdapter().getItem(position);
                    if (pos.contains(bill)) {
                        pos.remove(bill);
                    } else {
                        pos.add(bill);
                    }
                    selectInvoiceOrder.itemSelected(pos);
                }
            });

            // The callback is registered through a static setter on InvoiceListAdapter, so it is
            // installed before any adapter exists. It shows the month with a suffix and keeps it
            // for the history screen.
            InvoiceListAdapter.setChangeMonth(new InvoiceList.IChangeMonth() {
                @Override
                public void setMonth(String mth) {
                    monthValue.setText(mth + "月");
                    month = mth;
                }
            });

        }

    }

    private void loadAndRefresh() {
        invoicesRefreshView.setPullLoadEnable(true);
        invoicesRefreshView.setPullRefreshEnable(true);
        invoicesRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, discards the selection, resets the select-all
                // icon and clears the load-complete state so pulling up can load again.
                page = 1;
                pos.clear();
                isAll = false;
                chooseIcon.setImageResource(R.mipmap.choose_off);
                invoicesRefreshView.setLoadComplete(false);
                requestInvoicesData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: on page 2 with total 3, a pull-up requests page 3 and sets total to 4.
                // The end of the data is found in the response handler, when a later page comes
                // back empty.
                if (page < total) {
                    page++;
                    total = page + 1;
                    requestInvoicesData();
                } else {
                    showMsg(R.string.no_data_to_load);
                    invoicesRefreshView.setLoadComplete(true);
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

    private void requestInvoicesData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("source", source + "");
        map.put("page", page + "");
        map.put("pagenum", pagenum + "");

        httpUtils.post("Invoice/list", map, new Events<Enum<?>>(RequestMeth.getInvocesList), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> tag, Object obj, String message) {
                InvoicesListAPI.DataBean invoicesListAPI = (InvoicesListAPI.DataBean) obj;
                invoices = invoicesListAPI.getList();
                // Page 1 replaces the whole list with a new adapter, or shows the empty view if
                // nothing came back; later pages append to the existing adapter.
                if (page == 1) {
                    if (invoices.size() == 0) {
                        noBill.setVisibility(View.VISIBLE);
                        billContent.setVisibility(View.GONE);
                        showMsg("暂无订单记录");
                    } else {
                        noBill.setVisibility(View.GONE);
                        billContent.setVisibility(View.VISIBLE);

                        invoiceListAdapter = new InvoiceListAdapter(SelectInvoicesActivity.this, invoices);
                        list.setAdapter(invoiceListAdapter);
                    }
                } else {
                    if (!(invoices.size() == 0)) {
                        invoiceListAdapter.addItem(invoices);
                    } else {
                        showMsg(R.string.no_data_to_load);
                        // An empty later page steps page back, so the next pull-up asks for the
                        // same page again rather than skipping past it.
                        page--;
                    }
                }
                // Both indicators are stopped on success and on failure, so neither spinner keeps
                // running whichever gesture started the request.
                invoicesRefreshView.stopLoadMore();
                invoicesRefreshView.stopRefresh();

            }

            @Override
            public void fail(Events<Enum<?>> tag, Object obj) {
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) obj;

                toLogin(error);

                invoicesRefreshView.stopLoadMore();
                invoicesRefreshView.stopRefresh();
            }
        }, InvoicesListAPI.class);


    }

    /**
     * Must be called before any row or select-all click, since both call itemSelected on this
     * listener without a null check.
     */
    public void setSelectInvoiceOrder(InvoiceList.ISelectInvoiceOrder iSelectInvoiceOrder) {
        selectInvoiceOrder = iSelectInvoiceOrder;
    }

}
