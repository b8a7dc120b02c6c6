/*
 * Base activity that restores a login passed in the launch intent and routes navigation requests
 * to screens. On create it registers itself in ActivityStack and reads account and auth JSON from
 * the intent via parseUserInfo. If no login with a token remains, it then clears auth and
 * broadcasts a logged-out state. As an ActionHandler it turns ActionTarget objects, content URIs,
 * URL strings and tag POJOs into activity starts, preferring a target's URI over its type, and
 * unknown routes end in openPage, which only shows a toast. A static timestamp shared by all
 * instances drops theme opens that come within 500 ms of the last accepted one.
 */
package com.jalmelio.thememanager.presentation.common.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.activity.ActivityHelper;
import app.config.ResStyles;
import app.theme.callback.ActionHandler;
import app.theme.callback.ActionTarget;
import shared.module.theme.ui.diy.DiyLauncher;

import com.google.gson.Gson;
import com.jalmelio.mxauth.account.MxAccountApplication;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.AuthManager;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.thememanager.presentation.club.activities.ClubHomeActivity;
import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;
import com.jalmelio.thememanager.presentation.font.activities.FontListActivity;
import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;
import com.jalmelio.thememanager.presentation.message.activities.MessageActivity;
import com.jalmelio.thememanager.presentation.message.activities.MessageDialogActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineHomeActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalDetailDialogActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalListActivity;
import com.jalmelio.thememanager.presentation.mine.activities.MinePostActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.CardListActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridListActivity;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridTabsActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeCommentActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeDetailsActivity;
import com.jalmelio.thememanager.presentation.webview.activity.H5Activity;
import com.jalmelio.thememanager.utils.ClickUtils;
import com.jalmelio.thememanager.utils.LogUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;
import com.jalmelio.thememanager.utils.ActivityStack;
import com.jalmelio.thememanager.utils.ToastUtils;

import java.util.Map;
import java.util.Set;

