/*
 * Carries one category's display and download data, filled by Gson from JSON and passed between
 * Android components as a Parcelable. The Parcel constructor reads fields back in the exact order
 * writeToParcel writes them, so both lists must be changed together. The CREATOR field is what the
 * platform calls to rebuild instances and arrays from a Parcel.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryItem implements Parcelable {
    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            // Allocates an array of nulls only; the platform fills the slots itself.
            return new CategoryItem[size];
        }
    };
    private String small_icon;
    private String id, name, image, play_link, download_link, splash_screen;
    /**
     * type stays 0 when the JSON omits it, because the public no-arg constructor lets this
     * initialiser run before Gson sets fields.
     */
    private int type = 0;

    /**
     * Maps the JSON key package_name onto play_package_name; without this annotation the field
     * would stay null after parsing that JSON.
     */
    @SerializedName("package_name")
    private String play_package_name;

    public CategoryItem() {
        super();
    }

    /**
     * Reads eight strings: id, name, image, small_icon, play_link, play_package_name,
     * download_link, splash_screen. Then it reads type as an int. Any mismatch with writeToParcel
     * shifts every later value into the wrong field.
     */
    protected CategoryItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        small_icon = in.readString();
        play_link = in.readString();
        play_package_name = in.readString();
        download_link = in.readString();
        splash_screen = in.readString();
        type = in.readInt();
    }

    public String getSplash_screen() {
        return splash_screen;
    }

    public void setSplash_screen(String splash_screen) {
        this.splash_screen = splash_screen;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public String getPlay_package_name() {
        return play_package_name;
    }

    public void setPlay_package_name(String play_package_name) {
        this.play_package_name = play_package_name;
    }

    public String getPlay_link() {
        return play_link;
    }

    public void setPlay_link(String play_link) {
        this.play_link = play_link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public void setSmall_icon(String small_icon) {
        this.small_icon = small_icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive the round trip, since Parcel.writeString and readString both carry null
     * through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(small_icon);
        dest.writeString(play_link);
        dest.writeString(play_package_name);
        dest.writeString(download_link);
        dest.writeString(splash_screen);
        dest.writeInt(type);
    }
}
