/*
 * Pairs an effect's text label with the user's entry and carries both through a Parcel, name
 * first, then value. name has no setter, so only parsing or unparcelling sets it. value is written
 * as the user types.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One text input of an effect. name is the label shown to the user (from the effect's JSON);
 * value is what the user typed, sent as one text[] of the create-image request.
 */
public class TextInputItem implements Parcelable {

    public static final Creator<TextInputItem> CREATOR = new Creator<TextInputItem>() {
        @Override
        public TextInputItem createFromParcel(Parcel in) {
            return new TextInputItem(in);
        }

        @Override
        public TextInputItem[] newArray(int size) {
            return new TextInputItem[size];
        }
    };
    private String name;
    private String value;

    public TextInputItem() {
        super();
    }

    /**
     * Order mirrors writeToParcel.
     */
    protected TextInputItem(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // value is null until the user types; writeString accepts that, so an untouched field
        // comes back from the Parcel still null.
        dest.writeString(value);
    }
}
