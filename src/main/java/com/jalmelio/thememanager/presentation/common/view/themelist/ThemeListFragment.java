/*
 * Fragment that hosts one theme list main view, configured by a ThemeListParams carried in the
 * fragment's arguments bundle. newInstance stores the params, and onCreateView reads them back,
 * inflates the layout and wires the error view, the main view and its click bridge. It then starts
 * loading by passing the params to the main view. The fab stays hidden until onChildSelected
 * reports page 1 for a list whose params enable it. Fields that the bridges and the column-switch
 * listener read are package-private.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.MipmapIds;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseFragment;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.utils.LogUtils;

public class ThemeListFragment extends BaseFragment {

    private static final String TAG = "com.jalmelio.thememanager.presentation.common.view.themelist.h";

    ThemeListMainView mainView;

    FloatingActionButton fab;

    /**
     * Read by ItemClickBridge at click time and set through setOnItemClickListener.
     */
    ItemClickListener itemClickListener;

    ItemClickListener itemLongClickListener;

    private ThemeListParams params;

    /**
     * Created with the fragment and attached to the main view in initViews, so item clicks reach
     * itemClickListener.
     */
    private ThemeListMainView.OnItemClickListener itemClickBridge = new ItemClickBridge(this);

    private ThemeListMainView.OnChildViewListener itemLongClickBridge = new ItemLongClickBridge(this);

    public ThemeListFragment() {
        super();
        LogUtils.log(TAG, "ThemeListFragment()");
    }

    private void parseArgs(Bundle args) {
        // Arguments must already be set, as newInstance does; args is dereferenced here.
        LogUtils.log(TAG, "genParams args:" + args.toString());
        this.params = ThemeListParams.fromBundle(args);
    }

    public static ThemeListFragment newInstance(ThemeListParams params) {
        LogUtils.log(TAG, "newInstance" + params.toString());
        ThemeListFragment instance = new ThemeListFragment();
        instance.setArguments(params.toBundle());
        return instance;
    }

    private void initViews(View root) {
        // 设置网络错误与加载视图
        this.bindErrorView((NetErrAndLoadView) root.findViewById(ResIds.netErrAndLoad));
        // 设置mainView
        this.mainView = (ThemeListMainView) root.findViewById(ResIds.mainView);
        // 绑定mainView
        this.bindMainView(this.mainView, this.mainView);
        // 找到fab的view
        this.fab = (FloatingActionButton) root.findViewById(ResIds.fab);
        // Hidden at start; only onChildSelected shows it.
        this.fab.setVisibility(View.GONE);
        this.mainView.setOnItemClickListener(this.itemClickBridge);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.log(TAG, "onCreateView");
        // 解析参数
        this.parseArgs(this.getArguments());
        // 加载布局文件
        View root = inflater.inflate(
                LayoutRes.tm_common_theme_list_fragment, container, false);
        // 初始化view
        this.initViews(root);
        // 设置数据源的参数
        this.mainView.setData(this.params);
        return root;
    }

    /**
     * 页面选择了
     */
    @Override
    public void onChildSelected(int pageIndex) {
        super.onChildSelected(pageIndex);
        // Relies on onCreateView having run, since params and fab are set there. The fab starts
        // with the three-column icon and the column-switch handler.
        if (pageIndex == 1 && this.params.fabEnabled) {
            this.fab.setImageResource(MipmapIds.tm_mine_theme_switch_col3);
            this.fab.setOnClickListener(new SwitchSpanClickListener(this));
            this.fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(ThemeListFragment.ItemClickListener listener) {
        // Replaces any earlier listener; clicks after this call reach it through the bridge.
        this.itemClickListener = listener;
    }

    // 内部接口
    public interface ItemClickListener {
        boolean onItemClick(ThemesListPOJO.ThemeListItem item);
    }

}
