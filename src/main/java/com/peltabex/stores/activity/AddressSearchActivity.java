/*
 * Searches addresses by typed text within the city passed in by the map screen. Each text change
 * with non-empty text requests Baidu suggestions. Every suggestion is turned into a PoiInfo
 * holding its key as the name, its address and its point, and the list is shown; emptying the text
 * clears the list. Tapping an item posts it as "selectAddress" over EventBus, sets result 100 so
 * the calling map screen also closes, and finishes.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.AddressSearchAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.util.CommentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressSearchActivity extends BaseActivity {

    TextView mTitleTv;
    EditText searchEt;
    ListView listView;

    /**
     * Comes from the "city" extra and may be null when the caller had no location fix yet; it is
     * passed as-is to the suggestion request.
     */
    private String             city;
    private AddressSearchAdapter adapter;
    private PoiSearch            mPoiSearch;
    private SuggestionSearch     mSuggestionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.inject(this);
        mTitleTv.setText("搜索地址");
        city = getIntent().getStringExtra("city");
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
        adapter = new AddressSearchAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                EventBus.getDefault().post(new EventBean<PoiInfo>("selectAddress", adapter.getBeans().get(i)));
                // Result 100 is what AddressActivity checks for to close itself after a selection.
                setResult(100);
                finish();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // mSuggestionSearch is assigned further down in onCreate. Text can only change
                // after onCreate returns, so it is set by the time this runs.
                if (!CommentUtil.isEmpty(searchEt)) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city)
                            .keyword(CommentUtil.getText(searchEt)));
                } else {
                    // Empty text clears the list instead of sending an empty keyword.
                    adapter.setBeans(new ArrayList<PoiInfo>());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(rusultListener);
    }

    OnGetSuggestionResultListener rusultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
            List<PoiInfo> infos = new ArrayList<>();
            // no suggestions comes back as a null list
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.address = list.get(i).address;
                    // The suggestion key becomes the display name, matching how nearby POI results
                    // are shown by the same adapter.
                    poiInfo.name = list.get(i).key;
                    poiInfo.location = list.get(i).pt;
                    infos.add(poiInfo);
                }
            }
            // The list is replaced even when it is empty, so old results disappear when nothing
            // matches.
            adapter.setBeans(infos);
        }
    };

    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            List<PoiInfo> infoList = poiResult.getAllPoi();
            adapter.setBeans(infoList);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Only the back area is routed here; it closes the screen without setting a result, so the map
     * screen stays open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
        }
    }
}
