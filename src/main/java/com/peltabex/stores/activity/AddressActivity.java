/*
 * Picks an address from places near a point on a Baidu map. Once location permission passes, the
 * map, the POI search and the list are set up and the device is located. Each location fix and
 * each finished map move updates the shared point ll and runs a nearby search, whose results
 * refill the list. Tapping a result posts it as a "selectAddress" EventBean over EventBus and
 * closes the screen. The search box opens AddressSearchActivity with the located city, and when
 * that screen returns result code 100 this one closes too.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.AddressSearchAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.PermissionListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *选择地址
 */
public class AddressActivity extends BaseActivity {
    TextView mTitleTv;
    TextView searchEt;
    MapView bmapView;
    ListView listView;
    private AddressSearchAdapter adapter;
    /**
     * Stays null until initView runs, which happens only after the permission check succeeds.
     */
    private BaiduMap       mBaiduMap          = null;
    private LocationClient locationClient;
    /**
     * Only the first fix moves the camera, so later fixes do not pull the map away from where the
     * user dragged it.
     */
    private boolean        isFirstLocate      = true;
    /**
     * Taken from each fix and passed to the search screen; it is null if the search box is used
     * before any fix has arrived.
     */
    private String         city;
    /**
     * Centre of the next nearby search. Both location fixes and the end of a map move overwrite
     * it, and the last writer wins.
     */
    private LatLng         ll;
    private PoiSearch mPoiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.inject(this);
        // All setup is deferred to the permission callback, so without the location permission the
        // map, adapter and location client are never created.
        CommentUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void onCheck() {
                initView();
            }
        }, CommentUtil.LOCATION);
    }

    private void initView() {
        mTitleTv.setText("选择地址");
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setOnMapStatusChangeListener(changeListener);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
        adapter = new AddressSearchAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the adapter's current list, which is the list from the most recent
                // search result.
                EventBus.getDefault().post(new EventBean<PoiInfo>("selectAddress", adapter.getBeans().get(i)));
                finish();
            }
        });
        initLocation();
    }

    BaiduMap.OnMapStatusChangeListener changeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // The centre of the visible bounds becomes the new search point, so dragging the map
            // lists places around the new centre.
            ll = new LatLng(mapStatus.bound.getCenter().latitude, mapStatus.bound.getCenter().longitude);
            searchNeayBy();
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        locationClient = new LocationClient(this);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll coordinates match the Baidu map, so fixes can be placed on it directly.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        // 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
        MyLocationListener listener = new MyLocationListener();
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || bmapView == null) {
                return;
            }
            city = location.getCity();
            ll = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFirstLocate) {
                isFirstLocate = false;
                // The camera moves only once, to the first fix; the blue location marker below is
                // updated on every fix.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            }
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())// 方向
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(data);
            // Every fix triggers a fresh nearby search around the fixed position.
            searchNeayBy();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.searchEt:
                Intent intent = new Intent(this, AddressSearchActivity.class);
                intent.putExtra("city", city);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. The search screen sets 100 only after posting a selection, so
        // pressing back there returns here with this screen still open.
        if (requestCode == 100 && resultCode == 100) {
            finish();
        }
    }

    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            List<PoiInfo> infoList = poiResult.getAllPoi();
            // The new result list replaces the adapter's contents.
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

    private void searchNeayBy() {
        // Searches a 1500 m radius around ll for three keywords joined by $, asking only for the
        // first page (0).
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .location(ll)
                .radius(1500)
                .keyword("小区$写字楼$建筑")
                .pageNum(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is told about resume and pause so it follows the activity's lifecycle.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped (when the permission let it start) and the map layer disabled before the
        // map view is destroyed. Nulling bmapView makes late location callbacks return early.
        if (locationClient != null) {
            locationClient.stop();
        }
        bmapView.getMap().setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
    }
}
