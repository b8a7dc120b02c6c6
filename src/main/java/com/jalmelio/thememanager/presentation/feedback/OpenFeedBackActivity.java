package com.jalmelio.thememanager.presentation.feedback;

import android.content.Intent;
import android.os.Bundle;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.message.activities.MessageDialogActivity;

/**
 * The mine screen's feedback entry: opens the feedback conversation with the content server and
 * closes itself.
 */
public class OpenFeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MessageDialogActivity.class);
        intent.putExtra("url", "user.php?do=Message.Dialog&type=feedback");
        intent.putExtra("type", "feedback");
        startActivity(intent);
        finish();
    }
}
