/*
 * Emoji category that compares and hashes by id alone, so two instances sharing an id count as
 * duplicates in sets and maps.
 */
package com.bp.launcher.model;

import androidx.annotation.Nullable;

public class EmojiType {
    public int id;
    public String title;
    public String resourcePath;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof EmojiType)) {
            return false;
        }

        return ((EmojiType) obj).id == this.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
