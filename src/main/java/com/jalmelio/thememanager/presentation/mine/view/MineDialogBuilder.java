/*
 * Builds a custom Dialog whose items are views stacked in the inflated layout's root LinearLayout.
 * The constructor creates the inner DialogHolder, which at once creates the dialog, clears its
 * focus flags and sets the content view. As a result, setBackgroundRes and addItem change live
 * views, and show can follow straight away. Each added item is recorded, drawn as an
 * MXDialogItemView tagged with its data, and routed on click to the ItemClickHandler, whose return
 * value decides whether the dialog closes.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;

import java.util.ArrayList;

public class MineDialogBuilder {
	/**
	 * Built in the constructor; its own constructor also assigns dialog.
	 */
	private DialogHolder holder;
	private Context context;
	/**
	 * Assigned by DialogHolder's constructor, so show and dismiss depend on the holder already
	 * existing.
	 */
	private Dialog dialog;
	/**
	 * Width in pixels for item views created after it is set. Items added earlier keep the width
	 * they were built with.
	 */
	private float itemWidth = 100f;

	/**
	 * Only recorded here; the holder applies the resource to the root view at once.
	 */
	private int backgroundRes = -1;
	/**
	 * Created lazily on the first addItem call, even when that call adds nothing.
	 */
	private ArrayList<DialogItem2> items;
	private ItemClickHandler itemClickHandler;

    public MineDialogBuilder(Context context) {
		this.context = context;
		// holder has no initializer and is still null here, so every builder gets its own holder
		// and dialog.
		if (holder == null) {
			holder = new DialogHolder();
		}
	}
    
	public void show() {
		dialog.show();
	}
	
	public MineDialogBuilder setItemWidth(float itemWidth) {
		this.itemWidth = itemWidth;
		return this;
	}

	public MineDialogBuilder setBackgroundRes(int res) {
		backgroundRes = res;
		if (holder != null) {
			holder.setRootBackground(backgroundRes);
		}
		return this;
	}

	/**
	 * The add flag lets callers chain items conditionally: false skips the item entirely.
	 */
	public MineDialogBuilder addItem(boolean add, int id, String string, Object... arge) {
		if (holder != null) {
			holder.addItem(add, id, string, arge);
		}
		return this;
	}
	
	public MineDialogBuilder addItem(int id, String string, Object... arge) {
		if (holder != null) {
			holder.addItem(true, id, string, arge);
		}
		return this;
	}
	
	public void dismiss() {
		dialog.dismiss();
	}
	
	public MineDialogBuilder setItemClickHandler(ItemClickHandler itemClickHandler) {
		this.itemClickHandler = itemClickHandler;
		return this;
	}
	private class DialogHolder implements View.OnClickListener {
		private Window window;

		private DialogHolder() {
			// Uses the builder's context, so the holder must be created after context is assigned,
			// as the constructor does.
			dialog = new Dialog(context, ResStyles.TMShowDialog);
			// Clearing these two flags lets the dialog window take focus and interact with the
			// input method.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
			window = dialog.getWindow();
			// 设置window背景
			window.setBackgroundDrawable(new ColorDrawable(0));
			View view = LayoutInflater.from(context).inflate(LayoutRes.tm_common_dialog, null);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			// 设置content结构
			window.setContentView(view);

		}

		public void setRootBackground(int res) {
			LinearLayout linearLayout = (LinearLayout) window.findViewById(ResIds.ll_mxdiaolog_root);
			linearLayout.setBackgroundResource(res);
		}

		private void addItemView(View view) {
			((LinearLayout)window.findViewById(ResIds.ll_mxdiaolog_root)).addView(view);
		}

		public void addItem(boolean add, int id, String text, Object... arge) {
			if (items == null) {
				items = new ArrayList<DialogItem2>();
			}
			if (!add) {
				return;
			}
			DialogItem2 i = new DialogItem2();
			i.setId(id);
			i.setText(text);
			i.setArgs(arge);
			items.add(i);
			addItemView(createItemView(i));
		}

		private MXDialogItemView createItemView(DialogItem2 item) {
			MXDialogItemView itemView = MXDialogItemView.create(context);
			itemView.setMenu(item);
			itemView.setTag(item);

			// 已有LayoutParams时只修改宽度，否则按itemWidth新建
			ViewGroup.LayoutParams params = itemView.getLayoutParams();
			// Example: the default 100f gives a new item a width of 100 px and WRAP_CONTENT
			// height. setItemWidth(-1f) gives width -1, which ViewGroup.LayoutParams reads as
			// MATCH_PARENT.
			if (params != null && itemWidth > 0) {
				params.width = (int) itemWidth;
				itemView.setLayoutParams(params);
			} else {
				itemView.setLayoutParams(createLayoutParams(itemWidth));
			}
			// One listener serves every item; the view's tag tells which item was clicked.
			itemView.setOnClickListener(this);
			return itemView;
		}

		/**
		 * 按给定宽度创建Dialog Item的LayoutParams
		 */
		public ViewGroup.LayoutParams createLayoutParams(final float itemWidth){
			return new ViewGroup.LayoutParams((int)itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		@Override
		public void onClick(View view) {
			Object object = view.getTag();
			if (object != null) {
				if (object instanceof DialogItem2) {
					DialogItem2 dialogItem = (DialogItem2) object;
					// With no handler the click is ignored. A handler returning true closes the
					// dialog; false leaves it open.
					if (itemClickHandler != null && itemClickHandler instanceof ItemClickHandler) {
						boolean dismiss = itemClickHandler.onItemClick(dialogItem);
						if (dismiss) {
							dismiss();
						}
					}
				}
			}

		}
	}
	
	public static interface ItemClickHandler {
		/**
		 * @return 是否自动关闭窗口
		 */
		public boolean onItemClick(DialogItem2 i);
	}
	
	/**
	 * An inner class, so each item is created through a builder instance; id defaults to 0 until
	 * setId.
	 */
	public class DialogItem2 {
		int id = 0;
		String text;
		Object[] args;

		/**
		 * @return the args
		 */
		public Object[] getArgs() {
			return args;
		}

		/**
		 * @param args the args to set
		 */
		public void setArgs(Object[] args) {
			this.args = args;
		}

		/**
		 * @return the text
		 */
		public String getText() {
			return text;
		}

		/**
		 * @return the id
		 */
		public int getId() {
			return id;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(int id) {
			this.id = id;
		}

		/**
		 * @param text the text to set
		 */
		public void setText(String text) {
			this.text = text;
		}

	}
}
