/*
 * New-post editor. A post needs a title plus content or at least one image, and is sent with
 * UserApi.postTitledWithImages to the url from extras; PublishSubscriber handles the result.
 * Images can be pre-filled from an "images" extra or come back from a picker as outputList.
 * publishEnabled and the disabled button block repeat sends while a request is running.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.thememanager.R;
import app.theme.api.UserApi;
import com.jalmelio.thememanager.presentation.club.view.PublishEditorView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import java.util.ArrayList;

public class PublishActivity extends ChannelActivity implements View.OnClickListener {
    /**
     * Set false by publish; while false, taps on the publish button are ignored.
     */
    public boolean publishEnabled = true;
    public String url;
    PublishEditorView editorView;
    TextView publishButton;

    private void initViews() {
        editorView = (PublishEditorView) findViewById(R.id.mainView);
        publishButton = (TextView) findViewById(R.id.postPublishBtn);

        publishButton.setOnClickListener(this);
        publishButton.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        Bundle b = data.getExtras();
        if (b == null) {
            return;
        }
        editorView.setImages(b.getStringArrayList("outputList"));
    }

    @Override
    public void onClick(View v) {
        // Both conditions are needed, so a second tap during a send does nothing.
        if (v == publishButton && publishEnabled) {
            ArrayList<String> images = editorView.getImages();
            String title = editorView.getTitle();
            String content = editorView.getContent();

            if (TextUtils.isEmpty(title)) {
                showToast(this, "标题不能为空噢");
                return;
            }

            // Title "a" with empty content and null images shows the toast; the same with one
            // image goes on to publish.
            if (TextUtils.isEmpty(content)&&(images==null||images.size()==0)) {
                showToast(this, "内容和图片至少有一个不为空");
                return;
            }

            publish(title, content, images);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.tm_club_post_publish_activity);
        super.onCreate(savedInstanceState);

        setPageTag("/club/post/publish/");

        initViews();

        url = getIntent().getStringExtra("url");
        // A null or empty list leaves the editor's images untouched.
        ArrayList<String> value = getIntent().getStringArrayListExtra("images");
        if (value != null && value.size() > 0) {
            editorView.setImages(value);
        }
    }

    /**
     * 发帖
     * @param title - 标题
     * @param images - 图片
     */
    private void publish(String title, String content, ArrayList<String> images) {
        // Loading state, disabled button and cleared flag are all set before the request starts.
        editorView.setLoading(true);
        publishButton.setEnabled(false);
        publishEnabled = false;
        UserApi.postTitledWithImages(url, title, content, images).subscribe(new PublishSubscriber(this));
    }
}
