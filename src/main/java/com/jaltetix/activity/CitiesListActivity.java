/*
 * Builds the city picker by parsing the cities asset through CityUtil and appending each
 * province's cities into one flat list, province by province. Tapping a row returns that city and
 * closes the screen. The back arrow closes without setting any result.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.model.AllProvence;
import com.jaltetix.utils.CityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：given the current city as "City", lists the cities of assets/cities.json and returns
 * the chosen one as "city" with RESULT_OK.
 */
public class CitiesListActivity extends BaseActivity {

    /**
     * Backs the adapter and serves the click lookup, so a row position is also an index into this
     * list.
     */
    private List<String> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities_list);
        ((TextView) findViewById(R.id.action_bar_tv_title)).setText(R.string.city_choose);
        ((TextView) findViewById(R.id.cities_current)).setText(getString(R.string.city_current, getIntent().getStringExtra("City")));
        findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // The asset is read as one JSON string and parsed into provinces, and the list order below
        // follows this province order.
        List<AllProvence> provences = CityUtil.getProvencesList(CityUtil.getJsonString(this, "cities.json"));
        for (AllProvence provence : provences) {
            // Each province's cities are appended, so a city that appears under two provinces
            // shows up twice.
            cities.addAll(CityUtil.getCities(provence.getCity()));
        }
        ListView list = (ListView) findViewById(R.id.cities_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position comes from the same list the adapter shows, so it indexes cities
                // directly.
                intent.putExtra("city", cities.get(position));
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }
}
