/*
 * Describes one wallpaper item: author, ids, counts, source URLs, tag, title, type, like and
 * collection state, and a private index. The integer state fields use 1 for on and 0 for off. The
 * boolean accessors compare against 1, and the setters write 1 or 0. The class is Parcelable.
 * writeToParcel and the Parcel constructor walk the fields in the same order, which differs from
 * declaration order because relationId comes before sourceUrl.
 */
package com.dalderix.business.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class WallpaperInfoDetail implements Parcelable {
    public String author;
    public String headUrl;
    public int categoryId;
    public int collectionNum;
    public int collectionState;
    public int id;
    public int likeNum;
    public int likeState;
    public String sourceUrl;
    public String sourceUrlSmall;
    public String tag;
    public String title;
    public int type; // 壁纸类型为图片（ 0 ） 和视频（1）
    public String relationId;
    /**
     * Not set by the server-facing public fields; it is assigned through setIndex and still
     * carried through parcels and toString.
     */
    private int index;

    public WallpaperInfoDetail() {
    }

    public WallpaperInfoDetail(Parcel in) {
        author = in.readString();
        headUrl = in.readString();
        categoryId = in.readInt();
        collectionNum = in.readInt();
        collectionState = in.readInt();
        id = in.readInt();
        likeNum = in.readInt();
        likeState = in.readInt();
        // Read here, before sourceUrl, to match writeToParcel; moving it in only one of the two
        // methods would shift every later string.
        relationId = in.readString();
        sourceUrl = in.readString();
        sourceUrlSmall = in.readString();
        tag = in.readString();
        title = in.readString();
        type = in.readInt();
        index = in.readInt();
    }

    public boolean isCollected() {
        // Only exactly 1 counts as collected; a value of 2, for example, reads as not collected.
        return collectionState == 1;
    }

    public boolean isDynamic() {
        // 壁纸类型为图片（ 0 ） 和视频（1）
        return type == 1;
    }

    public boolean isLike() {
        return likeState == 1;
    }

    public void setCollectionState(boolean collect) {
        // Writes 1 or 0 so that isCollected reads the value back; collectionNum is left unchanged.
        this.collectionState = collect ? 1 : 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLikeState(boolean isLike) {
        // Writes 1 or 0, matching the check in isLike; likeNum is left unchanged.
        this.likeState = isLike ? 1 : 0;
    }

    /**
     * Also used by WallpaperInfo to rebuild its nested list, so this class's parcel layout is part
     * of that class's layout too.
     */
    public static final Creator<WallpaperInfoDetail> CREATOR = new Creator<WallpaperInfoDetail>() {
        @Override
        public WallpaperInfoDetail createFromParcel(Parcel in) {
            return new WallpaperInfoDetail(in);
        }

        @Override
        public WallpaperInfoDetail[] newArray(int size) {
            return new WallpaperInfoDetail[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "WallpaperInfoDetail{" + "author='" + author + '\'' + ", headUrl='" + headUrl + '\'' + ", categoryId=" + categoryId + ", collectionNum=" + collectionNum + ", collectionState=" + collectionState + ", id=" + id + ", likeNum=" + likeNum + ", likeState=" + likeState + ", relationId='" + relationId + '\'' + ", sourceUrl='" + sourceUrl + '\'' + ", sourceUrlSmall='" + sourceUrlSmall + '\'' + ", tag='" + tag + '\'' + ", title='" + title + '\'' + ", type=" + type + ", index=" + index + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(headUrl);
        dest.writeInt(categoryId);
        dest.writeInt(collectionNum);
        dest.writeInt(collectionState);
        dest.writeInt(id);
        dest.writeInt(likeNum);
        dest.writeInt(likeState);
        dest.writeString(relationId);
        dest.writeString(sourceUrl);
        dest.writeString(sourceUrlSmall);
        dest.writeString(tag);
        dest.writeString(title);
        dest.writeInt(type);
        // Index is written last, so a reader that stops before it would leave index at its default
        // of 0.
        dest.writeInt(index);
    }
}
