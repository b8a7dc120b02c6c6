/*
 * Hands a search result view's targetUri to its listener as a URL when clicked.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.view.View;

class SearchResultClickListener implements View.OnClickListener
{
    final CardSearchResultView resultView;

    SearchResultClickListener(CardSearchResultView resultView)
    {
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v)
    {
        // Needs both listener and searchPojo to be set.
        resultView.listener.handleUrl(resultView.searchPojo.targetUri);
    }
}
