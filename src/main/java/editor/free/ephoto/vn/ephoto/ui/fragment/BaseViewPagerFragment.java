/*
 * Base for fragments that page through child fragments with a ViewPager bound by Butter Knife. A
 * subclass supplies the count, titles and pages through the abstract methods and builds a
 * MyPagerAdapter. The adapter calls back into those methods and remembers which fragment sits at
 * each live position, so the subclass can reach a page by its position. The three page-change
 * callbacks are empty defaults.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import butterknife.Bind;

import vn.ephoto.valentine.frame.R;

/**
 * Adds a ViewPager whose pages are child fragments. Subclasses give the page count, the titles and
 * each page. MyPagerAdapter asks for them only when the pager needs them, so whatever they read
 * must be set before the subclass creates the adapter. The page listener is not registered here;
 * a subclass that wants onPageSelected adds this fragment to mViewPager itself.
 */
public abstract class BaseViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Injected by Butter Knife from R.id.viewPager; null until the layout is bound.
     */
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * ViewPager throws if the count it sees changes without notifyDataSetChanged, so change the
     * value behind this only together with that call.
     */
    protected abstract int getPageCount();

    protected abstract CharSequence getPageTitle(int position);

    /**
     * Called once for each page the pager needs and the fragment manager does not hold yet.
     */
    protected abstract Fragment createPage(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Does nothing by default. Subclasses override it and call super.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps each page by position from instantiateItem until destroyItem, so getFragment returns
     * a page only while it exists.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps position to fragment for live pages only; SparseArray keeps the int keys unboxed.
         */
        private final SparseArray<Fragment> pages = new SparseArray<>();

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return createPage(position);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Qualified with BaseViewPagerFragment.this: unqualified, the call would resolve to
            // this same method and recurse forever.
            return BaseViewPagerFragment.this.getPageTitle(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass reuses the fragment the manager already holds for this position, so
            // the one kept here is always the one shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropped before the superclass detaches the fragment, so getFragment never returns a
            // page the pager has let go.
            pages.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * The page at this position, or null when the pager has not made it or has let it go.
         */
        public Fragment getFragment(int position) {
            return pages.get(position);
        }
    }
}
