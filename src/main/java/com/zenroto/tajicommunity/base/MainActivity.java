package com.zenroto.tajicommunity.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aliyun.svideosdk.AlivcSdkCore;
import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.modules.version.VersionUpdateManager;
import com.igexin.sdk.PushManager;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.CityListActivity;
import com.zenroto.tajicommunity.api.DynamicApi;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.event.StringEvent;
import com.zenroto.tajicommunity.fragment.HomeFragment2;
import com.zenroto.tajicommunity.fragment.HomeFragment3;
import com.zenroto.tajicommunity.fragment.MainTabFragment;
import com.zenroto.tajicommunity.fragment.UserCenterFragment;
import com.zenroto.tajicommunity.utils.TextFormatUtils;
import com.zenroto.tajicommunity.utils.UserSessionUtils;
import com.zenroto.tajicommunity.utils.getui.GetuiIntentService;
import com.zenroto.tajicommunity.utils.getui.GetuiPushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.util.AppPrefs;

/**
 * Home shell with four bottom tabs. The fragments are created once in initFragments and reused on
 * every switch.
 */
public class MainActivity extends BaseTopActivity implements View.OnClickListener {

    private RadioGroup tabGroup;
    private RadioButton tabHome, tabSecond, tabThird, tabFourth;
    private List<RadioButton> tabButtons = new ArrayList<>();
    private TextView unreadBadge;

    private int unreadCount = 0;

    private long lastBackPressTime;

    FragmentTransaction fragmentTransaction;

    Fragment[] fragments;
    int currentIndex;

