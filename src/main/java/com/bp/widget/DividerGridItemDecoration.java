/*
 * Spaces grid items. Every item gets space pixels above it. Under a GridLayoutManager, a two-span
 * item also gets space on both sides, and a one-span item gets it on the left, plus the right when
 * it closes a row of cloumnCount columns.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
	private int space = 0;

	private int cloumnCount;

	public DividerGridItemDecoration(Context context,int dimenPx,int cloumn) {
		this.space = dimenPx;
		cloumnCount=cloumn;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		//竖直设置一个大小
		outRect.top = space;

		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		int childAdapterPosition = parent.getChildAdapterPosition(view);

		//对GridLayoutManager的布局model进行判断区分
		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

			int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
			int spanCount = gridLayoutManager.getSpanCount();
			// Span sizes other than 1 and 2 keep only the top inset. A span-2 item at adapter
			// position 0 loses its top inset.
			if (spanSize == 2) {
				outRect.right=outRect.left = space;
				if(childAdapterPosition==0){
					outRect.top=0;
				}

			} else if (spanSize == 1) {
				//spanSize=1,表示占一个位置,一行可以显示spanCount个,
				int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);
				outRect.left = space;
				// Example: with cloumnCount 3, span indices 0 and 1 get only a left inset and
				// index 2 gets both, so neighbouring cells end up one space apart.
				if((spanIndex+1) % cloumnCount == 0 ) {
					outRect.right = space;
				}
			}
		}

	}
}
