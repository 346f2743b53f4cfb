package com.bp.launcher.model;

/**
 * A music entry; HomeActivity only keeps a list of them.
 */
public class Song {
}
