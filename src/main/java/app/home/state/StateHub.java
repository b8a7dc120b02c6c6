/*
 * Eagerly created singleton that owns one page, one range and one tag observable, so every caller
 * of getInstance shares the same three state objects. clearObservers detaches all listeners from
 * the three but leaves their stored values in place.
 */
package app.home.state;

public class StateHub {

    private static StateHub INSTANCE = new StateHub();

    private PageState pageState;
    private RangeState rangeState;
    private TagState tagState;

    public static StateHub getInstance() {
        return INSTANCE;
    }
    private StateHub(){
        pageState = new PageState();
        rangeState = new RangeState();
        tagState = new TagState();
    }

    public void clearObservers(){
        pageState.deleteObservers();
        rangeState.deleteObservers();
        tagState.deleteObservers();
    }

    public PageState getPageState() {
        return pageState;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public TagState getTagState() {
        return tagState;
    }


}