public class BaseActivity extends AppCompatActivity implements ActionHandler {
      protected Map<String, String> extraParams;
      protected String pageTag;
      /**
       * Wall-clock millis of the last call isRapidRepeat let through; static, so one value is
       * shared by every instance of this class and its subclasses.
       */
      private static long lastClickTime;
      /**
       * Toasts need a thread with a Looper, so off the main thread the toast is posted to the main
       * looper as a ToastRunnable; on the main thread it is shown directly, short in both cases.
       */
      public static void showToast(Context context, String prompt) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                  new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, prompt));
            } else {
                  Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
            }
      }
      public void setPageTag(String pageTag) {
            this.pageTag = pageTag;
      }
      @Override
      protected void onCreate(Bundle savedInstanceState) {
            // ActivityHelper.init runs ahead of super.onCreate, and so ahead of everything
            // AppCompatActivity does there.
            ActivityHelper.init(this);
            super.onCreate(savedInstanceState);
            String className = this.getClass().getSimpleName();
            // Registered under the simple class name, the same key onDestroy uses to unregister;
            // two live instances of one class share that key.
            ActivityStack.getInstance().registerActivity(className, this);
            // Must come before the login check below: an intent carrying account and auth extras
            // logs the user in first, so the check then sees a valid login instead of clearing
            // auth.
            parseUserInfo(getIntent());
            try {
                  // Not logged in, or logged in with an empty token, counts as logged out: stored
                  // auth is cleared and a false state with an empty UserAuthInfo is broadcast, on
                  // every activity creation while in that state.
                  if (!MxAccount.isLogin() || TextUtils.isEmpty(MxAccount.getToken())) {
                        AuthManager.initialize(MxAccountApplication.getAppContext()).clearAuth();
                        MxAuthStateReceiver.sendStateBroadcast(MxAccountApplication.getAppContext(), false, new UserAuthInfo());
                  }
            } catch (Exception e) {
                  // Any failure in the check or the clear is printed and ignored, so creation goes
                  // on.
                  e.printStackTrace();
            }
      }
      @Override
      protected void onDestroy() {
            String className = this.getClass().getSimpleName();
            ActivityStack.getInstance().unregisterActivity(className);
            super.onDestroy();
      }
      public void applyTheme() {
            // The library theme is applied only on API 24 (N) and above; on older versions the
            // call does nothing.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  setTheme(ResStyles.tmLibTheme_M);
            }
      }
      @Override
      public void setRequestedOrientation(int orientation) {
            super.setRequestedOrientation(orientation);

      }
      public boolean isIntentResolvable(Intent i) {
            // True when at least one activity can handle the intent; flags 0 means the query
            // results are not filtered.
            return getPackageManager().queryIntentActivities(i, 0).size() > 0;
      }
      public void setExtraParams(Map<String, String> params) {
            extraParams = params;
      }

      public static Uri.Builder contentUriBuilder() {
            return new Uri.Builder().scheme("jalmelio").authority("contents");
      }

      /**
       * Walks the ContextWrapper chain through getBaseContext until it finds an ActionHandler, so
       * a theme wrapper around a BaseActivity yields the activity. Returns null for a null context
       * or once a non-wrapper context is reached without a match.
       */
      public static ActionHandler findCallbackHost(Context context) {
            if (context == null)
                  return null;
            if (context instanceof ActionHandler) {
                  return (ActionHandler) context;
            } else if (context instanceof ContextWrapper) {
                  return findCallbackHost(((ContextWrapper) context).getBaseContext());
            } else {
                  return null;
            }
      }

      @Override
      public void openPage(String content) {
            // Fallback for unknown or invalid routes: shows the text as a short toast and opens
            // nothing.
            ToastUtils.show(this, content, Toast.LENGTH_SHORT);
      }

      /**
       * Routes a target without a URI by its type string, passing its data as the url extra
       * (targetData for DIALOG). Each case starts at most one activity; unknown types end in
       * openPage.
       */
      private void dispatchTarget(ActionTarget target) {
            Log.i("MX", "targetType:" + target.getTargetType() + "targetData:" + target.getTargetData());
            switch (target.getTargetType()) {
                  case "USER_HOME":
                        Intent mine = new Intent(this, MineHomeActivity.class);
                        mine.putExtra("url", target.getTargetData());
                        startActivity(mine);
                        break;
                  case "CLUB_HOME":
                        Intent clubHome = new Intent(this, ClubHomeActivity.class);
                        clubHome.putExtra("url", target.getTargetData());
                        startActivity(clubHome);
                        break;
                  case "DIALOG":
                        Intent msgDialog = new Intent(this, MessageDialogActivity.class);
                        msgDialog.putExtra("targetData", target.getTargetData());
                        startActivity(msgDialog);
                        break;
                  case "POSTS_DETAIL":
                        Intent postDetail = new Intent(this, ClubPostDetailActivity.class);
                        postDetail.putExtra("url", target.getTargetData());
                        // Inside ClubHomeActivity or MinePostActivity the post detail is started
                        // for a result with request code 1004, so those hosts get it back in
                        // onActivityResult; elsewhere it is a plain start.
                        if (this instanceof ClubHomeActivity || this instanceof MinePostActivity)
                              startActivityForResult(postDetail, 1004);
                        else startActivity(postDetail);
                        break;
                  case "THEME":
                        // Theme detail opens within 500 ms of the last accepted one are dropped
                        // through the shared static timestamp.
                        if (!BaseActivity.isRapidRepeat()) {
                              Intent i = new Intent(this, ThemeDetailsActivity.class);
                              i.putExtra("url", target.getTargetData());
                              startActivity(i);
                        }
                        break;
                  case "HTML": {
                        Intent i = new Intent(this, H5Activity.class);
                        i.putExtra("url", target.getTargetData());
                        startActivity(i);
                  }
                  break;
                  case "PAIR": {
                        Intent i = new Intent(this, CardListActivity.class);
                        i.putExtra("url", target.getTargetData());
                        startActivity(i);
                  }
                  break;
                  case "TOPIC":
                  case "TRI_LIST": {
                        Intent i = new Intent(this, GridListActivity.class);
                        i.putExtra("url", target.getTargetData());
                        startActivity(i);
                  }
                  break;
                  default:
                        // Toasts the unknown type followed by a note that it is not recognised.
                        openPage(target.getTargetType() + "<- 不认识这个玩意");
                        break;
            }
      }

      @Override
      public void handlePojo(BaseTargetPOJO targetPOJO) {
            // Exact class match, so subclasses of SubTags and every other POJO type are ignored
            // without feedback.
            if (targetPOJO.getClass() == TagsPOJO.SubTags.class) {
                  TagsPOJO.SubTags subTagPoJo = (TagsPOJO.SubTags) targetPOJO;
                  Intent i = new Intent(this, GridTabsActivity.class);
                  i.putExtra("subTagPoJo", subTagPoJo);
                  startActivity(i);
            }
      }

      @Override
      public void handleTarget(ActionTarget target) {
            // A target that carries a URI is routed by handleUri alone, and its type is then
            // ignored.
            Uri uri = target.getUri();
            if (uri != null) {
                  handleUri(uri);
            } else {
                  dispatchTarget(target);
            }
      }

      @Override
      public void handleUrl(String url) {
            handleUri(Uri.parse(url));
      }

      @Override
      public void handleUri(Uri uri) {
            if (uri == null)
                  return;
            // When ClickUtils.isClickAllowed returns false the URI is dropped without any toast.
            if (!ClickUtils.isClickAllowed())
                  return;
            String path = uri.getPath();
            String scheme = uri.getScheme();
            // A URI with no path or an empty one cannot be routed and shows the wrong-path toast.
            if (path == null || path.length() < 1) {
                  openPage("错误的path");
                  return;
            }
            Intent i = null;
            String uriKey = path.substring(1);
            if ("theme".equals(uriKey)) {
                  i = new Intent(this, ThemeDetailsActivity.class);
                  // Screens receive both the flattened query as the url extra and the original URI
                  // as data.
                  i.putExtra("url", joinQueryParams(uri));
                  i.setData(uri);
                  startActivity(i);
            } else if ("message".equals(uriKey)) {
                  i = new Intent(this, MessageActivity.class);
                  i.setData(uri);
                  startActivity(i);
            } else if ("message/dialog".equals(uriKey)) {
                  i = new Intent(this, MessageDialogActivity.class);
                  i.setData(uri);
                  startActivity(i);
            } else if ("channel/grid".equals(uriKey)) {
                  i = new Intent(this, GridListActivity.class);
                  i.setData(uri);
                  i.putExtra("url", joinQueryParams(uri));
                  startActivity(i);
            } else if ("channel/linear".equals(uriKey)) {
                  i = new Intent(this, CardListActivity.class);
                  i.setData(uri);
                  i.putExtra("url", joinQueryParams(uri));
                  startActivity(i);
            } else if ("channel/h5".equals(uriKey)) {
                  i = new Intent(this, H5Activity.class);
                  i.setData(uri);
                  i.putExtra("url", joinQueryParams(uri));
                  startActivity(i);
            } else if ("user/home".equals(uriKey)) {
                  i = new Intent(this, MineHomeActivity.class);
                  i.setData(uri);
                  i.putExtra("url", joinQueryParams(uri));
                  startActivity(i);
            } else if ("club/home".equals(uriKey)) {
                  i = new Intent(this, ClubHomeActivity.class);
                  i.setData(uri);
                  i.putExtra("url", joinQueryParams(uri));
                  startActivity(i);
            } else if ("club/post".equals(uriKey)) {
                  i = new Intent(this, ClubPostDetailActivity.class);
                  i.setData(uri);
                  i.putExtra("url", joinQueryParams(uri));
                  // Same result-requesting rule and request code 1004 as the POSTS_DETAIL target.
                  if (this instanceof ClubHomeActivity || this instanceof MinePostActivity)
                        startActivityForResult(i, 1004);
                  else startActivity(i);
            } else if ("channel/diy".equals(uriKey)) {
                  // The DIY channel is opened by DiyLauncher with the flattened query and the URI,
                  // not by an intent built here.
                  DiyLauncher.open(this, joinQueryParams(uri), uri);
            } else if ("channel/font".equals(uriKey)) {
                  i = new Intent(this, FontListActivity.class);
                  i.setData(uri);
                  startActivity(i);
            } else if ("theme/comment".equals(uriKey)) {
                  i = new Intent(this, ThemeCommentActivity.class);
                  i.setData(uri);
                  startActivity(i);
            } else if ("login".equals(uriKey)) {
                  // The from query parameter is passed on as is, or null when absent; bind below
                  // does the same.
                  MxAccount.login(this, uri.getQueryParameter("from"));
            } else if ("bind".equals(uriKey)) {
                  MxAccount.bindPhone(this, uri.getQueryParameter("from"));
            } else if ("mqqapi".equals(scheme)) {
                  i = new Intent(Intent.ACTION_VIEW, uri);
                  if (isIntentResolvable(i)) {
                        startActivity(i);
                  } else {
                        openPage("请安装QQ后重试");
                  }
            } else if ("medal/cate".equals(uriKey)) {
                  i = new Intent(this, MineMedalListActivity.class);
                  i.setData(uri);
                  startActivity(i);
            } else if ("medal/detail".equals(uriKey)) {
                  i = new Intent(this, MineMedalDetailDialogActivity.class);
                  i.setData(uri);
                  startActivity(i);
            } else {
                  // Unmatched keys toast the key with a not-recognised note.
                  openPage(uriKey + "<- 不认识这个玩意");
            }
      }

      @Override
      public void runDelayed(Runnable r, int mask) {
            // Despite the name, r runs at once on the caller's thread when the checks in mask
            // pass; when a check fails it is dropped, not queued.
            LogUtils.info("annab", "tomr-safeRun flag=" + mask);
            // flag 2 requires a logged-in user, flag 1 requires a network connection
            if (hasFlag(mask, 2) && !MxAccount.isLogin()) {
                  MxAccount.login(this, "theme");
                  return;
            }
            if (hasFlag(mask, 1) && !NetworkUtils2.isConnected(this)) {
                  openPage("连不上网络哦，请检查网络设置");
                  return;
            }
            r.run();
      }

      @Deprecated
      private String joinQueryParams(Uri uri) {
            StringBuilder buff = new StringBuilder();
            Set<String> keys = uri.getQueryParameterNames();
            String url = uri.getQueryParameter("url");
            if (url != null) buff.append(url);
            for (String key : keys) {
                  if ("url".equals(key))
                        continue;
                  buff.append("&").append(key).append("=").append(Uri.encode(uri.getQueryParameter(key)));
            }
            return buff.toString();
      }
      /**
       * Restores a login carried as JSON in the intent extras sp_account and authkey; the logs
       * record only whether the token and extras are present, never their values.
       */
      private void parseUserInfo(Intent intent) {
            LogUtils.debug("annab", "parseUserInfo ====token===" + (TextUtils.isEmpty(MxAccount.getToken()) ? "empty" : "present"));
            String accountInfo = intent.getStringExtra("sp_account");
            LogUtils.debug("annab", "parseUserInfo accountInfo ====1===" + (TextUtils.isEmpty(accountInfo) ? "empty" : "present"));
            String authInfo = intent.getStringExtra("authkey");
            LogUtils.debug("annab", "parseUserInfo authInfo ====1===" + (TextUtils.isEmpty(authInfo) ? "empty" : "present"));
            // Runs only when no one is logged in and both extras are non-empty, so an existing
            // login is never overwritten.
            if (!MxAccount.isLogin() && !TextUtils.isEmpty(accountInfo) && !TextUtils.isEmpty(authInfo)) {
                  try {
                        MxAccount mi = new Gson().fromJson(accountInfo, MxAccount.class);
                        UserAuthInfo uai = new Gson().fromJson(authInfo, UserAuthInfo.class);
                        LogUtils.debug("annab", "parseUserInfo authInfo ====info===" + (uai != null));
                        // Both parses must succeed and the auth info must carry a user, otherwise
                        // nothing changes. Token, account, auth state and saved auth are then
                        // updated, and the logged-in broadcast goes out last.
                        if (mi != null && uai != null && uai.user != null) {
                              MxAccount.updateToken(mi.token);
                              MxAccount.updateAccountInfo(mi);
                              AuthManager.initialize(this).onAuthChanged(uai);
                              AuthManager.initialize(this).saveAuthInfo(uai);
                              MxAuthStateReceiver.sendStateBroadcast(this, true, uai);


                        }
                  } catch (Exception e) {
                        // Malformed JSON or a failing update is printed and ignored; updates made
                        // before the failure stay in place.
                        e.printStackTrace();
                  }
            }
      }
      /**
       * Debounce shared by all instances: returns true when under 500 ms have passed since the
       * last accepted call, and leaves the timestamp unchanged then, so repeated taps cannot
       * extend the window. Accepted at 1000, a call at 1300 gives 300 and returns true; one at
       * 1600 gives 600, returns false and stores 1600. A difference of 0 or below counts as not
       * repeated.
       */
      public static boolean isRapidRepeat() {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            if (0 < timeD && timeD < 500) {
                  return true;
            } else {
                  lastClickTime = time;
                  return false;
            }
      }
      /**
       * True only when every bit of flag is set in mask: mask 3 carries flags 1 and 2, while mask
       * 1 lacks 2 because 1 & 2 is 0. A flag of 0 always matches.
       */
      public boolean hasFlag(int mask, int flag) {
            return (mask & flag) == flag;
      }
}
