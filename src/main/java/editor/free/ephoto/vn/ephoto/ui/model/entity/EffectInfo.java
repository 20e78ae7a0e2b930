/*
 * Describes an effect's text and picture inputs along with its name, image, description and owning
 * category, and moves between components as a Parcelable. The nested CategoryItem and the input
 * arrays are written as Parcelables of their own. The Parcel constructor reads them back in the
 * same order that writeToParcel writes them.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class EffectInfo implements Parcelable {

    public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel in) {
            return new EffectInfo(in);
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };
    /**
     * Defaults to 2 and is the last value written to the parcel, after the category.
     */
    private int effect_classify = 2;
    private String name;
    private String image;
    private String description;
    /**
     * Both input arrays start empty instead of null, so callers can loop over them without a null
     * check unless a setter stores null.
     */
    private TextInputItem[] text_input = new TextInputItem[0];
    private PictureItem[] picture_input = new PictureItem[0];
    private CategoryItem categoryItem;

    public EffectInfo() {
        super();
    }

    protected EffectInfo(Parcel in) {
        name = in.readString();
        image = in.readString();
        description = in.readString();
        // readParcelableArray returns a Parcelable[] whose runtime type is not TextInputItem[], so
        // a plain cast would throw ClassCastException. Arrays.copyOf builds a correctly typed
        // array of the same length instead.
        Parcelable[] temp = in.readParcelableArray(TextInputItem.class.getClassLoader());
        // A null array on the parcel leaves the empty default in place rather than storing null.
        if (temp != null) {
            text_input = Arrays.copyOf(temp, temp.length, TextInputItem[].class);
        }
        temp = in.readParcelableArray(PictureItem.class.getClassLoader());
        if (temp != null) {
            picture_input = Arrays.copyOf(temp, temp.length, PictureItem[].class);
        }
        // Passes CategoryItem's class loader so its CREATOR can be found; the result is null when
        // a null category was written.
        categoryItem = in.readParcelable(CategoryItem.class.getClassLoader());
        effect_classify = in.readInt();
    }

    public int getEffect_classify() {
        return effect_classify;
    }

    public void setEffect_classify(int effect_classify) {
        this.effect_classify = effect_classify;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeParcelableArray(text_input, flags);
        dest.writeParcelableArray(picture_input, flags);
        dest.writeParcelable(categoryItem, flags);
        dest.writeInt(effect_classify);

    }
}
