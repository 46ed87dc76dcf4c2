/*
 * Holds one page of wallpaper results: paging counters and flags, plus the wallpaper details on
 * that page. Because it is Parcelable, it can travel in Intents and Bundles. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order. The nested list is written
 * with WallpaperInfoDetail's own Parcelable code and read back through that class's CREATOR.
 */
package com.dalderix.business.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class WallpaperInfo implements Parcelable {
    public int firstPage;
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    public boolean lastPage;
    public int navigatePages;
    public int[] navigatepageNums;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int prePage;
    public int size;
    public int total;
    public List<WallpaperInfoDetail> wallpaperInfoDtos;

    public WallpaperInfo() {
    }

    public WallpaperInfo(Parcel in) {
        firstPage = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        hasNextPage = in.readByte() != 0;
        hasPreviousPage = in.readByte() != 0;
        lastPage = in.readByte() != 0;
        navigatePages = in.readInt();
        // When writeIntArray was given null, createIntArray returns null, so this array can still
        // be null after unparcelling.
        navigatepageNums = in.createIntArray();
        pageNum = in.readInt();
        pageSize = in.readInt();
        pages = in.readInt();
        prePage = in.readInt();
        size = in.readInt();
        total = in.readInt();
        // A list written as null comes back as null here, so callers must still null-check
        // wallpaperInfoDtos.
        wallpaperInfoDtos = in.createTypedArrayList(WallpaperInfoDetail.CREATOR);
    }

    /**
     * Android finds this factory through the static field named CREATOR, so the field name and its
     * public static final modifiers must stay as they are.
     */
    public static final Creator<WallpaperInfo> CREATOR = new Creator<WallpaperInfo>() {
        @Override
        public WallpaperInfo createFromParcel(Parcel in) {
            return new WallpaperInfo(in);
        }

        @Override
        public WallpaperInfo[] newArray(int size) {
            return new WallpaperInfo[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "WallpaperInfo{" + "firstPage=" + firstPage + ", hasNextPage=" + hasNextPage + ", hasPreviousPage=" + hasPreviousPage + ", lastPage=" + lastPage + ", navigatePages=" + navigatePages + ", navigatepageNums=" + Arrays.toString(navigatepageNums) + ", pageNum=" + pageNum + ", pageSize=" + pageSize + ", pages=" + pages + ", prePage=" + prePage + ", size=" + size + ", total=" + total + ", wallpaperInfoDtos=" + wallpaperInfoDtos + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(firstPage);
        dest.writeByte((byte) (hasNextPage ? 1 : 0));
        dest.writeByte((byte) (hasPreviousPage ? 1 : 0));
        dest.writeByte((byte) (lastPage ? 1 : 0));
        dest.writeInt(navigatePages);
        // Any change to this sequence must be mirrored in the constructor above, or every later
        // field will be read from the wrong position.
        dest.writeIntArray(navigatepageNums);
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeInt(pages);
        dest.writeInt(prePage);
        dest.writeInt(size);
        dest.writeInt(total);
        dest.writeTypedList(wallpaperInfoDtos);
    }
}
