package com.jalmelio.thememanager.ad;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import app.config.ResStyles;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * Dialog whose show and dismiss can be animated on contentView and deferred through handler. A
 * layout method (setupView) must run before show, dismiss or any loader, since they use
 * contentView or findViewById.
 */
public class AdDialog extends Dialog {
    Context context; // 上下文
    public View contentView; // dialog内容视图

    AnimationSet showAnimation; // 显示动画
    private AnimationSet hideAnimation; // 隐藏动画

    /**
     * These are the what codes DialogHandler switches on. msgDismiss runs the keyboard step there;
     * it does not close anything.
     */
    final int msgShow = 801; // 显示dialog消息信息
    final int msgDismiss = 802; // 关闭dialog消息信息

    /**
     * Handler() binds to the looper of the thread constructing this dialog, so that thread must
     * have a Looper, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new DialogHandler(this);

    public AdDialog(Context context, int theme) {
        super(context, theme);
        // 存储上下文内容
        this.context = context;
    }

    public AdDialog(Context context) {
        super(context, ResStyles.plugin_alert);
        // 存储上下文内容
        this.context = context;
    }

    /**
     * Plain show without the keyboard check, used by DialogHandler for the delayed show.
     */
    void showSuper() {
        super.show();
    }

    //this method is part of dismiss animation implementation
    void dismissSuper() {
        super.dismiss();
    }

    /**
     * 取消dialog
     *
     * @return void
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 关闭dialog
     *
     * @return void
     */
    @Override
    public void dismiss() {
        // hide our excessive view if a hide animation present
        if (this.hideAnimation != null) {
            // The real close happens in HideAnimationListener when the 200 ms fade ends.
            this.contentView.startAnimation(this.hideAnimation);
        } else {
            super.dismiss();
        }

        // Posted on every dismiss, animated or not. Repeated dismiss calls post repeated messages.
        this.handler.sendEmptyMessageDelayed(msgDismiss, 500);
    }

    /**
     * 键盘按键抬起响应
     *
     * @param keyCode 按键编码
     * @param event   按下和动作事件
     * @return boolean [false不捕获此事件，true捕获此事件]
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up with no repeat, and goes through dismiss so the hide animation
        // plays. Other keys are not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            return true;
        }

        return false;
    }

    /**
     * 显示dialog
     *
     * @return void
     */
    @Override
    public void show() {
        // With the keyboard up, the keyboard is hidden first and the show is posted 500 ms later.
        // DialogHandler then repeats the steps below.
        if (DeviceUtil.isKeyboardActive(context)) {
            DeviceUtil.hideSoftInput(context);
            handler.sendEmptyMessageDelayed(msgShow, 500);
        } else {
            // A finished hide animation leaves contentView GONE, so it is made visible again
            // before reuse.
            if (this.contentView.getVisibility() == View.GONE)
                this.contentView.setVisibility(View.VISIBLE);

            super.show();

            if (this.showAnimation != null)
                this.contentView.startAnimation(this.showAnimation);
        }
    }

