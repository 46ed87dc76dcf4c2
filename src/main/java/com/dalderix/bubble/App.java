/*
 * Process start-up. onCreate prepares the shared context, utilcode, MMKV and the refresh defaults,
 * and launchMainActivity opens the main screen for code that holds only the MainLauncher service.
 */
package com.dalderix.bubble;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.service.registry.AppInitializer;
import app.service.registry.MainLauncher;
import common.util.AppUtils;

/**
 * Application: storage, the top-activity tracking, the SDKs that run before consent, and the
 * home-screen launcher that the library screens reach through AppInitializer.
 */
public class App extends Application implements MainLauncher {

  @Override
  public void onCreate() {
    super.onCreate();
    AppUtils.appContext = this;
    Utils.init(this);
    MMKVManager.getInstance().init(this);
    // The key is the canonical name string, so a lookup must use
    // MainLauncher.class.getCanonicalName() to get this Application back.
    AppInitializer.services.put(MainLauncher.class.getCanonicalName(), this);
    // These creators are static defaults, so set once here they apply to every SmartRefreshLayout
    // that sets no header or footer of its own.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
  }

  @Override
  public void launchMainActivity(Bundle bundle) {
    Intent intent = new Intent(this, MainActivity.class);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from the Application
    // context, not from an activity.
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
