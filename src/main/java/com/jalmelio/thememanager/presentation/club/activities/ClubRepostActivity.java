/*
 * Reply editor for a post. onCreate reads url, nickname, from and targetData from extras and
 * titles the screen with the nickname. Publishing needs non-empty text and sends the text and
 * images to url with UserApi.uploadContentWithImages, and RepostSubscriber handles the outcome.
 * Images picked elsewhere return through onActivityResult as outputList.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.thememanager.R;
import app.theme.api.UserApi;
import com.jalmelio.thememanager.presentation.club.view.RepostEditorView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import java.util.ArrayList;

public class ClubRepostActivity extends ChannelActivity implements View.OnClickListener {
    public String url;
    public String nickname;
    RepostEditorView editorView;
    public TextView titleView;
    private TextView publishButton;
    /**
     * Read from the "from" extra, which defaults to 0 when absent.
     */
    int fromType;
    String targetData;

    private void initViews() {
        editorView = (RepostEditorView) findViewById(R.id.mainView);
        titleView = (TextView) findViewById(R.id.toolbarTitle);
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
        // Any result with extras replaces the editor's images, whatever the request code.
        editorView.setImages(b.getStringArrayList("outputList"));
    }

    @Override
    public void onClick(View v) {
        if (v == publishButton) {
            ArrayList<String> images = editorView.getImages();
            String title = editorView.getContent();

            // Only the text is checked: empty text with two images shows the toast and sends
            // nothing.
            if (TextUtils.isEmpty(title)) {
                showToast(this, "内容不能为空噢");
                return;
            }

            publish(title, images);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.tm_club_repost_activity);
        super.onCreate(savedInstanceState);
        // getSupportActionBar can return null when there is no action bar; the exception is
        // swallowed so onCreate goes on.
        try{
            getSupportActionBar().hide();
        }catch(Exception e){

        }

        setPageTag("/club/post/repost");

        initViews();

        // Read after initViews; publish posts to this url.
        url = getIntent().getStringExtra("url");
        nickname = getIntent().getStringExtra("nickname");
        fromType = getIntent().getIntExtra("from",0);
        targetData = getIntent().getStringExtra("targetData");

        // Without a nickname the layout's own title text stays.
        if (!TextUtils.isEmpty(nickname)) {
            titleView.setText("回复:" + nickname);
        }
    }

    /**
     * 回复帖子
     * @param title - 内容
     * @param images - 图片
     */
    private void publish(String title, ArrayList<String> images) {
        // Shows loading before the upload; unlike PublishActivity, the button is not disabled
        // here.
        editorView.setLoading(true);
        UserApi.uploadContentWithImages(url, title, images).subscribe(new RepostSubscriber(this));
    }
}
