/*
 * Drives the dislike-tags panel. After inflation it connects the flow layout to a
 * DisLikeTagsAdapter, listens for tag picks and plays entrance animations. showTags fills the
 * adapter and records the server's already effective tags as both initialSelection and
 * selectedTags, and TagSelectListener rewrites selectedTags as the user picks. Submitting sends
 * selectedTags to ServerConfig.filterSetUrl, asking for login first if needed. The context is cast
 * to Activity and ChannelActivity, so the view must live in a ChannelActivity.
 */
package com.jalmelio.thememanager.presentation.tags.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountHelper;
import app.config.AnimResources;
import app.config.ResIds;
import app.config.ServerConfig;
import app.theme.api.ApiRequest;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.tags.adapter.DisLikeTagsAdapter;
import com.jalmelio.thememanager.presentation.tags.pojo.ClassifyPOJO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisLikeTagsView extends RelativeLayout implements View.OnClickListener {

    Context context;
    DisLikeTagsAdapter adapter;
    private DisLikeFlowTagLayout flowTagLayout;

    /**
     * Set by TagSelectListener; SubmitSuccessAction reads only its size.
     */
    List<Integer> selectedPositions;

    private String initialSelection = "";
    /**
     * Tag names joined with a trailing comma, e.g. "a,b,"; empty means nothing is picked.
     */
    String selectedTags = "";

    Button submitButton;
    private ImageView closeButton;

    /**
     * Cleared by showTags unless the source is "first"; it decides which submit rules apply.
     */
    boolean isFirst = true;

    public DisLikeTagsView(Context context) {
        this(context, null);
    }

    public DisLikeTagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisLikeTagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.t_tags_go) {

            if (isFirst) {

                // On a first showing something must be picked; an empty pick shows a toast that
                // points to skipping instead.
                if (!TextUtils.isEmpty(selectedTags)) {
                    // Submission stops here; onLoginResult resumes it on result code 1003 once the
                    // user is logged in.
                    if (!AccountHelper.isLoggedIn(context)) {
                        MxAccount.login((Activity) context, "other");
                        return;
                    }

                    submitTags();
                } else {
                    Toast.makeText(context, "如没有选择，则点击跳过！", Toast.LENGTH_SHORT).show();

                }
            } else {
                // On later showings a request is sent only when the joined string differs from the
                // loaded state; an unchanged pick closes the screen without one.
                if (!initialSelection.equals(selectedTags)) {
                    if (!AccountHelper.isLoggedIn(context)) {
                        MxAccount.login((Activity) context, "other");
                        return;
                    }
                    submitTags();
                } else {
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(0,
                            AnimResources.login_activity_exit);
                }

            }
        } else if (id == ResIds.t_tags_cancel) {
            ((ChannelActivity) context).handleBack();
            ((Activity) context).overridePendingTransition(0,
                    AnimResources.login_activity_exit);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run first, because the animation uses closeButton and submitButton, which
        // it assigns.
        initViews();
        playEntranceAnimation();
    }

    private void initViews() {
        flowTagLayout = (DisLikeFlowTagLayout) findViewById(ResIds.mobile_flow_layout);
        submitButton = (Button) findViewById(ResIds.t_tags_go);
        closeButton = (ImageView) findViewById(ResIds.t_tags_cancel);

        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        adapter = new DisLikeTagsAdapter(context);


        flowTagLayout.setTagCheckedMode(2);
        flowTagLayout.setAdapter(adapter);
        flowTagLayout.setOnTagSelectListener(new TagSelectListener(this));

    }

    private void submitTags() {
        Map<String, String> map = new HashMap<>();
        // The whole pick goes in the single classify parameter as the comma-joined string.
        map.put("classify", selectedTags);

        SubmitSuccessAction submitSuccess = new SubmitSuccessAction(this);

        SubmitErrorAction submitError = new SubmitErrorAction(this);

        ApiRequest
                .getWithParams(ServerConfig.filterSetUrl,
                        map, Boolean.class).subscribe(submitSuccess, submitError);

    }


    private void playEntranceAnimation() {
        TextView title = (TextView) findViewById(ResIds.t_tags_title);
        TextView desc = (TextView) findViewById(ResIds.t_tags_desc);

        Animation anim = AnimationUtils.loadAnimation(context, AnimResources.tm_tags_title_into);

        title.startAnimation(anim);
        desc.startAnimation(anim);

        closeButton.startAnimation(anim);

        submitButton.startAnimation(anim);
    }

    public void showTags(List<ClassifyPOJO> dislikeTags, String fromSource) {
        // An empty or null list leaves the layout and adapter untouched.
        if (dislikeTags == null || dislikeTags.size() == 0) {
            return;
        }
        // 显示流布局
        flowTagLayout.setVisibility(VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(context, AnimResources.tm_tags_contents_into);

        flowTagLayout.startAnimation(anim);

        // The adapter ignores a list whose size matches what it already holds.
        adapter.setData(dislikeTags);

        StringBuilder sb = new StringBuilder();
        for (ClassifyPOJO classify : dislikeTags) {
            if (classify.effective) {
                sb.append(classify.classify);
                sb.append(",");

                // Any effective tag gives the submit button its active colours.
                submitButton.setTextColor(Color.parseColor("#00FF66"));
                submitButton.setBackgroundColor(Color.parseColor("#0D2C59"));
            }
            // Both fields are reassigned on every pass; after the loop they hold the full string,
            // e.g. effective tags "a" and "c" give "a,c,".
            selectedTags = sb.toString();
            initialSelection = selectedTags;// 从服务器加载的标签的初始状态
        }
        // 如果不是第一次显示不喜欢视图,则显示彩色选择按钮
        if (!"first".equals(fromSource)) {
            submitButton.setTextColor(Color.parseColor("#00FF66"));
            submitButton.setBackgroundColor(Color.parseColor("#0D2C59"));

            isFirst = false;
        }
    }


    public void onLoginResult(int requestCode, int resultCode, Intent data) {
        // Code 500 leaves the screen the way cancel does; 1003 retries the submit if the user is
        // now logged in.
        if (resultCode == 500) {
            ((ChannelActivity) context).handleBack();
            ((Activity) context).overridePendingTransition(0,
                    AnimResources.login_activity_exit);

        } else if (resultCode == 1003) {
            // 提交用户选择的tag到服务器
            if (!AccountHelper.isLoggedIn(context)) {
                return;
            }
            submitTags();
        }
    }
}
