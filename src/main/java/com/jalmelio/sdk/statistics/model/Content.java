/*
 * A reported item whose act and type strings default to empty and are set only through protected
 * setters, so only by subclasses or this package. report passes the item to
 * MxStatisticsAgent.reportModelData with either a new Base or a given one.
 */
package com.jalmelio.sdk.statistics.model;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.io.Serializable;

public class Content implements Serializable {
    
    private String act = "";
    private String type = "";
    
    public String getAct() {
        return act;
    }
    
    public String getType() {
        return type;
    }
    
    public void report() {
        MxStatisticsAgent.reportModelData(this, new Base());
    }
    
    protected void setAct(final String act) {
        this.act = act;
    }
    
    protected void setType(final String type) {
        this.type = type;
    }
    
    public void report(Base base) {
        MxStatisticsAgent.reportModelData(this, base);
    }

}
