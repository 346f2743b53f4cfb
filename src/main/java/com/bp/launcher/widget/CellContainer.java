/*
 * Lays out item views on a fixed grid, COLUMNS x ROWS by default, and divides the view evenly into
 * cells during measure and layout. Each child's CellParams give the cell rectangle it covers.
 * findFreeSpace and isFree test rectangles against the children to find room for placement,
 * findItemView maps a cell back to its view, and addItem builds the view for an Item and tags the
 * view with it. The context must be a HomeActivity, and every child must carry CellParams.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;

/**
 * A grid of cells holding item views; each child covers spanX by spanY cells from its x, y.
 */
public class CellContainer extends ViewGroup {
    /**
     * The default grid size, which the drawer also uses to count the cells on each page.
     */
    public static final int COLUMNS = 4;
    public static final int ROWS = 5;
    private final int columns;
    private final int rows;

    public CellContainer(Context context) {
        this(context, null, COLUMNS, ROWS);
    }

    CellContainer(Context context, AttributeSet attrs, int columns, int rows) {
        super(context, attrs);
        this.columns = columns;
        this.rows = rows;
    }

    public int getCellWidth() {
        // Integer division drops the remainder: a 1080 px wide view with 4 columns has 270 px
        // cells, and a 1083 px view would leave 3 px unused.
        return getWidth() / columns;
    }

    public int getCellHeight() {
        return getHeight() / rows;
    }

    /**
     * The top-left cell of the first free area of the given size, row by row, or null.
     */
    public Point findFreeSpace(int spanX, int spanY) {
        // Scans rows top to bottom and each row left to right, and the loop bounds keep the area
        // inside the grid. For a 2 x 2 area on a 4 x 5 grid, x runs from 0 to 2 and y from 0 to 3.
        for (int y = 0; y + spanY <= rows; y++) {
            for (int x = 0; x + spanX <= columns; x++) {
                if (isFree(x, y, spanX, spanY, null)) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /**
     * Lets the cells of the ignore child count as free; findFreeSpace passes null, so every child
     * counts there.
     */
    boolean isFree(int x, int y, int spanX, int spanY, View ignore) {
        if (x < 0 || y < 0 || x + spanX > columns || y + spanY > rows) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellParams p = (CellParams) child.getLayoutParams();
            // Two rectangles overlap when each one starts before the other ends, on both axes. A 1
            // x 1 child at (1, 1) blocks a 2 x 2 area at (0, 0), because 0 < 2, 1 < 2, 0 < 2 and 1
            // < 2.
            if (child != ignore && x < p.x + p.spanX && p.x < x + spanX && y < p.y + p.spanY && p.y < y + spanY) {
                return false;
            }
        }
        return true;
    }

    public View findItemView(Point point) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellParams p = (CellParams) child.getLayoutParams();
            // Returns the first child whose rectangle contains the cell, or null when the cell is
            // empty.
            if (point.x >= p.x && point.x < p.x + p.spanX && point.y >= p.y && point.y < p.y + p.spanY) {
                return child;
            }
        }
        return null;
    }

    /**
     * Adds the item's view: a widget from the widget host, else an icon that opens the item on a
     * click and shows its options on a long press.
     */
    public View addItem(final Item item) {
        final HomeActivity home = (HomeActivity) getContext();
        View view;
        if (item._type == Item.Type.WIDGET) {
            // A widget gets its view from the static host and manager on HomeActivity, looked up
            // by the stored widget id.
            view = HomeActivity.appWidgetHost.createView(home, item._widgetId,
                    HomeActivity.appWidgetManager.getAppWidgetInfo(item._widgetId));
        } else {
            Drawable icon = item._icon;
            // An app item with no icon of its own takes the icon of the matching installed app; if
            // no app matches, the view shows only the label.
            if (icon == null && item._type == Item.Type.APP) {
                App app = AppComponents.getWorkspaceHelper().findAppByIntent(item._intent);
                icon = app == null ? null : app._icon;
            }
            view = new AppItemView(home, item._label, icon);
            view.setOnClickListener(new ItemClickListener(home, item));
            view.setOnLongClickListener(new ItemLongClickListener(home, item));
        }
        addItemView(view, item);
        return view;
    }

    void addItemView(View view, Item item) {
        // The tag carries the Item, so the model can be read back from the view with getTag.
        view.setTag(item);
        addView(view, new CellParams(item._x, item._y, item._spanX, item._spanY));
    }

    /**
     * Makes the view visible again; when animate is set, it fades from transparent to opaque over
     * 100 ms. A null view is ignored.
     */
    public void releaseItem(View view, boolean animate) {
        if (view != null) {
            view.setVisibility(VISIBLE);
            if (animate) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(100L);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellParams p = (CellParams) child.getLayoutParams();
            // Each child is measured to exactly its span of cells, using the same truncated cell
            // size that onLayout uses.
            child.measure(MeasureSpec.makeMeasureSpec(width / columns * p.spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / rows * p.spanY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / columns;
        int cellHeight = (b - t) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellParams p = (CellParams) child.getLayoutParams();
            // Child positions are relative to this view, so l and t serve only to compute the
            // width and height.
            child.layout(p.x * cellWidth, p.y * cellHeight, (p.x + p.spanX) * cellWidth, (p.y + p.spanY) * cellHeight);
        }
    }

    static class CellParams extends LayoutParams {
        final int x;
        final int y;
        final int spanX;
        final int spanY;

        CellParams(int x, int y, int spanX, int spanY) {
            // The MATCH_PARENT sizes are never read; onMeasure and onLayout use only x, y and the
            // spans.
            super(MATCH_PARENT, MATCH_PARENT);
            this.x = x;
            this.y = y;
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }
}
