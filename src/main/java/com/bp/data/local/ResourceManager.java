package com.bp.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.bp.BpApplication;
import com.bp.launcher.model.EmojiType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the recently shared emojis, newest first. The list is read once and stored on exit.
 */
public class ResourceManager {
    private static ResourceManager instance;
    private final List<EmojiType> recentEmojis = new ArrayList<>();

    private ResourceManager() {
        List<EmojiType> saved = new Gson().fromJson(prefs().getString("recent", "[]"),
                new TypeToken<List<EmojiType>>() {}.getType());
        recentEmojis.addAll(saved);
    }

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return BpApplication.getAppContext().getSharedPreferences("emoji_recent", Context.MODE_PRIVATE);
    }

    public List<EmojiType> getRecentEmojis() {
        return recentEmojis;
    }

    public void addRecentEmoji(EmojiType emoji) {
        // EmojiType equals by id, so a shared emoji moves to the front instead of repeating
        recentEmojis.remove(emoji);
        recentEmojis.add(0, emoji);
    }

    public void onExit() {
        prefs().edit().putString("recent", new Gson().toJson(recentEmojis)).apply();
    }
}
