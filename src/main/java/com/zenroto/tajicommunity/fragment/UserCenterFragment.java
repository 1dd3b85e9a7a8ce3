/*
 * Builds the user-centre page from ProfilePageBinding: a header with avatar, name, id and
 * membership, count and wallet rows, and three grids of entries whose labels come from string
 * arrays and whose targets come from ENTRY_SCREENS. Taps go through open, which sends a logged-out
 * user to login instead; the settings icon is the one view that skips it. loadUserInfo refreshes
 * the header after initView, on resume and whenever the fragment is shown again, either clearing
 * it locally or filling it from the server.
 */
package com.zenroto.tajicommunity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.zenvirix.hhsoftsdkkit.ui.BaseFragment;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.center.MyActivityListActivity;
import com.zenroto.tajicommunity.activity.center.MyAlbumActivity;
import com.zenroto.tajicommunity.activity.center.MyChangedIntegralGoodOrderListActivity;
import com.zenroto.tajicommunity.activity.center.MyBoxingCurrencyActivity;
import com.zenroto.tajicommunity.activity.center.MyCircleListActivity;
import com.zenroto.tajicommunity.activity.center.MyDynamicListActivity;
import com.zenroto.tajicommunity.activity.center.MyWelcomeListActivity;
import com.zenroto.tajicommunity.activity.center.RedShareListActivity;
import com.zenroto.tajicommunity.activity.center.UserAddressListActivity;
import com.zenroto.tajicommunity.activity.center.UserBalenceActivity;
import com.zenroto.tajicommunity.activity.center.UserCollectActivity;
import com.zenroto.tajicommunity.activity.center.UserFansAndFollowActivity;
import com.zenroto.tajicommunity.activity.center.UserInfoActivity;
import com.zenroto.tajicommunity.activity.center.UserIntegralActivity;
import com.zenroto.tajicommunity.activity.center.UserMemberActivity;
import com.zenroto.tajicommunity.activity.center.UserSetActivity;
import com.zenroto.tajicommunity.activity.enter.UserEnterActivity;
import com.zenroto.tajicommunity.activity.login.LoginActivity;
import com.zenroto.tajicommunity.activity.main.onlinecourse.MyOnlineCourseListActivity;
import com.zenroto.tajicommunity.activity.main.outlinecourse.MyOutlineCourseOrderListActivity;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.binding.ProfilePageBinding;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

/**
 * 我的：用户中心（头部资料、计数、钱包，三组入口）
 */
public class UserCenterFragment extends BaseFragment {
    /** Screens of the three entry grids, in the order of their name arrays. */
    private static final Class<?>[][] ENTRY_SCREENS = {
            {MyOnlineCourseListActivity.class, MyOutlineCourseOrderListActivity.class, MyActivityListActivity.class, MyChangedIntegralGoodOrderListActivity.class},
            {MyDynamicListActivity.class, MyCircleListActivity.class, MyAlbumActivity.class, UserCollectActivity.class},
            {MyWelcomeListActivity.class, RedShareListActivity.class, UserEnterActivity.class, UserAddressListActivity.class}};
    /**
     * Null until initView runs; onResume checks it so a resume before the views exist does
     * nothing.
     */
    private ProfilePageBinding binding;

