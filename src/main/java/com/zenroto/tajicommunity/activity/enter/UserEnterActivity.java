/*
 * Shows where the current user stands in two application flows, a store and a coach, and sends
 * taps to the matching application screens. On every resume the load manager is set to LOADING.
 * onPageLoad fetches the user-center info with the session token. On code 100 it stores the result
 * in userInfo, replaces the header binding, fills the per-role state views and wires the click
 * listeners, in that order. The userInfo and binding fields are set together in that success
 * branch, and updateStateViews and onClick read them afterwards.
 */
package com.zenroto.tajicommunity.activity.enter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.ProfileHeaderBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.UserInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import app.util.RequestErrorHandler;

public class UserEnterActivity extends BaseLoadActivity implements View.OnClickListener {

    /**
     * Inflated anew on every successful load; the old root is taken out of the container first so
     * repeated loads leave one header attached.
     */
    private ProfileHeaderBinding binding;
    /**
     * Null until the first successful response, so onClick relies on listeners being bound only
     * after this is assigned.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each role is handled the same way. State "0" shows the apply container and hides the status
     * container; any other value does the reverse and fills the icon, title and description. A
     * value other than "1" to "4" shows the status container with whatever the views held before.
     */
    private void updateStateViews() {
        // 拳场状态
        if ("0".equals(userInfo.getStoreState())) {
            binding.container1.setVisibility(View.VISIBLE);
            binding.container3.setVisibility(View.GONE);
        } else {
            binding.container1.setVisibility(View.GONE);
            binding.container3.setVisibility(View.VISIBLE);
            switch (userInfo.getStoreState()) {
                case "1":
                    binding.icon2.setImageResource(R.drawable.enter_state_1);
                    binding.text2.setText(getString(R.string.text2));
                    binding.text4.setText(getString(R.string.text4));
                    binding.text6.setVisibility(View.GONE);
                    break;
                case "2":
                    binding.icon2.setImageResource(R.drawable.enter_state_4);
                    binding.text2.setText(getString(R.string.text2_2));
                    // The settled expiry time must be a numeric string, because it is parsed as a
                    // long before DateUtils renders it as yyyy-MM-dd. For example, a storeState of
                    // "2" yields the enter_state_4 icon, the text2_2 title and this formatted
                    // date.
                    binding.text4.setText(String.format(getString(R.string.text4_2),
                            DateUtils.format(Long.valueOf(Long.parseLong(userInfo.getSettledExpireTime())), "yyyy-MM-dd")));
                    binding.text6.setVisibility(View.GONE);
                    break;
                case "3":
                    binding.icon2.setImageResource(R.drawable.enter_state_2);
                    binding.text2.setText(getString(R.string.text2_3));
                    // Only the rejected state appends the reason after a newline and shows text6,
                    // which onClick treats the same as tapping container3.
                    binding.text4.setText(getString(R.string.text4_3) + "\n原因：" + userInfo.getStoreNoPassReason());
                    binding.text6.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    binding.icon2.setImageResource(R.drawable.enter_state_3);
                    binding.text2.setText(getString(R.string.text2_4));
                    binding.text4.setText(String.format(getString(R.string.text4_4),
                            DateUtils.format(Long.valueOf(Long.parseLong(userInfo.getSettledExpireTime())), "yyyy-MM-dd")));
                    binding.text6.setVisibility(View.GONE);
                    break;
            }
        }

        // 教练状态
        if ("0".equals(userInfo.getCoachState())) {
            binding.container2.setVisibility(View.VISIBLE);
            binding.container4.setVisibility(View.GONE);
        } else {
            binding.container2.setVisibility(View.GONE);
            binding.container4.setVisibility(View.VISIBLE);
            switch (userInfo.getCoachState()) {
                case "1":
                    binding.icon3.setImageResource(R.drawable.enter_state_1);
                    binding.text3.setText(getString(R.string.text2));
                    binding.text5.setText(getString(R.string.text5));
                    binding.text7.setVisibility(View.GONE);
                    break;
                case "2":
                    binding.icon3.setImageResource(R.drawable.enter_state_4);
                    binding.text3.setText(getString(R.string.text2_2));
                    binding.text5.setText(String.format(getString(R.string.text5_2),
                            DateUtils.format(Long.valueOf(Long.parseLong(userInfo.getSettledExpireTime())), "yyyy-MM-dd")));
                    binding.text7.setVisibility(View.GONE);
                    break;
                case "3":
                    binding.icon3.setImageResource(R.drawable.enter_state_2);
                    binding.text3.setText(getString(R.string.text2_3));
                    binding.text5.setText(getString(R.string.text5_3) + "\n原因：" + userInfo.getCoachNoPassReason());
                    binding.text7.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    binding.icon3.setImageResource(R.drawable.enter_state_3);
                    binding.text3.setText(getString(R.string.text2_4));
                    binding.text5.setText(String.format(getString(R.string.text5_4),
                            DateUtils.format(Long.valueOf(Long.parseLong(userInfo.getSettledExpireTime())), "yyyy-MM-dd")));
                    binding.text7.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Must run after each inflate, because every load creates new views that carry no listeners
     * yet.
     */
    private void bindClickListeners() {
        binding.icon1.setOnClickListener(this);
        binding.container1.setOnClickListener(this);
        binding.container2.setOnClickListener(this);
        binding.container3.setOnClickListener(this);
        binding.container4.setOnClickListener(this);
        binding.text6.setOnClickListener(this);
        binding.text7.setOnClickListener(this);
    }

    @Override
    protected void onPageLoad() {
        // Response code 100 fills the page, 101 shows the no-data state and any other code shows
        // the failed state. The error callback only passes the call to RequestErrorHandler.
        UserApi.getUserCenterInfo(UserSessionUtils.getUserToken(getPageContext()), (call, response) -> {
            switch (response.code) {
                case 100:
                    userInfo = (UserInfo) response.object;

                    // 动态填充入驻页面的 header
                    getTopViewManager().topView().removeAllViews();
                    // Null only before the first successful load, when there is no earlier header
                    // to remove.
                    if (binding != null) {
                        getContainerView().removeView(binding.getRoot());
                    }
                    binding = ProfileHeaderBinding.inflate(getLayoutInflater());
                    getContainerView().addView(binding.getRoot());

                    // 根据用户状态设置 text8
                    if ("0".equals(userInfo.getCoachState()) && "0".equals(userInfo.getStoreState())) {
                        // The first text is used only when both roles are in state "0"; any
                        // application in either role selects the second.
                        binding.text8.setText(getString(R.string.text8));
                    } else {
                        binding.text8.setText(getString(R.string.text8_2));
                    }

                    // Sizes this spacer to the status bar height so the header clears it. It is
                    // shown only in immersive mode, which this activity always reports.
                    binding.text1.setHeight(ScreenUtils.getStatusBarHeight(getPageContext()));
                    binding.text1.setVisibility(isImmersiveStatusBar() ? View.VISIBLE : View.GONE);

                    // 填充状态
                    updateStateViews();

                    // 绑定点击事件
                    bindClickListeners();

                    // Switched to SUCCESS only after the views are filled and listeners bound.
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, error) -> RequestErrorHandler.handleError(getPageContext(), call));
    }

    @Override
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tapping the no-data view puts the page back into LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        // Reset on every resume, so coming back from an application screen passes through the
        // loading state again.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onClick(View view) {
        // The apply containers refuse to open when the other role is in state "2", and show a
        // toast instead. The status containers and the text6 and text7 links open the same screens
        // without that check. Each screen receives its role's current state as an extra.
        switch (view.getId()) {
            case R.id.avatar://返回
                finish();
                break;
            case R.id.container1:
                if ("2".equals(userInfo.getCoachState())) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_17);
                    return;
                }
                startActivity(new Intent(getPageContext(), EnterBoxingHallAgencyActivity.class)
                        .putExtra("storeState", userInfo.getStoreState()));
                break;

            case R.id.container2:
                if ("2".equals(userInfo.getStoreState())) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_try_again_18);
                    return;
                }
                startActivity(new Intent(getPageContext(), EnterCoachActivity.class)
                        .putExtra("coachState", userInfo.getCoachState()));
                break;

            case R.id.container3:
            case R.id.text6:
                startActivity(new Intent(getPageContext(), EnterBoxingHallAgencyActivity.class)
                        .putExtra("storeState", userInfo.getStoreState()));
                break;

            case R.id.container4:
            case R.id.text7:
                startActivity(new Intent(getPageContext(), EnterCoachActivity.class)
                        .putExtra("coachState", userInfo.getCoachState()));
                break;

            default:
                break;
        }
    }
}
