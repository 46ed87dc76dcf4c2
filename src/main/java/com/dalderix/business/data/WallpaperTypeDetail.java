/*
 * Parcelable record of a wallpaper type: numeric type, category id and tag. The Parcel constructor
 * reads type, categoryId and then tag, mirroring writeToParcel, so the two methods must change
 * together.
 */
package com.dalderix.business.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class WallpaperTypeDetail implements Parcelable {
    public int type;
    public int categoryId;
    public String tag;

    public WallpaperTypeDetail() {
    }

    /**
     * Expects a parcel laid out by writeToParcel below; any other layout misassigns the fields.
     */
    public WallpaperTypeDetail(Parcel in) {
        type = in.readInt();
        categoryId = in.readInt();
        tag = in.readString();
    }


    @NonNull
    @Override
    public String toString() {
        return "WallpaperTypeDetail{" + "type=" + type + ", categoryId=" + categoryId + ", tag='" + tag + '\'' + '}';
    }

    public static final Creator<WallpaperTypeDetail> CREATOR = new Creator<WallpaperTypeDetail>() {
        @Override
        public WallpaperTypeDetail createFromParcel(Parcel in) {
            return new WallpaperTypeDetail(in);
        }

        @Override
        public WallpaperTypeDetail[] newArray(int size) {
            return new WallpaperTypeDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(categoryId);
        // A null tag is written and read back as null by Parcel's string methods.
        dest.writeString(tag);
    }
}
