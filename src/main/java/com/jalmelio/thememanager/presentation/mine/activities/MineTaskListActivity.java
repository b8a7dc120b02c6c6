/*
 * Shows the credits task center. It has a header with the user's avatar, nickname and credit
 * total, a horizontal strip of level nodes, and two lists of waiting and completed tasks read from
 * CreditsTaskManager for the current userId. onCreate inflates the layout, and initViews wires the
 * views, fills the header and lists through refreshAll, and asks DownloadStatUtils for a status
 * refresh. Clicking a waiting task checks the network and login, then acts on its intentType: it
 * does the task, claims the reward or opens a read page. The pendingRefresh flag is set when login
 * appears or a read page is opened, and it makes the next onResume or onActivityResult request one
 * more status refresh before it is cleared.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountHelper;
import app.credits.task.CreditsTaskManager;
import app.growth.storage.TaskPrefs;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.StringRes;
import app.theme.download.DiyThemeLauncher;

import com.jalmelio.growth.model.pojo.CreditsTaskInfoPOJO;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.manager.DownAppManager;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.mine.view.CenterShowHorizontalScrollView;
import com.jalmelio.thememanager.presentation.mine.view.TaskItemView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.ActivityStack;
import com.jalmelio.thememanager.utils.DeviceUtils;
import com.jalmelio.thememanager.utils.DownloadStatUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import java.util.LinkedHashMap;
import java.util.List;

public class MineTaskListActivity extends ChannelActivity implements  View.OnClickListener {

	CenterShowHorizontalScrollView scrollView;
	private LinearLayout waitingLayout;
	private LinearLayout completedLayout;
	private TextView waitingTextView;
	private TextView completedTextView;
	private UniversalImageView headerAvatar;
	private LinearLayout headerInfoLayout;
	private TextView headerUsername;
	private TextView headerCredits;
	/**
	 * Starts empty and is set from the account's user id in initViews, and again in onResume when
	 * the login state changes. Both task lists and the stored credit total are looked up by this
	 * key.
	 */
	String userId="";
	protected CompatToolbarView toolbar;

	/**
	 * The credit total last written into the header by updateHeader. isLoginStateChanged compares
	 * it with the stored total to notice credit changes.
	 */
	private String credits;
	/**
	 * The cached login state, compared with MxAccount.isLogin() in isLoginStateChanged to detect a
	 * login or logout.
	 */
	private boolean loggedIn;
	/**
	 * Set when a status refresh is owed, either after a login or after leaving for a read page.
	 * onResume and onActivityResult act on it once and then clear it.
	 */
	private boolean pendingRefresh;
	private ImageView currentNodeIcon;
	private final int maxLevel=20;
	/**
	 * Resolves the activity that answers a home intent with MATCH_DEFAULT_ONLY and returns its
	 * package name. Any exception, including a null ResolveInfo when nothing matches, leaves the
	 * empty string as the result.
	 */
	public static String getHomePackage(Context context) {
		String name = "";
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			name = resolveInfo.activityInfo.packageName;
		} catch (Exception e) {

		}
		return name;
	}

	/**
	 * True only when the resolved home package equals the fixed launcher package, so an empty
	 * lookup result gives false.
	 */
	public static boolean isLauncherDefault(Context context) {
		if ("com.jalmelio.launcher".equals(getHomePackage(context))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the login state flipped, and updates the cached flag so the same flip is
	 * reported only once. A switch to logged in also sets pendingRefresh. Otherwise it reports
	 * whether the stored credit total differs from the one shown; while credits is still null, any
	 * non-null stored total counts as a change.
	 */
	private boolean isLoginStateChanged() {
		boolean currentLoggedIn = MxAccount.isLogin();
		if (loggedIn != currentLoggedIn) {
			loggedIn = currentLoggedIn;
			if (loggedIn) pendingRefresh = true;
			return true;
		}
		return !TaskPrefs.getTotalCredits(this, userId).equals(credits);
	}

	private void bindClickListeners() {
		headerAvatar.setOnClickListener(this);
		headerInfoLayout.setOnClickListener(this);
	}

	/**
	 * When logged in, it shows the account's avatar and nickname and stores the current total in
	 * credits, which isLoginStateChanged compares against later. When logged out, it shows the
	 * default avatar and the login prompts, and credits is left unchanged.
	 */
	private void updateHeader() {
		if (loggedIn) {
			headerAvatar.setImageUrl(AccountHelper.getAuthInfo(this).getUser().getAvatar());
			headerUsername.setText(AccountHelper.getAuthInfo(this).getUser().nickname);
			credits = TaskPrefs.getTotalCredits(this, userId);
			showCredits(credits);
		} else {
			headerAvatar.setImageDrawable(getResources().getDrawable(MipmapIds.mxauth_default_avatar_bg));
			headerUsername.setText("点击登录/注册");
			headerCredits.setText("登录领积分哟~");
		}
	}

	/**
	 * Builds the label in white and the value in teal with Html.fromHtml. The credits string is
	 * inserted into the HTML as it is.
	 */
	final void showCredits(String credits) {
		headerCredits.setText(Html.fromHtml("<font color='#ffffff'>积分 </font><font color='#02e0ce'>" + credits + "</font>"));
	}

	/**
	 * Views are looked up first because every later step uses them. loggedIn and userId are set
	 * before refreshAll, so the header and task lists use the current state and user. The level
	 * strip is built with a fixed level 3 at 66 percent.
	 */
	private void initViews() {
        headerInfoLayout = (LinearLayout)findViewById(ResIds.headerInfoLayout);
		headerAvatar = (UniversalImageView)findViewById(ResIds.headerUserAvatar);
		headerUsername = (TextView) findViewById(ResIds.headerUsername);
		headerCredits = (TextView) findViewById(ResIds.headerCredits);
		waitingLayout = (LinearLayout)findViewById(ResIds.tm_mine_task_list_waiting_layout);
		completedLayout = (LinearLayout)findViewById(ResIds.tm_mine_task_list_completed_layout);
		waitingTextView = (TextView)findViewById(ResIds.tm_mine_task_list_waiting_textview);
		completedTextView = (TextView)findViewById(ResIds.tm_mine_task_list_completed_textview);
		scrollView = (CenterShowHorizontalScrollView)findViewById(ResIds.scroll_view);
		toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
		toolbar.setNavigationOnClickListener(new MineTaskListBackClickListener(this));

		headerAvatar.setAsCircle(true);
        loggedIn = MxAccount.isLogin();

        userId = String.valueOf(AccountHelper.getAuthInfo(this).getUser().id);
        initProgressBar(3, 66);
        refreshAll();
        bindClickListeners();
		// A first status refresh is requested after the lists are drawn, with a callback bound to
		// this activity.
		DownloadStatUtils.refreshStatus(this, new MineTaskListTaskCallback(this));
	}

	/**
	 * Rebuilds the completed list from scratch, so repeated calls never duplicate rows. The
	 * section title is hidden when there are no tasks. Only the last row drops its divider: with 3
	 * tasks, i == 2 hides it.
	 */
	final void loadCompletedTasks() {
		completedLayout.removeAllViews();
		List<CreditsTaskInfoPOJO> taskInfoPOJOs = CreditsTaskManager.getInstance(this).getCompletedTasks(userId);
		int size = taskInfoPOJOs.size();
		if (size == 0) {
			completedTextView.setVisibility(View.GONE);
		} else {
			completedTextView.setVisibility(View.VISIBLE);
		}
		int i = 0;
		while (i < size) {
			CreditsTaskInfoPOJO task = taskInfoPOJOs.get(i);
			TaskItemView taskViewItem = new TaskItemView(this, true);
			taskViewItem.setTitleAndHint(task.title, task.desc);
			taskViewItem.setArrowText("已完成");
			if (i == (size - 1)) taskViewItem.hideDivider();
			completedLayout.addView(taskViewItem);
			++i;
		}
	}

	/**
	 * Rebuilds the waiting list. The default-launcher and lock-screen checks run once, before the
	 * loop, rather than for each row.
	 */
	final void loadWaitingTasks() {
		waitingLayout.removeAllViews();
		List<CreditsTaskInfoPOJO> taskInfoPOJOs = CreditsTaskManager.getInstance(this).getUncompletedTasks(userId);

		int size = taskInfoPOJOs.size();
		if (size == 0) {
			waitingTextView.setVisibility(View.GONE);
		} else {
			waitingTextView.setVisibility(View.VISIBLE);
		}

		boolean isDefault = isLauncherDefault(this);
		boolean installLock = DeviceUtils.isPackageInstalled("com.vlocker.locker", this);

		for (int index  = 0; index  < size; ++index) {
			CreditsTaskInfoPOJO task = taskInfoPOJOs.get(index);
			TaskItemView taskViewItem = new TaskItemView(this, false);
			// Each row is added to the layout before it is configured. Its title, hint and arrow
			// are set afterwards.
			waitingLayout.addView(taskViewItem);
			taskViewItem.setTitleAndHint(task.title, task.desc);
            // Arrow text precedence: the default comes from intentType, a non-empty task.arrowText
            // replaces it, and a satisfied special task replaces both.
            taskViewItem.setArrowText(DownloadStatUtils.getArrowText(task.intentType));
            if (!TextUtils.isEmpty(task.arrowText)) {
                taskViewItem.setArrowText(task.arrowText);
            }
            // When the launcher is already the default, or the lock-screen app is installed, and
            // the user is logged in, the task is rewritten to goReceive. Because this task object
            // becomes the row's tag, the click is then sent to getReward instead of doTask.
            if ("useSetDefault".equals(task.alias)) {
                if (isDefault && loggedIn) {
                    taskViewItem.setArrowText("领取奖励");
                    task.intentType = "goReceive";
                }
            } else if ("useVlocker".equals(task.alias)) {
                if(installLock && loggedIn) {
                    taskViewItem.setArrowText("领取奖励");
                    task.intentType = "goReceive";
                }
            }
            // Reward-ready rows lose their arrow and are reset, whether goReceive came from the
            // server or from the rewrite above.
            if ("goReceive".equals(task.intentType)) {
                taskViewItem.hideArrow();
                taskViewItem.reset();
            }
			if (index == size -1) taskViewItem.hideDivider();
			// onClick reads this tag back to decide what the row does.
			taskViewItem.setTag(task);
			taskViewItem.setOnClickListener(this);
		}
	}

	/**
	 * Header first, then waiting, then completed. Each step reads the current userId and loggedIn.
	 */
	final void refreshAll() {
		updateHeader();
		loadWaitingTasks();
		loadCompletedTasks();
	}

	/**
	 * Closes every stacked activity except home, opens HomeActivity and finishes this page, so the
	 * user lands on the home screen to do theme tasks.
	 */
	private void goHome() {
		ActivityStack.getInstance().closeActivitiesExceptHome();
		Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
		finish();
	}

	/**
	 * Switches on the result code, not the request code. 1001 only logs and falls through into the
	 * shared case, so a login result also triggers the pending refresh. pendingRefresh is cleared
	 * for all four codes, and any other code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int result_code, Intent intent) {
		super.onActivityResult(requestCode, result_code, intent);
		switch (result_code) {
			case 1001:
			{
				Log.e("ZGP", "RESULT_CODE_LOGIN");
			}
			case 1002:
			case 1003:
			case 1004:
				if (pendingRefresh) DownloadStatUtils.refreshStatus(this, new MineTaskListRetryCallback(this));
				pendingRefresh = false;
				break;
		}
	}

    /**
     * Header clicks start login only when the user is logged out. Task rows check the network
     * first and then the login. Only a CreditsTaskInfoPOJO tag is acted on, and an intentType
     * outside the four cases does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == headerAvatar || v == headerInfoLayout) {
            if (!MxAccount.isLogin()) {
                MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "TaskCenterLogin");
                MxAccount.login(this, "ohter");
            }
        } else if (v instanceof TaskItemView) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(StringRes.tm_network_not_avail), Toast.LENGTH_SHORT).show();
                return;
            }
            // if not login
            if (!MxAccount.isLogin()) {
				MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "NoLoginTask");
                MxAccount.login(this, "other");
                Toast.makeText(this, "需先登录才能赚积分哦~", Toast.LENGTH_SHORT).show();
                return;
            }
            Object object = v.getTag();
            if (object != null && (object instanceof CreditsTaskInfoPOJO)) {
                CreditsTaskInfoPOJO taskItem = (CreditsTaskInfoPOJO)object;
                String alias = taskItem.alias;
                switch (taskItem.intentType) {
                    case "goComplete":
                        trackTask("GoToDo", alias);
                        doTask(alias);
                        break;
                    case "goReceive":
                        trackTask("GetReward", alias);
                        getReward(alias);
                        break;
                    // goRead and goWebview behave the same: both track a Detail event and open the
                    // read page with the task's title and URL.
                    case "goRead":
                        trackTask("Detail", alias);
                        openReadPage(taskItem.title, taskItem.intentUrl);
                        break;
                    case "goWebview":
                        trackTask("Detail", alias);
                        openReadPage(taskItem.title, taskItem.intentUrl);
                        break;
                }
            }
        }

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		applyTheme();
		super.onCreate(savedInstanceState);
		// setContentView must run before initViews, whose findViewById lookups need the inflated
		// layout.
		setContentView(LayoutRes.tm_mine_tasklist_activity);
		initViews();

	}

	/**
	 * On a login change, userId is re-read and the header redrawn, but the lists are not reloaded
	 * here. A status refresh is requested only when pendingRefresh is set, and the flag is cleared
	 * in every case.
	 */
	@Override
	public  void onResume() {
		super.onResume();
		if (isLoginStateChanged()) {
			userId = String.valueOf(AccountHelper.getAuthInfo(this).getUser().id);
			updateHeader();
		}

		if (pendingRefresh) DownloadStatUtils.refreshStatus(this, new MineTaskListLoadCallback(this));
		pendingRefresh = false;
	}

    /**
     * Builds 15 nodes labelled Start and Lv.1 to Lv.14. Each node is half the screen width minus a
     * twelfth: on a 1080 px screen that is 540 - 90 = 450 px, and the first node also gets a 90 px
     * left margin. With (3, 66), nodes 0 to 2 are full, node 3 shows 66 and is kept as
     * currentNodeIcon, and nodes 4 to 14 are empty.
     */
    private void initProgressBar(int currentLevel, int currentProgress) {
        for (int i = 0; i < 15; i++) {
            View view = View.inflate(this, LayoutRes.tm_mine_growth_progress_item, null);
            scrollView.addItem(view, i);
            // The cast relies on addItem having attached the view to a LinearLayout parent,
            // because inflating with a null root leaves no layout params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            int screenWidth = DisplayUtils.getScreenWidth(this);
            layoutParams.width = screenWidth / 2 - (screenWidth / 12);
            TextView textView = (TextView) view.findViewById(ResIds.tv_number);
            if (i == 0) {
                textView.setText("Start");
            } else {
                textView.setText("Lv." + i);
            }
            ProgressBar progressBar = (ProgressBar) view.findViewById(ResIds.pb_progress_bar);
            if (i == 0) {
                layoutParams.leftMargin = screenWidth / 12;
            }
            ImageView currentNodeIconTemp = (ImageView) view.findViewById(ResIds.jiedianIcon);
            currentNodeIconTemp.setOnClickListener(new MineTaskListRefreshClickListener(this));
            if (i < currentLevel) {
				progressBar.setProgress(100);
            } else if (i == currentLevel) {
				progressBar.setProgress(currentProgress);
				currentNodeIcon = currentNodeIconTemp;
            } else {
				progressBar.setProgress(0);
            }
        }
    }
    /**
     * Sends the task alias to DownloadStatUtils.submitTask, which reports back through the init
     * callback bound to this activity.
     */
    private void getReward(String currentAlias) {
        DownloadStatUtils.submitTask(this, currentAlias, new MineTaskListInitCallback(this));
    }

    /**
     * Dispatches on the task alias. The launcher task only shows a hint. The lock-screen task
     * offers to install the app. The four theme tasks go home. otherTasks opens the read page
     * without extras and marks a refresh as owed. DIY and phone binding open their own flows, and
     * unknown aliases do nothing.
     */
    private void doTask(String currentAlias) {
        switch (currentAlias) {
            case "useSetDefault":
                Toast.makeText(this, "在桌面设置中可设置星桌为默认桌面哦~", Toast.LENGTH_LONG).show();
                break;
            case "useVlocker":
                DownAppManager.start(this, "com.vlocker.locker", "使用微锁屏，获得全套美化效果。是否安装？");
                break;
            case "followAuthor":
            case "downloadTheme":
            case "commentTheme":
            case "shareTheme":
                goHome();
                break;
            case "otherTasks":
                Intent intent = new Intent(this, MineTaskReadActivity.class);
                startActivity(intent);
                pendingRefresh = true;
                break;
            case "useDiy":
                MxStatisticsAgent.onEvent("TM_Mine_Diy_ZQW", "Source", "TaskCenter");
				DiyThemeLauncher.launch(this);
                break;
            case "bindPhone":
				MxAccount.bindPhone(this);
                break;
        }
    }
    /**
     * The extra keys match those MineTaskReadActivity reads in onCreate. Setting pendingRefresh
     * makes onResume request a status refresh when the user returns.
     */
    private void openReadPage(String title, String taskUrl) {
        Intent intent = new Intent(this, MineTaskReadActivity.class);
        intent.putExtra("taskreadtitle", title);
        intent.putExtra("taskreadurl", taskUrl);
        startActivity(intent);
        pendingRefresh = true;
    }

	/**
	 * LinkedHashMap keeps TaskType ahead of TaskId in insertion order in the event properties.
	 */
	private void trackTask(String type, String id) {
		LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("TaskType", type);
		properties.put("TaskId", id);
		MxStatisticsAgent.onEvent("TaskCenter_Login_Task_Click_CX", properties);
	}
}
