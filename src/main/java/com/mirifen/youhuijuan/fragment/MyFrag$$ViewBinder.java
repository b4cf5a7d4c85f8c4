/*
 * Binds MyFrag's fields and click handler to its inflated layout. bind looks up each of 26 view
 * ids under source and casts each one into the matching field of target. For 21 of them it also
 * attaches a click listener that forwards to target.onClick, whose switch on the view id decides
 * what happens. unbind sets the same 26 fields back to null, and MyFrag's HTTP callback relies on
 * that null to spot a reply that arrives after the page is gone. ButterKnife.bind in
 * MyFrag.onCreateView drives bind, and ButterKnife.unbind in MyFrag.onDestroy drives unbind.
 */
package com.mirifen.youhuijuan.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirifen.kuiviewlib.refresh.RefreshRecyclerView;
import com.mirifen.youhuijuan.R;

/**
 * The type parameter is bounded by MyFrag, so one binder fills the fields of MyFrag or of any
 * subclass. Being in the same package is what lets it write MyFrag's package-private fields
 * directly.
 */
public class MyFrag$$ViewBinder<T extends MyFrag> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through finder against source, the root inflated from frag_my. A missing
     * id or a view of the wrong class therefore fails here, with the quoted description naming the
     * field, instead of leaving a null or mistyped field to fail later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view. Each listener below captures target rather than this
        // local, so reassigning it for the next id does not change where earlier clicks go.
        View view;
        // No click listener here: MyFrag.init attaches the refresh listener itself and keeps
        // pull-to-refresh disabled until a profile reply succeeds.
        view = finder.findRequiredView(source, R.id.recyle_rv, "field 'refreshRecyclerView'");
        target.refreshRecyclerView = finder.castView(view, R.id.recyle_rv, "field 'refreshRecyclerView'");
        // The cast result goes into the typed field, while the listener is attached through the
        // plain View reference; both point at the same object.
        view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv' and method 'onClick'");
        target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
        // The debouncing wrapper keeps a rapid double tap from normally reaching onClick twice.
        // Every listener in this method calls the same target.onClick, and that method tells the
        // sources apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // jidouTv and baoTv are display-only, so they get no listener. MyFrag writes the counts
        // into them from getInfo on success or from isLogin when logged out.
        view = finder.findRequiredView(source, R.id.jidou_tv, "field 'jidouTv'");
        target.jidouTv = finder.castView(view, R.id.jidou_tv, "field 'jidouTv'");
        view = finder.findRequiredView(source, R.id.bao_tv, "field 'baoTv'");
        target.baoTv = finder.castView(view, R.id.bao_tv, "field 'baoTv'");
        view = finder.findRequiredView(source, R.id.every_ll, "field 'everyLl' and method 'onClick'");
        target.everyLl = finder.castView(view, R.id.every_ll, "field 'everyLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qiandao_iv, "field 'qiandaoIv' and method 'onClick'");
        target.qiandaoIv = finder.castView(view, R.id.qiandao_iv, "field 'qiandaoIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tixian_ll, "field 'tixianLl' and method 'onClick'");
        target.tixianLl = finder.castView(view, R.id.tixian_ll, "field 'tixianLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // jifenTv is both a display field, holding the points text from getInfo, and a click
        // target; in MyFrag.onClick its id opens the web page with type 7.
        view = finder.findRequiredView(source, R.id.jifen_tv, "field 'jifenTv' and method 'onClick'");
        target.jifenTv = finder.castView(view, R.id.jifen_tv, "field 'jifenTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_ll, "field 'orderLl' and method 'onClick'");
        target.orderLl = finder.castView(view, R.id.order_ll, "field 'orderLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shopping_ll, "field 'shoppingLl' and method 'onClick'");
        target.shoppingLl = finder.castView(view, R.id.shopping_ll, "field 'shoppingLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id ordel_reward_ll binds to the field ordelGzll, and the description strings use the
        // field name, so an error message here points at ordelGzll rather than at the id.
        view = finder.findRequiredView(source, R.id.ordel_reward_ll, "field 'ordelGzll' and method 'onClick'");
        target.ordelGzll = finder.castView(view, R.id.ordel_reward_ll, "field 'ordelGzll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_rl, "field 'noticeRl' and method 'onClick'");
        target.noticeRl = finder.castView(view, R.id.notice_rl, "field 'noticeRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shoucang_ll, "field 'shoucangLl' and method 'onClick'");
        target.shoucangLl = finder.castView(view, R.id.shoucang_ll, "field 'shoucangLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_rl, "field 'shareRl' and method 'onClick'");
        target.shareRl = finder.castView(view, R.id.share_rl, "field 'shareRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // invitation_rl, yijian_rl and guanyu_rl each open a plain activity in MyFrag.onClick, but
        // only while the user counts as logged in; otherwise the tap becomes a login request.
        view = finder.findRequiredView(source, R.id.invitation_rl, "field 'invitationRl' and method 'onClick'");
        target.invitationRl = finder.castView(view, R.id.invitation_rl, "field 'invitationRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yijian_rl, "field 'yijianRl' and method 'onClick'");
        target.yijianRl = finder.castView(view, R.id.yijian_rl, "field 'yijianRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.guanyu_rl, "field 'guanyuRl' and method 'onClick'");
        target.guanyuRl = finder.castView(view, R.id.guanyu_rl, "field 'guanyuRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // exit_rl reaches mainPre.exitLogin with 0 from onClick whether or not the user counts as
        // logged in.
        view = finder.findRequiredView(source, R.id.exit_rl, "field 'exitRl' and method 'onClick'");
        target.exitRl = finder.castView(view, R.id.exit_rl, "field 'exitRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jifenbao_ll, "field 'jifenbaoLl' and method 'onClick'");
        target.jifenbaoLl = finder.castView(view, R.id.jifenbao_ll, "field 'jifenbaoLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jinfen_ll, "field 'jinfenLl' and method 'onClick'");
        target.jinfenLl = finder.castView(view, R.id.jinfen_ll, "field 'jinfenLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.huidou_ll, "field 'huidouLl' and method 'onClick'");
        target.huidouLl = finder.castView(view, R.id.huidou_ll, "field 'huidouLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // loginLl and loginBtn both end in mainPre.login inside MyFrag.onClick. MyFrag hides
        // loginLl once a profile reply succeeds.
        view = finder.findRequiredView(source, R.id.login_ll, "field 'loginLl' and method 'onClick'");
        target.loginLl = finder.castView(view, R.id.login_ll, "field 'loginLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view, R.id.login, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // openModeRl and switchOpen get no click listener. The switch's state is handled by the
        // OnCheckedChangeListener that MyFrag.init sets, which persists it under the switch_mode
        // key.
        view = finder.findRequiredView(source, R.id.open_mode_rl, "field 'openModeRl'");
        target.openModeRl = finder.castView(view, R.id.open_mode_rl, "field 'openModeRl'");
        view = finder.findRequiredView(source, R.id.switch_sw, "field 'switchOpen'");
        target.switchOpen = finder.castView(view, R.id.switch_sw, "field 'switchOpen'");
    }

    /**
     * Clears exactly the 26 fields set in bind but leaves the click listeners on the views. After
     * this runs, MyFrag relies on refreshRecyclerView being null in its HTTP callback to stop a
     * late reply from touching views.
     */
    @Override public void unbind(T target) {
        target.refreshRecyclerView = null;
        target.portraitIv = null;
        target.nameTv = null;
        target.jidouTv = null;
        target.baoTv = null;
        target.everyLl = null;
        target.qiandaoIv = null;
        target.tixianLl = null;
        target.jifenTv = null;
        target.orderLl = null;
        target.shoppingLl = null;
        target.ordelGzll = null;
        target.noticeRl = null;
        target.shoucangLl = null;
        target.shareRl = null;
        target.invitationRl = null;
        target.yijianRl = null;
        target.guanyuRl = null;
        target.exitRl = null;
        target.jifenbaoLl = null;
        target.jinfenLl = null;
        target.huidouLl = null;
        target.loginLl = null;
        target.loginBtn = null;
        target.openModeRl = null;
        target.switchOpen = null;
    }
}
