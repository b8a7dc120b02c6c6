/*
 * Shows the signed-in user's growth level, points and two task lists, and starts whatever action
 * each task asks for. onCreate sets the layout and calls initViews, which finds the views and,
 * when a user is logged in with a token, calls refreshData. refreshData runs refreshTaskStatus,
 * which either sends a message to handler or starts a GradeLoadRunnable thread. updateUi draws
 * from gradePojo and taskListPojo only after both hasGradeData and hasTaskData are set. Task rows
 * send their clicks back to onClick, which maps each task's intentType to handleTaskAction or
 * completeTask, and the needRefresh flag decides whether onResume loads again.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.utils.DeviceUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;
import com.jalmelio.thememanager.utils.DisplayUtils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.manager.DownAppManager;
import com.jalmelio.thememanager.presentation.home.activities.HomeActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskInfoPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskListPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MineGradePOJO;
import com.jalmelio.thememanager.presentation.mine.view.CustomHorizontalScrollView;
import com.jalmelio.thememanager.presentation.mine.view.GradeTaskItemView;
import com.jalmelio.thememanager.presentation.mine.view.MineTaskToDoItemView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.webview.activity.H5Activity;
import com.jalmelio.thememanager.utils.ActivityStack;
import com.jalmelio.thememanager.utils.AppInstallChecker;
import com.jalmelio.thememanager.utils.CustomToast;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

import app.account.AccountHelper;
import app.growth.storage.GrowthPrefs;
import app.config.ColorIds;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.StringRes;
import app.theme.api.UserApi;
import app.theme.download.DiyThemeLauncher;

/**
 * One listener, this activity, serves the header, back button, upgrade button, "more" link and
 * every task row, so onClick tells them apart by identity and by class.
 */
public class MineGradeListActivity extends ChannelActivity implements View.OnClickListener{

    private RelativeLayout headerInfoLayout;
    private UniversalImageView avatarView;
    private TextView usernameView;
    private TextView creditsView;
    private LinearLayout taskWaitingLayout;
    private TextView waitingTitleView;
    private LinearLayout taskCompletedLayout;
    private TextView completedTitleView;
    private TextView moreCompletedView;
    /**
     * Horizontal strip that bindLevelProgress fills with one item per level; updateUi turns on
     * smooth scrolling for it.
     */
    CustomHorizontalScrollView scrollView;
    protected  Toolbar toolbar ;
    private RatingBar ratingBar;
    private RelativeLayout rightLayout;
    private ImageView backButton;//返回按钮
    private ProgressBar gradeProgressBar;
    RelativeLayout loadContentLayout;
    private RelativeLayout collapsingHeaderLayout;
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;
    ProgressBar loadingProgressBar;
    TextView dipTextView;
    private TextView levelView;
    private TextView levelDescView;
    //本地数据
    String uid = "";
    /**
     * Snapshot of MxAccount.isLogin() from initViews or the latest refreshData; bindGradeInfo
     * reads this copy rather than asking again.
     */
    boolean isLoggedIn;
    /**
     * Together with hasTaskData, gates updateUi: nothing is drawn until both are true.
     */
    boolean hasGradeData;
    boolean hasTaskData;
    /**
     * Besides feeding the header and level strip, supplies upgradeUrl for the right-hand toolbar
     * button; onClick checks it for null, since it is unset before the first load.
     */
    MineGradePOJO gradePojo;
    GradeTaskListPOJO taskListPojo;

    /**
     * Set by bindLevelProgress to the node of the current level; it stays null when the level
     * matches no item, for example level 0.
     */
    ImageView currentLevelIcon;//当前等级的小图标

    /**
     * handleTaskAction also sets this back to true for the tasks that leave this screen and come
     * back.
     */
    private boolean needRefresh = true;

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity; its callback is built with this activity, and refreshTaskStatus sends it messages
     * with arg1 set to 1.
     */
    Handler handler = new Handler(new TokenRefreshHandler(this));

    private void bindListeners() {
        avatarView.setOnClickListener(this);
        headerInfoLayout.setOnClickListener(this);
    }

