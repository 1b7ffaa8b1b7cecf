/*
 * Displays a full-screen popup holding a titled single-choice list built from a string array, and
 * reports the chosen string through ICheckedData. initPopWindowMerge inflates the layout, fills
 * the list model with one text-and-icon row per string and wires the click handlers. show() then
 * wraps that view in a new PopupWindow anchored to the bottom of the given view. The last chosen
 * string is kept in checkedData and drives the highlight: the selected row shows its icon and the
 * selected text color. Picking a row, tapping the background or tapping the title icon closes the
 * popup.
 */
package com.jaltetix.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jaltetix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomPopWindow {


    /**
     * Created by show() and null until then, so the close handlers check it first.
     */
    PopupWindow popupWindow = null;
    /**
     * List model for the adapter: each map holds the row text under "txt" and the icon resource
     * under "img".
     */
    private ArrayList<HashMap<String, Object>> Maps = new ArrayList<>();
    private View popView = null;
    private ListView mListView = null;
    private SimpleAdapter mAdapter = null;
    private TextView mTitle = null;
    private ImageView mTitleCancel = null;
    private View windowBg = null;
    /**
     * Starts as the Integer 0, not a String, so getView highlights no row until the first pick.
     */
    private Object checkedData = 0;

    private String[] data;
    private String popTitle;

    private Context context;

    private int popLayoutRes;
    private int popItemRes;
    private int txtColorNormal;
    private int txtColorSelected;

    /**
     * Only stores the arguments; nothing is inflated until initPopWindowMerge().
     */
    public CustomPopWindow(String[] data, Context context, int popLayoutRes, int popItemRes,
                           int txtColorNormal, int txtColorSelected, String popTitle ) {
        this.data = data;
        this.context = context;
        this.popLayoutRes = popLayoutRes;
        this.popItemRes = popItemRes;
        this.txtColorNormal = txtColorNormal;
        this.txtColorSelected = txtColorSelected;
        this.popTitle = popTitle;
    }

    private void setCheckedData(Object o) {
        this.checkedData = o;
    }

    private Object getCheckedData() {
        return this.checkedData;
    }
    private ICheckedData iCheckedData = null;
    /**
     * Must run before show(), which needs popView; with a null data array nothing is built and
     * show() receives a null content view. Each call appends another copy of every string to the
     * list model, so it is meant to run once.
     */
    public void initPopWindowMerge() {

        if (data != null) {

            for (String item : data) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("txt", item);
                map.put("img", R.mipmap.right);
                Maps.add(map);
            }
            //弹出窗口自定义listview布局
            popView = LayoutInflater.from(context).inflate(popLayoutRes, null);
            mListView = (ListView) popView.findViewById(R.id.menu_items);
            mTitle = (TextView) popView.findViewById(R.id.menu_title_txt);
            mTitleCancel = (ImageView) popView.findViewById(R.id.menu_title_img);
            windowBg = popView.findViewById(R.id.menu_parent);

            // Keys map to view ids by position: "txt" to R.id.txt and "img" to R.id.img.
            mAdapter = new SimpleAdapter(context, Maps, popItemRes,
                    new String[]{"txt", "img"}, new int[]{R.id.txt, R.id.img}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Rows are recycled, so icon visibility and text color are set on every bind
                    // rather than only on the selected row. Example: with data {"A","B"} after "B"
                    // is picked, row "A" gets a hidden icon and the normal color, and row "B" gets
                    // a visible icon and the selected color.
                    View row = super.getView(position, convertView, parent);
                    if (checkedData instanceof String) {
                        boolean selected = checkedData.equals(Maps.get(position).get("txt"));
                        row.findViewById(R.id.img).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                        ((TextView) row.findViewById(R.id.txt)).setTextColor(selected ? txtColorSelected : txtColorNormal);
                    }
                    return row;
                }
            };

            mListView.setAdapter(mAdapter);
            mTitle.setText(popTitle);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // only the visible rows exist as child views
                    int count = parent.getChildCount();
                    // Clears the highlight from every on-screen row before marking the clicked
                    // one; off-screen rows are corrected later in getView through checkedData.
                    for (int i = 0; i < count; i++) {
                        View childAt = parent.getChildAt(i);
                        ImageView img = (ImageView) childAt.findViewById(R.id.img);
                        img.setVisibility(View.INVISIBLE);
                        TextView tgView = (TextView) childAt.findViewById(R.id.txt);
                        tgView.setTextColor(txtColorNormal);
                    }
                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    img.setVisibility(View.VISIBLE);
                    TextView tgView = (TextView) view.findViewById(R.id.txt);
                    tgView.setTextColor(txtColorSelected);
                    // Stores the picked text so later getView calls highlight it. setiCheckedData
                    // must have been called before any row is clicked.
                    setCheckedData(Maps.get(position).get("txt"));
                    iCheckedData.getCheckedData(getCheckedData());
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });
            // Tapping the menu_parent view closes the popup without changing the selection.
            windowBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });

            mTitleCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                }
            });


        }
    }

    public void show(View v) {
        // Each call creates a new window around the same popView; it fills the screen and is
        // placed at the bottom of v's window.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void setiCheckedData(ICheckedData iCheckedData) {
        this.iCheckedData = iCheckedData;
    }

    public interface ICheckedData {
        /**
         * Receives the text of the picked row; the return value is ignored here.
         */
        Object getCheckedData(Object checkedData);
    }

}
