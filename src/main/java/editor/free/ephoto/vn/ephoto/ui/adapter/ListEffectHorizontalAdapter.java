/*
 * Shows every EffectItem as an EffectHorizontalItemView, using a single view type 1 for all rows,
 * so binding always takes the item at the row's own list index. The list is held by reference and
 * never changed here.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.widget.EffectHorizontalItemView;

import java.util.ArrayList;

public class ListEffectHorizontalAdapter extends RecyclerView.Adapter<ListEffectHorizontalAdapter.CategoryHolder> {

    private final String logTag = ListEffectHorizontalAdapter.class.getSimpleName();
    private ArrayList<EffectItem> effectItems;

    public ListEffectHorizontalAdapter(ArrayList<EffectItem> effectItems) {
        this.effectItems = effectItems;
    }

    /**
     * The view type is ignored, since getItemViewType only ever returns 1.
     */
    public CategoryHolder createHolder(ViewGroup parent, int viewType){
        CategoryHolder categoryHolder = null;
        EffectHorizontalItemView innerViews = new EffectHorizontalItemView(parent.getContext());
        categoryHolder = new CategoryHolder(innerViews);
        return categoryHolder;
    }

    /**
     * The type check always passes, so every row is bound with the item at its position.
     */
    public void bindHolder(CategoryHolder holder, int position) {
        int currentType = this.getItemViewType(position);
        if(currentType == 1){
            EffectItem item = this.effectItems.get(position);
            ((EffectHorizontalItemView)holder.getView()).setItem(item);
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
        return 1;
    }

    @Override
    public int getItemCount() {
        return effectItems.size();
    }

    /**
     * Keeps the row's root view so bindHolder can cast it to EffectHorizontalItemView.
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
