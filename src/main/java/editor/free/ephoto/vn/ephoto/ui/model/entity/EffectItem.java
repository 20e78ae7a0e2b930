/*
 * Represents one effect entry, with its id, name, image, input arrays, category, comming_time
 * string, type code and favourite flag, and travels between components as a Parcelable. Equality
 * depends only on id, so two instances with the same id match in list lookups such as contains or
 * indexOf.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class EffectItem implements Parcelable {

    public static final Creator<EffectItem> CREATOR = new Creator<EffectItem>() {
        @Override
        public EffectItem createFromParcel(Parcel in) {
            return new EffectItem(in);
        }

        @Override
        public EffectItem[] newArray(int size) {
            return new EffectItem[size];
        }
    };
    /**
     * effect_classify defaults to 2, type to 1 and isFavorite to false. type and isFavorite are
     * not written to the parcel, so a copy read from a Parcel always has these two defaults.
     */
    private int effect_classify = 2;
    private String id, name, image, comming_time;
    /**
     * Unlike EffectInfo, these arrays have no default, so the getters return null when neither the
     * JSON, a setter nor the parcel supplied them.
     */
    private TextInputItem[] text_input;
    private PictureItem[] picture_input;

    private CategoryItem categoryItem;
    private int type = 1;
    private boolean isFavorite = false;

    public EffectItem() {
        super();
    }

    /**
     * Reads in the same order that writeToParcel writes, with comming_time last after
     * effect_classify.
     */
    protected EffectItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        // Copied into a typed array because readParcelableArray returns Parcelable[], which cannot
        // be cast to TextInputItem[].
        Parcelable[] temp = in.readParcelableArray(TextInputItem.class.getClassLoader());
        // A null array on the parcel leaves the field null, since it has no default.
        if (temp != null) {
            text_input = Arrays.copyOf(temp, temp.length, TextInputItem[].class);
        }
        temp = in.readParcelableArray(PictureItem.class.getClassLoader());
        if (temp != null) {
            picture_input = Arrays.copyOf(temp, temp.length, PictureItem[].class);
        }
        categoryItem = in.readParcelable(CategoryItem.class.getClassLoader());
        effect_classify = in.readInt();
        comming_time = in.readString();

    }

    public int getEffect_classify() {
        return effect_classify;
    }

    public void setEffect_classify(int effect_classify) {
        this.effect_classify = effect_classify;
    }

    public String getComming_time() {
        return comming_time;
    }

    public void setComming_time(String comming_time) {
        this.comming_time = comming_time;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public TextInputItem[] getText_input() {
        return text_input;
    }

    public void setText_input(TextInputItem[] text_input) {
        this.text_input = text_input;
    }

    public PictureItem[] getPicture_input() {
        return picture_input;
    }

    public void setPicture_input(PictureItem[] picture_input) {
        this.picture_input = picture_input;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        // writeParcelableArray accepts null and writes a marker that readParcelableArray turns
        // back into null.
        dest.writeParcelableArray(text_input, flags);
        dest.writeParcelableArray(picture_input, flags);
        dest.writeParcelable(categoryItem, flags);
        dest.writeInt(effect_classify);
        dest.writeString(comming_time);

    }

    /**
     * Any two EffectItem instances, subclasses included, are equal when their ids are equal. For
     * example, two items with id "42" but different names compare equal. For any other object it
     * falls back to Object.equals, which returns false because that object cannot be this
     * instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EffectItem) {
            return ((EffectItem) obj).getId().equals(getId());
        } else {
            return super.equals(obj);
        }
    }
}
