/*
 * Lists the user's shipping addresses 15 per page and doubles as the picker for them. Tapping a
 * row returns its contact and address fields to the caller and closes the screen. The adapter's
 * item click and the top-bar add button both open UserAddAddressActivity under request code 1110,
 * passing the address id, or "0" for a new address. Swipe delete asks for confirmation and refuses
 * the default address. A successful delete, like a saved add or edit, makes the list reload from
 * page 1.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenvirix.view.swipe.SwipeMenuItem;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.UserAddressAdapter;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.usercenter.UserAddressInfo;

import com.zenvirix.hhsoftsdkkit.ui.BaseListActivity;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户的收货地址列表
 */
public class UserAddressListActivity extends BaseListActivity<UserAddressInfo> {

	@Override
	protected void getListData(final LoadDataCallback pageProxy) {
		addRequestCallToMap("useraddresslist", UserApi
				.getUserAddressList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
					if (response.code == 100) {
						pageProxy.onResult(response.object);
					} else if (response.code == 101) {
						pageProxy.onResult(new ArrayList<>());
					} else {
						pageProxy.onResult(null);
					}
				}, (call, t) -> pageProxy.onResult(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<UserAddressInfo> list) {
		return new UserAddressAdapter(getPageContext(), list, new ItemClickListener() {
			@Override
			public void onItemClick(int position, View view) {
				// Opens the form in edit mode with this row's address id; request code 1110 lets
				// onActivityResult reload after a save.
				startActivityForResult(
						new Intent(getPageContext(), UserAddAddressActivity.class)
								.putExtra("addressID",
										list.get(position).getAddress_id()),
						1110);
			}

			@Override
			public void onItemChildClick(int position, int itemPosition,
										 View view) {

			}
		});
	}

	@Override
	protected void onListItemClick(int position) {
		// Row taps always return a result, because this screen has no manage-only mode. The caller
		// receives the id, contact name, phone, city name and detail as separate extras.
		Intent intent = new Intent();
		intent.putExtra("AddressID", getPageListData().get(position).getAddress_id());
		intent.putExtra("contactName", getPageListData().get(position).getContact_name());
		intent.putExtra("contactPhone", getPageListData().get(position).getContact_tel());
		intent.putExtra("cityName", getPageListData().get(position).getCity_name());
		intent.putExtra("addressDetail", getPageListData().get(position).getAddress_detail());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1110 covers both add and edit, since both launches use it.
		if (resultCode == RESULT_OK && requestCode == 1110) {
			setPageIndex(1);
			onPageLoad();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.address_list);
		getTopViewManager().moreTextView()
				.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.button_add_selector, 0, 0, 0);
		getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getPageContext(),
								UserAddAddressActivity.class).putExtra("addressID", "0"),
						1110);
			}
		});

		getPageListView().setBackgroundColor(getResources().getColor(R.color.gray_text));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		//侧滑删除菜单
		getPageListView().setMenuCreator((menu, viewType) -> {
			SwipeMenuItem deleteItem = new SwipeMenuItem(getPageContext());
			// A single delete item, 100 dp wide, on the gray_text background.
			deleteItem.setWidth(DpUtils.dip2px(getPageContext(), 100f));
			deleteItem.setBackground((R.color.gray_text));
			deleteItem.setIcon(R.drawable.delete_button);
			menu.addMenuItem(deleteItem);
			return true;
		});

		getPageListView().setOnMenuItemClickListener((position, menu, index) -> {
			// The default address ("1") cannot be deleted: a toast is shown and no request is
			// sent.
			if (getPageListData().get(position).getIs_default().equals("1")) {  // 默认地址不可删除
				ToastUtils.getInstance().showToast(getPageContext(), R.string.address_no_delete_default);
			} else {
				DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.address_confirm_delete), (dialog, action) -> {
					if (action == HHSoftDialogActionEnum.POSITIVE) {
						//调用删除地址接口
						deleteAddress(getPageListData().get(position).getAddress_id());
					}
				});
			}
			return false;
		});
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	// 删除地址
	private void deleteAddress(String addressId) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
		addRequestCallToMap("deluseraddress", UserApi
				.deleteUserAddress(addressId, (call, response) -> {
					// On code 100 the list reloads from page 1; otherwise the server's message is
					// shown.
					ToastUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        setPageIndex(1);
                        onPageLoad();
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.message);
                    }
                }, (call, t) -> RequestErrorHandler.handleError(getPageContext(), call)));
	}
}
