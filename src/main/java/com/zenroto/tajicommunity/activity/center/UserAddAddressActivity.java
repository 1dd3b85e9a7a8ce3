/*
 * Form for adding or editing one shipping address: contact name, phone, area, detail and a
 * default-address toggle. The "addressID" extra picks the mode: "0" means a new address, and any
 * other value loads that address through UserApi and fills the form. The area comes from
 * UserChooseCityActivity via onActivityResult, which stores the province, city and district ids
 * that are sent on save. Saving checks the fields in order, then calls add or edit depending on
 * addressId. On success it returns RESULT_OK so the list screen can reload.
 */
package com.zenroto.tajicommunity.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.FormScrollBinding;
import com.zenroto.tajicommunity.api.UserApi;
import com.zenroto.tajicommunity.model.usercenter.UserAddressInfo;

import app.util.PhoneValidator;
import app.util.RequestErrorHandler;

import java.util.List;

/**
 * 功能：编辑收货地址信息
 */
public class UserAddAddressActivity extends BaseLoadActivity implements
		View.OnClickListener {

	/**
	 * "0" marks a new address; onCreate replaces this value with the caller's extra.
	 */
	private String addressId = "0";
	private UserAddressInfo addressInfo;
	/**
	 * Default flag kept as the server's string, "1" for on and "0" for off; a new address starts
	 * on.
	 */
	private String isDefault = "1";
	/**
	 * Area ids sent on save. They are filled from the loaded address or from the city picker, and
	 * stay empty until then.
	 */
	private String provinceId = "";
	private String cityId = "";
	private String districtId = "";

	private FormScrollBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the extra is absent this becomes null, which is not "0", so the screen takes the edit
		// path.
		addressId = getIntent().getStringExtra("addressID");

		binding = FormScrollBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());

		bindClickListeners();
		// Edit mode retitles the screen, relabels the footer button and enters the loading state
		// so the stored address can be fetched. Add mode shows an empty form without loading.
		if (!"0".equals(addressId)) {
			getTopViewManager().titleTextView().setText(R.string.address_modify_address);
			binding.footerText.setText(R.string.address_modify);
			getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
				}
			});
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		} else {
			getTopViewManager().titleTextView().setText(R.string.address_save_address);
			binding.footerText.setText(R.string.address_save);
		}
	}

	//注册点击事件
	private void bindClickListeners() {
		binding.titleText.setOnClickListener(this);
		binding.hintText.setOnClickListener(this);
		binding.footerText.setOnClickListener(this);
	}

	@Override
	protected void onPageLoad() {
		addRequestCallToMap("useraddressdetails", UserApi
				.getUserAddressDetail(addressId, (call, response) -> {
					if (response.code == 100) {
						// The detail comes back as a list; only its first element is used.
						addressInfo = ((List<UserAddressInfo>) response.object).get(0);
						fillForm();
						getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
					} else if (response.code == 101) {
						getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
					}
				}, (call, e) -> {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					RequestErrorHandler.handleError(getPageContext(), call);
				}));
	}

	private void fillForm() {
		binding.nameEdit.setText(addressInfo.getContact_name());
		binding.phoneEdit.setText(addressInfo.getContact_tel());
		// The toggle icon follows the stored flag: "0" shows off, and any other value shows on.
		isDefault = addressInfo.getIs_default();
		binding.hintText.setCompoundDrawablesWithIntrinsicBounds(0, 0, "0".equals(isDefault) ?
				R.drawable.toggle_off : R.drawable.toggle_on, 0);
		// The area label shows the stored city name until a new area is picked.
		binding.titleText.setText(addressInfo.getCity_name());
		binding.codeEdit.setText(addressInfo.getAddress_detail());
		provinceId = addressInfo.getProvince_id();
		cityId = addressInfo.getCity_id();
		districtId = addressInfo.getDistrict_id();
	}

	// 所属地区选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1111 is the city picker's request code; the returned ids become the values sent on save.
		if (resultCode == RESULT_OK && requestCode == 1111) {
			provinceId = data.getStringExtra("provinceID");
			cityId = data.getStringExtra("cityID");
			districtId = data.getStringExtra("districtID");
			String provinceName = data.getStringExtra("provinceName");
			String cityName = data.getStringExtra("cityName");
			String districtName = data.getStringExtra("districtName");

			// The label is joined with dashes: province "A", city "B" and district "C" give
			// "A-B-C".
			String newAddress = provinceName + "-" + cityName + "-" + districtName;
			binding.titleText.setText(newAddress);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_text2:
				//区域选择
				Intent intentAddress = new Intent(getPageContext(), UserChooseCityActivity.class);
				// The picker starts at pid "1" and layer "1".
				intentAddress.putExtra("pid", "1");
				intentAddress.putExtra("layerId", "1");
				startActivityForResult(intentAddress, 1111);
				break;
			case R.id.hint_text:
				// The icon is chosen from the old value before the flip: "1" shows off and becomes
				// "0"; anything else shows on and becomes "1".
				binding.hintText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						"1".equals(isDefault) ? R.drawable.toggle_off
								: R.drawable.toggle_on, 0);
				isDefault = "1".equals(isDefault) ? "0" : "1";
				break;
			case R.id.footer_text:
				// The checks run in order and stop at the first failure with a toast: name, phone
				// present, phone format, area chosen, then detail.
				String userName = binding.nameEdit.getText().toString().trim();
				if (TextUtils.isEmpty(userName)) {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.address_enter_name);
					return;
				}
				String phone = binding.phoneEdit.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.address_enter_phone);
					return;
				}
				boolean correctPhone = PhoneValidator.isPhoneNumber(phone);
				if (!correctPhone) {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.address_correct_phone);
					return;
				}
				String cityName = binding.titleText.getText().toString();
				// If the area label still shows the select hint, no area has been picked yet.
				if (getString(R.string.hint_select).equals(cityName)) {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.address_choose_area);
					return;
				}
				// Unlike name and phone, the detail is not trimmed, so text made only of spaces
				// passes this check.
				String addressDetail = binding.codeEdit.getText().toString();
				if (TextUtils.isEmpty(addressDetail)) {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.address_detail);
					return;
				}
				ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
				// addressId "0" creates a new address; any other value edits that address with the
				// same fields.
				if ("0".equals(addressId)) {
					addRequestCallToMap("adduseraddress", UserApi
							.addUserAddress(userName, phone, addressDetail, provinceId, cityId, districtId, isDefault, (call, response) -> {
								ToastUtils.getInstance().dismissProgressDialog();
								// The server message is shown on every response; only code 100
								// returns RESULT_OK and closes the form.
								ToastUtils.getInstance().showToast(getPageContext(), response.message);
								if (response.code == 100) {
									setResult(RESULT_OK);
									finish();
								}
							}, (call, e) -> RequestErrorHandler.handleError(getPageContext(), call)));
				} else {
					addRequestCallToMap("edituseraddress", UserApi
							.editUserAddress(addressId, userName, phone, addressDetail, provinceId, cityId, districtId, isDefault, (call, response) -> {
								ToastUtils.getInstance().dismissProgressDialog();
								ToastUtils.getInstance().showToast(getPageContext(), response.message);
								if (response.code == 100) {
									setResult(RESULT_OK);
									finish();
								}
							}, (call, e) -> RequestErrorHandler.handleError(getPageContext(), call)));
				}
			default:
				break;
		}
    }
}
