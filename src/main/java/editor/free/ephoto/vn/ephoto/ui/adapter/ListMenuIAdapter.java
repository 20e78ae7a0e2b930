/*
 * Builds a navigation menu with fixed rows at the top followed by one row per CategoryItem. The
 * constructor checks MainApplication.isProVersion() to decide whether a pro-version row appears.
 * That choice sets both the number of fixed rows and where the categories header sits.
 * getItemViewType, getItemCount and bindHolder all rely on headerCount matching that layout.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.widget.EphotoMenuHeader;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuAboutEditorItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuHomeItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuProVersionItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuToolEditorItemView;

import java.util.ArrayList;

import vn.ephoto.valentine.frame.R;

public class ListMenuIAdapter extends RecyclerView.Adapter<ListMenuIAdapter.MenuHolder> {

    /**
     * Static, so each constructor call rewrites the value read by all instances. It holds 5 fixed
     * rows in the pro version and 6 otherwise.
     */
    private static int headerCount = 6;
    private ArrayList<CategoryItem> menuItems;
    private boolean showProItem = false;

    /**
     * A null list is replaced with an empty one, leaving only the fixed rows. The context argument
     * is not read.
     */
    public ListMenuIAdapter(Context context, ArrayList<CategoryItem> menuItems) {
        this.menuItems = menuItems;
        if(this.menuItems == null){
            this.menuItems = new ArrayList<>();
        }
        if(MainApplication.isProVersion()){
            headerCount = 5;
            showProItem = false;
        }else{
            headerCount = 6;
            showProItem = true;
        }
    }

    /**
     * Type 3 and any type not listed get a MenuItemView.
     */
    public MenuHolder createHolder(ViewGroup parent, int viewType){
        MenuHolder menuHolder = null;
        if (viewType == 1) {
            MenuHomeItemView dataView = new MenuHomeItemView(parent.getContext());
            menuHolder = new MenuHolder(dataView);
        } else if (viewType == 5) {
            MenuToolEditorItemView dataView = new MenuToolEditorItemView(parent.getContext());
            menuHolder = new MenuHolder(dataView);
        } else if (viewType == 6) {
            MenuAboutEditorItemView dataView = new MenuAboutEditorItemView(parent.getContext());
            menuHolder = new MenuHolder(dataView);
        } else if (viewType == 9) {
            MenuProVersionItemView dataView = new MenuProVersionItemView(parent.getContext());
            menuHolder = new MenuHolder(dataView);
        } else if (viewType == 2) {
            View dataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_categories_header, parent, false);
            menuHolder = new MenuHolder(dataView);
        } else if (viewType == 4) {
            EphotoMenuHeader dataView = new EphotoMenuHeader(parent.getContext());
            menuHolder = new MenuHolder(dataView);
        } else {
            MenuItemView innerViews = new MenuItemView(parent.getContext());
            menuHolder = new MenuHolder(innerViews);
        }
        return menuHolder;
    }

    /**
     * Only category rows get data. Their index is the position minus the fixed rows; for example,
     * position 6 in the free version reads item 0, and position 5 in the pro version does too.
     */
    public void bindHolder(MenuHolder holder, int position) {
        int currentType = this.getItemViewType(position);
        if(currentType == 3){
            CategoryItem item = this.menuItems.get(position - headerCount);
            ((MenuItemView)holder.getView()).bindItem(item);
        }
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return createHolder(recyclerView, viewType);
    }

    @Override
    public void onBindViewHolder(final MenuHolder cell, int row) {
        bindHolder(cell, row);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed sequence: 0 is the menu header (4), 1 home (1), 2 tool editor (5) and 3 about (6).
        // The free version then has 4 pro (9) and 5 categories header (2); the pro version has 4
        // categories header (2). Every later position is a category row (3).
        return position == 0 ? 4 :( position == 1 ? 1 :( position == 2 ? 5 : (position == 3 ? 6 : (position == 4 ? (showProItem ? 9 : 2) : (position == 5 ? (showProItem ? 2 : 3) : 3)))));
    }

    @Override
    public int getItemCount() {
        // Fixed rows plus categories, so an empty list still shows 5 or 6 rows.
        return headerCount + menuItems.size();
    }

    /**
     * Keeps the row's root view so bindHolder can cast category rows to MenuItemView.
     */
    public class MenuHolder extends RecyclerView.ViewHolder {

        private View view;

        public MenuHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView(){return view;}
    }

}
