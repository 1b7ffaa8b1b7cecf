/*
 * Lists the user's invoice history in pages of ten, with pull-to-refresh and pull-to-load-more,
 * and opens an invoice's details when a row is tapped. onCreate binds the views, sets page 1,
 * requests the first page and then hooks up the refresh view listener. page and total are shared
 * between that listener and the response handler. Each request posts the current page: page 1
 * replaces the adapter, later pages append to it, and an empty later page lowers total so the next
 * load-more stops. Both success and failure stop the refresh and load-more animations.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.HistoryInvoicesAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.HistoryInvoicesAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryInvoiceActivity extends BaseActivity {
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.history_invoices_list)
    ListView historyInvoicesList;
    private HistoryInvoicesAdapter historyInvoicesAdapter;
    private List<HistoryInvoicesAPI.DataBean.ListBean> historyInvoices = new ArrayList<>();
    @Bind(R.id.no_bill)
    TextView noBill;
    /**
     * Holds the "month" extra, or stays null when the intent lacks it.
     */
    private String month = null;
    @Bind(R.id.invoices_refresh_view)
    XRefreshView invoicesRefreshView;

    /**
     * page is the 1-based page sent with the next request. total is one more than page while more
     * pages may follow, and equals page once an empty page has been seen.
     */
    private int page;
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_invoice);
        ButterKnife.bind(this);
        initView();
        initData();
        // initData must run first so that page is 1 when this first request is sent.
        requestHistoryInvoicesData();
        loadAndRefresh();
    }

    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        finishActivity();
    }

    private void initView() {
        actionBarTvTitle.setText("开票历史");
        // The empty-state text stays visible until a first page arrives that has rows.
        noBill.setVisibility(View.VISIBLE);
    }

    private void initData() {
        page = 1;
        total = page + 1;
        Intent intent = getIntent();
        if (intent != null) {
            month = (String) intent.getSerializableExtra("month");
        }

        historyInvoicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HistoryInvoiceActivity.this, InvoicesDetailActivity.class);
                // The row's bean is passed whole as the "invoice" extra, which
                // InvoicesDetailActivity reads back with getSerializableExtra.
                HistoryInvoicesAPI.DataBean.ListBean bean = (HistoryInvoicesAPI.DataBean.ListBean) parent.getItemAtPosition(position);
                intent.putExtra("invoice", bean);
                startActivity(intent);
            }
        });
    }

    private void loadAndRefresh() {
        invoicesRefreshView.setPullLoadEnable(true);
        invoicesRefreshView.setPullRefreshEnable(true);
        invoicesRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the completed state so that load-more
                // works again.
                page = 1;
                total = page + 1;
                invoicesRefreshView.setLoadComplete(false);
                requestHistoryInvoicesData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // While page < total, load-more advances one page and keeps total one ahead; for
                // example page 2 with total 3 becomes page 3 with total 4. After an empty page
                // total equals page, so the next pull only marks loading complete.
                if (page < total) {
                    page++;
                    total = page + 1;
                    requestHistoryInvoicesData();
                } else {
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

    private void requestHistoryInvoicesData() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("page", page + "");
        // pagenum fixes the page size at ten rows.
        map.put("pagenum", "10");
        httpUtils.post("Invoice/history", map, new Events(RequestMeth.getHistoryInvoice), new
                        OnRequestListener() {
                            @Override
                            public void success(Events<Enum<?>> paramEvents, Object paramObject,
                                                String responseCode) {
                                historyInvoices = null;
                                // The returned list replaces the field on every response. At page
                                // 1 the adapter gets this list; later non-empty lists are appended
                                // through addItem.
                                historyInvoices = ((HistoryInvoicesAPI.DataBean) paramObject).getList();
                                if (month != null) {

                                }

                                if (page == 1) {
                                    // An empty first page still sets a new adapter, so the list is
                                    // cleared after a refresh that finds nothing.
                                    if (historyInvoices.size() == 0) {
                                        showMsg("暂无开票历史记录");
                                        noBill.setVisibility(View.VISIBLE);
                                        historyInvoicesAdapter = new HistoryInvoicesAdapter(HistoryInvoiceActivity.this, historyInvoices);
                                        historyInvoicesList.setAdapter(historyInvoicesAdapter);
                                    } else {
                                        noBill.setVisibility(View.GONE);
                                        historyInvoicesAdapter = new HistoryInvoicesAdapter(HistoryInvoiceActivity.this, historyInvoices);
                                        historyInvoicesList.setAdapter(historyInvoicesAdapter);
                                    }
                                } else if (page > 1) {
                                    // Pages above 1 rely on the adapter created by an earlier
                                    // page-1 response.
                                    if (historyInvoices.size() != 0) {
                                        historyInvoicesAdapter.addItem(historyInvoices);
                                    } else {
                                        showMsg(R.string.no_data_to_load);
                                        // An empty later page steps back, so the next load-more
                                        // marks loading complete. For example, an empty page
                                        // 3 goes back to 2.
                                        page--;
                                        total = page;
                                    }
                                }

                                // Both animations are stopped, whichever pull started the request.
                                invoicesRefreshView.stopLoadMore();
                                invoicesRefreshView.stopRefresh();

                            }

                            @Override
                            public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                                // The failure payload is cast to the app's Error type; page is not
                                // stepped back here, so a failed load-more keeps the page it
                                // advanced to.
                                com.jaltetix.http.Error error = (com.jaltetix.http.Error) paramObject;
                                showMsg(error.getMsg());
                                toLogin(error);
                                invoicesRefreshView.stopLoadMore();
                                invoicesRefreshView.stopRefresh();
                            }
                        }, HistoryInvoicesAPI.class
        );
    }
}
