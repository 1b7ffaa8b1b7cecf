/*
 * Lets the user search for a place and returns the chosen entry to the calling screen. initView
 * reads the city and type from the launching intent and loads the saved search history from
 * ShareManager into the list adapter. Typing sends each change to ParkInputTipTask, and the search
 * button runs ParkPoiSearchTask; both tasks are given the same adapter. Choosing a row moves it to
 * the end of the history, saves the history, returns it as "data" with RESULT_OK and finishes.
 * Tapping the city opens CitiesListActivity, and its result replaces the city used for later
 * searches.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.ParkSearchListAdapter;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.map.ParkInputTipTask;
import com.jaltetix.utils.map.ParkPoiSearchTask;

import java.util.ArrayList;
import java.util.List;

public class ParkSearchActivity extends BaseActivity {

    @Bind(R.id.search_back)
    ImageView searchBack;
    @Bind(R.id.search_city)
    TextView searchCity;

    @Bind(R.id.search_suline)
    View searchSuline;
    @Bind(R.id.search_input)
    EditText searchInput;
    @Bind(R.id.search_bt)
    TextView searchBt;
    @Bind(R.id.search_list)
    ListView searchList;

    /**
     * city starts from the "City" extra and can be replaced in onActivityResult. Both search tasks
     * read its current value.
     */
    private String city;
    private String cityCode;
    private PoiSearch search;
    private PoiSearch.Query query;
    /**
     * This request code marks the city picker's result in onActivityResult.
     */
    private int SEND_MSG_CODE = 1;

    ParkSearchListAdapter adapter;
    private ArrayList<PoiItem> items;
    private String type;
    private List<SearchList> lists = new ArrayList<SearchList>();
    private List<SearchList> tempList = new ArrayList<SearchList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        setTextInputListen();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initView() {
        city = getIntent().getStringExtra("City");
        cityCode = getIntent().getStringExtra("CityCode");
        type = getIntent().getStringExtra("Type");
        // The launching intent must carry a "Type" extra, since equals is called on it. Only
        // "park" changes the hint.
        if (type.equals("park")) {
            searchInput.setHint("请输入停车点");
        }
        searchCity.setText(city);
        if (!StringUtils.isEmpty(ShareManager.getString(Constants.SM_LISTWORD))) {
            // The history is stored as one JSON string under SM_LISTWORD. When that string is
            // empty, lists and tempList stay as two separate empty lists.
            lists = JsonUtils.getList(ShareManager.getString(Constants.SM_LISTWORD), SearchList.class);
            // tempList and lists are the same list. The adapter shows the saved history, newest
            // first, from its own copy.
            tempList = lists;
        }
        adapter = new ParkSearchListAdapter(this, tempList, true);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchList data = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("data", data);
                // keep at most 10 history entries, most recent last
                if (lists.size() < 10) {
                    lists.remove(data);
                    lists.add(data);
                } else {
                    // With a full history of 10, picking an entry already in it only moves that
                    // entry to the end. Picking a new entry drops index 0 and appends the new one,
                    // so the size stays at 10.
                    if (!lists.remove(data)) {
                        lists.remove(0);
                    }
                    lists.add(data);
                }
                // The whole history is saved again as JSON before returning, so the next launch
                // starts from the updated list.
                ShareManager.put(Constants.SM_LISTWORD, JsonUtils.obj2string(lists));
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    private void setTextInputListen() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a tip lookup for the current text and city through a
                // shared task instance that holds this adapter.
                ParkInputTipTask.getInstance(getApplicationContext(), adapter).searchTips(s.toString(), city);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.search_back, R.id.search_bt, R.id.search_city, R.id.search_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finishActivity();
                break;
            case R.id.search_city:
                Intent intent = new Intent(this, CitiesListActivity.class);
                intent.putExtra("City", city);
                startActivityForResult(intent, SEND_MSG_CODE);
                break;
            case R.id.search_bt:

                // Each press builds a new search task for the typed text and current city. The
                // task is given the adapter rather than a return value.
                ParkPoiSearchTask parkpoiSearchTask = new ParkPoiSearchTask(getApplicationContext(), adapter);
                parkpoiSearchTask.search(searchInput.getText().toString(), city);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply to SEND_MSG_CODE is used. An empty "city" extra leaves both the
        // label and city unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEND_MSG_CODE) {
                String citys = data.getStringExtra("city");
                if (!TextUtils.isEmpty(citys)) {
                    searchCity.setText(citys);
                    city = citys;
                }
            }
        }
    }

}
