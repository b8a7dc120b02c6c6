/*
 * Popup that lists media folders in a vertical RecyclerView and slides the list in and out with
 * animations. The constructor sizes the window, builds the list with a divider decoration and
 * turns off touch modality through reflection. Callers then supply folders with setFolders and a
 * selection callback with setOnItemClickListener before showing it. Showing is skipped unless the
 * adapter holds more than one folder, and the isDismissing flag blocks re-entry into dismiss until
 * the exit animation's end callback performs the real dismiss.
 */
package com.jalmelio.photopickerlib.view;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import app.config.AnimResources;
import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResStyles;
import app.config.ResIds;
import app.picker.adapter.FolderAdapter;

import com.jalmelio.photopickerlib.model.LocalMediaFolder;

import java.lang.reflect.Method;
import java.util.List;

/***
 * 上滑文件夹
 */
public class FolderPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private FolderAdapter folderAdapter;
    private RecyclerView folderList;
    /**
     * Set while the exit animation runs so that repeated dismiss calls are ignored; it is cleared
     * just before the superclass dismiss.
     */
    boolean isDismissing = false;

    public FolderPopupWindow(Context context){
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(LayoutRes.window_folder,null);
        setContentView(contentView);
        setWidth(DisplayUtils.getScreenWidth(context));
        // The height leaves 96dp of the screen uncovered; for example, a 1920px-tall screen at
        // density 3 gets 1920 - 288 = 1632px.
        setHeight((DisplayUtils.getScreenHeight(context) - DisplayUtils.dpToPx(context,96)));
        setAnimationStyle(ResStyles.WindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Semi-transparent black background with alpha 0x99 (about 60%) dims what lies behind the
        // list.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x99, 0x00, 0x00, 0x00)));
        initRecycler();
        initExtras();
        // Passing false lets touches outside the window go to the windows behind it instead of
        // being consumed by this one.
        setTouchModal(this,false);
    }

    @Override
    public void dismiss() {
        if(isDismissing){
            return;
        }
        isDismissing = true;
        // The exit animation plays on the list only. The window itself is removed by
        // FolderPopupWindow.super.dismiss in onAnimationEnd, which bypasses this override.
        Animation animation = AnimationUtils.loadAnimation(context,AnimResources.down_out);
        folderList.startAnimation(animation);
        dismiss();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                FolderPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // With a null adapter or at most one folder, the popup is not shown and no animation
        // starts.
        if (folderAdapter != null && folderAdapter.getItemCount() > 1)
        {
            super.showAsDropDown(anchor);
            Animation animation = AnimationUtils.loadAnimation(context,AnimResources.up_in);
            folderList.startAnimation(animation);
        }
    }

    /**
     * Must run before setFolders or setOnItemClickListener, which dereference folderAdapter; the
     * constructor calls it.
     */
    public void initRecycler(){
        folderAdapter = new FolderAdapter(context);
        folderList = (RecyclerView)contentView.findViewById(ResIds.folder_list);
        folderList.addItemDecoration(new FolderDividerDecoration());
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setAdapter(folderAdapter);
    }

    public void setFolders(List<LocalMediaFolder> folders){
        folderAdapter.setFolders(folders);
    }

    public void setOnItemClickListener(FolderAdapter.FolderSelectListener listener){
        folderAdapter.setOnFolderClickListener(listener);
    }

    public class FolderDividerDecoration extends RecyclerView.ItemDecoration{

        /**
         * Its intrinsic height sets both the gap reserved under each item and the height of the
         * line drawn there.
         */
        private Drawable divider = context.getResources().getDrawable(DrawableIds.item_divider);

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // Reserves divider space below every item, including the last one, although onDraw
            // leaves the last gap empty.
            outRect.set(0,0,0, divider.getIntrinsicHeight());
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent) {
            // Dividers are inset 16dp from both edges and drawn only between visible children: the
            // loop stops before the last child, so 4 children get 3 lines.
            int left = DisplayUtils.dpToPx(parent.getContext(),16);
            int right = parent.getWidth() - left;
            int childCout = parent.getChildCount();
            for(int i=0;i<childCout-1;i++){
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Empty hook, called at the end of construction.
     */
    public void initExtras(){
    }

    /***
     * 设置popupwindow 是否穿透
     *
     * @param window
     * @param touchable
     */
    public static void setTouchModal(PopupWindow window,boolean touchable){
        if(window == null){
            return ;
        }
        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",boolean.class);
            method.setAccessible(true);
            method.invoke(window,touchable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
