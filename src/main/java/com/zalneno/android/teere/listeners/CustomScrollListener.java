/*
 * Tracks which way a finger moves over a list. When the list's scroll state changes,
 * onScrollStateChanged replaces the list's touch listener with a new anonymous one. That listener
 * records the start point on ACTION_DOWN and, on each ACTION_MOVE, sets the shared scrollDown flag
 * from the change in y.
 */
package com.zalneno.android.teere.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Listens to screen scroll events.
 */
public class CustomScrollListener implements AbsListView.OnScrollListener, View.OnTouchListener {
       
        private final String tag = "SCROLL";
        private boolean scrollDown=false;
       
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

        	       }
       
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
                view.setOnTouchListener(new View.OnTouchListener() {

                    private float mInitialX;
                    private float mInitialY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mInitialX = event.getX();
                                mInitialY = event.getY();
                                // Returning true consumes the down event, so the view's own
                                // onTouchEvent is not called for it.
                                return true;

                            case MotionEvent.ACTION_MOVE:
                                float y = event.getY();
                                // A positive dy means the finger moved down the screen: down at
                                // y=200 and a move to y=260 give dy=60 and set scrollDown to true,
                                // while dy=0 leaves the flag unchanged.
                                float dy = y - mInitialY;
                                if(dy>0)
                                {
                                    Log.d(tag,"SCROLL DOWN");
                                    scrollDown=true;
                                }
                                else if(dy<0) 
                                {
                                    Log.d(tag,"SCROLL up");
                                    scrollDown=false;
                                }
                                break;
                        }
                        return false;}
                    });

                   }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
                return false;
        }
       
}
