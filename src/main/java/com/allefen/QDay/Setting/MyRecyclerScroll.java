package com.allefen.QDay.Setting;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hide-on-scroll listener: show() once when the list has scrolled down past a small distance,
 * hide() once when it has then scrolled back up past it. Each runs once per change of direction.
 */
public abstract class MyRecyclerScroll extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 20;
    private int scrolled = 0;
    private boolean down = false;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only movement in the direction that would change the state is added up.
        if ((!down && dy > 0) || (down && dy < 0))
            scrolled += dy;
        if (!down && scrolled > THRESHOLD) {
            down = true;
            scrolled = 0;
            show();
        } else if (down && scrolled < -THRESHOLD) {
            down = false;
            scrolled = 0;
            hide();
        }
    }

    public abstract void show();

    public abstract void hide();
}
