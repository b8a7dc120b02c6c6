/*
 * Links image loading and paging on the friends list to RecyclerView scroll states. It shares
 * hasMore and loadingMore with the main view. Here hasMore records that a drag or fling paused the
 * ImageLoader, so only an idle state after that scrolling resumes it.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class FriendsScrollListener extends RecyclerView.OnScrollListener
{
  final MineFriendsMainView mainView;

  FriendsScrollListener(MineFriendsMainView mainView)
  {
    this.mainView = mainView;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);
    if ((!this.mainView.loadingMore) && (dy < 0));
  }

  // 滚动时暂停图片加载；停止后恢复，并在到达底部时加载下一页
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    // In RecyclerView, 1 and 2 are the dragging and settling states and 0 is idle. Any other value
    // only reaches super.
    if ((newState != 1) && (newState != 2))
    {
      if (newState == 0)
      {
        // Loading resumes only if this listener paused it; the flag is then reset.
        if (this.mainView.hasMore)
          ImageLoader.getInstance().setPauseWork(false);
        this.mainView.hasMore = false;
        // The next page loads once findLastVisibleItemPosition() reaches getItemCount() minus one.
        if (!this.mainView.loadingMore && this.mainView.layoutManager.findLastVisibleItemPosition() >= -1 + this.mainView.layoutManager.getItemCount())
          this.mainView.loadMore();
      }
    }else{
        // Each drag or fling sets the flag and pauses image work until the list goes idle.
        this.mainView.hasMore = true;
        ImageLoader.getInstance().setPauseWork(true);
    }
    super.onScrollStateChanged(recyclerView, newState);
  }
}