    /**
     * 设置dialog内容视图
     *
     * @param layout  布局资源id
     * @param clicked 内部需要依赖的view，此view dialog展现被关闭时移除，防止内存泄露
     * @return void
     */
    public void setupView(final int layout, final View clicked) {
        // Any exception is printed and swallowed. clicked is used last, so a null clicked still
        // leaves the layout and contentView set.
        try {
            // 设置可点击
            setCanceledOnTouchOutside(true);
            // 设置可取消
            setCancelable(true);
            // 设置布局文件
            setContentView(layout);
            // 根据id查找内容视图
            this.contentView = findViewById(android.R.id.content);
            // 设置点击关闭事件
            this.contentView.setOnClickListener(new PopupDismissListener(this));
            // dismiss the popup window with clicked view
            // to prevent leaked window exception
            clicked.addOnAttachStateChangeListener(new DetachDismissListener(this));
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * 设置dialog内容布局条目，根据布局文件的显示内容自行调整大小
     *
     * @param layout 布局资源id
     * @param clicked 内部需要依赖的view，此view dialog展现被关闭时移除，防止内存泄露
     * @return AdDialog
     */
    public AdDialog layoutWidthWrap(int layout, View clicked) {
        // Window size is set before the layout. With no window, sizing is skipped but the layout
        // is still set.
        Window window = getWindow();
        if (window != null) {
            // 获取window窗体属性
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            // 设置屏幕自动适应宽度[自动适应]
            windowAttributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置窗体自动适应高度[全屏]
            windowAttributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗体属性
            window.setAttributes(windowAttributes);
        }
        // 设置内容布局
        setupView(layout, clicked);

        return this;
    }

    /**
     * 设置dialog内容布局条目，根据布局文件的显示内容自行调整大小
     *
     * @param layout 布局资源id
     * @param clicked 内部需要依赖的view，此view dialog展现被关闭时移除，防止内存泄露
     * @return AdDialog
     */
    public AdDialog layoutWrapContent(int layout, View clicked) {
        // Same as layoutWidthWrap, except that height also wraps content.
        Window window = getWindow();
        if (window != null) {
            // 获取window窗体属性
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            // 设置自定义宽度
            windowAttributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置自定义高度
            windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置窗体属性
            window.setAttributes(windowAttributes);
        }

        // 设置内容布局
        setupView(layout, clicked);

        return this;
    }

    /**
     * 加载圆角图片到dialog的futher imageview上
     *
     * @param image 图片视图控件
     * @param url   加载图片路径
     * @return void
     */
    public void loadRoundImage(int image, String url) {
        // The id must exist in the current layout and be a RecyclingImageView, or the cast or the
        // call throws. Loads from the network with round corners.
        RecyclingImageView imageView = (RecyclingImageView) findViewById(image);
        imageView.setImageUrl(url, CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
    }

    /**
     * 加载标题
     *
     * @param text 文本控件
     * @param value 标题文字内容
     * @return void
     */
    public void setText(int text, String value) {
        // A null or empty value, or a missing view, leaves the layout's text as it is.
        TextView textView = (TextView) findViewById(text);
        if (textView != null && !TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    /**
     * 加载按钮和点击事件
     *
     * @param button 按钮控件
     * @param value 按钮文字
     * @param listener 控件点击事件
     * @return void
     */
    public void setButton(int button, String value, View.OnClickListener listener) {
        // Empty text keeps the layout's label, so callers pass "" to set only the listener. A null
        // listener leaves the button's listener untouched.
        Button btn = (Button) findViewById(button);
        if (btn != null && !TextUtils.isEmpty(value)) {
            btn.setText(value);
        }
        if (btn != null && listener != null) {
            btn.setOnClickListener(listener);
        }
    }

    /**
     * 加载图片到dialog的futher ImageView上
     *
     * @param image 图片视图控件
     * @param url   加载图片路径
     * @return void
     */
    public void loadImage(int image, String url) {
        // Same precondition as loadRoundImage, without the round-corner option.
        RecyclingImageView imageView = (RecyclingImageView) findViewById(image);
        imageView.setImageUrl(url);
    }

    /**
     * 设置dialog显示和隐藏动画
     *
     * @param width dialog宽度
     * @param height dialog高度
     * @return void
     */
    public void prepareAnimations(float width, float height) {
        // obtain screen width
        float screenWidth = (float) DeviceUtil.getScreenWidth(context);
        float screenHeight = (float) DeviceUtil.getScreenHeight(context);
        // The pivot is a fraction of the parent, with width and height added to screen pixels.
        // Example: 240 and 80 on 1080x1920 gives x (240+135)/1080 ≈ 0.347 and y (80+160)/1920 =
        // 0.125. Calling this again replaces both sets.
        this.showAnimation = new AnimationSet(true);
        this.hideAnimation = new AnimationSet(true);

        // pivot is relative to the parent, offset by 1/8 of the screen width and 1/12 of the screen height
        Animation scaleAnimation = new ScaleAnimation(0.45f, 1f, 0.45f, 1f,
                Animation.RELATIVE_TO_PARENT, (width + screenWidth / 8) / screenWidth,
                Animation.RELATIVE_TO_PARENT, (height + screenHeight / 12) / screenHeight);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        this.showAnimation.addAnimation(scaleAnimation);
        this.showAnimation.addAnimation(alphaAnimation);
        // fillAfter holds the end state until ShowAnimationListener clears it. The overshoot lets
        // the 0.45 to 1 scale briefly pass 1 within the 700 ms.
        this.showAnimation.setFillAfter(true);
        this.showAnimation.setInterpolator(new OvershootInterpolator(0.8f));
        this.showAnimation.setDuration(700);
        this.showAnimation.setAnimationListener(new ShowAnimationListener(this));

        Animation hideAnimation = new AlphaAnimation(1, 0);
        this.hideAnimation.addAnimation(hideAnimation);
        // Its listener performs the actual dismiss, which is why dismiss only starts this
        // animation.
        this.hideAnimation.setDuration(200);
        this.hideAnimation.setAnimationListener(new HideAnimationListener(this));

        // Dialog.cancel ends in dismiss, so outside taps also go through the hide animation.
        setCanceledOnTouchOutside(true);
    }

}
