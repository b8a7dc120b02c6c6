/*
 * Observable page number; setPage stores it and notifies every registered observer.
 */
package app.home.state;

import java.util.Observable;

public class PageState extends Observable {

    public int page;

    public void setPage(int page){
        this.page = page;
        setChanged();
        notifyObservers();
    }

}
