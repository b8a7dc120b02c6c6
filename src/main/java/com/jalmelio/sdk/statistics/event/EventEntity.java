/*
 * Wraps one Event with a row id, a report type and, for delayed events, a due time in
 * milliseconds. An entity is built either from a new Event or from a stored id, type and bytes,
 * and setType is where TYPE_DELAY gets its random due time.
 */
package com.jalmelio.sdk.statistics.event;

import com.jalmelio.sdk.statistics.event.pb.model.Event;

import java.util.Random;

public class EventEntity {

    public static final int TYPE_CACHE = 0;
    public static final int TYPE_OFFLINE = 1;
    public static final int TYPE_DELAY = 2;

    /**
     * Not stored as a row type; EventTransferData sends it as TYPE_CACHE.
     */
    public static final int TYPE_INSTANT = -1;

    private int id;

    /**
     *
     * @see EventEntity#TYPE_CACHE
     * @see EventEntity#TYPE_OFFLINE
     * @see EventEntity#TYPE_DELAY
     */
    private int type;

    private long delayTime;

    private Event event;

    public EventEntity(Event data) {
        event = data;
    }

    public EventEntity(int id, int type, byte[] bytes) {
        this.id = id;
        this.type = type;

        event = new Event(bytes);
    }

    /**
     * delay time should be 1~5 hours
     */
    private long generateDelayTime() {

        Random random = new Random();

        // nextInt gives 0 to 14,399,999 ms; adding 3,600,000 ms puts the delay between 1 hour and
        // just under 5 hours, so a draw of 7,200,000 gives now plus 3 hours.
        int randomTime = random.nextInt(14400 * 1000);//4 hours
        long realDelayTime = 1000 * 60 * 60 + randomTime;//1 hour + random

        return System.currentTimeMillis() + realDelayTime;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public Event getEvent() {
        return event;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public byte[] serializeEvent() {
        return event.serialize();
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setType(int type) {
        this.type = type;

        // Other types leave any earlier delayTime unchanged.
        if (type == TYPE_DELAY) {
            setDelayTime(generateDelayTime());
        }
    }
}
