/*
 * Custom LinearLayout for a theme's detail page. It shows the preview strip, tags, title,
 * download, comment and praise counts, favorite and share buttons, extra cards, and the launcher,
 * vlocker and font checkboxes that choose what gets applied. onFinishInflate looks up the child
 * views and wires the listeners, then bindTheme and setCard fill them from server objects. Praise
 * and favorite taps send requests through ApiRequest and UserApi, and the results come back
 * through subscriber objects that hold this view. The checkbox handlers keep ThemeDownloadView's
 * apply flags in step, while the shared PageState observer and ThemeDownloadView's status callback
 * update the comment count and the apply row. Click handlers read theme, so bindTheme must run
 * first.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountHelper;
import app.core.theme.R;
import app.config.ServerConfig;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;
import app.theme.store.AppPrefs;
import app.theme.callback.ActionHandler;
import app.font.callback.FontCallback;
import app.theme.detail.gallery.PreviewAdapter;
import app.home.state.PageState;
import app.home.state.StateHub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.library.auth.pojo.SharePOJO;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.misc.downapp.manager.DownAppManager;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.font.utils.FontDownloadHelper;
import com.jalmelio.thememanager.presentation.local.theme.LocalThemeUtils;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeCommentActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDownUserActivity;
import com.jalmelio.thememanager.presentation.theme.pojo.ThemeDetailsPOJO;
import com.jalmelio.thememanager.utils.AppInstallChecker;
import com.jalmelio.thememanager.utils.ApkFileUtils;
import com.jalmelio.thememanager.utils.ClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as its own click, checkbox, PageState observer and ThemeDownloadView status listener, so
 * every callback is dispatched by view id or observable class inside one instance.
 */
public class ThemeDetailView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Observer, ThemeDownloadView.UpdateViewListener {
    private static final String TAG = ThemeDetailView.class.getCanonicalName();
    CheckBox fontCheck;
    ImageView fontRedpoint;
    private TextView titleView;
    ThemeDownloadView downloadView;
    private RecyclerView previewList;
    private LinearLayoutManager layoutManager;
    private PreviewAdapter previewAdapter;
    public ThemePOJO theme;
    private ThemeTagView tagView;
    private TextView downloadCountView;
    private TextView downDescView;
    private TextView commentCountView;
    private ImageView commentButton;
    private ImageView shareButton;
    Context context;
    private String themeId;
    public String themeTitle;
    private LinearLayout applyLayout;
    private RelativeLayout downCountLayout;
    private View downloadLine;
    private LinearLayout cardContainer;
    public ArrayList<CardEntity> cards;
    private ImageView collectButton;
    private TextView commentTextView;
    private ActionHandler activityHelper;
    CheckBox launcherCheck;
    CheckBox vlockerCheck;
    private ImageView launcherRedpoint;
    private ImageView vlockerRedpoint;
    /**
     * Install flags written by refreshAppStatus; the checkbox handlers and loadFontState read them
     * to decide whether a box may stay checked.
     */
    private boolean vlockerInstalled = false;
    private boolean launcherInstalled = false;
    private boolean fontFlag = false;
    LinearLayout praiseLayout = null;
    ImageView praiseIcon = null;
    private TextView praiseCountView = null;
    /**
     * Receives the result of FontDownloadHelper.fetchFontInfo when the font box is checked but the
     * font file is absent; it holds this view.
     */
    FontCallback fontListener = new FontPathCallback(this);
    /**
     * Empty until loadFontState finds a fontId in the theme file; the font checkbox handler tests
     * this path for an existing file.
     */
    String fontPath = "";
    private String fontId = "";
    /**
     * Makes the missing-vlocker event fire at most once per view instance, however often the apply
     * row is shown.
     */
    private boolean vlockerTipShown = false;
    /**
     * Cleared after the first missing-font event so loadFontState logs it only once per instance.
     */
    boolean needFontTip = true;

    public ThemeDetailView(Context context) {
        this(context, null);
    }

