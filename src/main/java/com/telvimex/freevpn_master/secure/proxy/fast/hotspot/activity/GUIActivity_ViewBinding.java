/*
 * Connects the base VPN screen's fields and click handlers to the views of an inflated layout, and
 * undoes that link. The constructor looks up each required view by ID, casts it to the field's
 * type and stores it in the target; the login, connect and server views also receive debouncing
 * click listeners that forward to the target's handler methods. unbind clears the fields and those
 * three listeners, and may be called once only.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aftabwazir.supervpnmaster.R;

/**
 * Holds the target and the three clickable views so unbind can reach them after construction.
 */
public class GUIActivity_ViewBinding implements Unbinder {
  private GUIActivity target;

  private View loginView;
  private View connectView;
  private View serverView;

  public GUIActivity_ViewBinding(GUIActivity target, View source) {
    this.target = target;

    target.Vpntoolbar = Utils.findRequiredViewAsType(source, R.id.vpn_toolbar, "field 'Vpntoolbar'", Toolbar.class);
    View view;
    // The description string names both the field and the method, so a missing view's error says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginBtnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener forwards a click to the activity; this setup is repeated below for
    // the connect and server views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick(p0);
      }
    });
    target.btnLoginState = Utils.findRequiredViewAsType(source, R.id.btn_login_state, "field 'btnLoginState'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.btn_login_progress, "field 'progressBar'", ProgressBar.class);
    target.btnConnectionState = Utils.findRequiredViewAsType(source, R.id.connection_state, "field 'btnConnectionState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectBtnClick'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", ImageView.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectBtnClick(p0);
      }
    });
    target.pbConnectionProgress = Utils.findRequiredViewAsType(source, R.id.connection_progress, "field 'pbConnectionProgress'", ProgressBar.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvnext, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.optimal_server_btn, "field 'btnCurrentServer' and method 'ChooseServer'");
    target.btnCurrentServer = Utils.castView(view, R.id.optimal_server_btn, "field 'btnCurrentServer'", TextView.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseServer(p0);
      }
    });
    target.tvTrafficState = Utils.findRequiredViewAsType(source, R.id.tv_traffic_stats, "field 'tvTrafficState'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", ImageView.class);
    target.tvSelectedServer = Utils.findRequiredViewAsType(source, R.id.selected_server, "field 'tvSelectedServer'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvcheckInternet, "field 'tvCheck'", ImageView.class);
    target.tvIpCheck = Utils.findRequiredViewAsType(source, R.id.tvIpaddress, "field 'tvIpCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    GUIActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Vpntoolbar = null;
    target.btnLogin = null;
    target.btnLoginState = null;
    target.progressBar = null;
    target.btnConnectionState = null;
    target.btnConnect = null;
    target.pbConnectionProgress = null;
    target.tvNext = null;
    target.btnCurrentServer = null;
    target.tvTrafficState = null;
    target.btnNext = null;
    target.tvSelectedServer = null;
    target.tvCheck = null;
    target.tvIpCheck = null;

    // Listeners are cleared as well as fields, so the views no longer call into the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    serverView.setOnClickListener(null);
    serverView = null;
  }
}
