/*
 * Two callbacks for a past-invoice list: one receives a month string, and the other receives the
 * currently selected invoice items.
 */
package com.jaltetix.interfaces;

import com.jaltetix.model.respond.InvoicesListAPI;

import java.util.List;

/**
 * 历史发票列表的接口
 */

public interface InvoiceList {
    interface IChangeMonth {
        void setMonth(String month);
    }

    interface ISelectInvoiceOrder {
        // 选中的发票列表
        void itemSelected(List<InvoicesListAPI.DataBean.ListBean> list);
    }
}
