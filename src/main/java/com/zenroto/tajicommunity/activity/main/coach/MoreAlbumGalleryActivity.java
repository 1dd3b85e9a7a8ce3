/*
 * Loads the images of one album from CoachApi by album id, shows them in a grid and opens a
 * picture browser on tap. onCreate reads the id and name from the intent, builds the grid inside
 * the container and sets the loading state. onPageLoad sends the request. Code 100 stores the
 * returned list and binds the adapter, 101 stores an empty list and shows NODATA, and any other
 * code or a request failure shows FAILED. A request failure is also passed to RequestErrorHandler.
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
import com.zenroto.tajicommunity.adapter2.UserAlbumGalleryAdapter;
import com.zenroto.tajicommunity.api.CoachApi;
import com.zenroto.tajicommunity.model.coach.UserAlbumGalleyInfo;
import com.zenroto.tajicommunity.utils.PictureUtils;

import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多相册图片
 */
public class MoreAlbumGalleryActivity extends BaseLoadActivity {

	/**
	 * The empty default is replaced by the "albumID" extra in onCreate and is sent with every
	 * request.
	 */
	private String albumId = "";
	/**
	 * Null until the first response. Code 100 sets it to the returned list, 101 to an empty list,
	 * and any other outcome leaves it as it was.
	 */
	private List<UserAlbumGalleyInfo> albumImages;
	private HHAtMostGridView albumGrid;

	private void setupGridAdapter() {
		UserAlbumGalleryAdapter adapter = new UserAlbumGalleryAdapter(getPageContext(), albumImages);
		albumGrid.setAdapter(adapter);
		albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every album item is copied in grid order, so the tapped position picks the same
				// image in the browser.
				ArrayList<GalleryUploadImageInfo> list = new ArrayList<>();
				for (int i = 0; i < albumImages.size(); i++) {
					UserAlbumGalleyInfo entity = albumImages.get(i);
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
		View view = LayoutInflater.from(getPageContext()).inflate(R.layout.activity_more_album_gallery, null);

		albumGrid = (HHAtMostGridView) getViewByID(view, R.id.ahgv_activity_more_album_gallery);
		return view;
	}

	@Override
	protected void onPageLoad() {
		// The request is registered with the base activity under the key "useralbumgallerylist".
		addRequestCallToMap("useralbumgallerylist", CoachApi.getUserAlbumGalleryList(albumId,
				(call, response) -> {
					switch (response.code) {
						case 100:
							// The cast is unchecked, so response.object must hold
							// UserAlbumGalleyInfo items for the adapter and the click handler to
							// work.
							albumImages = (List<UserAlbumGalleyInfo>) response.object;
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
							setupGridAdapter();
							break;
						case 101:
							// Replaces the list with an empty one so it is non-null even though no
							// adapter is bound.
							albumImages = new ArrayList<>();
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
							break;
						default:
							getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
							break;
					}
				}, (call, throwable) -> {
					// Covers failures of the request itself, as opposed to server codes other than
					// 100 and 101.
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					RequestErrorHandler.handleError(getPageContext(), call);
				}
		));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		albumId = getIntent().getStringExtra("albumID");
		String albumName = getIntent().getStringExtra("albumName");
		// Names longer than six characters are cut to their first six plus "...". For example,
		// "Spring Album" (12 characters) becomes "Spring...", while a name of six characters or
		// fewer is shown whole.
		getTopViewManager().titleTextView().setText(albumName.length() > 6 ? albumName.substring(0, 6) + "..." : albumName);
		// The container is emptied so the inflated grid is its only child.
		getContainerView().removeAllViews();
		getContainerView().addView(createGridView());
		// Fills the parent, with 16dp margins on all sides converted to pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(
				DpUtils.dip2px(getPageContext(), 16.0F),
				DpUtils.dip2px(getPageContext(), 16.0F),
				DpUtils.dip2px(getPageContext(), 16.0F),
				DpUtils.dip2px(getPageContext(), 16.0F));
		getContainerView().setLayoutParams(params);
		// A tap on the no-data view sets the loading state again.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

	}
}
