/*
 * Lets the user write a comment on an offline-course order, whose id comes from the
 * "offlineCourseOrderID" extra, and submits it when the label view is tapped. Empty input only
 * shows a hint toast; otherwise a progress dialog opens and the comment request runs. Every
 * response shows the server message, and only code 100 sets RESULT_OK and closes the page, which
 * the order detail screen picks up through request code 1012.
 */
package com.zenroto.tajicommunity.activity.main.outlinecourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.hhsoftsdkkit.ui.BaseTopActivity;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.binding.EditWithLabelBinding;
import com.zenroto.tajicommunity.api.OfflineCourseApi;

import app.util.RequestErrorHandler;

/**
 * 我的订单 - 评价
 */
public class MyOutlineCourseOrderToEvaluateActivity extends BaseTopActivity {

	private EditWithLabelBinding binding;
	private String offlineCourseOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		offlineCourseOrderId = getIntent().getStringExtra("offlineCourseOrderID");
		getTopViewManager().titleTextView().setText(R.string.my_outline_course_order_to);
		binding = EditWithLabelBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		initSubmitListener();
	}

	private void initSubmitListener() {
		binding.label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String content = binding.input.getText().toString();
				// Only empty or null text is rejected; input made only of whitespace is sent.
				if (TextUtils.isEmpty(content)) {
					com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), R.string.text_17);
					return;
				}

				com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.please_wait_2, false);
				OfflineCourseApi.commentOfflineCourseOrder(offlineCourseOrderId,
						content, (call, response) -> {
							com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().dismissProgressDialog();
							com.zenvirix.hhsoftsdkkit.utils.ToastUtils.getInstance().showToast(getPageContext(), response.message);
							if (response.code == 100) {
								setResult(RESULT_OK);
								finish();
							}
						}, (call, error) -> {
							RequestErrorHandler.handleError(getPageContext(), call);
						});
			}
		});
	}
}
