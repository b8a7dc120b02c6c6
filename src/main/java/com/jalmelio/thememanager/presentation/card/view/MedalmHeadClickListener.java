/*
 * Forwards a medal header's targetUri to the header view's listener when clicked.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.card.pojo.CardMedalmHeadPOJO;

class MedalmHeadClickListener implements View.OnClickListener
{
    final CardViewMedalmHeadView view;


    final CardMedalmHeadPOJO pojo;

    MedalmHeadClickListener(CardViewMedalmHeadView view, CardMedalmHeadPOJO pojo)
    {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v)
    {
        // Requires a set listener, which is read without a null check.
        view.listener.handleUrl(pojo.targetUri);
    }
}
