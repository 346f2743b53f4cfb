package com.bp.model;

public class WallpaperType {
    public int id; // sent as wallpaperType; 0 is all
    public String title;
}