    /**
     * Checks three growth tasks: default launcher set, vlocker installed, phone bound. For each,
     * it asks whether the device meets the task but GrowthPrefs has not yet marked it for this
     * uid. If none needs reporting, it sends the arg1 = 1 message directly; otherwise it starts
     * GradeLoadRunnable on a new thread. Example: launcher set as home with useSetDefault already
     * marked, and no vlocker or phone, makes all three needs false, so only the message is sent.
     */
    private void refreshTaskStatus() {
        boolean defaultReported = GrowthPrefs.isNewGrowth(this, uid, "useSetDefault");
        boolean vlockerReported = GrowthPrefs.isNewGrowth(this, uid, "useVlocker");
        boolean phoneReported = GrowthPrefs.isNewGrowth(this, uid, "bindPhone");
        boolean flSet = isDefaultLauncher(this);
        boolean flVlocker = DeviceUtils.isPackageInstalled("com.vlocker.locker", this);

        // Each part is guarded in order, so missing account info yields false instead of
        // dereferencing null.
        boolean hasPhone = MxAccount.isLogin()&&MxAccount.getAccountInfo()!=null&&MxAccount.getAccountInfo().hasPhoneNumber;

        boolean needRequestForDefault = flSet && !defaultReported;
        boolean needRequestForVlocker = flVlocker && !vlockerReported;
        boolean needRequestForPhone = hasPhone && !phoneReported;

        if (!needRequestForDefault && !needRequestForVlocker &&!needRequestForPhone) {
            Message message = new Message();
            message.arg1 = 1;
            handler.sendMessage(message);
            return;
        }

        new Thread(new GradeLoadRunnable(this)).start();
    }

    /**
     * Must run after setContentView, since every findViewById here reads the layout set in
     * onCreate. It also reads the login state and uid, and it may start the first load before the
     * click listeners are bound.
     */
    private void initViews() {
        headerInfoLayout = (RelativeLayout) findViewById(ResIds.headerInfoLayout);
        avatarView = (UniversalImageView) findViewById(ResIds.headerUserAvatar);
        usernameView = (TextView) findViewById(ResIds.headerUsername);
        creditsView = (TextView) findViewById(ResIds.headerCredits);
        backButton = (ImageView) findViewById(ResIds.ib_back);
        backButton.setOnClickListener(this);
        rightLayout = (RelativeLayout)findViewById(ResIds.ib_right_layout);
        rightLayout.setOnClickListener(this);
        levelView = (TextView) findViewById(ResIds.grade_Level);
        levelDescView= (TextView) findViewById(ResIds.level_desc);
        taskWaitingLayout = (LinearLayout) findViewById(ResIds.tm_mine_task_list_waiting_layout);
        taskCompletedLayout = (LinearLayout) findViewById(ResIds.tm_mine_task_list_completed_layout);
        waitingTitleView = (TextView) findViewById(ResIds.tm_mine_task_list_waiting_textview);
        completedTitleView = (TextView) findViewById(ResIds.tm_mine_task_list_completed_textview);
        moreCompletedView = (TextView) findViewById(ResIds.tm_mine_task_listmore_completed_textview);
        moreCompletedView.setOnClickListener(this);
        scrollView= (CustomHorizontalScrollView) findViewById(ResIds.scroll_view);
        gradeProgressBar= (ProgressBar) findViewById(ResIds.pb_grade_bar);
        toolbar= (Toolbar) findViewById(ResIds.toolbar);
        ratingBar= (RatingBar) findViewById(ResIds.ratingbar);
        collapsingHeaderLayout= (RelativeLayout) findViewById(ResIds.collapsing_headermain);
        nestedScrollView= (NestedScrollView) findViewById(ResIds.tm_mine_task_scrollmain);
        loadContentLayout= (RelativeLayout) findViewById(ResIds.loadcontent);
        loadingProgressBar= (ProgressBar) findViewById(ResIds.progressBar);
        dipTextView= (TextView) findViewById(ResIds.textViewdip);
        appBarLayout= (AppBarLayout) findViewById(ResIds.appbar);
        // GradeAppBarListener is given this activity and is called on each app bar offset change.
        appBarLayout.addOnOffsetChangedListener(new GradeAppBarListener(this));
        avatarView.setAsCircle(true);

        isLoggedIn = MxAccount.isLogin();
        uid = String.valueOf(AccountHelper.getAuthInfo(this).getUser().id);
        String mToken = MxAccount.getToken();
        if (isLoggedIn && !"".equals(mToken)) {
            refreshData();
        }
        bindListeners();
    }