    public ThemeDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is later cast to Activity and ThemeDetailsActivity for login and share, so this
     * view must be hosted by that activity for those taps to work.
     */
    public ThemeDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.activityHelper = BaseActivity.findCallbackHost(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Horizontal manager makes the preview gallery scroll sideways.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewList = (RecyclerView) findViewById(R.id.rv_theme_preview);
        previewAdapter = new PreviewAdapter(context);
        previewList.setLayoutManager(layoutManager);
        previewList.setAdapter(previewAdapter);

        downloadView = (ThemeDownloadView) findViewById(R.id.view_theme_download);
        downloadView.setUpdateViewStatus(this);
        commentButton = (ImageView) findViewById(R.id.iv_comment);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        downloadCountView = (TextView) findViewById(R.id.tv_download_count);
        downDescView = (TextView) findViewById(R.id.tv_down_desc);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        applyLayout = (LinearLayout) findViewById(R.id.tm_apply_layout);
        downCountLayout = (RelativeLayout) findViewById(R.id.rl_down_count);
        downloadLine = findViewById(R.id.tv_download_line);
        cardContainer = (LinearLayout) findViewById(R.id.view_theme_card);
        titleView = (TextView) findViewById(R.id.tv_title);
        tagView = (ThemeTagView) findViewById(R.id.view_theme_tag);
        launcherCheck = (CheckBox) findViewById(R.id.tm_cbx_launcher);
        vlockerCheck = (CheckBox) findViewById(R.id.tm_cbx_vlocker);
        fontCheck = (CheckBox) findViewById(R.id.tm_cbx_font);
        vlockerRedpoint = (ImageView) findViewById(R.id.tm_vlocker_redpoint);
        launcherRedpoint = (ImageView) findViewById(R.id.tm_launcher_redpoint);
        fontRedpoint = (ImageView) findViewById(R.id.tm_font_redpoint);
        // Must follow the lookups because it touches downloadView, the red points and the
        // checkboxes. It also runs before the checked-change listeners are attached, so its
        // setChecked calls and the next line do not trigger download prompts or events.
        refreshAppStatus();
        launcherCheck.setChecked(launcherInstalled);
        vlockerCheck.setOnCheckedChangeListener(this);
        launcherCheck.setOnCheckedChangeListener(this);
        fontCheck.setOnCheckedChangeListener(this);
        tagView.setOneLine(true);
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        downCountLayout.setOnClickListener(this);
        fontCheck.setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.iv_collect);
        commentTextView = (TextView) findViewById(R.id.tv_comment);
        collectButton.setOnClickListener(this);
        commentTextView.setOnClickListener(this);
        applyLayout.setVisibility(GONE);
        StateHub.getInstance().getPageState().addObserver(this);
        praiseLayout = (LinearLayout) findViewById(R.id.tm_theme_praise_layout);
        // Alpha 0xDA is 218 of 255, leaving the praise pill's background slightly see-through.
        praiseLayout.getBackground().setAlpha(0xDA);
        praiseLayout.setOnClickListener(this);
        praiseIcon = (ImageView) findViewById(R.id.tm_theme_praise_img);
        praiseCountView = (TextView) findViewById(R.id.tm_theme_praise_txt);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no branch do nothing.
        int id = v.getId();
        if (id == R.id.iv_comment) {
            openComments(false);
        } else if (id == R.id.iv_share) {
            SharePOJO pojo = new SharePOJO();
            pojo.setShareTitle(theme.title);
            pojo.setShareCateid(theme.id);
            pojo.setShareDes(theme.shareDesc);
            // Falls back to a fixed share address built from theme.id when the theme has no share
            // API (null or empty).
            if (theme.shareApi == null || "".equals(theme.shareApi)) {
                pojo.setShareUrl("http://mobile.example/misc/?do=share&id=" + theme.id);
            } else {
                pojo.setShareUrl(theme.shareApi);
            }
            // Uses the first preview as the share image, so the share branch requires at least one
            // preview.
            pojo.setSharePre(theme.previews.get(0).url);
            pojo.setCollect(theme.isFavorite + "");
            pojo.setShareType("detail");
            MxStatisticsAgent.onEvent("TM_Theme_Share_ZQW", "thid", theme.id);
            Intent intent = new Intent(context, TmShareActivity.class);
            intent.putExtra("SHAREPOJO", pojo);
            ((ThemeDetailsActivity) context).startActivityForResult(intent, 100);
        } else if (id == R.id.rl_down_count) {
            // An empty downloader-list API means the tap is ignored.
            if (!TextUtils.isEmpty(theme.downUserApi)) {
                Intent intent = new Intent(context, ThemeDownUserActivity.class);
                intent.putExtra("uid", theme.downUserApi);
                intent.putExtra("name", "下载该主题的人");
                context.startActivity(intent);
            }
        } else if (id == R.id.iv_collect) {
            // Logged-in users toggle the favorite according to the current isFavorite; the
            // favorite and unfavorite subscribers handle the response.
            if (AccountHelper.isLoggedIn(context)) {
                if (theme.isFavorite) {
                    unfavoriteTheme(AccountHelper.getToken(), theme.id);
                } else {
                    favoriteTheme(AccountHelper.getToken(), theme.id);
                }
            } else {
                MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "GoCollection");
                // Logs the login entry event with source GoCollection, then starts login instead
                // of sending any favorite request.
                MxAccount.login((Activity) context, "other");
            }

        } else if (id == R.id.tv_comment) {
            logThemeEvent("Theme_Comment_XDX");
            openComments(true);
        } else if (id == R.id.tm_theme_praise_layout) {
            // Allowed taps disable the pill, read the locally stored praise flag, send dig or
            // undig, animate only a new praise, and re-enable the pill after 800 ms via
            // EnableViewRunnable.
            if (ClickUtils.isClickAllowed()) {
                praiseLayout.setEnabled(false);
                boolean praised = AppPrefs.hasPraise(context, theme.id);
                togglePraise(praised);
                playPraiseAnimation(praised);
                new Handler().postDelayed(new EnableViewRunnable(this), 800);
            } else {
                // Counts rejected taps: counts 1 to 4 are stored, and the fifth shows a toast
                // without storing. With 4 stored, each further rejected tap computes 5 again and
                // shows the toast again. bindTheme resets the counter to 0.
                int i = AppPrefs.getPraiseTimes(context);
                i++;

                if (i < 5) {
                    AppPrefs.setPraiseTimes(context, i);
                } else if (i == 5) {
                    Toast.makeText(context, R.string.tm_praise_toast, Toast.LENGTH_SHORT).show();
                }
            }


        }

    }

    /**
     * The prior state picks the request: true sends undig, false sends dig, and that state is
     * passed on to the subscriber.
     */
    private void togglePraise(boolean liked) {
        if (liked) {
            //取消点赞
            undigTheme(liked);
        } else {
            digTheme(liked);
        }
    }

    private void undigTheme(final boolean liked) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", theme.id);
        // GET with the theme id expecting a Boolean; UnpraiseSubscriber holds this view and the
        // prior praise state.
        ApiRequest.getWithParams("json.php?do=Theme.Undig", params, Boolean.class).subscribe(new UnpraiseSubscriber(this, liked));

    }

    private void digTheme(boolean liked) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", theme.id);
        // Same request shape as undig with the Dig action; PraiseSubscriber handles the reply.
        ApiRequest.getWithParams("json.php?do=Theme.Dig", params, Boolean.class).subscribe(new PraiseSubscriber(this, liked));
    }

    /**
     * Sends the first tag as Label and the author nickname as Author, either null when absent,
     * under the like or unlike event name. LinkedHashMap keeps the keys in insertion order.
     */
    final void logPraiseEvent(boolean unlike) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String label = theme.tags != null && !theme.tags.isEmpty() ? theme.tags.get(0) : null;
        String author = theme.author != null ? theme.author.nickname : null;
        String event = unlike ? "Theme_UnLike_Click_XDX" : "Theme_Like_Click_XDX";
        map.put("Author", author);
        map.put("Label", label);
        MxStatisticsAgent.onEvent(event, map);
    }

    private void playPraiseAnimation(boolean isAlreadyPraise) {
        // Only a new praise, meaning the prior state was false, plays the animation; undoing a
        // praise is silent.
        if (!isAlreadyPraise) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.tm_theme_praise_animation);
            praiseIcon.startAnimation(animation);

        }
    }

    /**
     * Values above 999 show "999+", and negative values are clamped to 0 in the theme itself. For
     * example, 1500 shows "999+", while -3 sets diggNum to 0 and shows "0".
     */
    final void updatePraiseCount() {
        if (theme.diggNum > 999) {
            praiseCountView.setText("999+");
        } else {
            if (theme.diggNum <= 0) {
                theme.diggNum = 0;
            }
            praiseCountView.setText(String.valueOf(theme.diggNum));
        }
    }

    /**
     * Nothing opens when the theme has no comment API. A missing author is sent as "". The
     * focus flag is passed as "from".
     */
    private void openComments(boolean focus) {
        if(!TextUtils.isEmpty(theme.commentApi)) {
            Intent intent = new Intent(context, ThemeCommentActivity.class);
            intent.putExtra("url", theme.commentApi);
            intent.putExtra("author", theme.author != null ? theme.author.nickname : "");
            intent.putExtra("from", focus);
            context.startActivity(intent);
        }
    }

    /**
     * Queries whether the two apps are installed, shows each red point only when its app is
     * missing, and mirrors vlocker's install state into its box. It then reloads the font state
     * from the download view's theme file and pushes all three box states to downloadView. Once
     * listeners are attached, a change to vlockerCheck here also runs onCheckedChanged.
     */
    public void refreshAppStatus() {
        vlockerInstalled = AppInstallChecker.isInstalled(getContext(), "com.vlocker.locker");
        launcherInstalled = AppInstallChecker.isInstalled(getContext(), "com.jalmelio.launcher");
        vlockerRedpoint.setVisibility(vlockerInstalled ? INVISIBLE : VISIBLE);
        launcherRedpoint.setVisibility(launcherInstalled ? INVISIBLE : VISIBLE);
        vlockerCheck.setChecked(vlockerInstalled);
        loadFontState(downloadView.getThemePath());
        downloadView.setApplyFlags(launcherCheck.isChecked(), vlockerCheck.isChecked(), fontCheck.isChecked());
    }

    /**
     * Replaces the card list and rebuilds the container from scratch. A null or empty list gets a
     * synthesized author card. Type matching ignores case, and types other than H_LIST and
     * FRIENDS_USER are skipped.
     */
    public void setCard(ThemeDetailsPOJO themeDetails) {
        cards = themeDetails.card;
        cardContainer.removeAllViews();

        if (cards == null || cards.size() == 0) {
            // If the details carry no theme or author, cards stays null or empty and the container
            // stays empty.
            buildAuthorCard(themeDetails);
        }

        if (cards != null && cards.size() > 0) {
            int j = cards.size();
            for (int i = 0; i < j; i++) {
                if ("H_LIST".equalsIgnoreCase(cards.get(i).type)) {
                    // Inflating with attachToRoot false gives the card the container's layout
                    // params, and the explicit addView then attaches it.
                    CardView card = (CardView) LayoutInflater.from(context).inflate(R.layout.tm_card_hlist, cardContainer, false);
                    cardContainer.addView(card);
                    card.bindEntity(cards.get(i));

                } else if ("FRIENDS_USER".equalsIgnoreCase(cards.get(i).type)) {
                    CardView card = (CardView) LayoutInflater.from(context).inflate(R.layout.tm_theme_detail_card_author_item, cardContainer, false);
                    cardContainer.addView(card);
                    card.bindEntity(cards.get(i));
                }
            }
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only PageState notifications count: page 1 adds a comment and page 2 removes one, and
        // other pages just redraw. A count of zero or less hides the label, and above 99 shows
        // "99+". For example, 99 with page 1 becomes 100 and shows "99+".
        if (o.getClass() == PageState.class) {
            // Notifications arriving before bindTheme are ignored because there is no count to
            // change.
            if (theme == null) {
                return;
            }
            int pageState = StateHub.getInstance().getPageState().page;
            if (pageState == 1) {
                theme.cmtNum += 1;
            }
            if (pageState == 2) {
                theme.cmtNum -= 1;
            }
            if (theme.cmtNum <= 0) {
                commentCountView.setVisibility(GONE);
            } else {
                commentCountView.setVisibility(VISIBLE);
                if (theme.cmtNum <= 99) {
                    commentCountView.setText(theme.cmtNum + "");
                } else {
                    commentCountView.setText("99+");
                }
            }
        }
    }

    /**
     * Builds one FRIENDS_USER card from the theme author, normalizing relation -1 to 0 in place on
     * the details object. The author is serialized to a Gson JsonElement so the card's data has
     * the same JSON form as a server-sent card.
     */
    private void buildAuthorCard(ThemeDetailsPOJO themeDetails) {
        if (themeDetails.theme != null && themeDetails.theme.author != null) {
            cards = new ArrayList<CardEntity>();
            CardEntity cardAuthor = new CardEntity();
            cardAuthor.id = String.valueOf(themeDetails.theme.author.uid); //保证uid和theme里的uid一致
            cardAuthor.type = "FRIENDS_USER";
            if (themeDetails.theme.author.relation == -1)
                themeDetails.theme.author.relation = 0;
            JsonElement jsonBean = new JsonParser().parse(new Gson().toJson(themeDetails.theme.author));
            cardAuthor.data = jsonBean;
            cards.add(cardAuthor);
        }
    }

    /**
     * Stores the theme, logs a view event with an optional from, then fills the previews, tags,
     * title, counts, favorite icon, download view and praise pill. theme.previews must be non-null
     * because its size is logged.
     */
    public void bindTheme(ThemePOJO theme, String from) {
        this.theme = theme;
        themeTitle = theme.title;
        Log.i(TAG, "previews:" + theme.previews.size());
        themeId = theme.id;
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("thid", themeId);
        if (!TextUtils.isEmpty(from))
            map.put("from", from);
        MxStatisticsAgent.onEvent("TM_Theme_ZQW", map);
        previewAdapter.setPictures(theme.previews);
        previewAdapter.notifyDataSetChanged();
        // With no tags, the tag view is emptied, and it and its divider are hidden.
        if (theme.tags == null || theme.tags.size() == 0) {
            tagView.removeAllViews();
        }
        if (theme.tags != null && theme.tags.size() != 0) {
            tagView.setData(theme.tags);
        } else {
            findViewById(R.id.view_theme_tag_divider).setVisibility(GONE);
            tagView.setVisibility(View.GONE);
        }
        titleView.setText(theme.title);

        int downloadCount = theme.downNum;
        // Zero downloads shows placeholder text in a dimmed colour with the label disabled;
        // otherwise ApkFileUtils formats the count and the description is shown.
        if (downloadCount == 0) {
            downDescView.setVisibility(GONE);
            downloadCountView.setText("等你来下载");
            downloadCountView.setTextColor(ContextCompat.getColor(context, R.color.tm_text_white_non_transparency_10));
            downloadCountView.setEnabled(false);
        } else {
            downloadCountView.setText(ApkFileUtils.formatCount(downloadCount));
            downDescView.setVisibility(VISIBLE);
        }

        int commentCount = theme.cmtNum;
        // Zero hides the comment label, and above 99 shows "99+"; any other value is shown as is.
        if (commentCount != 0) {
            if (commentCount > 99) {
                commentCountView.setText("99+");
            } else {
                commentCountView.setText(String.valueOf(commentCount));
            }
        } else {
            commentCountView.setVisibility(GONE);
        }
        updateCollectIcon();
        this.downloadView.bindTheme(theme, from);
        // Writes back the title captured on entry, so theme.title ends as passed whatever
        // downloadView.bindTheme does with the same object.
        this.theme.title = themeTitle;

        // Praise state is read from local prefs, not from the server object.
        boolean isPraised = AppPrefs.hasPraise(context, theme.id);
        praiseIcon.setImageResource(isPraised ? R.mipmap.tm_theme_praised : R.mipmap.tm_theme_not_praise);
        // Each bound theme starts the rejected-tap counter at zero, so the toast threshold counts
        // per theme.
        AppPrefs.setPraiseTimes(context, 0);
        // Runs before the diggNum check below and clamps any negative count to 0.
        updatePraiseCount();
        praiseLayout.setVisibility(GONE);
        if (theme.diggNum < 0) {
            // 点赞功能开关
            praiseLayout.setVisibility(GONE);
        } else {
            praiseLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Reflects theme.isFavorite in the collect button background; call it again after isFavorite
     * changes.
     */
    public void updateCollectIcon() {
        if (theme.isFavorite) {
            this.collectButton.setBackgroundResource(R.mipmap.share_collect);
        } else {
            this.collectButton.setBackgroundResource(R.mipmap.share_not_collect);
        }
    }

    /*****************back to parent***********************/
    @Override
    public void onStatusChanged(boolean status) {
        // True shows the apply row and reloads the font state, since the theme file path may exist
        // now; it also logs the missing-vlocker event once. False hides the row.
        if (applyLayout != null) {
            if (status) {
                applyLayout.setVisibility(VISIBLE);
                loadFontState(downloadView.getThemePath());
                if (!vlockerInstalled && !vlockerTipShown) {
                    vlockerTipShown = true;
                    MxStatisticsAgent.onEvent("TM_Theme_NeedVlocker__XDX");
                }
            } else {
                applyLayout.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking vlocker while it is not installed reverts the box and starts the app download;
        // the nested setChecked(false) re-enters this method with false.
        if (buttonView.getId() == R.id.tm_cbx_vlocker) {
            MxStatisticsAgent.onEvent("TM_DetailPage_ClickLocker_ZHJ");
            if (isChecked && !vlockerInstalled) {
                vlockerCheck.setChecked(vlockerInstalled);
                DownAppManager.start(context, "com.vlocker.locker", "");
            }

        }
        if (buttonView.getId() == R.id.tm_cbx_launcher) {
            // Launcher works the same way. Unchecking it also clears the font box, and checking an
            // available font turns launcher on, so font is never left checked without launcher.
            if (isChecked && !launcherInstalled) {
                launcherCheck.setChecked(launcherInstalled);
                DownAppManager.start(context, "com.jalmelio.launcher", "");

            } else if (!isChecked) {
                fontCheck.setChecked(false);
            }
        }
        if (buttonView.getId() == R.id.tm_cbx_font) {
            if (isChecked) {
                // A missing font file reverts the box and fetches font info by fontId, with
                // fontListener handling the result. An existing file forces launcher on, syncs the
                // flags and returns early.
                if (!FontDownloadHelper.fileExists(fontPath)) {
                    fontCheck.setChecked(false);
                    FontDownloadHelper.fetchFontInfo(context, fontId, fontListener);
                } else {
                    launcherCheck.setChecked(true);
                    downloadView.setApplyFlags(launcherCheck.isChecked(), vlockerCheck.isChecked(), fontCheck.isChecked());
                    return;
                }
            }
        }
        // Final sync so downloadView always sees the current state of all three boxes after any
        // change.
        downloadView.setApplyFlags(launcherCheck.isChecked(), vlockerCheck.isChecked(), fontCheck.isChecked());
    }


    /**
     * Like logPraiseEvent, but it sends empty strings instead of null, under the lowercase keys
     * lable and author.
     */
    final void logThemeEvent(String event) {
        String lable = theme.tags != null && !theme.tags.isEmpty() ? theme.tags.get(0) : "";
        String author = theme.author != null ? theme.author.nickname : "";
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("lable", lable);
        map.put("author", author);
        MxStatisticsAgent.onEvent(event, map);
    }

    /**
     * Parses the theme file at path. A fontId gives fontDir plus id plus ".ttf", so fontId 12 maps
     * to fontDir + "12.ttf". The box is then shown, the red point marks a missing file, and the
     * box is checked only if the file exists and launcher is installed. With no path or no fontId,
     * both views are hidden.
     */
    private void loadFontState(String path) {
        ThemePOJO theme;
        if (!TextUtils.isEmpty(path)) {
            theme = LocalThemeUtils.buildThemePojoFromApk(context, path);
        } else {
            theme = null;
        }
        if (theme != null && !TextUtils.isEmpty(theme.fontId)) {
            fontPath = ServerConfig.fontDir + theme.fontId + ".ttf";
            fontId = theme.fontId;
            fontCheck.setVisibility(VISIBLE);
            boolean fontExisted = new File(fontPath).exists();
            fontRedpoint.setVisibility(fontExisted ? INVISIBLE : VISIBLE);
            fontCheck.setChecked(fontExisted && launcherInstalled);
            // A missing font logs the need-font event only on the first occurrence, while an
            // existing font hands its path to the download view for applying.
            if (!fontExisted && needFontTip) {
                MxStatisticsAgent.onEvent("Font_Theme_DetailPage_NeedFont_XDX");
                needFontTip = false;
            } else if (fontExisted) {
                downloadView.setFontPath(fontPath);
            }
        } else {
            fontRedpoint.setVisibility(GONE);
            fontCheck.setVisibility(GONE);
        }
    }

    public void unfavoriteTheme(String userToken, String themeID) {
        Log.e(TAG, "unFavTheme");
        // The removal request's outcome is handled by UnfavoriteSubscriber, which holds this view.
        UserApi.removeFavorite(themeID).subscribe(new UnfavoriteSubscriber(this));
    }

    public void favoriteTheme(String userToken, String themeID) {
        Log.e(TAG, "favTheme");
        // FavoriteSubscriber handles the outcome of the add request.
        UserApi.addFavorite(themeID).subscribe(new FavoriteSubscriber(this));
    }
}
