/*
 * Wires ParkingLotDetailActivity to its inflated layout. bind looks up each required view by id
 * and casts it into the matching target field. It also attaches click listeners that forward four
 * ids to target.onClick. unbind clears the fields again. Every lookup is required, so bind must
 * run after the layout exists.
 */
package com.jaltetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltetix.R;

public class ParkingLotDetailActivity$$ViewBinder<T extends ParkingLotDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder does the lookup inside source. When an id is missing, findRequiredView throws, and
     * the quoted string names the field or method that needed the view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair fetches a view and then casts it to the field's declared type. If the layout
        // holds a view of another type, the cast fails with the same description.
        view = finder.findRequiredView(source, R.id.lotdetail_bg, "field 'lotdetail_bg'");
        target.lotdetail_bg = finder.castView(view, R.id.lotdetail_bg, "field 'lotdetail_bg'");
        view = finder.findRequiredView(source, R.id.lotdetail_name, "field 'lotdetail_name'");
        target.lotdetail_name = finder.castView(view, R.id.lotdetail_name, "field 'lotdetail_name'");
        view = finder.findRequiredView(source, R.id.lotdetail_numb, "field 'lotdetail_numb'");
        target.lotdetail_numb = finder.castView(view, R.id.lotdetail_numb, "field 'lotdetail_numb'");
        view = finder.findRequiredView(source, R.id.lotdetail_money, "field 'lotdetail_money'");
        target.lotdetail_money = finder.castView(view, R.id.lotdetail_money, "field 'lotdetail_money'");
        view = finder.findRequiredView(source, R.id.lotdetail_juli, "field 'lotdetail_juli'");
        target.lotdetail_juli = finder.castView(view, R.id.lotdetail_juli, "field 'lotdetail_juli'");
        view = finder.findRequiredView(source, R.id.lotdetail_address, "field 'lotdetail_address'");
        target.lotdetail_address = finder.castView(view, R.id.lotdetail_address, "field 'lotdetail_address'");
        view = finder.findRequiredView(source, R.id.lotdetail_free, "field 'lotdetail_free'");
        target.lotdetail_free = finder.castView(view, R.id.lotdetail_free, "field 'lotdetail_free'");
        view = finder.findRequiredView(source, R.id.lotdetail_hourtop, "field 'lotdetail_hourtop'");
        target.lotdetail_hourtop = finder.castView(view, R.id.lotdetail_hourtop, "field 'lotdetail_hourtop'");
        view = finder.findRequiredView(source, R.id.lotdetail_starts, "field 'lotdetail_starts'");
        target.lotdetail_starts = finder.castView(view, R.id.lotdetail_starts, "field 'lotdetail_starts'");
        // The four click ids all share one handler. Their description reads "method 'onClick'"
        // because these views are needed only for the listener and are never stored in a field.
        view = finder.findRequiredView(source, R.id.lotdetail_back, "method 'onClick'");
        // DebouncingOnClickListener filters out clicks that arrive in quick succession. A double
        // tap therefore does not open two screens or two dialers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.park_lot_go_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lotdetail_call, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lotdetail_going, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the nine view fields are nulled. The click listeners stay on their views and still
     * reference target.
     */
    @Override public void unbind(T target) {
        target.lotdetail_bg = null;
        target.lotdetail_name = null;
        target.lotdetail_numb = null;
        target.lotdetail_money = null;
        target.lotdetail_juli = null;
        target.lotdetail_address = null;
        target.lotdetail_free = null;
        target.lotdetail_hourtop = null;
        target.lotdetail_starts = null;
    }
}
