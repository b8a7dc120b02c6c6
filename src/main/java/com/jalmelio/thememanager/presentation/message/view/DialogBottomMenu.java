/*
 * Input bar at the bottom of a conversation that sends text or an image and tracks the entry's
 * send status. onFinishInflate finds the editor, image and submit views and attaches the click and
 * text listeners. Before anything is sent, setDialogList and bindData must both have been called,
 * because sending uses dialogList and author. A send looks up the entry's position in dialogList,
 * marks it loading and calls UserApi. SendCallback then sets that position to STATUS_OK on
 * completion or to STATUS_FAIL on error.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ResIds;
import app.theme.api.UserApi;
import app.theme.callback.ActionHandler;
import app.dialog.listener.DialogItemListener;
import app.dialog.listener.ValueChangeListener;
import rx.Subscriber;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;

public class DialogBottomMenu extends LinearLayout implements ValueChangeListener {

	public DialogBottomMenu(Context context) {
		this(context, null);
	}

	public DialogBottomMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Finds the host that later handles failure messages through openPage.
		this.activity = BaseActivity.findCallbackHost(context);
	}

	protected Context context;
	protected ActionHandler activity;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		imageButton = (ImageView) findViewById(ResIds.editorImageBtn);
		editText = (EditText) findViewById(ResIds.editorTextInput);
		pictureSelector= (LinearLayout) findViewById(ResIds.ll_select_pictur);

		// The cursor starts hidden.
		editText.setCursorVisible(false);
		submitView = (TextView) findViewById(ResIds.editorSubmit);
		bindListeners();
	}

	protected DialogItemListener dialogList;

	public void setDialogList(DialogItemListener dialogList) {
		this.dialogList = dialogList;
	}

	/**
	 * Keeps the menu config and the first author. getIdentity of that author is passed to every
	 * UserApi send.
	 */
	public void bindData(DialogPOJO.MenuConfig menu, MessagePOJO.Author You, MessagePOJO.Author He) {
		this.menuConfig = menu;
		this.author = You;
	}

	private ImageView imageButton;
	EditText editText;
	private MessagePOJO.Author author;
	private DialogPOJO.MenuConfig menuConfig;
	TextView submitView;
	private LinearLayout pictureSelector;
	/**
	 * Routes text through the onRemove callback. The new item's position comes from
	 * dialogList.indexOf.
	 */
	public void sendText(String text) {
		DialogItem dialogItem = DialogItem.newTextSendItem(text);
		onRemove(text, dialogList.indexOf(dialogItem));
	}

	/**
	 * Routes an image path through the onAdd callback, with the position taken the same way as for
	 * text.
	 */
	public void sendImage(String path) {
		DialogItem dialogItem = DialogItem.newImageSendItem(path);
		onAdd(path, dialogList.indexOf(dialogItem));
	}

	@Override
	public void onRemove(String value, int position) {
		dialogList.onItemChanged(position, DialogItem.STATUS_LOADING);
		// The callback keeps the position, so the matching row is updated when the request ends.
		UserApi.sendMessage(author.getIdentity(), value).subscribe(new SendCallback(position));
	}

	@Override
	public void onAdd(String path, int position) {
		dialogList.onItemChanged(position, DialogItem.STATUS_LOADING);
		UserApi.sendImageMessage(author.getIdentity(), path).subscribe(new SendCallback(position));
	}

	/**
	 * Updates the row at a fixed index. The Boolean from onNext is ignored, and status follows
	 * only completion or error.
	 */
	private class SendCallback extends Subscriber<Boolean> {
		int index;

		public SendCallback(int index) {
			this.index = index;
		}

		@Override
		public void onCompleted() {
			dialogList.onItemChanged(index, DialogItem.STATUS_OK);
		}

		@Override public void onNext(Boolean aBoolean) {

		}

		@Override
		public void onError(Throwable e) {
			// Shows the fixed prefix followed by the exception message, then marks the row failed
			// so it can offer a retry.
			activity.openPage("消息发送失败:" + e.getMessage());
			dialogList.onItemChanged(index, DialogItem.STATUS_FAIL);
		}
	}

	private void bindListeners() {
		pictureSelector.setOnClickListener(new BottomMenuOpenListener(this));
		editText.setOnClickListener(new BottomMenuEditListener(this));
		submitView.setOnClickListener(new BottomMenuSendListener(this));
		editText.addTextChangedListener(new BottomMenuTextWatcher(this));
	}
}
