package com.bp.launcher.fragment;

/**
 * The same base as RefreshBaseFragment, under the name IconFragment uses.
 */
public abstract class ThemeBaseFragment extends RefreshBaseFragment {
}
