/*
 * Stand-in for the app's statistics collector: decodes what the app's report protocol encodes and
 * keeps each event and model record, readable through GET stub/received.
 * Events (path collect/event/, query appid=): deflate over (DES-ECB with the app's event key, its
 * first bytes XORed with that key) over a 3-byte header (3, 0x1D, data type) and a protobuf Data
 * {1 type, 2 act, 3 Content[] {1 eventid, 2 map{1 key, 2 value}, 3 timestamp, 4 net, 5 ipaddr,
 * 6 ver, 7 child, 8 vcode}, 4 Base}. Model data (other paths under collect/): an RSA block with a
 * random DES key, then deflate over DES of the JSON. Keys: data/collector.json.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class Collector {
    private final Store store;
    private final JsonObject keys;

    Collector(Store store) throws IOException {
        this.store = store;
        keys = store.read("collector.json").getAsJsonObject();
    }

    /** Keeps every event as "event:ID" (its attributes) or the record as "model:ACT/TYPE" (its JSON). */
    Object collect(Req r) {
        try {
            if (r.path.startsWith("collect/event")) {
                events(r);
            } else {
                model(r);
            }
            return StubServer.Reply.json(200, Store.obj("code", 200));
        } catch (Exception e) {
            store.keep("statistics.rejected", r.path + ": " + e);
            return StubServer.Reply.json(400, Store.obj("code", 400, "message", String.valueOf(e)));
        }
    }

    private void events(Req r) throws Exception {
        String appid = r.p("appid", "");
        if (!keys.getAsJsonObject("eventKeys").has(appid)) {
            throw new IllegalArgumentException("unknown appid " + appid);
        }
        byte[] key = keys.getAsJsonObject("eventKeys").get(appid).getAsString().getBytes(StandardCharsets.UTF_8);
        byte[] data = inflate(r.body);
        for (int i = 0; i < Math.min(data.length, key.length); i++) {
            data[i] ^= key[i];
        }
        data = des(data, key);
        if (data.length < 3 || data[0] != 3 || data[1] != 0x1D) {
            throw new IllegalArgumentException("bad header");
        }
        Proto batch = new Proto(Arrays.copyOfRange(data, 3, data.length));
        for (int tag; (tag = batch.next()) != 0; ) {
            if (tag != 3) {
                continue;
            }
            Proto content = new Proto(batch.bytes);
            String id = "";
            Map<String, String> map = new LinkedHashMap<>();
            for (int field; (field = content.next()) != 0; ) {
                if (field == 1) {
                    id = content.text();
                } else if (field == 2) {
                    Proto entry = new Proto(content.bytes);
                    String k = "", v = "";
                    for (int f; (f = entry.next()) != 0; ) {
                        if (f == 1) {
                            k = entry.text();
                        } else if (f == 2) {
                            v = entry.text();
                        }
                    }
                    map.put(k, v);
                }
            }
            store.keep("event:" + id, map.toString() + " (type " + data[2] + ")");
        }
    }

    private void model(Req r) throws Exception {
        byte[] encoded = Base64.getDecoder().decode(keys.get("rsaPrivateKey").getAsString());
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        int block = (((RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] key = rsa.doFinal(Arrays.copyOfRange(r.body, 0, block));
        String json = new String(des(inflate(Arrays.copyOfRange(r.body, block, r.body.length)), key), StandardCharsets.UTF_8);
        JsonObject record = JsonParser.parseString(json).getAsJsonObject();
        store.keep("model:" + Store.s(record, "act") + "/" + Store.s(record, "type"), json);
    }

    private static byte[] des(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return cipher.doFinal(data);
    }

    private static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IllegalArgumentException("truncated deflate data");
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    /** Reads protobuf fields: next() gives the field number (0 at the end); strings and messages land in bytes. */
    private static final class Proto {
        private final byte[] data;
        private int pos;
        byte[] bytes;

        Proto(byte[] data) {
            this.data = data;
        }

        int next() {
            if (pos >= data.length) {
                return 0;
            }
            long tag = varint();
            int wire = (int) (tag & 7);
            if (wire == 0) {
                varint();
            } else if (wire == 2) {
                int length = (int) varint();
                bytes = Arrays.copyOfRange(data, pos, pos + length);
                pos += length;
            } else if (wire == 1 || wire == 5) {
                pos += wire == 1 ? 8 : 4;
            } else {
                throw new IllegalArgumentException("wire type " + wire);
            }
            return (int) (tag >>> 3);
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        private long varint() {
            long value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if (b >= 0) {
                    return value;
                }
            }
        }
    }
}
