/*
 * Observable selection of a sub-tag and its position; setSelectedTag writes both fields, marks the
 * object changed and notifies observers.
 */
package app.home.state;

import com.jalmelio.thememanager.presentation.home.pojo.TagsPOJO;

import java.util.Observable;

public class TagState extends Observable {

    public int position;
    public TagsPOJO.SubTags tag;

    public void setSelectedTag(TagsPOJO.SubTags tag, int position){
        this.position = position;
        this.tag = tag;
        setChanged();
        notifyObservers();
    }
}
