/*
 * Holds one recommendation list entry, which may be a plain resource or an ad slot backed by a
 * Google or Facebook native ad object. Parcelling copies only the id, resource, type and text
 * fields plus isAd. googleAd, isGoogleAd and ad are not written, so they read back as null and
 * false.
 */
package com.bp.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * 推荐列表对象
 */

public class RecommendModel implements Parcelable {

    public int id;
    public int resourceId;
    public String pkgName;
    public int type;
    public String title;
    public String url;
    public String label;
    public String previewPath;
    public String desc;
    public boolean isAd;
    public UnifiedNativeAd googleAd;
    public boolean isGoogleAd;
    public NativeAd ad;

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists the descriptive fields as space-separated key=value pairs, such as "resourceId=3
        // type=1 title=...". id, pkgName and previewPath are left out.
        return "resourceId" + "=" + resourceId
                + " "
                + "type" + "=" + type
                + " "
                + "title" + "=" + title
                + " "
                + "url" + "=" + url
                + " "
                + "label" + "=" + label
                + " "
                + "desc" + "=" + desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.resourceId);
        dest.writeString(this.pkgName);
        dest.writeInt(this.type);
        // previewPath is written before title, which differs from the order the fields are
        // declared in. The Parcel constructor follows this written order, and that match is what
        // must stay in step.
        dest.writeString(this.previewPath);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.label);
        dest.writeString(this.desc);
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
    }

    public RecommendModel() {
    }

    protected RecommendModel(Parcel in) {
        this.id = in.readInt();
        this.resourceId = in.readInt();
        this.pkgName = in.readString();
        this.type = in.readInt();
        this.previewPath = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.label = in.readString();
        this.desc = in.readString();
        // Any nonzero byte restores isAd as true.
        this.isAd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RecommendModel> CREATOR = new Parcelable.Creator<RecommendModel>() {
        @Override
        public RecommendModel createFromParcel(Parcel source) {
            return new RecommendModel(source);
        }

        @Override
        public RecommendModel[] newArray(int size) {
            return new RecommendModel[size];
        }
    };
}
