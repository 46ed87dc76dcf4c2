// Stand-in for the ExoPlayer 2 MediaItem (not served): a media item is the uri to play.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    /** Where the media comes from; null when the item was built without a uri. */
    public final PlaybackProperties playbackProperties;

    private MediaItem(PlaybackProperties playbackProperties) {
        this.playbackProperties = playbackProperties;
    }

    public static final class PlaybackProperties {
        public final Uri uri;

        PlaybackProperties(Uri uri) {
            this.uri = uri;
        }
    }

    public static final class Builder {
        private Uri uri;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri == null ? null : new PlaybackProperties(uri));
        }
    }
}
