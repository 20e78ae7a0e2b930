/*
 * Marker rows placed in a category list where an ad goes; the two factories differ only in the
 * type they set on the new item.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * CategoryItem whose type marks the ad row: 2 big (full width), 1 small (one cell).
 */
public class CategoryAdItem extends CategoryItem {
    public static CategoryAdItem instanceAdCategoryBigFB(){
        CategoryAdItem item = new CategoryAdItem();
        item.setType(2);
        return item;
    }

    public static CategoryAdItem instanceAdCategoryItemFB(){
        CategoryAdItem item = new CategoryAdItem();
        item.setType(1);
        return item;
    }

}
