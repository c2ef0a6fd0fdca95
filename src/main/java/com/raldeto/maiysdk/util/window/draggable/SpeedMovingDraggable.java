/*
 * Moves a window so it follows the finger. The touch offset inside the view is recorded on down,
 * and each move places the window at the raw screen point minus that offset and minus the
 * invisible window margins. A drag only counts once isFingerMove reports movement from the down
 * point. After that, moves dispatch execute callbacks and up or cancel dispatches stop.
 * mTouchMoving is shared by onTouch and isTouchMoving.
 */
package com.raldeto.maiysdk.util.window.draggable;

import android.view.MotionEvent;
import android.view.View;

public class SpeedMovingDraggable
        extends BaseDraggable {

    private boolean mTouchMoving;

    private float mViewDownX;

    private float mViewDownY;

    private boolean isDragging = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mViewDownX = event.getX();
                mViewDownY = event.getY();
                mTouchMoving = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchMoving){
                    dispatchStopDraggingCallback();
                }
                // Returns whether a drag happened, so a drag consumes the up event. The finally
                // block clears the flag only after the return value is read.
                try {
                    return mTouchMoving;
                } finally {
                    mTouchMoving = false;
                }
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - getWindowInvisibleWidth();
                float y = event.getRawY() - getWindowInvisibleHeight();
                float moveX = x - mViewDownX;
                float moveY = y - mViewDownY;
                // Clamps only the top and left edges. Example: raw x 30 with a down offset of 50
                // gives moveX -20, which becomes 0.
                if (!isSupportMoveOffScreen()) {
                    moveX = Math.max(moveX, 0);
                    moveY = Math.max(moveY, 0);
                }
                updateLocation(moveX, moveY);
                if (mTouchMoving) {
                    dispatchExecuteDraggingCallback();
                } else if (isFingerMove(mViewDownX, event.getX(), mViewDownY, event.getY())) {
                    mTouchMoving = true;
                    dispatchStartDraggingCallback();
                }
                break;
        }
        return mTouchMoving;
    }

    @Override
    public boolean isTouchMoving() {
        return mTouchMoving;
    }
}
