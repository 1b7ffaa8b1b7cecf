/*
 * Shows an activity centre screen with a title, a banner image with a caption, and a two-column
 * staggered grid of ten sample items. onCreate binds the views, then initData fills the title,
 * banner and item list, and then initView sets up the RecyclerView with an adapter over that same
 * list. initData must come first, because it writes to bound views and the adapter is built from
 * items. Item clicks and long clicks only show a message.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;
import com.jaltetix.adapter.RecycleViewAdapter;
import com.jaltetix.model.Item;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CentreActivity extends BaseActivity {

    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.banner)
    ImageView banner;
    @Bind(R.id.banner_txt)
    TextView bannerTxt;
    @Bind(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @Bind(R.id.centre_action_bar)
    View centreActionBar;

    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private RecycleViewAdapter recycleViewAdapter;
    /**
     * The same list instance is handed to RecycleViewAdapter in initView, so items added here are
     * what the grid shows.
     */
    private List<Item> items = new ArrayList<>();
    private int currentT = 0;
    private int currentB = 0;
    private int currentL = 0;
    private int currentR = 0;
    private int deltaY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centre);
        ButterKnife.bind(this);
        initData();
        initView(this);
    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({R.id.action_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
        }
    }

    private void initView(final Context context){
        // Two spans laid out vertically: items fill two columns whose heights can differ per item.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(staggeredGridLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 20 off-screen item views ready for reuse, enough to hold all ten items, so
        // scrolling back to them does not rebind them.
        recycleView.setItemViewCacheSize(20);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1,8,6));
        recycleViewAdapter = new RecycleViewAdapter(context,items);
        recycleView.setAdapter(recycleViewAdapter);
        // Both callbacks only show a fixed message; the item, view, position and id arguments are
        // not used.
        recycleViewAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position, long id) {
                CentreActivity.this.showMsg("触发点击事件！");
            }

            @Override
            public void onItemLongClick(Object item, View view, int position, long id) {
                CentreActivity.this.showMsg("触发长按点击事件！");
            }
        });
    }

    /**
     * Runs after ButterKnife.bind because it writes to bound views, and before initView so the
     * list already holds its items when the adapter is created.
     */
    private void initData() {
        actionBarTvTitle.setText("活动中心");
        bannerTxt.setText("汉中");
        final String urlBanner = "http://img.pconline.com.cn/images/upload/upc/tx/itbbs/1204/05/c1/11146583_1333595509625_2_1024x1024it.jpg" ;
        // LodImageUtil.display loads the banner image from the given address into the banner view.
        LodImageUtil.display(urlBanner,banner);
        final String url0 = "http://imgsrc.baidu.com/forum/w%3D580/sign=5812c261d588d43ff0a991fa4d1ed2aa/6699c339b6003af39e96b974362ac65c1038b644.jpg";
        final String url1 = "http://www.xyl.gov.cn/files/image/20141214/872da70b-bdc2-4487-9a59-ac7041156fd7.jpg";
        final String url2 = "http://imgsrc.baidu.com/forum/w%3D580/sign=c18766cccf11728b302d8c2af8fdc3b3/3013332dd42a2834241cdf5659b5c9ea14cebffb.jpg";
        final String url3 = "http://imgsrc.baidu.com/forum/w%3D580/sign=e7720139544e9258a63486e6ac83d1d1/c1c5b6ec08fa513dc8c685833f6d55fbb3fbd9ce.jpg";
        final String url4 = "http://imgsrc.baidu.com/forum/w%3D580/sign=45470c476259252da3171d0c049a032c/e6b74466d016092437a64c46d60735fae7cd34b2.jpg";
        final String url5 = "http://img3.xiangshu.com/Day_150411/64_575927_317caca39b87085.jpg";
        final String url6 = "http://imgsrc.baidu.com/forum/w%3D580/sign=16bdbd3bbd096b6381195e583c328733/d7deb2c27d1ed21b120f54f1ae6eddc450da3fad.jpg";
        final String url7 = "http://imgsrc.baidu.com/forum/pic/item/6609c93d70cf3bc741601a46d100baa1cd112a3c.jpg";
        final String url8 = "http://imgsrc.baidu.com/forum/pic/item/8c1001e93901213fcf377d7154e736d12f2e9512.jpg";
        final String url9 = "http://imgsrc.baidu.com/forum/pic/item/42166d224f4a20a43bdbb47a90529822730ed042.jpg";
        final String text = "我是图片说明";
        final String title = "我是图片标题";
        // Every item has the same text and title and differs only in its image address.
        final Item item0 = new Item(text,title,url0);
        final Item item1 = new Item(text,title,url1);
        final Item item2 = new Item(text,title,url2);
        final Item item3 = new Item(text,title,url3);
        final Item item4 = new Item(text,title,url4);
        final Item item5 = new Item(text,title,url5);
        final Item item6 = new Item(text,title,url6);
        final Item item7 = new Item(text,title,url7);
        final Item item8 = new Item(text,title,url8);
        final Item item9 = new Item(text,title,url9);
        // Added in order, so the grid starts with url0's image and ends with url9's.
        items.add(item0);
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        items.add(item7);
        items.add(item8);
        items.add(item9);
    }
}
