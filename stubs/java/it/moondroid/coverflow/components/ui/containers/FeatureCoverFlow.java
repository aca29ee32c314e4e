// Stand-in for it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow (the moondroid
// cover flow view), which no reachable registry serves. A small working replacement: the
// adapter's items in a horizontal row, centred on the chosen one, which is drawn on top at full
// size while the others are smaller and dimmed. The row is a ring: past the last item comes the
// first. Tapping a side item or swiping sideways chooses the neighbouring item. Usable as an XML
// tag.
package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Arrays;

public class FeatureCoverFlow extends ViewGroup {
    public interface OnScrollPositionListener {
        void onScrolledToPosition(int position);

        void onScrolling();
    }

    /** Size of a side item against the chosen one; also the gap between item centres, in item widths. */
    private static final float SIDE_SCALE = 0.7f;
    private static final float SIDE_ALPHA = 0.6f;

    private final int touchSlop;
    private final Rect hitRect = new Rect();
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }

        @Override
        public void onInvalidated() {
            fillFromAdapter();
        }
    };
    private BaseAdapter adapter;
    private OnScrollPositionListener onScrollPositionListener;
    private int position;
    /** Child indices in drawing order: farthest from the chosen item first, the chosen one last. */
    private Integer[] drawingOrder = new Integer[0];
    private float downX, downY;
    private boolean dragging;

    public FeatureCoverFlow(Context context) {
        this(context, null);
    }

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(dataSetObserver);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(dataSetObserver);
        position = 0;
        fillFromAdapter();
    }

    public void setOnScrollPositionListener(OnScrollPositionListener onScrollPositionListener) {
        this.onScrollPositionListener = onScrollPositionListener;
    }

    /** The chosen item's adapter position. */
    public int getScrollPosition() {
        return position;
    }

    /** Chooses the item at position (taken round the ring) and tells the listener. */
    public void scrollToPosition(int position) {
        int count = getChildCount();
        if (count == 0) return;
        this.position = ((position % count) + count) % count;
        requestLayout();
        invalidate();
        if (onScrollPositionListener != null) onScrollPositionListener.onScrolledToPosition(this.position);
    }

    private void fillFromAdapter() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, this));
        }
        if (position >= count) position = 0;
        requestLayout();
    }

    /** Signed distance of a child from the chosen item, the short way round the ring. */
    private int offsetOf(int index) {
        int count = getChildCount();
        int offset = index - position;
        if (offset > count / 2) offset -= count;
        else if (offset < -(count - 1) / 2) offset += count;
        return offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centreX = (getPaddingLeft() + (r - l) - getPaddingRight()) / 2;
        int centreY = (getPaddingTop() + (b - t) - getPaddingBottom()) / 2;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int offset = offsetOf(i);
            int left = centreX - width / 2 + Math.round(offset * width * SIDE_SCALE);
            int top = centreY - height / 2;
            child.layout(left, top, left + width, top + height);
            float scale = offset == 0 ? 1f : SIDE_SCALE;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(offset == 0 ? 1f : SIDE_ALPHA);
        }
        drawingOrder = new Integer[count];
        for (int i = 0; i < count; i++) drawingOrder[i] = i;
        Arrays.sort(drawingOrder, (x, y) -> Math.abs(offsetOf(y)) - Math.abs(offsetOf(x)));
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return drawingOrder.length == childCount ? drawingOrder[drawingPosition] : drawingPosition;
    }

    /** The topmost child under (x, y), or -1. */
    private int childIndexAt(float x, float y) {
        for (int i = drawingOrder.length - 1; i >= 0; i--) {
            View child = getChildAt(drawingOrder[i]);
            if (child == null || child.getVisibility() != VISIBLE) continue;
            child.getHitRect(hitRect);
            if (hitRect.contains((int) x, (int) y)) return drawingOrder[i];
        }
        return -1;
    }

    /** True once the finger has moved sideways past the touch slop. */
    private boolean startDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
            dragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    /** The chosen item keeps its own touches until a sideways swipe starts; side items never get them. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                int touched = childIndexAt(downX, downY);
                return touched != -1 && touched != position;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(event) && onScrollPositionListener != null) onScrollPositionListener.onScrolling();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Swiping left brings the next item in from the right.
                    scrollToPosition(position + (event.getX() < downX ? 1 : -1));
                } else {
                    int touched = childIndexAt(event.getX(), event.getY());
                    if (touched != -1 && touched != position) scrollToPosition(position + Integer.signum(offsetOf(touched)));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return false;
        }
    }
}
