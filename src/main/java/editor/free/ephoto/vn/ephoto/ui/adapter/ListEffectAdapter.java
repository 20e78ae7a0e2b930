/*
 * Shows a flat list of EffectItem entries, where each item's type picks the row: 0 is a large
 * native ad, 2 a native effect ad, and 1 or any other value an effect row. Both ad kinds start
 * loading when bound, so every rebind requests an ad again. The list is held by reference and
 * grows through appendItems. disableAds only changes what hasAdItem reports and leaves ad rows in
 * place.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeEffectItemWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeItemBigWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.EffectItemView;

import java.util.ArrayList;

public class ListEffectAdapter extends RecyclerView.Adapter<ListEffectAdapter.CategoryHolder> {

    private final String logTag = ListEffectAdapter.class.getSimpleName();
    private ArrayList<EffectItem> effectItems;
    /**
     * Set only by disableAds and never cleared.
     */
    private boolean adsDisabled = false;

    public ListEffectAdapter(ArrayList<EffectItem> effectItems) {
        this.effectItems = effectItems;
    }

    public void disableAds() {
        this.adsDisabled = true;
    }

    /**
     * False whenever ads are disabled; otherwise true if any entry is an EffectAdItem.
     */
    public boolean hasAdItem() {
        boolean rs = false;
        if(!this.adsDisabled) {
            for (EffectItem item : effectItems) {
                if (item instanceof EffectAdItem) {
                    rs = true;
                    break;
                }
            }
        }

        return rs;
    }

    /**
     * Any exception, such as one from a null argument, is swallowed, and the adapter is then not
     * refreshed.
     */
    public void appendItems(ArrayList<EffectItem> effectItems) {
        try {
            this.effectItems.addAll(effectItems);
            this.notifyDataSetChanged();
        } catch (Exception ex){
        }
    }

    /**
     * Counts EffectAdItem entries with type 0 in positions 0 through index inclusive; positions
     * map straight to list indexes here. A negative index gives 0, and index must stay below the
     * list size.
     */
    public int countAdsBefore(int index){
        int rs = 0;
        for (int i = 0; i <= index; i ++){
            EffectItem item = effectItems.get(i);
            if (item instanceof EffectAdItem && item.getType() == 0){
                rs ++;
            }
        }
        return rs;
    }

    /**
     * Any type other than 0 or 2 gets an EffectItemView, but only type 1 rows are bound with data.
     */
    public CategoryHolder createHolder(ViewGroup parent, int viewType){
        CategoryHolder categoryHolder = null;
        if (viewType == 0){
            AdFBNativeItemBigWidget adLayout = new AdFBNativeItemBigWidget(parent.getContext());
            categoryHolder = new CategoryHolder(adLayout);
        } else if (viewType == 2){
            AdFBNativeEffectItemWidget adLayout = new AdFBNativeEffectItemWidget(parent.getContext());
            categoryHolder = new CategoryHolder(adLayout);
        }else {
            EffectItemView innerViews = new EffectItemView(parent.getContext());
            categoryHolder = new CategoryHolder(innerViews);
        }
        return categoryHolder;
    }

    public void bindHolder(CategoryHolder holder, int position) {
        int currentType = this.getItemViewType(position);
        if(currentType == 0){
            ((AdFBNativeItemBigWidget)holder.getView()).loadAd();
        }else if(currentType == 2){
            ((AdFBNativeEffectItemWidget)holder.getView()).loadFacebookAd();
        }else if(currentType == 1){
            EffectItem item = this.effectItems.get(position);
            ((EffectItemView)holder.getView()).setItem(item);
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
        EffectItem item = effectItems.get(position);
        // A null entry counts as type 1 and is bound to an effect row with a null item.
        return item == null ? 1 : item.getType();
    }

    @Override
    public int getItemCount() {
        return effectItems.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        private View view;

        public CategoryHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView(){return view;}
    }

}
