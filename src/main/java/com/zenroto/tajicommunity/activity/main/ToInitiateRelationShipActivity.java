/*
 * Lets the user find another user by account and send them a relation request with a primary and a
 * secondary relation type. onCreate starts loading the primary type list. A successful search then
 * shows a two-row list: row 0 is the found user, offered every primary type, and row 1 is the
 * current user, offered the secondary types of the chosen primary. The adapter reports each choice
 * through onRangeSelected, which updates the three ids that sendRelationApply posts. The type list
 * must have loaded before a search result can be shown.
 */
package com.zenroto.tajicommunity.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter3.UserSearchAdapter;
import com.zenroto.tajicommunity.api.RelationApi;
import com.zenroto.tajicommunity.binding.ToInitiateRelationShipBinding;
import com.zenroto.tajicommunity.config.PrefKeys;
import com.zenroto.tajicommunity.listener.OnRangeSelectListener;
import com.zenroto.tajicommunity.model.main.SearchedUserInfoBean;
import com.zenroto.tajicommunity.model.main.UserRelationShipTypeBean;
import com.zenroto.tajicommunity.view.RelationShipTypeLayout;

import app.util.AppPrefs;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ToInitiateRelationShipActivity extends BaseTopActivity implements View.OnClickListener, OnRangeSelectListener {
    /*已搜索到的用户数据集合*/
    private List<SearchedUserInfoBean> searchedUsers = new ArrayList<>();
    /**
     * Null until the type request answers. After that it is the server list on code 100, and an
     * empty list on any other code or on failure.
     */
    private List<UserRelationShipTypeBean> relationTypeList;
    private UserSearchAdapter searchedUserAdapter;
    /**
     * The empty-string defaults count as "not chosen" in the send-button checks in onClick.
     */
    private String relationTypeID = "";//关系类型
    private String relationUserToken = "";//发送关系申请选择的关系用户token(即发送申请给谁)
    private String secondRelationTypeID = "";//二级关系类型
    private String searchAccount = "";//搜索用户的账户

    private ToInitiateRelationShipBinding binding;

    /**
     * Created only in showSearchedUser, so onRangeSelected depends on a search result already
     * being shown.
     */
    private LinearLayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.to_initiate_relation_ship);
        // The container is cleared first, so the binding root is its only child.
        getContainerView().removeAllViews();
        binding = ToInitiateRelationShipBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        setClickListeners();
        loadRelationTypes();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_user://搜索用户
                searchAccount = binding.etSearchAccount.getText().toString();
                if (TextUtils.isEmpty(searchAccount)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_search_account);
                    return;
                }
                searchUser(searchAccount);
                break;
            case R.id.tv_relation_select_sure://发送申请
                Log.i("relation", "relationTypeID: " + relationTypeID);
                Log.i("relation", "secondRelationTypeID: " + secondRelationTypeID);
                // Checked in order: a missing primary type shows its toast first, and a missing
                // secondary type is checked only after that.
                if (TextUtils.isEmpty(relationTypeID)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_relation_type_id);
                } else if (TextUtils.isEmpty(secondRelationTypeID)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.please_enter_second_relation_type);
                } else {
                    sendRelationApply();
                }
                break;
        }
    }

    /*关系类型选择*/
    @Override
    public void onRangeSelected(String relationTypeID, String relationUserToken, int type, int position) {
        // Type 0 is a pick in row 0. It stores the primary id and target token, then rebuilds row
        // 1 with that primary's secondary types. For example, picking position 2 loads
        // relationTypeList[2]'s secondary list, selects its first entry and makes that entry's id
        // the default secondary id.
        if (type == 0) {
            this.relationTypeID = relationTypeID;
            this.relationUserToken = relationUserToken;

            // findViewByPosition returns only attached views, so this needs row 1 to be laid out
            // on screen.
            RelationShipTypeLayout layout = (RelationShipTypeLayout) layoutManager.findViewByPosition(1).findViewById(R.id.ll_relation_layout);
            layout.setCurrentPos(0);
            layout.clearViews();
            layout.setData(relationTypeList.get(position).getSecondRelationTypeList());

            // The new options are also written into row 1's data bean, so a rebind of that row
            // shows the same list.
            searchedUsers.get(1).setUserRelationShipTypeInfo(relationTypeList.get(position).getSecondRelationTypeList());

            // Reads entry 0, so the chosen primary type needs at least one secondary type.
            secondRelationTypeID = relationTypeList.get(position).getSecondRelationTypeList().get(0).getRelationTypeID();
        } else if (type == 1) {
            // For type 1, the relationTypeID argument carries the chosen secondary id, not a
            // primary one.
            secondRelationTypeID = relationTypeID;
        }
    }

    /*设置点击事件*/
    private void setClickListeners() {
        binding.tvSearchUser.setOnClickListener(this);
        binding.tvRelationSelectSure.setOnClickListener(this);
    }

    /*加载关系类型*/
    private void loadRelationTypes() {
        addRequestCallToMap("userRelationTypeList", RelationApi.getUserRelationTypeList((call, response) -> {
            switch (response.code) {
                case 100:
                    relationTypeList = (List<UserRelationShipTypeBean>) response.object;
                    break;
                case 101:
                    relationTypeList = new ArrayList<>();
                    break;
                default:
                    // Any code other than 100 leaves an empty list, which showSearchedUser treats
                    // as "retry the load".
                    relationTypeList = new ArrayList<>();
                    break;
            }
        }, (call, e) -> {
            relationTypeList = new ArrayList<>();
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /*搜索用户信息*/
    private void searchUser(String account) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("getUseriInfoByTelOrUseraccountID", RelationApi.searchUserInfo(account, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // On a non-100 code the server message is shown and the current list stays as it was.
            if (response.code == 100) {
                showSearchedUser((SearchedUserInfoBean) response.object);
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.message);
            }
        }, (call, e) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /*发送申请*/
    private void sendRelationApply() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
        addRequestCallToMap("sendRelationApply", RelationApi.sendRelationApply(relationTypeID, relationUserToken, secondRelationTypeID, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // The server message is shown for every code, but the screen closes only on 100.
            ToastUtils.getInstance().showToast(getPageContext(), response.message);
            if (response.code == 100) {
                finish();
            }
        }, (call, e) -> {
            RequestErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /*在页面上显示搜索的用户*/
    private void showSearchedUser(final SearchedUserInfoBean userInfoBean) {
        // If the types have not answered yet (null), the result is dropped. If they came back
        // empty, the load is started again and the result is still dropped. In both cases the user
        // must search again.
        if (relationTypeList == null || relationTypeList.isEmpty()) {
            if (relationTypeList != null) {
                loadRelationTypes();
            }
            return;
        }
        // Cleared so the list always holds exactly two rows after each search.
        if (searchedUsers != null && searchedUsers.size() != 0) {
            searchedUsers.clear();
        }
        //设置用户的关系类型
        userInfoBean.setUserRelationShipTypeInfo(relationTypeList);
        // The current user's row is built from stored preferences. Its token comes from the
        // userIdKey preference, its account id defaults to "0", and its userID is fixed at "0".
        SearchedUserInfoBean userInfoBean1 = new SearchedUserInfoBean();
        userInfoBean1.setHeadImg(AppPrefs.getStringOrDefault(getPageContext(), PrefKeys.headImgKey, ""));
        userInfoBean1.setNickName(AppPrefs.getStringOrDefault(getPageContext(), PrefKeys.nickNameKey, ""));
        userInfoBean1.setUserAccountID(AppPrefs.getStringOrDefault(getPageContext(), PrefKeys.userAccountIdKey, "0"));
        userInfoBean1.setUserID("0");
        userInfoBean1.setUserToken(AppPrefs.getStringOrDefault(getPageContext(), PrefKeys.userIdKey, ""));
        // Row 1 starts with the secondary types of primary entry 0, to match the default ids set
        // at the end of this method.
        userInfoBean1.setUserRelationShipTypeInfo(relationTypeList.get(0).getSecondRelationTypeList());
        searchedUsers.add(userInfoBean);
        searchedUsers.add(userInfoBean1);

        // A fresh layout manager and adapter are made on every search, and onRangeSelected looks
        // rows up through this new manager.
        layoutManager = new LinearLayoutManager(getPageContext());
        binding.rvSearchedUser.setLayoutManager(layoutManager);
        searchedUserAdapter = new UserSearchAdapter(getPageContext(), searchedUsers, this);
        binding.rvSearchedUser.setAdapter(searchedUserAdapter);

        // The defaults are the first primary type, the found user's token and that primary's first
        // secondary type, so a request can be sent without touching the selectors.
        relationTypeID = relationTypeList.get(0).getRelationTypeID();
        relationUserToken = userInfoBean.getUserToken();
        secondRelationTypeID = relationTypeList.get(0).getSecondRelationTypeList().get(0).getRelationTypeID();
    }
}
