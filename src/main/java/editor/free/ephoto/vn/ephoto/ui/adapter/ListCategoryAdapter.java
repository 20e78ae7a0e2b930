/*
 * Shows a list of CategoryItem entries, picking each row's widget from the item's own type: 2 is a
 * large native ad, 1 a small native ad, and anything else, including a null entry, a category row.
 * The list is kept by reference, so changes made to it elsewhere appear only once the caller
 * notifies the adapter. hasAdItem and indexOfTypeTwo let callers inspect that same list.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeCategoryBigWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeCategorySmallWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.CategoryItemView;

import java.util.ArrayList;

public class ListCategoryAdapter extends RecyclerView.Adapter<ListCategoryAdapter.CategoryHolder> {

    private final String logTag = ListCategoryAdapter.class.getSimpleName();
    private ArrayList<CategoryItem> categoryItems;

    public ListCategoryAdapter(ArrayList<CategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }

    /**
     * True as soon as any entry is a CategoryAdItem, whatever its type value.
     */
    public boolean hasAdItem() {
        boolean rs = false;
        for (CategoryItem item: categoryItems){
            if(item instanceof CategoryAdItem){
                rs = true;
                break;
            }
        }

        return rs;
    }

    /**
     * Returns the index of the first non-null entry whose type is 2, or 100000 when there is none.
     */
    public int indexOfTypeTwo(){
        int difVal = 100000;
        int length = categoryItems.size();
        for (int i = 0; i < length;i++){
            CategoryItem item = categoryItems.get(i);
            if(item != null && item.getType() == 2){
                return i;
            }
        }
        return difVal;
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType){
        CategoryHolder categoryHolder = null;
        // The large ad starts loading when its holder is built, not when bound. Because bindHolder
        // skips this type, a recycled holder keeps the ad it first loaded.
        if (viewType == 2) {
            AdFBNativeCategoryBigWidget adLayout = new AdFBNativeCategoryBigWidget(parent.getContext());
            adLayout.loadAd();
            categoryHolder = new CategoryHolder(adLayout);
        } else if (viewType == 1) {
            AdFBNativeCategorySmallWidget adLayout = new AdFBNativeCategorySmallWidget(parent.getContext());
            categoryHolder = new CategoryHolder(adLayout);
        } else {
            CategoryItemView innerViews = new CategoryItemView(parent.getContext());
            categoryHolder = new CategoryHolder(innerViews);
        }
        return categoryHolder;
    }

    /**
     * Ad rows get no data at bind time. Other rows read the item at the same position, since there
     * are no header rows to offset.
     */
    public void bindHolder(CategoryHolder holder, int position) {
        int currentType = this.getItemViewType(position);
        if(currentType == 2){
            //do nothing
        }else if(currentType == 1){
        }else {
            CategoryItem item = this.categoryItems.get(position);
            ((CategoryItemView)holder.getView()).bindItem(item);
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return createHolder(recyclerView, viewType);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder cell, int row) {
        bindHolder(cell, row);
    }

    @Override
    public int getItemViewType(int position) {
        CategoryItem item = categoryItems.get(position);
        // A null entry maps to type 0 and is built and bound as an ordinary category row with a
        // null item.
        return item == null ? 0 : item.getType();
    }

    @Override
    public int getItemCount() {
        return categoryItems.size();
    }

    /**
     * Keeps the row's root view so bindHolder can cast it to the widget createHolder made.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        private View view;

        public CategoryHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView(){return view;}
    }

}
