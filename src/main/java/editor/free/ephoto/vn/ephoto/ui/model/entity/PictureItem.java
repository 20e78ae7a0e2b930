/*
 * Holds one picture slot's data and parcels it as width, height, imageUri and imageEphotoUrl, in
 * that order. The URI is stored as a string and converted at the getter and setter, so a null URI
 * stays null both ways.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo input of an effect. width and height come from the effect's JSON and give the size
 * the effect expects for this photo. imageUri (the photo the user chose, kept as a string so Gson
 * and preferences can hold it) and imageEphotoUrl (where the server stored the upload) are filled
 * in on the client.
 */
public class PictureItem implements Parcelable {

    public static final Creator<PictureItem> CREATOR = new Creator<PictureItem>() {
        @Override
        public PictureItem createFromParcel(Parcel in) {
            return new PictureItem(in);
        }

        @Override
        public PictureItem[] newArray(int size) {
            return new PictureItem[size];
        }
    };
    /**
     * Zero when the JSON gives no size; the input widget then shows a square slot.
     */
    private int width, height;
    private String imageUri;
    private String imageEphotoUrl;

    public PictureItem() {
        super();
    }

    /**
     * Order mirrors writeToParcel.
     */
    protected PictureItem(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        imageUri = in.readString();
        imageEphotoUrl = in.readString();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Null until a photo was chosen for this input.
     */
    public Uri getImageUri() {
        // Parses on every call, so each call returns a new Uri equal in value to the last.
        return imageUri == null ? null : Uri.parse(imageUri);
    }

    public void setImageUri(Uri imageUri) {
        // Keeps the string form, which getImageUri parses back into an equal Uri.
        this.imageUri = imageUri == null ? null : imageUri.toString();
    }

    public String getImageEphotoUrl() {
        return imageEphotoUrl;
    }

    public void setImageEphotoUrl(String imageEphotoUrl) {
        this.imageEphotoUrl = imageEphotoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints go first, then the two strings; writeString accepts null, so an input with no
        // photo or upload yet parcels without error.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imageUri);
        dest.writeString(imageEphotoUrl);
    }
}