    /**
     * Two back presses within 3000 ms close the activity. The first press shows a hint and starts
     * the window.
     */
    private void handleBackExit() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 3000) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.exit_hint);
            lastBackPressTime = now;
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // showIndex picks the tab and defaults to 0. The click extra is the page to open in
        // MainTabFragment on the switch.
        int index = intent.getIntExtra("showIndex", 0);
        pendingClickType = intent.getIntExtra("click", 0);
        // If index is already the current tab, switchTab returns at once and pendingClickType is
        // left as set.
        switchTab(index);
        updateTabChecks(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press counts. Repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            handleBackExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);

        Map<String, String> config = new HashMap<>();
        config.put("key_wechat_app_id", "YOUR_WECHAT_APP_ID");
        config.put("key_qq_app_id", "YOUR_QQ_APP_ID");
        HHSoftThirdTools.init(getApplicationContext(), config);

        AlivcSdkCore.register(this);

        // The default top bar is cleared because the main layout supplies its own.
        getTopViewManager().topView().removeAllViews();
        View view = View.inflate(getPageContext(), R.layout.layout_activity_main, null);
        getContainerView().addView(view);
        // Views must be found before setupContent and bindTabListeners, since both use them.
        findViews();
        setupContent();
        bindTabListeners();
    }

    private void loadUnreadCount() {
        addRequestCallToMap("dynamicnumnotread",
                DynamicApi.getUnreadDynamicCount((call, response) -> {
                    // Only response code 100 updates the count. An empty dynamicNumNotRead counts
                    // as 0.
                    if (response.code == 100) {
                        String num = new JSONObject(response.result).optString("dynamicNumNotRead");
                        unreadCount = Integer.parseInt(TextUtils.isEmpty(num) ? "0" : num);
                        refreshUnreadBadge();
                    }
                }, (call, t) -> {
                }));
    }

    /**
     * Fragments are created once. Only the first is attached here; the others are attached on
     * their first switch.
     */
    private void initFragments() {
        fragments = new Fragment[]{new HomeFragment2(),
                new HomeFragment3(),
                new MainTabFragment(),
                new UserCenterFragment()};
        fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fl_container,
                fragments[0]
        );
        fragmentTransaction.commit();
    }

    private void bindTabListeners() {
        tabHome.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        tabFourth.setOnClickListener(this);
    }

    private void setupContent() {
        VersionUpdateManager.getInstance().checkVersion(getPageContext(), this, false);
        getSupportFragmentManager();
        initFragments();
        // Checks the first child of the tab group, which must be a RadioButton.
        RadioButton firstTab = findViewById(tabGroup.getChildAt(0).getId());
        firstTab.setChecked(true);
    }

    private void findViews() {
        tabGroup = findViewById(R.id.rg_bottom);
        tabHome = findViewById(R.id.rb_home);
        tabSecond = findViewById(R.id.rb_home_two);
        tabThird = findViewById(R.id.rb_school);
        tabFourth = findViewById(R.id.rb_mine);
        tabButtons.add(tabHome);
        tabButtons.add(tabSecond);
        tabButtons.add(tabThird);
        tabButtons.add(tabFourth);
        unreadBadge = findViewById(R.id.tv_second_count);
    }


    /**
     * Checks only the button at index. An index outside 0..3 unchecks every tab.
     */
    private void updateTabChecks(int index) {
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i == index)
                tabButtons.get(i).setChecked(true);
            else
                tabButtons.get(i).setChecked(false);
        }
    }

    /**
     * A count of zero hides the badge. Any other count is formatted through formatBadgeCount.
     */
    private void refreshUnreadBadge() {
        if (unreadCount == 0)
            unreadBadge.setVisibility(View.GONE);
        else {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(TextFormatUtils.formatBadgeCount("" + unreadCount));
        }
    }

    /**
     * currentIndex starts at 0, matching the fragment added in initFragments.
     */
    private void switchTab(int index) {
        if (currentIndex == index)
            return;
        FragmentTransaction transition = getSupportFragmentManager()
                .beginTransaction();
        transition.hide(fragments[currentIndex]);
        // A fragment that has not been added yet is attached to fl_container the first time it is
        // shown.
        if (!fragments[index].isAdded()) {
            transition.add(R.id.fl_container, fragments[index]);
            transition.show(fragments[index]);
        } else {
            transition.show(fragments[index]);
        }
        // The cast assumes tab 2, so a pending click value is only valid when switching to
        // MainTabFragment. It is reset to 0 after use.
        if (pendingClickType != 0) {
            ((MainTabFragment) fragments[index]).setCurrentPage(pendingClickType);
            pendingClickType = 0;
        }
        transition.commitAllowingStateLoss();
        // Updated last so the next switch acts on the fragment shown here.
        currentIndex = index;
    }

    /**
     * Set by onNewIntent and consumed by switchTab.
     */
    int pendingClickType = 0;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        refreshUnreadBadge();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_home:
                switchTab(0);
                updateTabChecks(0);
                break;
            case R.id.rb_home_two:
                switchTab(1);
                updateTabChecks(1);
                break;
            case R.id.rb_school:
                // Tab 2 requires login. Without it the button is unchecked and login opens,
                // leaving the current tab in place.
                if (!UserSessionUtils.isLoggedIn(getPageContext())) {
                    tabThird.setChecked(false);
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                switchTab(2);
                updateTabChecks(2);
                tabGroup.clearCheck();
                break;
            case R.id.rb_mine:
                switchTab(3);
                updateTabChecks(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is refetched on every resume so the badge reflects changes made on
        // other screens.
        loadUnreadCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 10086 are handled, and only the first grant result decides
        // the outcome.
        if (10086 == requestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//拒绝权限
                ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                // Posted sticky so subscribers registered later still receive it. "3" marks a
                // denial and "1" a grant.
                EventBus.getDefault().postSticky(new StringEvent("3"));
                AppPrefs.putString(getPageContext(), PrefKeys.currentTimeDeniedKey, "" + System.currentTimeMillis());
                // With no stored city name, the user is sent to pick a city manually; the home
                // fragment takes the result (request code 1000).
                if (TextUtils.isEmpty(UserSessionUtils.getCityName(getPageContext()))) {
                    ToastUtils.getInstance().showToast(getPageContext(), "您未申请定位权限，请选择城市");
                    Intent intent = new Intent(getPageContext(), CityListActivity.class);
                    fragments[0].startActivityForResult(intent, 1000);
                }
            } else {//同意某项权限
                EventBus.getDefault().postSticky(new StringEvent("1"));
            }
        }
    }
}
