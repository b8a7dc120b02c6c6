/*
 * Payload for one report: a Base, a Content list, and act and type copied from the most recently
 * added content. id, json and timestamp are transient, so Gson and Java serialization skip them;
 * they hold the table row's id, its stored JSON and its time.
 */
package com.jalmelio.sdk.statistics.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelEntity implements Serializable {
	private Base base;

	private List<Content> content = new ArrayList<Content>();

	private transient int id;

	private transient String json;

	private transient long timestamp;

	private String act;
	private String type;

	public void addContent(Content cont) {
		content.add(cont);
		// Each call overwrites act and type, so adding A and then B leaves B's values.
		setAct(cont.getAct());
		setType(cont.getType());
	}

	public String getAct() {
		return act;
	}

	public Base getBase() {
		return base;
	}

	public int getId() {
		return id;
	}

	public String getJson() {
		return json;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getType() {
		return type;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setBase(Base base) {
		this.base = base;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}
}
