/*
 * Groups two single-method callbacks: one receives a driver trip item to join, and the other
 * receives a published trip item and its id to cancel.
 */
package com.jaltetix.interfaces;

import com.jaltetix.model.respond.DriverTravelAPI;
import com.jaltetix.model.respond.PublishedTravelAPI;

public interface ILiftTravel {
    // 和他一起走
    interface GoWithHimTravel {
        void goWithHim(DriverTravelAPI.DataBean.ListBean bean);
    }

    // 取消行程
    interface CancelTravel {
        void cancelTravel(int itemId, PublishedTravelAPI.DataBean.ListBean bean);
    }
}
