/*
 * Data for one grid cell that can travel in a Bundle or Intent as a Parcelable. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: id, title,
 * previewPath, pkgName. Adding a field means changing both in step.
 */
package com.bp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cell of a theme tab's grid.
 */
public class ResMode implements Parcelable {
    public int id;
    public String title;
    public String previewPath;
    public String pkgName;

    public ResMode() {
    }

    protected ResMode(Parcel in) {
        id = in.readInt();
        title = in.readString();
        previewPath = in.readString();
        pkgName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(previewPath);
        dest.writeString(pkgName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel.
     */
    public static final Creator<ResMode> CREATOR = new Creator<ResMode>() {
        @Override
        public ResMode createFromParcel(Parcel source) {
            return new ResMode(source);
        }

        @Override
        public ResMode[] newArray(int size) {
            return new ResMode[size];
        }
    };
}
