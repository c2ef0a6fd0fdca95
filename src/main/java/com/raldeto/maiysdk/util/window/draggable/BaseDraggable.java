package com.raldeto.maiysdk.util.window.draggable;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Base of the touch handlers that drag a floating window: holds the window it moves and reports
 * the drag to a {@link DraggingCallback}. Attach it with {@link #start(View)}.
 */
public abstract class BaseDraggable implements View.OnTouchListener {

    private View mDecorView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    private DraggingCallback mDraggingCallback;

    /** Drags the window whose root is decorView (already added to its WindowManager). */
    public void start(View decorView) {
        // Every other method reads these fields, so calling them before start throws
        // NullPointerException.
        mDecorView = decorView;
        mWindowManager = (WindowManager) decorView.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The window must already have been added through a WindowManager. Otherwise these params
        // are not WindowManager.LayoutParams, and the cast throws ClassCastException.
        mWindowParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        // This replaces any touch listener already set on the root.
        decorView.setOnTouchListener(this);
    }

    public void setDraggingCallback(DraggingCallback callback) {
        mDraggingCallback = callback;
    }

    /** Whether the finger is dragging the window now. */
    public abstract boolean isTouchMoving();

    /** The screen width left of the window's area (e.g. a cut-out), in pixels. */
    protected int getWindowInvisibleWidth() {
        return getVisibleFrame().left;
    }

    /** The screen height above the window's area (e.g. the status bar), in pixels. */
    protected int getWindowInvisibleHeight() {
        return getVisibleFrame().top;
    }

    /**
     * The frame is the part of the screen the window can draw in. Its left and top are the insets
     * around it.
     */
    private Rect getVisibleFrame() {
        Rect frame = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(frame);
        return frame;
    }

    /** Whether the window may be dragged past the screen's left and top edges. */
    protected boolean isSupportMoveOffScreen() {
        return false;
    }

    /** Moves the window's top-left corner to (x, y). */
    protected void updateLocation(float x, float y) {
        // With TOP|START gravity, x and y are offsets from the screen's top-left corner, whatever
        // gravity the window was added with.
        mWindowParams.gravity = Gravity.TOP | Gravity.START;
        mWindowParams.x = (int) x;
        mWindowParams.y = (int) y;
        // The window must still be attached, or updateViewLayout throws IllegalArgumentException.
        mWindowManager.updateViewLayout(mDecorView, mWindowParams);
    }

    /** Whether the finger went further than the touch slop, so the gesture is a drag and not a tap. */
    protected boolean isFingerMove(float downX, float moveX, float downY, float moveY) {
        int slop = ViewConfiguration.get(mDecorView.getContext()).getScaledTouchSlop();
        // A movement equal to the slop already counts as a drag, on either axis.
        return Math.abs(moveX - downX) >= slop || Math.abs(moveY - downY) >= slop;
    }

    protected void dispatchStartDraggingCallback() {
        // A callback is optional, so every dispatch checks for null.
        if (mDraggingCallback != null) {
            mDraggingCallback.onStartDragging(mDecorView);
        }
    }

    protected void dispatchExecuteDraggingCallback() {
        if (mDraggingCallback != null) {
            mDraggingCallback.onExecuteDragging(mDecorView);
        }
    }

    protected void dispatchStopDraggingCallback() {
        if (mDraggingCallback != null) {
            mDraggingCallback.onStopDragging(mDecorView);
        }
    }

    public interface DraggingCallback {
        void onStartDragging(View window);

        void onExecuteDragging(View window);

        void onStopDragging(View window);
    }
}
