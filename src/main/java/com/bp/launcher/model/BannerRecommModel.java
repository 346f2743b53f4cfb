/*
 * Carries one banner recommendation entry and lets it pass through Parcels. writeToParcel and the
 * Parcel constructor must keep the same field order. The nativeAd field is never written, so a
 * model rebuilt from a parcel keeps isAd but has a null nativeAd.
 */
package com.bp.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class BannerRecommModel  implements Parcelable {
    public int id;
    public String pkgName; // 去应用市场评论
    public String title; // 点击查看更多
    public String action; // 点击按钮显示的文字
    public String previewPath; // 预览图
    public String clickUrl; // url action 点击跳转的网址

    public boolean isAd;
    public UnifiedNativeAd nativeAd;

    public BannerRecommModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pkgName);
        dest.writeString(this.title);
        dest.writeString(this.action);
        dest.writeString(this.previewPath);
        dest.writeString(this.clickUrl);
        // isAd travels as a single byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping two readString
     * calls would silently mix up the strings.
     */
    protected BannerRecommModel(Parcel in) {
        this.id = in.readInt();
        this.pkgName = in.readString();
        this.title = in.readString();
        this.action = in.readString();
        this.previewPath = in.readString();
        this.clickUrl = in.readString();
        this.isAd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BannerRecommModel> CREATOR = new Parcelable.Creator<BannerRecommModel>() {
        @Override
        public BannerRecommModel createFromParcel(Parcel source) {
            return new BannerRecommModel(source);
        }

        @Override
        public BannerRecommModel[] newArray(int size) {
            return new BannerRecommModel[size];
        }
    };
}
