package com.bp.coc.extra;

/**
 * Handed to the engine's screenshot and font calls; the code uses no member of it.
 */
public interface OnScreenShootListener {
}
