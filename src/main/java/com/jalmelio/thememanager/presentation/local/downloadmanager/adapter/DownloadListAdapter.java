/*
 * A ListView adapter for download tasks, where each task is a FileEntity in entities. getView
 * binds the name, the status text, the circular download button, and a check box that shows the
 * entity's autoOpen flag as its selection mark. Button clicks pause, resume or restart downloads
 * through MXDownloadClient, and each start hands it a new DownloadCallback. That callback writes
 * events back into these same entities and calls refreshItem, importTheme and removeEntity. The
 * context must be a DownloadManagerActivity, because it is cast to update the delete button text,
 * show the empty view and reach the list view.
 */
package com.jalmelio.thememanager.presentation.local.downloadmanager.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;
import com.jalmelio.thememanager.presentation.local.downloadmanager.activity.DownloadManagerActivity;
import com.jalmelio.thememanager.presentation.local.downloadmanager.view.CircleDownloadView;
import com.jalmelio.thememanager.presentation.local.theme.LocalThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadListAdapter extends BaseAdapter {
	private static String TAG = "com.jalmelio.thememanager.presentation.local.b.a.c";
	/**
	 * Package-private so that DownloadCallback can look entities up by id. Callbacks change these
	 * objects in place.
	 */
	ArrayList<FileEntity> entities = new ArrayList<>();

	private boolean selectMode;
	private boolean editable;
	Context context;
	
	
	public DownloadListAdapter(Context mContext) {
		this.context = mContext;

	}

	@Override
	public int getCount() {
		if (entities != null && entities.size() > 0) {
			return entities.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's index, so ids shift when removeEntity drops an earlier row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. Views are looked up only on inflate, and listeners are rebuilt on
		// every call so they capture the current position. refreshItem updates a visible row as
		// its download progresses.
		DownloadViewHolder holder = null;
		if (convertView == null) {
			holder = new DownloadViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.tm_local_theme_download_manager_item, null);
			initViews(convertView, holder,position);
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}
		
		// The row shows its task; the check box mirrors the task's selection mark (autoOpen).
		FileEntity entity = entities.get(position);
		holder.themeName.setText(entity.notification_title);
		showState(entity.fileState, holder.status);
		holder.downloadBtn.setEntity(entity);
		// The old listener is removed before setChecked. Otherwise the programmatic check would
		// fire it with a recycled row's position and write autoOpen onto the wrong entity.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(entity.autoOpen);
		holder.downloadBtn.setOnClickListener(new ItemButtonListener(holder, position));
		holder.checkBox.setOnCheckedChangeListener(new CheckChangedListener(holder, position));
		
		return convertView;
	}

	class DownloadViewHolder {
		private TextView author;
		private TextView themeName;
		private TextView status;
		private RatingBar ratingBar;
		private CheckBox checkBox;
		private CircleDownloadView downloadBtn;
		private UniversalImageView preview;

	}

	class ItemButtonListener implements android.view.View.OnClickListener {
		DownloadViewHolder holder = null;
		int position = 0;

		public ItemButtonListener(DownloadViewHolder h, int pos) {
			holder = h;
			position = pos;
		}
		
		@Override
		public void onClick(View v) {
			if (v.getId() == ResIds.download_btn) {
				handleClick(holder, entities.get(position));
			} else if (v.getId() == ResIds.tv_redownload) {
				v.clearAnimation();
				v.setVisibility(View.GONE);
				try {
					// A RemoteException is only printed, and the entity keeps its state.
					MXDownloadClient.getInstance().download(entities.get(position),
							new DownloadCallback(DownloadListAdapter.this, entities.get(position)));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * 对点击事件进行处理，判断是否是暂停，等待还是其他
		 */
		public void handleClick(final DownloadViewHolder holder, final FileEntity fileEntity) {
			// Pending and downloading pause, paused resumes with a callback of its own, and failed
			// starts again. Success only shows a toast, other states do nothing, and the list is
			// redrawn in every case.
			switch (fileEntity.fileState) {
			case STATE_PENDING:
				Log.e(TAG, "等待下载");
				// A pending task is paused the same way as a running one.
				MXDownloadClient.getInstance().pauseDownload(fileEntity.id);
				break;
			case STATE_DOWNLOADING:
				MXDownloadClient.getInstance().pauseDownload(fileEntity.id);
				break;
			case STATE_PAUSE:
				Log.e(TAG, "继续下载：" + fileEntity.id);
				// The resume gets a new callback, so later events for this file reach this adapter
				// again.
				MXDownloadClient.getInstance().resumeDownload(fileEntity.id,
						new DownloadCallback(DownloadListAdapter.this, fileEntity));
				break;
			case STATE_SUCCESS:
				Toast.makeText(context, "下载完成啦!", Toast.LENGTH_SHORT).show();
				break;
			case STATE_FAIL:
				try {
					MXDownloadClient.getInstance().download(fileEntity,
							new DownloadCallback(DownloadListAdapter.this, fileEntity));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			// This redraws the rows at once, but state changes themselves arrive later through
			// DownloadCallback.
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 对选中状态发生改变的事件进行处理，通知所在页面更新
	 */
	class CheckChangedListener implements CompoundButton.OnCheckedChangeListener {
		DownloadViewHolder holder = null;
		int position = 0;

		public CheckChangedListener(DownloadViewHolder h, int pos) {
			holder = h;
			position = pos;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			buttonView.setChecked(isChecked);
			// Storing the mark on the entity lets it survive row recycling. setSelectMode
			// overwrites it for every row.
			entities.get(position).autoOpen = isChecked;
			((DownloadManagerActivity) context).updateDeleteButtonText();
		}
	}

	/**
	 * 设置编辑状态
	 */
	public void setEditable(boolean b) {
		this.editable = b;
		notifyDataSetChanged();
	}

	/**
	 * Ids of the entities already imported: each downloaded theme is imported once.
	 */
	private final Set<String> importedIds = new HashSet<>();

	/**
	 * 刷新ListView
	 */
	public void setEntities(List<FileEntity> aitem) {
		// A null or empty list is ignored, and the current rows stay as they are.
		if (aitem == null || aitem.size() == 0) {
			return;
		}
		// The elements are copied into this adapter's own list, so later changes to the caller's
		// list do not affect it.
		entities.clear();
		for (int i = 0; i < aitem.size(); i++) {			
			entities.add(aitem.get(i));
		}
		notifyDataSetChanged();
	}

	private void initViews(View view, DownloadViewHolder holder, int position) {
		holder.author = (TextView) view.findViewById(ResIds.tv_author);
		holder.themeName = (TextView) view.findViewById(ResIds.tv_theme_name);
		holder.ratingBar = (RatingBar) view.findViewById(ResIds.rb_grade);
		holder.downloadBtn = (CircleDownloadView) view.findViewById(ResIds.download_btn);
		holder.checkBox = (CheckBox) view.findViewById(ResIds.cbx_select_theme);
		holder.preview = (UniversalImageView) view.findViewById(ResIds.iv_preview);
		holder.status = (TextView) view.findViewById(ResIds.tv_status);
	}

	public void setSelectMode(boolean b) {
		this.selectMode = b;
		// setSelectMode(true) marks every entity and false clears every mark. The check boxes
		// follow on the redraw.
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).autoOpen = b;
		}
		notifyDataSetChanged();
	}

	/**
	 * States without a case, such as cancel, clear the text.
	 */
	public void showState(final FileState state, final TextView statusTv) {
		switch (state) {
		case STATE_PENDING:
			statusTv.setText("等待中");
			break;
		case STATE_DOWNLOADING:
			statusTv.setText("下载中");
			break;
		case STATE_PAUSE:
			statusTv.setText("已暂停");
			break;
		case STATE_SUCCESS:
			statusTv.setText("已完成");
			break;
		case STATE_FAIL:
			statusTv.setText("下载失败");
			break;

		default:
			statusTv.setText("");
			break;
		}
	}

	/**
	 * 下载主题操作成功
	 * 进行内容导入
	 */
	void importTheme(FileEntity entity) {
		// add returns false for an id already in the set, so a second completion event for the
		// same file skips the import.
		if (importedIds.add(entity.id)) {
			// For example, targetFolder "t", name "n" and extension "apk" give "t/n.apk" on
			// Android.
			String savedNameOfDownloadFile = entity.targetFolder + File.separator + entity.name + "." + entity.extension;
			ThemePOJO themePOJO = LocalThemeUtils.buildThemePojoFromApk(context, savedNameOfDownloadFile);
			// The package name read from the downloaded file is kept on the entity.
			entity.packageName = themePOJO.packageName;
			
			LocalThemeUtils.saveThumbnailAsync(context, themePOJO);
		}
		
	}
	
	void removeEntity(String id) {
		for (int i=0;i<entities.size();i++) {
			// Only the first entity with this id is removed.
			if (entities.get(i).id.equals(id)) {
				entities.remove(i);
				break;
			}
		}
		// Removing the last task switches the activity to its empty view.
		if (entities.size() == 0) {
			((DownloadManagerActivity)context).showEmptyView();
		}
		notifyDataSetChanged();
	}

	/**
	 * Make the item in current screen to refresh
	 */
	public void refreshItem(int position, ListView listView) {
		// The activity clears its list view when it is destroyed; later callbacks then do nothing.
		if (listView == null) {
			return;
		}
		int firstPosition = listView.getFirstVisiblePosition();
		int lastPosition = listView.getLastVisiblePosition();
		
		// Only rows on screen are touched. Off-screen rows are drawn by getView when they scroll
		// in, and the size check guards positions that no longer exist after a removal.
		if (position < firstPosition || position > lastPosition || position >= entities.size()) {
			return;
		}
		
		// Children are indexed from the first visible row. For example, position 7 with first
		// visible 5 is child 2.
		View itemView = listView.getChildAt(position - firstPosition);
		DownloadViewHolder holder = (DownloadViewHolder) itemView.getTag();
		if (FileState.STATE_FAIL.equals(entities.get(position).fileState)) {
			// A failed task's button is drawn in the pause state. Every other state lets the
			// button read it from the entity.
			holder.downloadBtn.setState(FileState.STATE_PAUSE, entities.get(position));
		} else {
			holder.downloadBtn.setEntity(entities.get(position));
		}
		showState(entities.get(position).fileState, holder.status);
	}

}
