package com.jalmelio.thememanager.presentation.local.batchdelete.adapter;

import android.view.View;

import com.jalmelio.thememanager.presentation.local.batchdelete.ui.BatchDeleteActivity;

/**
 * Toggles one thumbnail's selection. The mark's visibility is read as the current state, so it
 * must agree with selectedItems. The adapter's context must be a BatchDeleteActivity for the
 * count update.
 */
class SelectClickListener implements View.OnClickListener {
    final BatchDeleteAdapter adapter;
    final BatchDeleteAdapter.ViewHolder holder;
    final int position;

    SelectClickListener(BatchDeleteAdapter adapter, BatchDeleteAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.selectMark.getVisibility() == View.VISIBLE) {
            holder.selectMark.setVisibility(View.GONE);
            holder.placeholder.setVisibility(View.GONE);
            adapter.selectedItems.remove(adapter.items.get(position));
        } else {
            holder.selectMark.setVisibility(View.VISIBLE);
            holder.placeholder.setVisibility(View.VISIBLE);
            adapter.selectedItems.add(adapter.items.get(position));
        }
        ((BatchDeleteActivity) adapter.context).updateButtons(adapter.selectedItems.size());
    }
}
