/*
 * Defines three protocol-buffer nano messages and their wire encoding, decoding and reset logic.
 * Data is the outer message: it holds two strings, a repeated list of Content messages and an
 * optional Base message. Each Content holds string fields and a repeated list of MapEntry
 * key/value pairs. Each class shows the same pattern: clear() sets the defaults,
 * computeSerializedSize() and writeTo() must agree field by field, and mergeFrom() reads tags
 * until the input ends. A caller builds or parses a Data and nests the other types under it.
 */
package com.jalmelio.sdk.statistics.event.pb;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Only holds the message classes. Nested classes of an interface are implicitly public and static,
 * so callers write ReportProto.Data and so on.
 */
public interface ReportProto
{

    /**
     * Flat message of ten string fields, numbered 1 to 10 on the wire. Data carries it as field 4.
     */
    public static final class Base extends MessageNano
    {

        /**
         * Shared zero-length array, created on first use by emptyArray(). It is volatile so the
         * double-checked read in emptyArray() sees a fully built array.
         */
        private static volatile Base[] _emptyArray;

        /**
         * Double-checked lazy creation: the unlocked null test skips the lock after the first
         * call, and the second test inside the lock stops two racing threads from each assigning a
         * new array. All callers then share one instance.
         */
        public static Base[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new Base[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Builds a fresh Base and fills it from a whole byte array.
         * InvalidProtocolBufferNanoException is thrown when the bytes are not a valid encoding.
         */
        public static Base parseFrom(byte bytes[])
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
        {
            Base base = new Base();
            MessageNano.mergeFrom(base, bytes);
            return base;
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained. The
         * constructor relies on it so that no string field starts as null.
         */
        public Base clear()
        {
            model = "";
            imei = "";
            androidid = "";
            mac = "";
            display = "";
            install = "";
            manufacturer = "";
            androidsdk = "";
            locale = "";
            rominfo = "";
            // -1 marks the cached size as stale, so the next getSerializedSize() recomputes it
            // instead of returning a size from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            // Each non-empty string adds tag bytes, length varint and UTF-8 bytes. For example,
            // model "abc" adds 1 + 1 + 3 = 5. This sum must match what writeTo() emits, or buffers
            // sized from it will be wrong.
            int i = super.computeSerializedSize();
            // Empty strings are not encoded, so on the wire an empty field and an absent field
            // look the same. Both decode to "". Each field must be non-null here, because equals
            // is called on it.
            if (!model.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, model);
            }
            if (!imei.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, imei);
            }
            if (!androidid.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, androidid);
            }
            if (!mac.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, mac);
            }
            if (!display.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, display);
            }
            if (!install.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, install);
            }
            if (!manufacturer.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, manufacturer);
            }
            if (!androidsdk.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, androidsdk);
            }
            if (!locale.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, locale);
            }
            if (!rominfo.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(10, rominfo);
            }
            return i;
        }

        @Override
        public Base mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException
        {
            // Reads tag after tag until tag 0 (end of input) or an unknown tag that cannot be
            // skipped. String fields are overwritten, so the last value seen for a field wins.
            // Unknown fields are skipped and not stored, so writing the message back drops them.
            do
            {
                int i = input.readTag();
                switch (i)
                {
                default:
                    // A tag matching no known field continues the loop only when WireFormatNano.parseUnknownField returns true.
                    // A false result falls through and ends parsing, just as tag 0 does.
                    if (WireFormatNano.parseUnknownField(input, i))
                    {
                        break;
                    }
                    // fall through

                case 0: // '\0'
                    return this;

                // A tag is (field number << 3) | wire type. Type 2 is length-delimited, so field 1
                // gives 8 + 2 = 10 and each later field adds 8.
                case 10: // '\n'
                    model = input.readString();
                    break;

                case 18: // '\022'
                    imei = input.readString();
                    break;

                case 26: // '\032'
                    androidid = input.readString();
                    break;

                case 34: // '"'
                    mac = input.readString();
                    break;

                case 42: // '*'
                    display = input.readString();
                    break;

                case 50: // '2'
                    install = input.readString();
                    break;

                case 58: // ':'
                    manufacturer = input.readString();
                    break;

                case 66: // 'B'
                    androidsdk = input.readString();
                    break;

                case 74: // 'J'
                    locale = input.readString();
                    break;

                // Field 10: 10 << 3 | 2 = 82, the highest tag Base reads.
                case 82: // 'R'
                    rominfo = input.readString();
                    break;
                }
            } while (true);
        }

        /**
         * Same as the byte-array overload, but reads from a stream that is already open. It stops
         * where mergeFrom stops.
         */
        public static Base parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException
        {
            return (new Base()).mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException
        {
            // Fields are written in ascending field number, in the same order
            // computeSerializedSize adds them. When a field is added, clear,
            // computeSerializedSize, mergeFrom and writeTo must all change together.
            if (!model.equals(""))
            {
                output.writeString(1, model);
            }
            if (!imei.equals(""))
            {
                output.writeString(2, imei);
            }
            if (!androidid.equals(""))
            {
                output.writeString(3, androidid);
            }
            if (!mac.equals(""))
            {
                output.writeString(4, mac);
            }
            if (!display.equals(""))
            {
                output.writeString(5, display);
            }
            if (!install.equals(""))
            {
                output.writeString(6, install);
            }
            if (!manufacturer.equals(""))
            {
                output.writeString(7, manufacturer);
            }
            if (!androidsdk.equals(""))
            {
                output.writeString(8, androidsdk);
            }
            if (!locale.equals(""))
            {
                output.writeString(9, locale);
            }
            if (!rominfo.equals(""))
            {
                output.writeString(10, rominfo);
            }
            // Runs after the declared fields so the base class can add its own part. That part
            // matches the super.computeSerializedSize() term.
            super.writeTo(output);
        }

        /**
         * Public fields that callers set directly. They must not be null when sizing or writing,
         * because those methods call equals on them.
         */
        public String androidid;
        public String androidsdk;
        public String display;
        public String imei;
        public String install;
        public String locale;
        public String mac;
        public String manufacturer;
        public String model;
        public String rominfo;

        /**
         * Calls clear() so a new instance starts with all fields set to "" rather than null.
         */
        public Base()
        {
            clear();
        }
    }


    /**
     * Message with seven string fields (numbers 1 and 3 to 8) and a repeated MapEntry list as
     * field 2. Data carries a list of these as field 3.
     */
    public static final class Content extends MessageNano
    {

        /**
         * Two-string pair, key as field 1 and value as field 2. Content repeats it to build a list
         * of pairs. Nothing here stops two entries from having the same key; all of them are kept
         * in order.
         */
        public static final class MapEntry extends MessageNano
        {

            private static volatile MapEntry[] _emptyArray;

            public static MapEntry[] emptyArray()
            {
                if (_emptyArray == null)
                {
                    synchronized (InternalNano.LAZY_INIT_LOCK)
                    {
                        if (_emptyArray == null)
                        {
                            _emptyArray = new MapEntry[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Parses one pair from a complete byte array. The bytes must be just the entry body,
             * without its outer tag and length.
             */
            public static MapEntry parseFrom(byte bytes[])
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
            {
                MapEntry entry = new MapEntry();
                MessageNano.mergeFrom(entry, bytes);
                return entry;
            }

            public MapEntry clear()
            {
                key = "";
                value = "";
                // Marks the cached size stale after the reset.
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize()
            {
                int i = super.computeSerializedSize();
                // An empty key or value is left out, so an entry with both empty encodes to zero
                // bytes. It is still counted and written as a zero-length message inside Content.
                if (!key.equals(""))
                {
                    i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, key);
                }
                if (!value.equals(""))
                {
                    i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, value);
                }
                return i;
            }

            @Override
            public MapEntry mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
            {
                do
                {
                    int i = input.readTag();
                    // Tag 10 is field 1 (key) and tag 18 is field 2 (value). Parsing stops on tag
                    // 0 or on an unmatched tag for which WireFormatNano.parseUnknownField is false.
                    switch (i)
                    {
                    default:
                        if (WireFormatNano.parseUnknownField(input, i))
                        {
                            break;
                        }
                        // fall through

                    case 0: // '\0'
                        return this;

                    case 10: // '\n'
                        key = input.readString();
                        break;

                    case 18: // '\022'
                        value = input.readString();
                        break;
                    }
                } while (true);
            }

            public static MapEntry parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
            {
                return (new MapEntry()).mergeFrom(input);
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException
            {
                // Writes key then value, matching the order and the skip rules in
                // computeSerializedSize.
                if (!key.equals(""))
                {
                    output.writeString(1, key);
                }
                if (!value.equals(""))
                {
                    output.writeString(2, value);
                }
                super.writeTo(output);
            }

            public String key;
            public String value;

            public MapEntry()
            {
                clear();
            }
        }


        private static volatile Content[] _emptyArray;

        /**
         * Same double-checked lazy creation as Base.emptyArray(). It has its own array but uses
         * the library's shared lock.
         */
        public static Content[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new Content[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Content parseFrom(byte bytes[])
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
        {
            Content content = new Content();
            MessageNano.mergeFrom(content, bytes);
            return content;
        }

        public Content clear()
        {
            eventid = "";
            // The shared empty array stands for "no entries". No new array is made on reset, and
            // sizing and writing skip it because its length is 0.
            map = ReportProto.Content.MapEntry.emptyArray();
            timestamp = "";
            net = "";
            ipaddr = "";
            ver = "";
            child = "";
            vcode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (!eventid.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, eventid);
            }
            // Each non-null entry adds a tag byte, a length varint and its body. An entry with key
            // "k" and value "v" has a 6-byte body, so it adds 1 + 1 + 6 = 8. Null slots are
            // skipped here and in writeTo alike.
            if (map != null && map.length > 0)
            {
                int j = 0;
                // Walks every index. The break at the end of the array is the loop's only exit.
                do
                {
                    if (j >= map.length)
                    {
                        break;
                    }
                    MapEntry mapentry = map[j];
                    if (mapentry != null)
                    {
                        i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, mapentry);
                    }
                    j++;
                } while (true);
            }
            if (!timestamp.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, timestamp);
            }
            if (!net.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, net);
            }
            if (!ipaddr.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, ipaddr);
            }
            if (!ver.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, ver);
            }
            if (!child.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, child);
            }
            if (!vcode.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, vcode);
            }
            return i;
        }

        @Override
        public Content mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException
        {
            do
            {
                // Same loop and skip rules as Base.mergeFrom. The one difference is the repeated
                // field 2, which appends to map instead of overwriting it.
                int i = input.readTag();
                switch (i)
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                    {
                        break;
                    }
                    // fall through

                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    eventid = input.readString();
                    break;

                case 18: // '\022'
                    // Counts how many field-2 tags come in a row, starting with the one just read,
                    // then rewinds the input. The count is the number of new slots.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int k;
                    MapEntry entries[];
                    if (map == null)
                    {
                        k = 0;
                    } else
                    {
                        k = map.length;
                    }
                    // Appends rather than replaces. If map already has 2 entries and 3 arrive in a
                    // row, the new array has 5 slots, slots 0 and 1 are copied, and slots 2 to 4
                    // are parsed. A later separate run of field-2 tags grows the array again.
                    entries = new MapEntry[k + j];
                    if (k != 0)
                    {
                        System.arraycopy(map, 0, entries, 0, k);
                    }
                    // Only the slots before the last one make the extra input.readTag() call after being
                    // filled. The last slot is filled below without it, so the next tag is read by
                    // the main loop as usual.
                    for (; k < entries.length - 1; k++)
                    {
                        entries[k] = new MapEntry();
                        // readMessage reads the length prefix, then parses exactly that many bytes
                        // into the new entry.
                        input.readMessage(entries[k]);
                        input.readTag();
                    }

                    entries[k] = new MapEntry();
                    input.readMessage(entries[k]);
                    // The old array is replaced only after all new slots are filled. An
                    // IOException midway leaves map as it was.
                    map = entries;
                    break;

                case 26: // '\032'
                    timestamp = input.readString();
                    break;

                case 34: // '"'
                    net = input.readString();
                    break;

                case 42: // '*'
                    ipaddr = input.readString();
                    break;

                case 50: // '2'
                    ver = input.readString();
                    break;

                case 58: // ':'
                    child = input.readString();
                    break;

                case 66: // 'B'
                    vcode = input.readString();
                    break;
                }
            } while (true);
        }

        public static Content parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException
        {
            return (new Content()).mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException
        {
            if (!eventid.equals(""))
            {
                output.writeString(1, eventid);
            }
            // Entries are written in array order, one field-2 record each. A reader therefore gets
            // them back in the same order and appends them.
            if (map != null && map.length > 0)
            {
                for (int i = 0; i < map.length; i++)
                {
                    MapEntry mapentry = map[i];
                    if (mapentry != null)
                    {
                        output.writeMessage(2, mapentry);
                    }
                }

            }
            if (!timestamp.equals(""))
            {
                output.writeString(3, timestamp);
            }
            if (!net.equals(""))
            {
                output.writeString(4, net);
            }
            if (!ipaddr.equals(""))
            {
                output.writeString(5, ipaddr);
            }
            if (!ver.equals(""))
            {
                output.writeString(6, ver);
            }
            if (!child.equals(""))
            {
                output.writeString(7, child);
            }
            if (!vcode.equals(""))
            {
                output.writeString(8, vcode);
            }
            super.writeTo(output);
        }

        public String child;
        public String eventid;
        public String ipaddr;
        /**
         * Repeated field 2. It holds the shared empty array after clear(), grows on parse, and may
         * contain null slots, which are not written.
         */
        public MapEntry map[];
        public String net;
        public String timestamp;
        public String vcode;
        public String ver;

        public Content()
        {
            // Ensures strings start as "" and map starts as the shared empty array.
            clear();
        }
    }


    /**
     * Outer message: type and act strings (fields 1 and 2), a repeated Content list (field 3) and
     * one optional Base (field 4).
     */
    public static final class Data extends MessageNano
    {

        private static volatile Data[] _emptyArray;

        public static Data[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new Data[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Data parseFrom(byte bytes[])
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
        {
            Data data = new Data();
            MessageNano.mergeFrom(data, bytes);
            return data;
        }

        public Data clear()
        {
            type = "";
            act = "";
            // No content items is the shared empty array, not null. Both forms are skipped when
            // writing.
            content = ReportProto.Content.emptyArray();
            // Unlike the strings, base has no empty default. Null means absent, and then field 4
            // is neither sized nor written.
            base = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize()
        {
            int i = super.computeSerializedSize();
            if (!type.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, type);
            }
            if (!act.equals(""))
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, act);
            }
            // Each non-null Content adds its tag, a length varint and its own
            // computeSerializedSize total. Changes to Content sizes therefore flow up into this
            // count.
            if (content != null && content.length > 0)
            {
                int j = 0;
                do
                {
                    if (j >= content.length)
                    {
                        break;
                    }
                    Content content1 = content[j];
                    if (content1 != null)
                    {
                        i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, content1);
                    }
                    j++;
                } while (true);
            }
            // Sized even if every Base field is empty. An all-empty Base costs 2 bytes: tag 34 and
            // length 0.
            if (base != null)
            {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, base);
            }
            return i;
        }

        @Override
        public Data mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException
        {
            do
            {
                // Tags 10 and 18 overwrite the strings. Tag 26 appends to content. Tag 34 merges
                // into base.
                int i = input.readTag();
                switch (i)
                {
                default:
                    if (WireFormatNano.parseUnknownField(input, i))
                    {
                        break;
                    }
                    // fall through

                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    type = input.readString();
                    break;

                case 18: // '\022'
                    act = input.readString();
                    break;

                case 26: // '\032'
                    // Counts the run of consecutive field-3 tags, for example 2 after one already
                    // stored. This gives a 3-slot array with slot 0 copied and slots 1 and 2
                    // parsed below.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int k;
                    Content contents[];
                    if (content == null)
                    {
                        k = 0;
                    } else
                    {
                        k = content.length;
                    }
                    // Existing items are kept ahead of the new ones, so merging two encodings
                    // joins their content lists.
                    contents = new Content[k + j];
                    if (k != 0)
                    {
                        System.arraycopy(content, 0, contents, 0, k);
                    }
                    // Every slot except the last is followed by an extra input.readTag() call. The final
                    // slot below leaves that call to the top of the do loop.
                    for (; k < contents.length - 1; k++)
                    {
                        contents[k] = new Content();
                        input.readMessage(contents[k]);
                        input.readTag();
                    }

                    contents[k] = new Content();
                    input.readMessage(contents[k]);
                    // Assigned only after every new Content has parsed. A failure midway keeps the
                    // earlier array.
                    content = contents;
                    break;

                case 34: // '"'
                    // A Base is created only the first time. A later field-4 record parses into
                    // the same object, so its non-empty strings overwrite earlier values and the
                    // rest are kept.
                    if (base == null)
                    {
                        base = new Base();
                    }
                    input.readMessage(base);
                    break;
                }
            } while (true);
        }

        public static Data parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException
        {
            return (new Data()).mergeFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException
        {
            if (!type.equals(""))
            {
                output.writeString(1, type);
            }
            if (!act.equals(""))
            {
                output.writeString(2, act);
            }
            // Each non-null Content is written as its own field-3 record, in array order.
            if (content != null && content.length > 0)
            {
                for (int i = 0; i < content.length; i++)
                {
                    Content content1 = content[i];
                    if (content1 != null)
                    {
                        output.writeMessage(3, content1);
                    }
                }

            }
            // Writes the nested Base with its length prefix. The length comes from the Base's
            // serialized size.
            if (base != null)
            {
                output.writeMessage(4, base);
            }
            super.writeTo(output);
        }

        /**
         * Public fields set by callers. type and act must be non-null when sizing or writing.
         * content may hold null slots, which are skipped. base may be null.
         */
        public Base base;
        public String act;
        public Content content[];
        public String type;

        /**
         * Calls clear() so a new Data has "" strings, an empty content list and no base.
         */
        public Data()
        {
            clear();
        }
    }

}
