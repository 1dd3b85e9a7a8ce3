/*
 * Builds a boxing-circle home screen from three parts: an advert banner, a horizontal strip of
 * circles, and a two-page pager of user circle lists chosen by a radio group. initView inflates
 * the layout, builds the pager, attaches listeners and sets the LOADING state, and onPageLoad then
 * requests adverts. When the advert call returns code 100 or 101, the banner is drawn and the
 * circle request is chained, and only that request moves the state to SUCCESS; any other code or a
 * network error sets FAILED. The radio group and the pager mirror each other, and each listener
 * detaches the other while it moves it.
 */
package com.zenroto.tajicommunity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.customview.pager.holder.Holder;
import com.zenvirix.hhsoftsdkkit.fragment.BaseLoadFragment;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.adapter.boxingcircle.BoxingCircleAdapter;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleDetailsActivity;
import com.zenroto.tajicommunity.activity.boxingcircle.BoxingCircleMoreActivity;
import com.zenroto.tajicommunity.api.AdvertApi;
import com.zenroto.tajicommunity.api.BoxingCircleApi;
import com.zenroto.tajicommunity.model.boxingcircle.UserBoxinfCircleInfo;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.AdvertClickListener;
import com.zenroto.tajicommunity.utils.ImageBrowserViewHolder;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own radio, page-change and click listener; setListeners registers it, and the two
 * sync handlers remove and re-add it.
 */
