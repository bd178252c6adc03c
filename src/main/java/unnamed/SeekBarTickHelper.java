/*
 * Adds tick marks and a themed thumb to a SeekBar alongside i2's own setup. loadFromAttributes
 * reads the thumb, the tick drawable and its tint and tint mode from the AppCompatSeekBar
 * attributes, setTickMark installs the drawable on the seek bar and applyTickMarkTint tints it.
 * The remaining methods draw evenly spaced ticks onto a given canvas and keep the tick drawable's
 * state in step with the seek bar's.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;

public class SeekBarTickHelper extends i2 {
    public Drawable tickMark;
    public ColorStateList tickMarkTint = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    /**
     * These flags record whether a tint or mode was given, so applyTickMarkTint leaves an untinted
     * drawable alone.
     */
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;
    public final SeekBar seekBar;

    public SeekBarTickHelper(SeekBar view) {
        super(view);
        seekBar = view;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        l3 a = l3.v(seekBar.getContext(), attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);

       u9.i0(seekBar,seekBar.getContext(),R.styleable.AppCompatSeekBar,attrs,a.r(),defStyleAttr, 0);
        Drawable thumb = a.h(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }
        // setTickMark runs before the tint is read, so its own applyTickMarkTint call sees no tint
        // yet; the call at the end applies it.
        setTickMark(a.g(R.styleable.AppCompatSeekBar_tickMark));
        if (a.s(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            this.tickMarkTintMode = t2.d(a.k(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1),  this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (a.s(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTint = a.c(R.styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }
        a.w();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        if (this.tickMark != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            // mutate() comes first so tinting this drawable does not change other drawables that
            // share its state.
            this.tickMark = t7.r(this.tickMark.mutate());
            if (this.hasTickMarkTint) {
                t7.o(this.tickMark,  this.tickMarkTint);
            }
            if (this.hasTickMarkTintMode) {
                t7.p(this.tickMark, this.tickMarkTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            int max = this.seekBar.getMax();
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                // A negative intrinsic size means none, so the bounds fall back to a 2x2 box; an
                // 8-wide drawable gets bounds from -4 to 4.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                this.tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Spacing between ticks: width 220, paddings 10 and 10 and max 4 give 200 / 4 = 50
                // px, so the loop draws max + 1 ticks at 0, 50 ... 200 from the left padding,
                // centred vertically.
                float width = ((float) (this.seekBar.getWidth() - this.seekBar.getPaddingLeft()) - this.seekBar.getPaddingRight()) / max;
                int save = canvas.save();
                canvas.translate(this.seekBar.getPaddingLeft(), this.seekBar.getHeight() / 2);
                for (int i = 0; i <= max; i++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }

    public void refreshTickState() {
        Drawable drawable = this.tickMark;
        // The seek bar is invalidated only when setState reports that the drawable's appearance
        // changed.
        if (drawable != null && drawable.isStateful() && this.tickMark.setState(this.seekBar.getDrawableState())) {
            this.seekBar.invalidateDrawable(this.tickMark);
        }
    }

    public void jumpTickStates() {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

     public void setTickMark(Drawable drawable) {
        Drawable oldTickMark = this.tickMark;
        // The old drawable is detached so it no longer invalidates the seek bar.
        if (oldTickMark != null) {
            oldTickMark.setCallback(null);
        }
        this.tickMark = drawable;
        if (drawable != null) {
            drawable.setCallback(this.seekBar);
            t7.m(drawable, u9.B(this.seekBar));
            if (drawable.isStateful()) {
                drawable.setState(this.seekBar.getDrawableState());
            }
            applyTickMarkTint();
        }
        this.seekBar.invalidate();
    }
}
