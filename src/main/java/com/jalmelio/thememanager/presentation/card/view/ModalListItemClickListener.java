/*
 * Opens the medal detail screen for one item of a modal list card. A click must pass a 500 ms
 * debounce and a network check, and is then reported through the card's trackClick. Next, the
 * medal id is read from the url query parameter of the card header's targetUri and handed,
 * together with the item's index, to MineMedalDetailActivity.start.
 */
package com.jalmelio.thememanager.presentation.card.view;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalmelio.thememanager.presentation.card.pojo.CardModelListPOJO;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalDetailActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;

class ModalListItemClickListener implements View.OnClickListener
{
    final CardViewModalList.ModalAdapter holder;
    final CardModelListPOJO.ListItem item;
    final int index;

    ModalListItemClickListener(CardViewModalList.ModalAdapter holder, CardModelListPOJO.ListItem
            item, int index)
    {
        this.holder = holder;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        if ((Math.abs(System.currentTimeMillis() - holder.cardView.clickTime) < 500))
        {

            return;
        }

        // Stamped before the network check, so an offline click still starts a new 500 ms window.
        holder.cardView.clickTime = System.currentTimeMillis();

        if (!NetworkUtils2.isConnected(holder.context))
        {
            Toast.makeText(holder.context, "无网络，请检查网络连接", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        holder.cardView.trackClick(item);
        Uri targetUri = Uri.parse(holder.cardView.pojo.header.targetUri);
        String id = null;
        if(targetUri != null)
        {
            // Returns null when the query has no url parameter; a query of url=abc, for example,
            // yields abc.
            id = targetUri.getQueryParameter("url");
        }
        // No medal list is passed and no medal is worn yet. Wear is shown, with "medalHome" as the
        // source tag.
        MineMedalDetailActivity.start(holder.context,
                id,
                index,
                null,
                new MedalListPOJO.WearInfo(),
                true,
                "medalHome");

    }
}
