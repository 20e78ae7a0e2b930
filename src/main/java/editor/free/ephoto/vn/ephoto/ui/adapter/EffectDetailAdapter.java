/*
 * Lays out an effect's detail screen in a RecyclerView grid: a few fixed header rows, then one row
 * per appended EffectItem. The constructor reads the EffectDetail once to pick one of three header
 * layouts. resolveViewType, toDataIndex and getItemCount must all agree on that layout so that
 * adapter positions map to the right list indexes. getSpanSize lets a GridLayoutManager stretch
 * header and ad rows across the full width, while effect rows take one column. appendItems is the
 * only way items enter the list, and it refreshes the whole adapter.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeEffectDetailItemWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeItemBigWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.EffectItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.ImageHorizontalListWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.RecentUsedPhotoItemView;

import java.util.ArrayList;

import vn.ephoto.valentine.frame.R;

public class EffectDetailAdapter extends RecyclerView.Adapter<EffectDetailAdapter.CategoryHolder> {

    private final String logTag = EffectDetailAdapter.class.getSimpleName();
    /**
     * Handed as-is to the type 1 row. It may be null, in which case both layout flags stay false.
     */
    private EffectDetail effectDetail;
    /**
     * Starts empty. Data index 0 is the first row after the headers.
     */
    private ArrayList<EffectItem> effectItems;
    private Context context;

    /**
     * Together these two flags pick the header layout: classify 3 gives one type 6 row; otherwise
     * there is a type 1 row, then a type 2 row only when picture inputs exist, then a type 6 row.
     */
    private boolean hasPictureInput = false;
    private boolean isEffectClassifyThree = false;

    public EffectDetailAdapter(Context context, EffectDetail effectDetail) {
        this.effectDetail = effectDetail;
        this.context = context;
        effectItems = new ArrayList<>();
        if(this.effectDetail != null){
            EffectInfo effectInfo = this.effectDetail.getEffect_info();
            if(effectInfo != null){
                PictureItem[] pictureInputs = effectInfo.getPicture_input();
                if(pictureInputs != null && pictureInputs.length != 0){
                    this.hasPictureInput = true;
                }else{
                    this.hasPictureInput = false;
                }

                // Classify 3 takes precedence over hasPictureInput in every position and count
                // calculation below.
                if(effectInfo.getEffect_classify() == 3){
                    this.isEffectClassifyThree = true;
                }else{
                    this.isEffectClassifyThree = false;
                }
            }
        }else{
            this.hasPictureInput = false;
        }
    }

    /**
     * Returns how many grid columns a row spans. Every header and ad type (1, 2, 5, 6, 8) fills
     * the whole row, and anything else, in practice type 7 effect items, takes a single column.
     */
    public int getSpanSize(int position, GridLayoutManager layoutManager){
        int rs = 1;
        int type = getItemViewType(position);
        if(type == 1){
            rs = layoutManager.getSpanCount();
        }else if(type == 2){
            rs = layoutManager.getSpanCount();
        }else if(type == 6){
            rs = layoutManager.getSpanCount();
        }else if(type == 5){
            rs = layoutManager.getSpanCount();
        }else if(type == 8){
            rs = layoutManager.getSpanCount();
        }
        return rs;
    }

    /**
     * Appends to the end and redraws everything rather than notifying only the inserted range.
     */
    public void appendItems(ArrayList<EffectItem> effectItems) {
        this.effectItems.addAll(effectItems);
        this.notifyDataSetChanged();
    }

    /**
     * Counts big-ad entries (EffectAdItem with type 0) from data index 0 up to and including the
     * row at the given adapter position. The position is first shifted by toDataIndex, so a header
     * position gives a negative index and a result of 0.
     */
    public int countAdsBefore(int index){
        int rs = 0;
        index = toDataIndex(index);
        if(index >= 0 && index <= effectItems.size()){
            for (int i = 0; i <= index; i ++){
                EffectItem item = effectItems.get(i);
                if (item instanceof EffectAdItem && item.getType() == 0){
                    rs ++;
                }
            }
        }
        return rs;
    }

    /**
     * Builds the widget for a view type. A type not listed here yields a null holder.
     */
    public CategoryHolder createHolder(ViewGroup parent, int viewType){
        CategoryHolder categoryHolder = null;
        if(viewType == 1){
            ImageHorizontalListWidget innerViews = new ImageHorizontalListWidget(parent.getContext());
            categoryHolder = new CategoryHolder(innerViews);
        }else if(viewType == 2){
            RecentUsedPhotoItemView innerViews = new RecentUsedPhotoItemView(parent.getContext());
            categoryHolder = new CategoryHolder(innerViews);
        }else if(viewType == 5){
            AdFBNativeEffectDetailItemWidget innerViews = new AdFBNativeEffectDetailItemWidget(parent.getContext());
            categoryHolder = new CategoryHolder(innerViews);
        }else if(viewType == 6){
            View innerViews = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_detail_header_relative_image, parent, false);
            categoryHolder = new CategoryHolder(innerViews);
        }else if(viewType == 7){
            EffectItemView innerViews = new EffectItemView(parent.getContext());
            categoryHolder = new CategoryHolder(innerViews);
        }else if(viewType == 8){
            AdFBNativeItemBigWidget adFBNativeItemBigWidget = new AdFBNativeItemBigWidget(parent.getContext());
            categoryHolder = new CategoryHolder(adFBNativeItemBigWidget);
        }
        return categoryHolder;
    }

    /**
     * Converts an adapter position to an index in effectItems by subtracting the header rows: 1
     * for classify 3, 3 with picture inputs, 2 otherwise. For example, with picture inputs
     * position 3 maps to item 0, and header positions map to negative indexes.
     */
    public int toDataIndex(int i) {
        return isEffectClassifyThree? i -1 :(hasPictureInput ? i - 3 : i - 2);
    }

    /**
     * Only types 1, 7 and 8 receive data. Type 2, 5 and 6 rows are shown as they were created.
     */
    public void bindHolder(CategoryHolder holder, int position) {
        int currentType = this.getItemViewType(position);
        if(currentType == 1){
            ((ImageHorizontalListWidget)holder.getView()).setEffectDetail(this.effectDetail);
        }else if(currentType == 7){
            // A failed lookup or cast leaves the recycled view showing whatever it held before.
            try {
                EffectItem item = effectItems.get(toDataIndex(position));
                ((EffectItemView)holder.getView()).setItem(item);
            } catch (Exception ex){
            }
        }else if(currentType == 8){
            ((AdFBNativeItemBigWidget)holder.getView()).loadAd();
        }
    }

    /**
     *
     * @param position adapter position
     * @return 7 item, 8 ad big, 5 ad otherwise
     */
    private int itemTypeFor(int position){
        // A negative or out-of-range index, a null item, or an item whose type is neither 1 nor 0
        // all fall through to type 5.
        try {
            EffectItem item = effectItems.get(toDataIndex(position));
            if(item.getType() == 1){
                return 7;
            }else if(item.getType() == 0){
                return 8;
            }
        } catch (Exception ex){
        }
        return 5;
    }

    /**
     * Maps a position to a view type following the header layout. With picture inputs: 0→1, 1→2,
     * 2→6, and 3 onward are items. Without picture inputs: 0→1, 1→6, and 2 onward are items. With
     * classify 3: 0→6, then items.
     */
    private int resolveViewType(int position){
        int viewType = 6;
        if(this.isEffectClassifyThree){
            viewType = (position == 0 ? 6 : itemTypeFor(position));
        } else if(position == 0){
            viewType = 1;
        }else if(position == 1){
            viewType = (hasPictureInput ? 2 : 6);
        }else if(position == 2){
            viewType = (hasPictureInput ? 6 : itemTypeFor(position));
        }else {
            viewType = itemTypeFor(position);
        }
        return viewType;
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
        return resolveViewType(position);
    }

    /**
     * Counts rows for the non-classify-3 layouts. A non-empty list adds its size plus one, the
     * extra row being the type 6 header, which therefore appears only when there are items. For
     * example, 4 items with picture inputs gives 5 + 2 = 7 rows, with positions 3 to 6 holding the
     * items.
     */
    private int computeRawItemCount(){
        int rs = 0;
        int effectSize = this.effectItems.size();
        rs += effectSize <= 0 ? 0 : effectSize + 1;
        rs += ( hasPictureInput ? 2 : 1 );
        return rs;
    }

    @Override
    public int getItemCount() {
        int rs = computeRawItemCount();
        // In classify 3 only the single type 6 header remains, so the rows the raw count added for
        // types 1 and 2 are taken back. With no items this gives 0 rows.
        if(this.isEffectClassifyThree){
            rs --; //remove Relative Images section
            if(hasPictureInput){
                rs --; //remove Images section
            }
        }
        return rs;
    }

    /**
     * Holds the row's root view so bindHolder can cast it back to the widget that createHolder
     * built for its type.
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
