/*
 * Runs when HomeActivity executes the task scheduled by MessageClickListener, logging the
 * message-entry event and starting MessageActivity.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.content.Intent;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.message.activities.MessageActivity;

class OpenMessageRunnable implements Runnable {

    final MessageClickListener owner;

    OpenMessageRunnable(MessageClickListener messageClickListener) {
        owner = messageClickListener;
    }

    @Override
    public void run() {
        MxStatisticsAgent.onEvent("TM_Message_ZQW");
        // The activity is reached through the owning listener, because this runnable keeps no
        // reference of its own.
        Intent intent = new Intent(owner.activity, MessageActivity.class);
        owner.activity.startActivity(intent);
    }
}