    /**
     * Does nothing unless both hasGradeData and hasTaskData are true, so a call made when only one
     * result is present leaves the loading layout on screen. When both are set, it fills the
     * header and level strip and swaps the loading layout for the content. It then posts
     * TagRefreshRunnable, which runs after this method returns, and rebuilds both task lists.
     */
    final void updateUi() {

        if (hasGradeData && hasTaskData) {
            bindGradeInfo(gradePojo);
            bindLevelProgress(gradePojo);
            loadContentLayout.setVisibility(View.GONE);
            collapsingHeaderLayout.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.VISIBLE);
            scrollView.setSmoothScrollingEnabled(true);
            new Handler().post(new TagRefreshRunnable(this));
            bindUncompletedTasks(taskListPojo);
            bindCompletedTasks(taskListPojo);
        }
    }

    /**
     * Clears the back stack down to the home screen first, then starts HomeActivity and finishes
     * this screen, so the user carries on from home with this screen closed.
     */
    private void goHome() {
        ActivityStack.getInstance().closeActivitiesExceptHome();
        final Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the launcher's settings screen when resolveSettingsIntent finds one. A null intent
     * sends the user to DownAppManager for the launcher package, with an empty prompt.
     */
    private void openLauncherSettings() {
        Intent intent = AppInstallChecker.resolveSettingsIntent(this, "com.jalmelio.launcher", "jalmelio_setting://manager");

        if (intent != null) {
            this.startActivity(intent);
        } else {
            DownAppManager.start(this, "com.jalmelio.launcher", "");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Any of 1001 to 1004 asks for a reload, which
        // still happens only if needRefresh is set and the user is logged in.
        switch (resultCode){
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                refreshData();
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // Two passes: the if-chain handles the fixed header and toolbar views, and the later
        // instanceof check handles task rows, which are never one of those views. A header click
        // by a logged-in user does nothing.
        if (v == avatarView || v == headerInfoLayout) {
            if (!MxAccount.isLogin()) {
                MxStatisticsAgent.onEvent("LoginPage_Enter_CX","Source","TaskCenterLogin");
                MxAccount.login(MineGradeListActivity.this, "ohter");
                return;
            }
        } else if (v == moreCompletedView) {
            startActivity(new Intent(this, MineGradeMoreActivity.class));
        }else if(v == backButton){
            MxStatisticsAgent.onEvent("TM_Lv_Back_LHC");
            finish();
        }else if(v == rightLayout){
            MxStatisticsAgent.onEvent("TM_Lv_UpClick_LHC");
            // upgradeUrl must be non-empty; otherwise a short toast is shown instead of opening
            // the H5 page.
            if (gradePojo!=null&&gradePojo.upgradeUrl!=null&&!TextUtils.isEmpty(gradePojo.upgradeUrl)){
                Intent intent=new Intent(this,H5Activity.class);
                intent.putExtra("url",gradePojo.upgradeUrl);
                intent.putExtra("from","medal");
                startActivity(intent);
            }else {
                Toast.makeText(this,"服务端是不是要把地址配一下啊",Toast.LENGTH_SHORT).show();
            }
        }


        // Task rows get this listener from bindUncompletedTasks, with their GradeTaskInfoPOJO as
        // tag; completed rows are not given it.
        if (v instanceof MineTaskToDoItemView) {
            if (!NetworkUtils2.isNetworkAvailable(MineGradeListActivity.this)){
                Toast.makeText(this, getResources().getString(StringRes.tm_network_not_avail), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!MxAccount.isLogin()){
                MxStatisticsAgent.onEvent("LoginPage_Enter_CX","Source","NoLoginTask");
                MxAccount.login(MineGradeListActivity.this, "other");
                Toast.makeText(MineGradeListActivity.this,"需先登录才能赚积分哦~",Toast.LENGTH_SHORT).show();
                return;
            }


            final Object tag = v.getTag();
            if (tag == null || !(tag instanceof GradeTaskInfoPOJO)) {
                return;
            }
            GradeTaskInfoPOJO gradeTaskInfoPOJO = (GradeTaskInfoPOJO) tag;
            // Only an exact match of completedCount and limit blocks the click: 3 of 3 shows the
            // no-chance toast, while 2 of 3 carries on.
            if (gradeTaskInfoPOJO.limit == gradeTaskInfoPOJO.completedCount) {
                final String toastNoChanceLeft = "今日机会已用光，明天再来吧~";
                CustomToast.showToast(MineGradeListActivity.this.getApplicationContext(), toastNoChanceLeft);
                return;
            }
            String gradeAction = gradeTaskInfoPOJO.action;
            // Stays -1 for an unrecognised intentType. Only 0 (goComplete) and 1 (goReceive) act
            // below, so goRead (2), goWebview (3) and unrecognised rows end in the default branch
            // and do nothing.
            int actionType = -1;
            switch (gradeTaskInfoPOJO.intentType) {
                case "goRead":
                    actionType = 2;
                    break;
                case "goReceive":
                    actionType = 1;
                    break;
                case "goComplete":
                    actionType = 0;
                    break;
                case "goWebview":
                    actionType = 3;
                    break;
            }
            switch (actionType) {
                case 0:
                    handleTaskAction(gradeAction);
                    break;
                case 1:
                    // For goReceive, the task's action string is passed on as the task id.
                    completeTask(gradeAction);
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        // Order matters: theme, then super.onCreate, then the layout, then initViews, which needs
        // the layout in place.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tm_mine_levelmainlist_activity);
        initViews();
        MxStatisticsAgent.onEvent("TM_Lv_LHC");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the first load clears needRefresh, this reloads only when a task action has set
        // the flag again, or when no load has started yet.
        refreshData();
    }

    public void refreshData() {

        // needRefresh starts true and is cleared once a load starts. So onCreate's call via
        // initViews uses it up, and the onResume that follows does nothing. It only runs again
        // after a task action sets the flag back.
        if (needRefresh) {
            isLoggedIn = MxAccount.isLogin();
            String mToken = MxAccount.getToken();
            if (isLoggedIn && !"".equals(mToken)) {
                // Re-read here so that a user who logged in after onCreate is the one used for the
                // GrowthPrefs checks.
                uid = String.valueOf(AccountHelper.getAuthInfo(this).getUser().id);
                Log.i("tmdev","======localData.growth==========mUidStr==="+uid);
                // Cleared before refreshTaskStatus starts work, so a resume during the load does
                // not start a second load.
                needRefresh = false;

              refreshTaskStatus();

            }
        }
        // Kept set when not logged in or the token is empty, so a resume after logging in
        // loads data.
    }

    public static boolean isDefaultLauncher(Context context) {
        // True only when the HOME intent resolves to the launcher package; the empty string that
        // getHomePackageName returns on failure makes this false.
        return "com.jalmelio.launcher".equals(getHomePackageName(context));
    }
    private void completeTask(String tid) {
        // Submits the task through DownloadStatUtils and hands the result handling to a
        // GradeLoadCallback built with this activity.
        DownloadStatUtils.submitTask(MineGradeListActivity.this, tid, new GradeLoadCallback(this));
    }
    final void fetchTaskReward(String action) {

        // Asks UserApi.getGrade for the given action and passes the result to a GradeInfoCallback
        // built with this activity.
        UserApi.getGrade(action)
                .subscribe(new GradeInfoCallback(this));
    }

    private void handleTaskAction(String action) {
        // The follow, download, collect, comment, dig and share actions only log an event and go
        // home, which finishes this screen. useSetDefault, useVlocker and otherTasks set
        // needRefresh first, so the onResume after the user returns runs a fresh load; the DIY and
        // bindPhone branches leave the flag as is. An unmatched action does nothing.
        switch (action) {
            case "followAuthor": {
                MxStatisticsAgent.onEvent("TM_Lv_Follow_LHC");
            }
            goHome();
            break;


            case "downloadTheme": {
                MxStatisticsAgent.onEvent("TM_Lv_Load_LHC");
            }
            goHome();
            break;
            case "collectTheme": {
                MxStatisticsAgent.onEvent("TM_Lv_Collect_LHC");
            }
            goHome();
            break;
            case "commentTheme": {
                MxStatisticsAgent.onEvent("TM_Lv_Comment_LHC");
            }
            goHome();
            break;
            case "digTheme": {
                MxStatisticsAgent.onEvent("TM_Lv_DZ_LHC");
            }
            goHome();
            break;
            case "shareTheme": {
                MxStatisticsAgent.onEvent("TM_Lv_Share_LHC");
            }
            goHome();
            break;
            case "useSetDefault": {
                needRefresh = true;

                openLauncherSettings();
                MxStatisticsAgent.onEvent("TM_Lv_Settle_LHC");
                break;
            }
            case "useVlocker": {
                needRefresh = true;
                DownAppManager.start(this, "com.vlocker.locker", "使用微锁屏，获得全套美化效果。是否安装？");
                MxStatisticsAgent.onEvent("TM_Lv_Install_LHC");
                break;
            }
            case "diyQualityFiveStarsTheme":
            // Both DIY actions log the same event and call DiyThemeLauncher.
            case "useDiy": {
                MxStatisticsAgent.onEvent("TM_Lv_Make_LHC");
                DiyThemeLauncher.launch(MineGradeListActivity.this);

            }

            break;
            case "bindPhone":
                MxAccount.bindPhone(MineGradeListActivity.this);
                MxStatisticsAgent.onEvent("TM_Lv_Tie_LHC");
                break;


            case "otherTasks":
                needRefresh = true;
                Intent intent = new Intent(this, MineTaskReadActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置主页顶部昵称下的文本内容
     */
    void setCreditsText(String text) {
        // text goes into the HTML unchanged, so any markup characters in it are parsed. The label
        // renders white and the value in #02e0ce.
        creditsView.setText(Html.fromHtml(
                "<font color='#ffffff'>积分 </font><font color='#02e0ce'>" + text + "</font>"));
    }


    public void requestGrade(String uid) {
        // Fetches the grade task list for the given uid and passes the result to a
        // GradeTaskCallback built with this activity.
        UserApi.getGradeTasks(uid).subscribe(new GradeTaskCallback(this));
    }

    /**
     * 主页显示等级及积分信息
     */
    private void bindGradeInfo(MineGradePOJO pojo) {
        // When logged out or when pojo is null, the login prompts appear instead. A pojo without
        // growth still sets the avatar and name but leaves the level fields as they were.
        if (isLoggedIn && pojo != null) {
            avatarView.setImageUrl(AccountHelper.getAuthInfo(this).getUser().getAvatar());
            usernameView.setText(AccountHelper.getAuthInfo(this).getUser().nickname);
            if (pojo.user.growth!=null){
                // Overwrites creditsView with the level name padded by one space on each side.
                creditsView.setText(" "+pojo.user.growth.levelName+" ");
                ratingBar.setNumStars(pojo.user.growth.star);
                levelView.setText("Lv." + pojo.user.growth.level);
                String valueText="已获得"+pojo.user.growth.growthValue;
                String fullText="已获得"+pojo.user.growth.growthValue+"成长值";
                SpannableStringBuilder spannableString =new SpannableStringBuilder(fullText);
                int yesColor = getResources().getColor(ColorIds.white);
                ForegroundColorSpan prefixSpan = new ForegroundColorSpan(yesColor);
                // Colors the three-character prefix white, the number yellow and the "成长值" suffix
                // white. For growthValue 250, valueText is 6 characters and fullText is 9, so the
                // spans cover 0-3, 3-6 and 6-9.
                spannableString.setSpan(prefixSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int noColor = getResources().getColor(ColorIds.tm_mine_growth_yellow_name);
                ForegroundColorSpan valueSpan = new ForegroundColorSpan(noColor);
                // The end is valueText.length(), so this span covers exactly the number.
                spannableString.setSpan(valueSpan, 3, valueText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan suffixSpan = new ForegroundColorSpan(getResources().getColor(ColorIds.white));
                spannableString.setSpan(suffixSpan, valueText.length(),fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                levelDescView.setText(spannableString);

            }

        } else {
            usernameView.setText("点击登录/注册");
            creditsView.setText("登录领积分哟~");
        }

    }


    private void bindLevelProgress(MineGradePOJO pojo) {
            // Builds one item per entry in levelTotal, then sizes the long bar under them. Items
            // overlap by itemSpace (20 dp) through a negative left margin, except the first. All
            // items but the last are width/2 - width/30 wide: a 1080 px screen gives 540 - 36 =
            // 504 px.
            int width=DisplayUtils.getScreenWidth(this);
            int mineGradeListSize=pojo.levelTotal.size();
            final int itemSpace=DisplayUtils.dip2px(this,20);
            for (int i = 0; i <mineGradeListSize; i++) {
                View view = View.inflate(this, LayoutRes.tm_mine_growth_progress_item, null);
                scrollView.addItem(view,i);


                // Read only after scrollView.addItem, because a view inflated with a null root has
                // no layout params until a parent adds it; the cast expects LinearLayout params.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
                param.leftMargin = -itemSpace;
                if (i != mineGradeListSize - 1) {
                    param.width = width / 2-width/30;

                }else {
                    // The last item keeps the width its params already have and gets a right
                    // margin of 10 raw pixels, not dp.
                    param.rightMargin=10;
                }
                TextView levelNumber = (TextView) view.findViewById(ResIds.tv_number);
                levelNumber.setText("Lv." + pojo.levelTotal.get(i).level);
                final TextView levelDesc = (TextView) view.findViewById(ResIds.tv_numdesc);
                levelDesc.setText(pojo.levelTotal.get(i).desc);
                final ProgressBar progressBar = (ProgressBar) view.findViewById(ResIds.pb_progress_bar);
                if (i == 0) {
                    param.leftMargin = 0;

                }

                final ImageView imageView = (ImageView) view.findViewById(ResIds.jiedianIcon);

                RelativeLayout starDescLayout = (RelativeLayout) view.findViewById(ResIds.starmain_desc);
                RelativeLayout.LayoutParams paramIcon = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // The node icon is forced to a 9 dp square.
                paramIcon.width = DisplayUtils.dip2px(this, 9);
                paramIcon.height = DisplayUtils.dip2px(this, 9);
                imageView.setOnClickListener(new TagClickListener(this));
                starDescLayout.setOnClickListener(new ImageClickListener(this,imageView));


                // A missing growth counts as level 0, so no item matches and every node shows as
                // not reached.
                int level = pojo.user.growth != null ? pojo.user.growth.level : 0;
                        // Item i stands for level i + 1. For level 3, items 0 and 1 are full, item
                        // 2 is at 66 and the rest are empty.
                        if (i < (level - 1)) { //之前等级点为完全过去
                                progressBar.setProgress(100);
                                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), MipmapIds.mine_growth_deng_progress_select));

                            } else if (i == (level - 1)) { //正在进行等级点
                                progressBar.setProgress((int) (0.66 * 100));
                                currentLevelIcon=imageView;
                                imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), MipmapIds.mine_growth_deng_progress_select));

                            } else {//完全没有完成的等级点
                                // The last unreached node also hides its own bar.
                                if (i == (mineGradeListSize - 1)) {
                                    progressBar.setProgress(0);
                                    progressBar.setVisibility(View.GONE);
                                    imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), MipmapIds.mine_growth_dengno_progress_unselect_last));

                                }else {
                                    progressBar.setProgress(0);
                                    imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), MipmapIds.mine_growth_dengno_progress_unselect_last));

                                }

                            }

                    }

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) gradeProgressBar.getLayoutParams();
            int itemDesity=width/2-width/30;
            // The bar spans n - 1 gaps, each one item width minus the overlap. With a 1080 px
            // screen, density 3 (itemSpace 60 px) and 5 levels: (5 - 1) * (504 - 60) = 1776 px.
            param.width = (mineGradeListSize - 1) * ((width / 2-width/30-itemSpace));
            param.height = DisplayUtils.dip2px(this, 3);
            param.topMargin = DisplayUtils.dip2px(this, 10.24f);

            // finished levels take a full step each, the current one 66% of a step
            int gradeProgress= pojo.user.growth == null ? 0 : (int) ((pojo.user.growth.level-1)*(itemDesity-itemSpace)+0.66 * (itemDesity-itemSpace));
            // The max equals the bar's pixel width, so progress is measured in pixels. Level 3 in
            // that example gives 2 * 444 + 0.66 * 444 = 1181.
            gradeProgressBar.setMax(param.width);
            gradeProgressBar.setProgress(gradeProgress);
    }

    /**
     * Records, through DownloadStatUtils.recordAction, each of the three growth tasks the device
     * already meets. The launcher and vlocker checks skip actions that GrowthPrefs already marks
     * for mUidStr. bindPhone is recorded whenever a logged-in account has a phone number, without
     * consulting GrowthPrefs.
     */
    public void syncLoginBindings(Context context, String mUidStr) {
        boolean flSet = isDefaultLauncher(this);
        boolean flVlocker = DeviceUtils.isPackageInstalled("com.vlocker.locker", this);
        boolean defaultReported = GrowthPrefs.isNewGrowth(context, mUidStr, "useSetDefault");
        if (flSet && !defaultReported) {
            DownloadStatUtils.recordAction(this, "useSetDefault");
        }

        boolean vlockerReported = GrowthPrefs.isNewGrowth(context, mUidStr, "useVlocker");
        if (flVlocker && !vlockerReported) {
            DownloadStatUtils.recordAction(this, "useVlocker");
        }
        if (MxAccount.isLogin()&&MxAccount.getAccountInfo()!=null&&MxAccount.getAccountInfo().hasPhoneNumber){
            DownloadStatUtils.recordAction(this,"bindPhone");
        }
    }
    private void bindUncompletedTasks(GradeTaskListPOJO listPojo) {
        // Rebuilds the waiting list from scratch on each call. The title hides for a null or empty
        // list, and a null list also returns before the loop.
        taskWaitingLayout.removeAllViews();
        if (listPojo.uncomleted == null || listPojo.uncomleted.size() == 0) {
            waitingTitleView.setVisibility(View.GONE);
        } else {
            waitingTitleView.setVisibility(View.VISIBLE);
        }
        if (listPojo.uncomleted == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listPojo.uncomleted.size(); i++) {
            GradeTaskInfoPOJO _pojo = listPojo.uncomleted.get(i);
            MineTaskToDoItemView view = new MineTaskToDoItemView(this);
            taskWaitingLayout.addView(view);
            // A row counts as done once completedCount reaches or passes limit.
            view.setTaskStatus(_pojo.completedCount < _pojo.limit ? false : true);
            // The builder is reused, so it is emptied for each row. completedCount 2 with limit 3
            // gives 去完成 2/3; 3 with 3 gives 已完成 3/3.
            builder.delete(0, builder.length());
            if (_pojo.completedCount < _pojo.limit) {
                builder.append("去完成 ").append(_pojo.completedCount).append("/").append(_pojo.limit);
            } else {
                builder.append("已完成 ").append(_pojo.completedCount).append("/").append(_pojo.limit);
            }
            String prefix="";
            // Any limit other than 1 adds the 每次 prefix to the reward text.
            if (_pojo.limit==1){
                prefix="";
            }else{
                prefix = "每次";
            }
            view.setData(_pojo.name, prefix+_pojo.desc+"成长值", builder.toString());
            if (i == listPojo.uncomleted.size() - 1) {
                view.hideDivider();
            }
            view.setTag(_pojo);
            view.setOnClickListener(this);
        }
    }

    private void bindCompletedTasks(GradeTaskListPOJO listPojo) {
        // Uses the same clearing and title rules as the waiting list. These rows are
        // GradeTaskItemView built with true, get no tag or click listener here, and have their
        // divider set before they are added.
        taskCompletedLayout.removeAllViews();
        if (listPojo.completed == null || listPojo.completed.size() == 0) {
            completedTitleView.setVisibility(View.GONE);
        } else {
            completedTitleView.setVisibility(View.VISIBLE);
        }
        if (listPojo.completed == null) {
            return;
        }

        for (int i = 0; i < listPojo.completed.size(); i++) {
            GradeTaskInfoPOJO _pojo = listPojo.completed.get(i);
            GradeTaskItemView view = new GradeTaskItemView(this, true);
            view.setTextViewText(_pojo);
            if (i == listPojo.completed.size() - 1) {
                view.hideDivider();
            }
            taskCompletedLayout.addView(view);
        }
    }

    public static String getHomePackageName(Context context) {
        // Resolves the activity that handles the HOME intent and returns its package. Any
        // exception, including one from a null resolve result, is swallowed and leaves the empty
        // string.
        String packageName = "";
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            packageName = resolveInfo.activityInfo.packageName;
        } catch (Exception e) {
            // ignore
        }
        return packageName;
    }

}
