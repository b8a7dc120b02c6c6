/*
 * Packs the entities an EventData currently holds into one upload byte array. Their events go into
 * a protobuf Data message, and serialize puts a three-byte header in front of it: version,
 * serialize type and data type.
 */
package com.jalmelio.sdk.statistics.event;

import com.google.protobuf.nano.MessageNano;
import com.jalmelio.sdk.statistics.event.pb.ReportProto;
import com.jalmelio.sdk.statistics.event.pb.model.Data;
import com.jalmelio.sdk.statistics.event.pb.model.Event;

import java.util.ArrayList;
import java.util.List;

public class EventTransferData {

    /**
     * version of serialized proto
     */
    private byte mVersion = 3;

    /**
     * serialized type;
     */
    private byte mSerializeType = 0x1D;

    /**
     * data type;
     */
    private byte mDataType;

    /**
     * transfer data, generated from (protobuf)event
     */
    private ReportProto.Data mData;

    public EventTransferData(EventData data) {

        List<EventEntity> entityList = data.getEntities();
        List<Event> eventList = new ArrayList<>();

        for (EventEntity entity : entityList) {
            eventList.add(entity.getEvent());
        }

        mData = new Data(eventList).getPbData();

        // The first entity's type stands for the whole batch, so the list must not be empty or
        // get(0) throws IndexOutOfBoundsException.
        mDataType = (byte) entityList.get(0).getType();

        if (mDataType == EventEntity.TYPE_INSTANT) {
            mDataType = EventEntity.TYPE_CACHE;
        }
    }

    public byte[] serialize() {

        byte[] dataBytes = MessageNano.toByteArray(mData);

        // Header bytes sit at offsets 0 to 2 and the proto bytes start at offset 3; for example,
        // 10 proto bytes give a 13-byte result.
        byte[] bytes = new byte[dataBytes.length + 3];

        bytes[0] = mVersion;
        bytes[1] = mSerializeType;
        bytes[2] = mDataType;

        System.arraycopy(dataBytes, 0, bytes, 3, dataBytes.length);

        return bytes;
    }
}
