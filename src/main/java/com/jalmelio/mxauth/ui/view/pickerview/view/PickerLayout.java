package com.jalmelio.mxauth.ui.view.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.mxauth.ui.view.pickerview.lib.WheelView;
import com.jalmelio.mxauth.ui.view.pickerview.listener.PickerDismissListener;

/**
 * A picker's content for the caller to place: a bar with cancel, title and confirm over a row of
 * wheels. Confirm reports the choice through onSubmit; both buttons then close the picker.
 */
public abstract class PickerLayout {

    protected final Context context;
    private final LinearLayout contentLayout;
    private final LinearLayout wheelsLayout;
    private final TextView titleView;
    private PickerDismissListener onDismissListener;
    private boolean cancelable = true;

    protected PickerLayout(Context context) {
        this.context = context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancelView = newBarText(padding, "取消", 0xFF666666);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        titleView = newBarText(padding, "", 0xFF222222);
        TextView submitView = newBarText(padding, "确定", 0xFF2D9CF0);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitView);
        contentLayout.addView(bar);

        wheelsLayout = new LinearLayout(context);
        contentLayout.addView(wheelsLayout);
    }

    private TextView newBarText(int padding, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Adds a wheel to the row; the wheels share the width equally.
     */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Called when confirm is tapped, before the picker closes.
     */
    protected abstract void onSubmit();

    public View getContentLayout() {
        return contentLayout;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Whether the cancel button closes the picker.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(PickerDismissListener listener) {
        onDismissListener = listener;
    }

    public void dismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
