/*
 * Opens the medal list screen from a modal list card's header, passing the header's title,
 * targetUri and countDesc as intent extras.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Intent;
import android.view.View;

import com.jalmelio.thememanager.presentation.card.pojo.CardModelListPOJO;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalListActivity;

class ModalListClickListener implements View.OnClickListener
{
    final CardViewModalList view;
    final CardModelListPOJO pojo;

    ModalListClickListener(CardViewModalList view, CardModelListPOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        // Drops clicks that come within 500 ms of the card's last accepted click. With a last
        // click at 10000 ms, a click at 10300 gives 300 and is ignored, while one at 10600 passes.
        if ((Math.abs(System.currentTimeMillis() - view.clickTime) < 500))
        {
            return;
        }

        // The timestamp is updated only for accepted clicks, so a burst of rapid taps cannot keep
        // pushing the window forward.
        view.clickTime = System.currentTimeMillis();

        Intent intent = new Intent(view.context,
                MineMedalListActivity.class);
        intent.putExtra("title", pojo.header.title);
        intent.putExtra("targetUri", pojo.header.targetUri);
        intent.putExtra("countDesc", pojo.header.countDesc);
        view.context.startActivity(intent);

    }
}
