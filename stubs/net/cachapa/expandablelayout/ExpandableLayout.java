// Stand-in for the expandablelayout library (not served): only what the app calls.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Shows its content at a fraction (0 collapsed .. 1 expanded) of its height; expand() and
 * collapse() animate that fraction and report each step to the listener. Starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {
    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    private static final int DEFAULT_DURATION = 300;

    private float expansion;
    private int state = State.COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        // The attributes are not read in this stub, so it always starts collapsed, with a 300 ms
        // duration, no parallax and vertical growth only; the library's ExpandableLayout reads its
        // initial expanded state, duration, parallax and orientation from them. The library also
        // keeps the expansion across recreation through its saved state, which this stub does not.
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        setVisibility(expansion == 0 && height == 0 ? GONE : VISIBLE);
        setMeasuredDimension(width, Math.round(height * expansion));
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void expand() {
        animateTo(1);
    }

    public void collapse() {
        animateTo(0);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (animate) {
            animateTo(expand ? 1 : 0);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        setExpansion(expand ? 1 : 0);
    }

    private void animateTo(final int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(DEFAULT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setExpansion(target);
                }
            }
        });
        animator.start();
    }

    private void setExpansion(float value) {
        if (expansion == value) {
            return;
        }
        float delta = value - expansion;
        if (value == 0) {
            state = State.COLLAPSED;
        } else if (value == 1) {
            state = State.EXPANDED;
        } else {
            state = delta < 0 ? State.COLLAPSING : State.EXPANDING;
        }
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        expansion = value;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value, state);
        }
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnExpansionUpdateListener {
        /** expansionFraction: 0 collapsed .. 1 expanded; state: one of {@link State}. */
        void onExpansionUpdate(float expansionFraction, int state);
    }
}
