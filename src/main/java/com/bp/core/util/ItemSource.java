package com.bp.core.util;

/**
 * Where an item lives.
 */
public enum ItemSource {
    Desktop, Dock
}