    @Override
    protected void initView() {
        // Clears the base top bar, then adds the inflated page into the base container; the
        // binding must exist before any listener or loadUserInfo touches it.
        getTopViewManager().topView().removeAllViews();
        binding = ProfilePageBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        binding.iconOne.setOnClickListener(v -> open(new Intent(getPageContext(), UserInfoActivity.class)));
        binding.textOne.setOnClickListener(v -> open(new Intent(getPageContext(), UserInfoActivity.class)));
        binding.iconThree.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserSetActivity.class)));
        // Both rows open UserFansAndFollowActivity, told apart only by the "type" extra, "1" for
        // this row and "0" for the next.
        binding.layoutOne.setOnClickListener(v -> open(new Intent(getPageContext(), UserFansAndFollowActivity.class).putExtra("type", "1")));
        binding.layoutTwo.setOnClickListener(v -> open(new Intent(getPageContext(), UserFansAndFollowActivity.class).putExtra("type", "0")));
        // This row passes "from" "2" to MyDynamicListActivity, while the grid entry for the same
        // screen passes "1".
        binding.layoutThree.setOnClickListener(v -> open(new Intent(getPageContext(), MyDynamicListActivity.class).putExtra("from", "2")));
        binding.layoutFour.setOnClickListener(v -> open(new Intent(getPageContext(), UserCollectActivity.class)));
        binding.layoutFive.setOnClickListener(v -> open(new Intent(getPageContext(), UserBalenceActivity.class)));
        binding.layoutSix.setOnClickListener(v -> open(new Intent(getPageContext(), MyBoxingCurrencyActivity.class)));
        binding.layoutSeven.setOnClickListener(v -> open(new Intent(getPageContext(), UserIntegralActivity.class)));
        binding.layoutEight.setOnClickListener(v -> open(new Intent(getPageContext(), UserMemberActivity.class)));
        // grids, names and ENTRY_SCREENS pair by index, so row i of each must describe the same
        // grid.
        GridView[] grids = {binding.gridOne, binding.gridTwo, binding.gridThree};
        int[] names = {R.array.user_center_orders_items, R.array.user_center_content_items, R.array.user_center_services_items};
        for (int i = 0; i < grids.length; i++) {
            // Copied into a local because the click lambda can only capture effectively final
            // variables, and i changes each pass.
            Class<?>[] screens = ENTRY_SCREENS[i];
            // Each string array must have no more items than its ENTRY_SCREENS row of four; a
            // fifth label would throw ArrayIndexOutOfBoundsException when tapped.
            grids[i].setAdapter(new ArrayAdapter<>(getPageContext(), R.layout.item_user_center_entry, getResources().getStringArray(names[i])));
            // 我的动态 opens the list of the user's own posts ("from" "1").
            grids[i].setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(getPageContext(), screens[position]);
                open(screens[position] == MyDynamicListActivity.class ? intent.putExtra("from", "1") : intent);
            });
        }
        // Filled once here; later refreshes come from onHiddenChanged and onResume.
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible; hiding it sends no request.
        if (!hidden) {
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip the reload; onHiddenChanged(false) handles them once they show.
        if (binding != null && !isHidden()) {
            loadUserInfo();
        }
    }

    /** Every entry needs a login; without one the login screen opens instead. */
    private void open(Intent intent) {
        // The login state is checked on each tap, not cached, so logging in elsewhere takes effect
        // at the next tap.
        startActivity(UserSessionUtils.isLoggedIn(getPageContext()) ? intent : new Intent(getPageContext(), LoginActivity.class));
    }

    /** Logged out the header asks for a login; logged in it shows the server's user-centre data. */
    private void loadUserInfo() {
        // Logged out, the header is reset to defaults without a request.
        if (!UserSessionUtils.isLoggedIn(getPageContext())) {
            showUserInfo(null);
            return;
        }
        // Stored under "usercenter" with addRequestCallToMap; a non-100 code or a failure leaves
        // whatever the header last showed.
        addRequestCallToMap("usercenter", UserApi.getUserCenterInfo(UserSessionUtils.getUserToken(getPageContext()), (call, response) -> {
            if (response.code == 100) {
                showUserInfo((UserInfo) response.object);
            }
        }, (call, t) -> {
        }));
    }

    private void showUserInfo(UserInfo info) {
        // A null info means logged out: e.g. the name line shows the login prompt, the id line is
        // empty and all seven counts read "0".
        boolean in = info != null;
        ImageUtils.loadCircleImage(getPageContext(), R.drawable.default_head, in ? info.getHeadImg() : "", binding.iconOne);
        binding.textOne.setText(in ? info.getNickName() : getString(R.string.rigth_away_login));
        binding.textTwo.setText(in ? getString(R.string.user_center_id, info.getUserAccountId()) : "");
        // Membership text needs both a logged-in user and isMember() equal to "1"; a value of "0"
        // or null shows the not-member text with no expiry.
        binding.textThree.setText(in && "1".equals(info.isMember()) ? getString(R.string.user_center_member, info.getMemberExpireTime())
                : getString(R.string.user_center_not_member));
        binding.textFour.setText(in ? info.getFollowCount() : "0");
        binding.textFive.setText(in ? info.getFansCount() : "0");
        binding.textSix.setText(in ? info.getPraiseCount() : "0");
        binding.textSeven.setText(in ? info.getCollectCount() : "0");
        binding.textEight.setText(in ? info.getUserFees() : "0");
        binding.textNine.setText(in ? info.getFistCoin() : "0");
        binding.textTen.setText(in ? info.getAccumulatePoints() : "0");
    }
}
