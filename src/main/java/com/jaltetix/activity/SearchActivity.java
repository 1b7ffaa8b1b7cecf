/*
 * Lets the user pick a place, either from up to ten saved past picks or from map tip and POI
 * results, and returns it to the caller. initView reads the city and mode from the intent, sets
 * the hint, loads the history JSON from ShareManager and shows it in a single shared adapter.
 * Typing runs a tip search and the search button runs a POI search, and both are handed that
 * adapter. Picking a row moves it to the end of the history, saves the history and finishes with
 * RESULT_OK, carrying the item under "data". The city can be changed through CitiesListActivity,
 * and later searches use the new city.
 */
package com.jaltetix.activity;

import android.app.Activity;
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
import com.jaltetix.adapter.SearchListAdapter;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.map.InputTipTask;
import com.jaltetix.utils.map.PoiSearchTask;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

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
    SearchListAdapter adapter;
    private String type;
    private String cityCode;
    private String city;
    private PoiSearch search;

    private ArrayList<PoiItem> items;
    private PoiSearch.Query query;
    /**
     * Request code for CitiesListActivity; onActivityResult acts only on a result that carries
     * this code.
     */
    private int SEND_MSG_CODE = 1;
    /**
     * lists is the saved history, oldest first, and it is written back to ShareManager on every
     * pick.
     */
    private List<SearchList> lists = new ArrayList<SearchList>();
    private List<SearchList> tempList  =new ArrayList<SearchList>();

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

        // "to" and "bus" each have their own hint; any other type gets the from hint.
        if (type.equals("to")) {
            searchInput.setHint(R.string.search_to);
        } else if (type.equals("bus")) {
            searchInput.setHint("请输入目的地");
        } else {
            searchInput.setHint(R.string.search_from);
        }

        searchCity.setText(city);
        if (!StringUtils.isEmpty(ShareManager.getString(Constants.SM_LISTWORD))) {
            lists = JsonUtils.getList(ShareManager.getString(Constants.SM_LISTWORD), SearchList.class);
            // tempList and lists are now the same list, so the adapter shows (newest first, from
            // its own copy) the history that the item-click handler edits.
            tempList = lists;
        }
        adapter = new SearchListAdapter(this, tempList, true);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row may come from the history or from a tip or POI search, since all of them
                // fill the same adapter.
                SearchList data = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("data", data);
                // 历史记录最多保留10条，选中项移到末尾
                if (lists.size()<10){
                    lists.remove(data);
                    lists.add(data);
                }else {
                    if (!lists.remove(data)) {
                        lists.remove(0);
                    }
                    lists.add(data);
                }
                // The history is stored as a JSON string so that initView can rebuild the list
                // next time.
                ShareManager.put(Constants.SM_LISTWORD, JsonUtils.obj2string(lists));
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    /**
     * 监听键盘输入
     */
    private void setTextInputListen() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a tip search for the whole current text in the current
                // city, using the shared InputTipTask instance and the list adapter.
                InputTipTask.getInstance(getApplicationContext(), adapter).searchTips(s.toString(), city);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.search_back, R.id.search_city, R.id.search_bt, R.id.search_input})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.search_back:
                finishActivity();
                break;
            //城市选择
            case R.id.search_city:
                // The current city is passed along, and the chosen city comes back through
                // onActivityResult.
                Intent intent = new Intent(this, CitiesListActivity.class);
                intent.putExtra("City", city);
                startActivityForResult(intent, SEND_MSG_CODE);
                break;
            //搜索
            case R.id.search_bt:
                // A new task is created on each click; it searches the typed text in the current
                // city and is given the same adapter.
                PoiSearchTask poiSearchTask = new PoiSearchTask(getApplicationContext(), adapter);
                poiSearchTask.search(searchInput.getText().toString(), city);
                break;
        }
    }

    //城市选择回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SEND_MSG_CODE) {
                // The result key is lowercase "city", unlike the "City" extra that was sent. An
                // empty value keeps the current city, and cityCode is not changed here.
                String citys = data.getStringExtra("city");
                if (!TextUtils.isEmpty(citys)) {
                    searchCity.setText(citys);
                    city = citys;
                }
            }
        }
    }
}
