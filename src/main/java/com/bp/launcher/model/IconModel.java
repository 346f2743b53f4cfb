/*
 * Describes one icon with its preview, resource and guide image paths, and lets it pass through
 * Parcels. All ten fields are written and read back in one fixed order.
 */
package com.bp.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IconModel implements Parcelable {

    public int iconId; // 图标id
    public String title; // 标题
    public String previewPath; // 预览图
    public String resourcePath; // 资源图
    public String typeName; // 图标所在系列名称
    public String guidePath; // 指导图标
    public String previewGuide1; // 引导图标1
    public String previewGuide2; // 引导图标2
    public String previewGuide3; // 引导图标3
    public String previewGuide4; // 引导图标4

    public IconModel() {
    }

    /**
     * Joins typeName and iconId with an underscore: typeName "neon" and iconId 7 give "neon_7",
     * and a null typeName gives "null_7".
     */
    public String getSeriesName() {
        return typeName + "_" + iconId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iconId);
        dest.writeString(this.title);
        dest.writeString(this.previewPath);
        dest.writeString(this.resourcePath);
        dest.writeString(this.typeName);
        dest.writeString(this.guidePath);
        dest.writeString(this.previewGuide1);
        dest.writeString(this.previewGuide2);
        dest.writeString(this.previewGuide3);
        dest.writeString(this.previewGuide4);
    }

    /**
     * Mirrors writeToParcel field for field; readString returns null wherever a null string was
     * written.
     */
    protected IconModel(Parcel in) {
        this.iconId = in.readInt();
        this.title = in.readString();
        this.previewPath = in.readString();
        this.resourcePath = in.readString();
        this.typeName = in.readString();
        this.guidePath = in.readString();
        this.previewGuide1 = in.readString();
        this.previewGuide2 = in.readString();
        this.previewGuide3 = in.readString();
        this.previewGuide4 = in.readString();
    }

    public static final Parcelable.Creator<IconModel> CREATOR = new Parcelable.Creator<IconModel>() {
        @Override
        public IconModel createFromParcel(Parcel source) {
            return new IconModel(source);
        }

        @Override
        public IconModel[] newArray(int size) {
            return new IconModel[size];
        }
    };
}
