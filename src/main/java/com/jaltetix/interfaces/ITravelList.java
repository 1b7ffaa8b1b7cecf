/*
 * Three single-method callbacks for a trip list: toggle whether selection is shown, report the
 * selected trip ids with a flag, and select or clear all.
 */
package com.jaltetix.interfaces;

import java.util.List;

public interface ITravelList {
    interface IShowSelect{
        // 是否需要展现
        void showSelect(boolean isShow);
    }

    interface ISelectItem{
        // 选中的行程
        void selectedItem(List<String> currentTravelSelectId, boolean isSelected);
    }

    interface ISelectAll{
        // 全选
        void selectAll(boolean isSelected);
    }
}
