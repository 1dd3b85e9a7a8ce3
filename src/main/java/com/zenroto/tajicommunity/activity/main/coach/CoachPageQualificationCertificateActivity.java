/*
 * Shows the certificate images passed in the intent under "list" as a grid, without any network
 * request. onCreate reads the list, puts the grid into the container and sets the loading state.
 * onPageLoad then shows NODATA for a null or empty list, or sets SUCCESS and binds the adapter.
 * Tapping a cell copies every item into a GalleryUploadImageInfo list and opens the picture
 * browser at the tapped position.
 */
package com.zenroto.tajicommunity.activity.main.coach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.ui.BaseLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter2.CoachGalleryAdapter;
import com.zenroto.tajicommunity.model.coach.CoachGalleyInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import java.util.ArrayList;
import java.util.List;

public class CoachPageQualificationCertificateActivity extends BaseLoadActivity {

	/**
	 * Filled only from the "list" parcelable extra in onCreate, and null if that extra is absent,
	 * which onPageLoad treats the same as an empty list.
	 */
	private List<CoachGalleyInfo> certificateImages;
	/**
	 * Assigned in createGridView during onCreate, so setupGridAdapter only works after onCreate
	 * has built the grid.
	 */
	private HHAtMostGridView certificateGrid;

	private void setupGridAdapter() {
		CoachGalleryAdapter adapter = new CoachGalleryAdapter(getPageContext(), certificateImages);
		certificateGrid.setAdapter(adapter);
		certificateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole list is copied in grid order, so the tapped position is also the index
				// in the browser list. For example, tapping the third certificate opens index 2 of
				// all of them.
				ArrayList<GalleryUploadImageInfo> list = new ArrayList<>();
				for (int i = 0; i < certificateImages.size(); i++) {
					CoachGalleyInfo entity = certificateImages.get(i);
					GalleryUploadImageInfo info = new GalleryUploadImageInfo();
					info.setBigImage(entity.getBigImg());
					info.setSourceImage(entity.getSourceImg());
					info.setThumbImage(entity.getThumbImg());
					list.add(info);
				}
				PictureUtils.openPictureBrowser(getPageContext(), position, list);
			}
		});
	}

	private View createGridView() {
		// With a null parent the XML root's layout params are dropped, so sizing comes from the
		// container params set in onCreate.
		View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_more_album_gallery, null);

		certificateGrid = (HHAtMostGridView) getViewByID(view, R.id.ahgv_activity_more_album_gallery);
		return view;
	}

	@Override
	protected void onPageLoad() {
		// A null list and an empty list both show NODATA and never create an adapter.
		if (certificateImages == null || certificateImages.size() == 0) {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
		} else {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			setupGridAdapter();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		certificateImages = getIntent().getParcelableArrayListExtra("list");
		getTopViewManager().titleTextView().setText(R.string.qualification_certificate);
		// Any existing container children are removed so the grid is its only content.
		getContainerView().removeAllViews();
		getContainerView().addView(createGridView());
		// The container fills its parent, with a 16dp margin on every side converted to pixels by
		// DpUtils.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(
				DpUtils.dip2px(getPageContext(), 16.0F),
				DpUtils.dip2px(getPageContext(), 16.0F),
				DpUtils.dip2px(getPageContext(), 16.0F),
				DpUtils.dip2px(getPageContext(), 16.0F));
		getContainerView().setLayoutParams(params);
		// A tap on the no-data view only switches the page back to the loading state.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
}
