/*
 * Adds tap and long-press callbacks to RecyclerView items by passing every intercepted touch event
 * to a GestureDetector built around an ItemClickGestureListener. The interception result is
 * whatever the detector returns, so a tap is taken from the RecyclerView when onItemClick returns
 * true.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener  implements RecyclerView.OnItemTouchListener{
	 /**
	  * Package-private so ItemClickGestureListener can read it on each gesture.
	  */
	 OnItemClickListener clickListener;  
	  private GestureDetector gestureDetector;
	  
	  public RecyclerItemTouchListener(Context context,RecyclerView recyclerView,final OnItemClickListener clickListener) {
	        this.clickListener = clickListener;
	        gestureDetector = new GestureDetector(context , new ItemClickGestureListener(this,recyclerView));
	    }
	    

	    @Override
	    public boolean onInterceptTouchEvent(final RecyclerView view, final MotionEvent e) {

	        if (gestureDetector.onTouchEvent(e)) {
	            return true ;

	        }
	        return false;
	    }

	    /**
	     * Left empty: once an event is intercepted, the rest of that gesture arrives here and is
	     * not acted on.
	     */
	    @Override
	    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

	    }

	    @Override
	    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	    }
	    public static interface OnItemClickListener{
	    	/**
	    	 * Returning true makes the touch listener intercept the tap's event from the
	    	 * RecyclerView.
	    	 */
	    	boolean onItemClick(View view,int position);
	    	void onItemLongClick(View view,int position);
	    }
}
