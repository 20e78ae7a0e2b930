/*
 * Holds the category array as Gson fills it; null when the reply lacks category_list.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the category list reply: {"category_list": [CategoryItem, ...]}.
 */
public class CategoryData {
    private CategoryItem[] category_list;

    public CategoryItem[] getCategory_list() {
        return category_list;
    }
}
