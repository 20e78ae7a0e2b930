/*
 * Holds an effect id and its EffectInfo, and writes them into a Parcel in a fixed order: the id as
 * a string, then the info as a nested Parcelable. The no-argument constructor serves callers that
 * fill it through setters. The Parcel constructor and CREATOR rebuild it on the receiving side.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One effect with everything the input and generate screens need: its id and its EffectInfo
 * (inputs, image, category). Parcelable so it can travel in Intents and Bundles.
 */
public class EffectDetail implements Parcelable {

    /**
     * Android looks this field up by name to rebuild instances from a Parcel.
     */
    public static final Creator<EffectDetail> CREATOR = new Creator<EffectDetail>() {
        @Override
        public EffectDetail createFromParcel(Parcel in) {
            return new EffectDetail(in);
        }

        @Override
        public EffectDetail[] newArray(int size) {
            return new EffectDetail[size];
        }
    };
    private String id;
    private EffectInfo effect_info;

    public EffectDetail() {
        super();
    }

    /**
     * Order mirrors writeToParcel.
     */
    protected EffectDetail(Parcel in) {
        id = in.readString();
        // Uses EffectInfo's class loader so that the nested Parcelable's class can be found when
        // it is read back.
        effect_info = in.readParcelable(EffectInfo.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EffectInfo getEffect_info() {
        return effect_info;
    }

    public void setEffect_info(EffectInfo effect_info) {
        this.effect_info = effect_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(effect_info, flags);
    }
}
