/*
 * Observable start/end pair; setRange stores both before notifying, so observers always read a
 * matching pair.
 */
package app.home.state;

import java.util.Observable;

public class RangeState extends Observable {

    public int start,end;

    public void setRange(int start, int end){
        this.start = start;
        this.end = end;
        setChanged();
        notifyObservers();
    }
}