public class BoxingCircleFragment extends BaseLoadFragment implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private BannerView bannerView;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;
    private TextView moreButton;

    /**
     * Holds the last circle list result; the item click handler indexes it by adapter position, so
     * it must stay the list that was handed to the adapter.
     */
    private List<UserBoxinfCircleInfo> boxingCircleList;

    /**
     * Requests the circle list with fixed arguments, keyed boxingCircleList in the base class's
     * call map. It runs only after the advert call succeeds, so its outcome decides the page's
     * final load state.
     */
    private void loadBoxingCircleList() {
        addRequestCallToMap("boxingCircleList", BoxingCircleApi.getBoxingCircleList("1", "",
                "1", "5", (request, response) -> {
                    switch (response.code) {
                        // Codes 100 and 101 both count as success; whatever object comes back is
                        // cast to the list, and showBoxingCircleList handles null or empty.
                        case 100:
                        case 101:
                            boxingCircleList = (List<UserBoxinfCircleInfo>) response.object;
                            showBoxingCircleList();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                            break;
                        default:
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                            break;
                    }
                }, (request, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }

    private void showBoxingCircleList() {
        // With no circles the recycler is hidden, the empty layout is shown and no adapter is set.
        if (null == boxingCircleList || boxingCircleList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        new Gson().toJson(boxingCircleList);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // A new horizontal layout manager and adapter are set on every call, replacing any earlier
        // ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new BoxingCircleAdapter(getPageContext(), boxingCircleList, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                int buttonID = view.getId();
                // Only taps on the circle container open the details screen; the circle's ID,
                // audit state and charge amount are read from boxingCircleList at the tapped
                // position.
                if (buttonID == R.id.ll_circle_container) {
                    Intent intent = new Intent(getPageContext(), BoxingCircleDetailsActivity.class);
                    intent.putExtra("boxingCircleID", boxingCircleList.get(position).getBoxingCircleID());
                    intent.putExtra("auditState", boxingCircleList.get(position).getAuditState());
                    intent.putExtra("chargeAmount", boxingCircleList.get(position).getChargeAmount());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemChildClick(int position, int type, View view) {
            }
        }));
    }

    /**
     * Sizes and fills the banner; an empty list hides it and returns, which is the path that code
     * 101 from loadAdverts takes.
     */
    private void showBanner(List<AdvertInfo> list) {
        if (list.size() == 0) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        // The banner spans the screen width less 10 dp, and its height is 3/7 of that width with
        // integer division: a 1080 px screen where 10 dp is 30 px gives width 1050 and height 1050
        // * 3 / 7 = 450.
        int width = ScreenUtils.getScreenWidth(getPageContext()) - DpUtils.dip2px(getPageContext(), 10);
        // The cast requires the banner's parent to be a LinearLayout; other layout params would
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                bannerView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 3 / 7;
        if (null == list) {
            list = new ArrayList<>();
        }
        if (list.size() == 0) {
            AdvertInfo info = new AdvertInfo();
            info.setKeyID("-1");
            info.setImgUrl("");
            info.setLinkUrl("");
            info.setAdvertType("0");
            list.add(info);
            bannerView.setIndicatorVisible(false);
        } else if (1 == list.size()) {
            bannerView.setIndicatorVisible(false);
        } else {
            bannerView.setIndicatorVisible(true);
            bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            bannerView.setIndicatorRes(R.drawable.round_gary, R.drawable.round_white);
        }
        bannerView.indicatorContainer.setBackgroundResource(R.drawable.gray_rectangle);
        bannerView.indicatorContainer.setPadding(DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5),
                DpUtils.dip2px(getPageContext(), 5), DpUtils.dip2px(getPageContext(), 5));
        // The click listener gets the same list passed to setPages, so page positions match advert
        // entries.
        bannerView.setBannerPageClickListener(new AdvertClickListener(getPageContext(), list));
        bannerView.setPages(list, new HolderCreator() {
            @Override
            public Holder createViewHolder() {
                return new ImageBrowserViewHolder(3);
            }
        });
        // Auto-scrolling runs only with more than one page; a single page is paused.
        if (list.size() > 1) {
            bannerView.start();
        } else {
            bannerView.pause();
        }
    }

    /**
     * Loads adverts with the fixed argument 8 and then the circle list. Code 100 draws the
     * returned list, and code 101 passes an empty list so the banner is hidden; both then chain
     * loadBoxingCircleList. Other codes and network errors set FAILED, and the circle request is
     * never made.
     */
    private void loadAdverts() {
        addRequestCallToMap("advertlist", AdvertApi.getAdvertList("8", (request, response) -> {
            switch (response.code) {
                case 100:
                    List<AdvertInfo> list = (List<AdvertInfo>) response.object;
                    showBanner(list);
                    loadBoxingCircleList();
                    break;
                case 101:
                    showBanner(new ArrayList<>());
                    loadBoxingCircleList();
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (request, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    private void setListeners() {
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Creates two user-list pages with markType 1 and 2, in the order of the radio buttons. The
     * offscreen limit equals the page count (2), so both pages stay created while switching.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        BoxingCircleUserListFragment fragment1 = BoxingCircleUserListFragment.newInstance("1");
        fragmentList.add(fragment1);
        BoxingCircleUserListFragment fragment2 = BoxingCircleUserListFragment.newInstance("2");
        fragmentList.add(fragment2);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), getPageContext(),
                fragmentList);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // detach the page listener while switching pages so it does not re-check the radio group
        viewPager.clearOnPageChangeListeners();
        // The pager index is the checked button's position among the group's children, so the
        // buttons must be direct children in page order. clearOnPageChangeListeners drops every
        // registered page listener, and only this fragment is added back.
        viewPager.setCurrentItem(radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
        viewPager.addOnPageChangeListener(BoxingCircleFragment.this);
    }

    @Override
    public void onClick(View v) {
        int buttonID = v.getId();
        if (buttonID == R.id.fragment_boxing_circle_more_button) {
            startActivity(new Intent(getPageContext(), BoxingCircleMoreActivity.class));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // detach the check listener while syncing the radio group with the selected page
        radioGroup.setOnCheckedChangeListener(null);
        // The page position is mapped back to the radio child at the same index, so every page
        // needs a matching child.
        radioGroup.check(radioGroup.getChildAt(position).getId());
        radioGroup.setOnCheckedChangeListener(BoxingCircleFragment.this);
    }

    @Override
    protected void initView() {
        // Views are looked up before initViewPager and setListeners, which both use them; LOADING
        // is set last, once the content view is in the container.
        getTopViewManager().topView().removeAllViews();
        View view = View.inflate(getPageContext(), R.layout.fragment_boxing_circle, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.fragment_boxing_circle_radio);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_boxing_circle_view_pager);
        bannerView = (BannerView) view.findViewById(R.id.fragment_boxing_circle_banner_view);
        emptyLayout = (FrameLayout) view.findViewById(R.id.fragment_boxing_circle_empty_layout);
        moreButton = (TextView) view.findViewById(R.id.fragment_boxing_circle_more_button);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_boxing_circle_recycler_view);
        getContainerView().addView(view);
        initViewPager();
        setListeners();
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Starts loading with the adverts; the circle list is chained from their callback.
        loadAdverts();
    }
}
