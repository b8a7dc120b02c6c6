/*
 * Swipe-to-refresh container around a recycler that shows theme lists in a grid whose column count
 * can change. After inflation it creates the adapter and the grid layout manager, then wires the
 * refresh, scroll and item-touch listeners. Loading starts from setData or setUrl, which set the
 * column count and request the first page. createRequest picks the source from an explicit url or
 * from the params' sourceType and hands the result to a load observer; loadData fetches further
 * pages from listUrl with a page observer. Pull-to-refresh and selecting page 0 repeat the first
 * request.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import rx.Observable;

import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.ThemeApi;
import app.theme.callback.ActionHandler;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

public class ThemeListMainView extends RefreshLayout implements ChildViewHost,
        RefreshLayout.OnRefreshListener {

    static final String TAG = "com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListMainView";

    // recyclerView的适配器
    ThemeListAdapter adapter;

    // recyclerView
    private RecyclerView recyclerView;

    // recyclerView的布局
    NpaGridLayoutManager layoutManager;

    // 接口
    ChildViewListener childViewListener;

    // ItemClickListener
    OnItemClickListener itemClickListener;

    // ItemLongClickListener
    OnChildViewListener itemLongClickListener;

    private ThemeListParams params; // 数据源的参数

    private String url;// url地址

    /**
     * Next-page address read by loadData; when null or empty the footer is disabled and nothing is
     * requested.
     */
    String listUrl;// 列表的url地址

    boolean loading = false;// 是否在加载标志位

    boolean imagePaused; // 滑动时暂停了图片加载

    int spanCount = 0;

    private boolean isMineHome = false;

    // 作用域对象
    Context context;

    // 接口回调
    private ActionHandler activity;

    // 构造对象
    public ThemeListMainView(Context context) {
        // Delegates with null attributes, so context and the callback host are still set.
        this(context, null);
    }

    public int getSpanCount() {
        // Requires onFinishInflate to have created the adapter.
        return this.adapter.getSpanCount();
    }

    // 重载 完成布局文件的初始加载
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 初始化view方法
        this.initViews();
        // 绑定监听方法
        this.bindListeners();
    }

    // 设置数据源的参数
    public void setData(ThemeListParams params) {
        // params must be set before any request made without a url, since createRequest reads
        // sourceType from it.
        this.params = params;
        // 切换列表布局(列数)
        ensureHeaderAt(params.layout);
        // 请求数据
        this.requestData(false);
    }

    // 设置是否我的
    public void setIsMineHome(boolean mineHome) {
        this.isMineHome = mineHome;
    }

    // 设置数据监听
    @Override
    public void setOnChildViewListener(ChildViewListener listener) {
        this.childViewListener = listener;
    }

    // 设置callback
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnChildViewListener listener) {
        this.itemLongClickListener = listener;
    }

    // 构造函数
    public ThemeListMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = BaseActivity.findCallbackHost(context);
    }

    // recyclerView的绑定监听
    private void bindListeners() {
        this.setOnRefreshListener(this);
        // recyclerView滑动监听
        this.recyclerView.addOnScrollListener(new ThemeListScrollListener(this));
        // 实现后，就会为每个item的Touch事件设置监听
        this.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, this.recyclerView,
                new ThemeListItemClickListener(this)));
    }

    // recyclerView的初始化
    private void initViews() {
        this.adapter = new ThemeListAdapter(this.context);
        // The layout manager starts with the adapter's span count so both agree before
        // ensureHeaderAt changes them together.
        this.layoutManager = new NpaGridLayoutManager(this.context, this.adapter.getSpanCount());
        // 设置每行显示的个数
        this.layoutManager.setSpanSizeLookup(new ThemeListSpanSizeLookup(this));
        // recyclerView
        this.recyclerView = (RecyclerView) this.findViewById(ResIds.listContainer);
        // 设置adapter
        this.recyclerView.setAdapter(this.adapter);
        // 设置layout方式
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    // 加载数据
    final void loadData() {
        if (TextUtils.isEmpty(this.listUrl)) {
            this.adapter.setFooterEnabled(false);
        } else {
            this.adapter.resetFooter();
            // loading is raised before subscribing, so it is already set when the request starts.
            this.loading = true;
            // 列表的url地址
            ApiRequest.get(this.listUrl, ThemesListPOJO.class).subscribe(new ThemeListPageObserver(this));
        }
    }

    // 切换列表布局(列数)
    public void ensureHeaderAt(int listLayout) {
        // The adapter and the layout manager must share the same span count. The full change
        // notice makes getCardType run again, since plain items switch between row and image views
        // with the column count.
        this.adapter.setSpanCount(listLayout);
        this.layoutManager.setSpanCount(listLayout);
        this.adapter.notifyDataSetChanged();
    }

    // RecyclerView平滑滚动到顶部
    public void smoothScrollToTop() {
        if (this.recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 删除指定位置的条目
     */
    public void removeItem(int position) {
        // 如果adapter为空
        if (this.adapter == null) {
            return;
        }
        this.adapter.removeItem(position);
    }

    /**
     * 上移主题
     */
    public void moveItemToTop(int position) {
        if (this.adapter == null) {
            return;
        }
        this.adapter.moveItemToTop(position);
    }

    /**
     * 页面切换时，切到第0页则重新请求数据
     */
    @Override
    public void selectPage(int pageIndex) {
        // Other page indexes are ignored.
        if (pageIndex == 0) {
            this.requestData(false);
        }
    }

    /**
     * 跳到首部
     */
    public void ensureViews() {
        // Scrolls only when the recycler has children, and jumps at once, unlike
        // smoothScrollToTop.
        if (this.recyclerView != null && this.recyclerView.getChildCount() > 0) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 设置url
     */
    public void setUrl(String url, int listLayout) {
        // A non-null url takes priority over the params' source in every later request, refreshes
        // included.
        this.url = url;
        // 切换列表布局(列数)
        this.ensureHeaderAt(listLayout);
        // 请求数据
        this.requestData(false);
    }

    /**
     * 刷新方法
     */
    @Override
    public void onRefresh() {
        // pulldown true tells the load observer that the request came from the refresh gesture.
        this.requestData(true);
    }

    /**
     * 创建请求
     */
    private Observable<ThemesListPOJO> createRequest(String url) {
        // 如果url存在
        if (url != null) {
            return ApiRequest.get(url, ThemesListPOJO.class);
        }
        // sourceType 1 uses params.url, while 2 and 3 use fixed theme API calls. Any other value
        // gives null, and requestData then subscribes to nothing.
        switch (this.params.sourceType) {
            // url路径地址
            case 1:
                return ApiRequest.get(this.params.url, ThemesListPOJO.class);
            case 2:
                return ThemeApi.getThemes();
            case 3:
                return ThemeApi.getFavorites();
        }
        return null;
    }

    /**
     * 请求数据
     */
    private void requestData(boolean pulldown) {
        // 获取请求数据对象
        Observable<ThemesListPOJO> request = this.createRequest(this.url);
        // 判断是否为空
        if (request == null) {
            return;
        }
        // 订阅接受事件
        request.subscribe(new ThemeListLoadObserver(this, pulldown));
    }

    /**
     * 公开状态的修改
     */
    public void updateShareStatus(int position, int status) {
        if (this.adapter == null) {
            return;
        }
        this.adapter.setShareStatus(position, status);
    }

    /**
     * Callback with the raw item data and its position; the fragment uses it for long clicks.
     */
    public interface OnChildViewListener {
        boolean onChildView(Object data, int position);
    }

    /**
     * Receives the clicked item as an Object; implementations check its type, as ItemClickBridge
     * does.
     */
    public interface OnItemClickListener {
        boolean onItemClick(Object item);
    }

}
