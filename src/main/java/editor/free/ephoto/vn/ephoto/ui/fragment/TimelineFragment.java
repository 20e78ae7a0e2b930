/*
 * Hosts the main tab pager and wires activity-level views around it. onActivityCreated runs
 * configureTabs first, which picks four or five tabs and their positions from extended mode.
 * getPageCount, getPageTitle, createPage and onPageSelected then all map positions through those
 * same index fields. Then the pager adapter is installed, the start tab is selected, the tab strip
 * is bound and the category list is fetched for the activity's menu. The banner follows the
 * selected tab: it is hidden on the category tab and shown on the others.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.activity.EphotoProSubscribeActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListCategory;
import editor.free.ephoto.vn.ephoto.ui.widget.ReminderWidgetView;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.ephoto.valentine.frame.R;

public class TimelineFragment extends BaseViewPagerFragment {

    private BaseViewPagerFragment.MyPagerAdapter pagerAdapter;
    /**
     * These views belong to the activity and are found by id, so any of them may be null.
     */
    View bannerView, searchButton, noAdsButton;
    ReminderWidgetView reminderView;

    /**
     * Defaults match the four-tab layout, where eventTabIndex 4 lies past the last position, 3, so
     * no event page is ever made or titled.
     */
    private int newestTabIndex = 0, popularTabIndex = 1, categoryTabIndex = 2,
            favoriteTabIndex = 3, eventTabIndex = 4;
    private int tabCount = 4, startTabIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.timeline_fragment;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        bannerView = getActivity().findViewById(R.id.bannerView);
        reminderView = (ReminderWidgetView) getActivity().findViewById(R.id.reminderView);
        searchButton = getActivity().findViewById(R.id.actionSearch);

        if (reminderView != null) {
            reminderView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FacebookAnalyticsUtils.logScreenEvent(getContext(), "reminder");
                    // Position 0 is the newest tab in both layouts.
                    mViewPager.setCurrentItem(0, true);
                }
            });
        }

        noAdsButton = getActivity().findViewById(R.id.actionNoAds);
        if (noAdsButton != null) {
            noAdsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EphotoProSubscribeActivity.start(getContext());
                }
            });
        }

    }


    private void configureTabs() {
        boolean extendedMode = MainApplication.isExtendedMode(getContext());
        // Extended mode gives five tabs in the order New, Event, Categories, Popular, Favorites
        // and starts on Categories with the banner hidden.
        if (extendedMode) {
            tabCount = 5;
            newestTabIndex = 0;
            eventTabIndex = 1;
            categoryTabIndex = 2;
            popularTabIndex = 3;
            favoriteTabIndex = 4;
            setBannerHidden(true);
            startTabIndex = categoryTabIndex;
            if (reminderView != null) { reminderView.setVisibility(View.VISIBLE); }
            if (searchButton != null) { searchButton.setVisibility(View.VISIBLE); }
            if (noAdsButton != null) {
                // The no-ads button shows only for users who are not pro.
                noAdsButton.setVisibility(MainApplication.isProUser() ? View.GONE : View.VISIBLE);
            }
        } else {
            // Normal mode gives four tabs in the order New, Popular, Categories, Favorites and
            // starts on New with the banner shown.
            tabCount = 4;
            newestTabIndex = 0;
            categoryTabIndex = 2;
            popularTabIndex = 1;
            favoriteTabIndex = 3;
            eventTabIndex = 4;
            setBannerHidden(false);
            startTabIndex = newestTabIndex;
            reminderView.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            if (noAdsButton != null) {
                noAdsButton.setVisibility(MainApplication.isProUser() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tab count and indices must be set before the pager adapter and start position are used
        // below.
        configureTabs();
        pagerAdapter = new BaseViewPagerFragment.MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The page listener is added only after this, so onPageSelected does not fire for the
        // start tab; configureTabs has already set the matching banner state.
        mViewPager.setCurrentItem(startTabIndex);
        mViewPager.addOnPageChangeListener(this);
        ((SmartTabLayout)getActivity().findViewById(R.id.slidingTabMenu)).setViewPager(mViewPager);
        updateVisibility(true);
        loadCategories();
    }


    private void setBannerHidden(boolean hidden) {
        if (hidden) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getPageCount() {
        return tabCount;
    }

    @Override
    protected CharSequence getPageTitle(int position) {
        // A position that matches no index gets an empty title.
        return position == newestTabIndex ? getResources().getString(R.string.new_uppercase) :
                ( position == popularTabIndex ? getResources().getString(R.string.popular) :
                        ( position == categoryTabIndex ? getResources().getString(R.string.categories_uppercase) :
                                ( position == favoriteTabIndex ? getResources().getString(R.string.favorites) :
                                        ( position == eventTabIndex ? getResources().getString(R.string.event_uppercase) : "")))
                );
    }

    @Override
    protected Fragment createPage(int position) {

        if (position == categoryTabIndex) {
            return new ListCategoryFragment();
        } else if (position == favoriteTabIndex) {
            return new ListFavoriteFragment();
        } else if (position == eventTabIndex) {
            return new ListEventEffectFragment();
        } else if (position == popularTabIndex) {
            return new ListPopularEffectFragment();
        } else if (position == newestTabIndex) {
            return new ListNewEffectFragment();
        }
        // Any position that matches no index also gets a category list.
        return new ListCategoryFragment();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == categoryTabIndex) {
            setBannerHidden(true);
        } else {
            setBannerHidden(false);
        }
        // Uses the literal 0, the newest tab in both layouts.
        if (position == 0 && reminderView != null) {
            reminderView.update();
        }
        if (position == favoriteTabIndex) {
            // Favorites reload each time their tab is selected, but only if the pager already
            // holds a ListFavoriteFragment at that position.
            Fragment fragment = pagerAdapter.getFragment(position);
            if (fragment instanceof ListFavoriteFragment) {
                ((ListFavoriteFragment)fragment).refresh();
            }
        }

        if (position == eventTabIndex) {
            FacebookAnalyticsUtils.logScreenEvent(getContext(), "event");
        } else if (position == favoriteTabIndex) {
            FacebookAnalyticsUtils.logScreenEvent(getContext(), "favorites");
        } else if (position == categoryTabIndex) {
            FacebookAnalyticsUtils.logScreenEvent(getContext(), "category");
        } else if (position == popularTabIndex) {
            FacebookAnalyticsUtils.logScreenEvent(getContext(), "popular");
        } else if (position == newestTabIndex) {
            FacebookAnalyticsUtils.logScreenEvent(getContext(), "newest");
        }
    }

    /**
     * Fetches categories once for the activity's menu; failures are ignored, and an answer
     * arriving while paused is dropped.
     */
    private void loadCategories() {
        AppClient
                .getClient(getContext())
                .create(GetListCategory.class)
                .getCategoryList()
                .enqueue(new Callback<CategoryData>() {
                    @Override
                    public void onFailure(Call<CategoryData> call, Throwable throwable) {
                        if (paused) {
                        }
                    }


                    @Override
                    public void onResponse(Call<CategoryData> call, final Response<CategoryData> response) {
                        if (!paused) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // A null category list makes Arrays.asList throw; the catch
                                    // swallows that and the menu is left unchanged.
                                    try {
                                        CategoryData categoryData = response.body();
                                        if (categoryData != null) {
                                            CategoryItem[] categoryItems = categoryData.getCategory_list();
                                            ArrayList<CategoryItem> data = new ArrayList(Arrays.asList(categoryItems));
                                            // The menu is filled only when the hosting context is
                                            // a TimelineActivity.
                                            if (getContext() instanceof TimelineActivity) {
                                                ((TimelineActivity) getContext()).populateMenu(data);
                                            }

                                        }
                                    } catch (Exception ex) {

                                    }
                                }
                            });
                        }
                    }
                });
    }

}
