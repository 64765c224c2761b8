// Stand-in for the UHF RFID reader module that com.lorrovik.usbdriver drives over USB host (VID 1155,
// PID 22352). Not the module's firmware: a plain model written from the frames ModuleControl builds and
// the replies it reads back. A test shadow of UsbDeviceConnection feeds it the bulk OUT bytes (write)
// and serves bulk IN reads from it (read). Where the code leaves a meaning open, the reading taken here
// is said at the command.
package usbreader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

public class FakeUhfReader {
    /** Frame: AA L CMD data [CRC_H CRC_L] 55; bytes between AA and 55 equal to AA, 55 or FF follow an FF. */
    static final int SOF = 0xAA, EOF = 0x55, MARK = 0xFF;
    /** Reply status: 0 done, 0x01 done and more frames follow, 0x80 failed, 0x81 the tag answered an error code. */
    static final int OK = 0, MORE = 0x01, FAIL = 0x80, TAG_ERROR = 0x81;
    /** Gen2 tag error codes. */
    static final int ERR_OTHER = 0x00, ERR_OVERRUN = 0x03, ERR_LOCKED = 0x04;

    /** One tag in the field: memory banks 0 reserved (kill, access password), 1 EPC (CRC, PC, EPC), 2 TID, 3 user. */
    static class Tag {
        final byte[][] bank = {new byte[8], new byte[24], new byte[12], new byte[64]};
        /** Lock bits of kill pwd, access pwd, EPC, TID, user: 2 = password locked, 1 = permanent. */
        final int[] lock = {0, 0, 0, 3, 0};
        int readLocked;  // Alien BlockReadLock: bit n locks user words 4n..4n+3
        int permaLocked; // BlockPermalock mask: bit 15 first, one bit per 2 user words
        boolean killed, readProtected, eas;
        byte[] config = {0, 0};      // NXP configuration word

        Tag(byte[] epc, byte[] tid) {
            int pc = (epc.length / 2) << 11;
            bank[1][2] = (byte) (pc >> 8);
            bank[1][3] = (byte) pc;
            System.arraycopy(epc, 0, bank[1], 4, epc.length);
            System.arraycopy(tid, 0, bank[2], 0, tid.length);
            storeCrc();
        }

        /** PC followed by the EPC it announces, as inventory reports it. */
        byte[] pcEpc() {
            int n = Math.min(2 + 2 * ((bank[1][2] & 0xFF) >> 3), bank[1].length - 2);
            return Arrays.copyOfRange(bank[1], 2, 2 + n);
        }

        void storeCrc() {
            byte[] c = crc(pcEpc(), 0, pcEpc().length);
            bank[1][0] = c[0];
            bank[1][1] = c[1];
        }

        boolean secured(byte[] pwd) {
            byte[] access = Arrays.copyOfRange(bank[0], 4, 8);
            return Arrays.equals(access, new byte[4]) || Arrays.equals(access, pwd);
        }

        int lockIndex(int mem, int word) {
            return mem == 0 ? (word < 2 ? 0 : 1) : mem + 1;
        }

        /** -1 when the words may be read, else a tag error code. */
        int readError(int mem, int word, int count, boolean secured) {
            if (mem > 3 || (word + count) * 2 > bank[mem].length) return ERR_OVERRUN;
            for (int w = word; w < word + count; w++) {
                // Here a kill or access password whose lock value is 3 can still be read once the
                // tag is secured; in Gen2, setting both the pwd-read/write and permalock bits
                // makes a password unreadable from any state.
                if (!secured && ((lock[lockIndex(mem, w)] & 2) != 0 && mem == 0
                        || mem == 3 && (readLocked >> (w / 4) & 1) != 0
                        || readProtected && mem != 1)) return ERR_LOCKED;
            }
            return -1;
        }

        /** -1 when the word may be written, else a tag error code. */
        int writeError(int mem, int w, boolean secured) {
            if (mem > 3 || w * 2 + 2 > bank[mem].length) return ERR_OVERRUN;
            int l = lock[lockIndex(mem, w)];
            if (l == 3 || l == 2 && !secured || mem == 3 && (permaLocked >> (15 - w / 2) & 1) != 0) return ERR_LOCKED;
            return -1;
        }
    }

    final List<Tag> field = new ArrayList<>();
    int paStatus = 1;
    byte[] power = {30, 30};
    byte[] frequency = {1, 0, 0, 50, 16, 3, 0};
    byte[] version = {1, 2, 0, 0, 0, 7}, built = {24, 6, 1};
    byte[] uid = {0x48, 0x52, 0x44, 0x30, 0x31, 0x35, 0x30, 0x30, 0x30, 0x31, 0x32, 0x37};
    byte[] registers = new byte[512], savedRegisters = new byte[512];
    final TreeMap<Integer, byte[]> filters = new TreeMap<>();
    int selected = -1;
    boolean asleep;
    /** Firmware update: 0 idle, 1 challenged, 2 answered, 3 receiving. */
    int update;
    byte[] challenge = new byte[4];
    int imageSize, nextSeq;
    ByteArrayOutputStream image;
    public byte[] firmware;
    /** The 64-bit code an EAS-armed tag (NXP) answers EASAlarm with; the stand-in uses a fixed one. */
    static final byte[] EAS_CODE = {0x45, 0x41, 0x53, 0x2D, 0x4E, 0x58, 0x50, 0x21};

    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private boolean inFrame, marked;
    private final ArrayDeque<Byte> toHost = new ArrayDeque<>();

    public FakeUhfReader() {
        for (int i = 0; i < registers.length; i++) savedRegisters[i] = registers[i] = (byte) i;
    }

    /** Puts a tag with this EPC (whole words) into the field; its TID is E2 00 34 12 and a serial. */
    public void addTag(byte[] epc, int serial) {
        field.add(new Tag(epc, new byte[]{(byte) 0xE2, 0, 0x34, 0x12, 0, 0, 0, 0, 0, 0, (byte) (serial >> 8), (byte) serial}));
    }

    // ---- USB side ----

    /** Bytes the host sends on bulk OUT. A reply is queued once a whole frame has arrived. */
    public synchronized void write(byte[] b, int off, int len) {
        for (int i = off; i < off + len; i++) {
            int c = b[i] & 0xFF;
            if (!inFrame) {
                if (c == SOF) { inFrame = true; frame.reset(); }
            } else if (marked) {
                frame.write(c);
                marked = false;
            } else if (c == MARK) {
                marked = true;
            } else if (c == SOF) {
                frame.reset();
            } else if (c == EOF) {
                inFrame = false;
                handle(frame.toByteArray());
                notifyAll();
            } else {
                frame.write(c);
            }
        }
    }

    /** Bulk IN: up to len queued bytes, waiting at most timeoutMs for the first; -1 when none came. */
    public synchronized int read(byte[] b, int off, int len, int timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            for (long left = timeoutMs; toHost.isEmpty() && left > 0; left = end - System.currentTimeMillis()) {
                wait(left);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (toHost.isEmpty()) return -1;
        int n = 0;
        while (n < len && !toHost.isEmpty()) b[off + n++] = toHost.poll();
        return n;
    }

    // ---- frames ----

    /** f holds the unescaped bytes between SOF and EOF, from the length on. Bad frames get no answer. */
    void handle(byte[] f) {
        if (f.length < 2) return;
        int ext = (f[0] & 0x80) != 0 ? 1 : 0;
        int l = ext == 1 ? (f[0] & 0x7F) << 7 | f[1] : f[0];
        if (l != f.length || f.length < 2 + ext) return;          // the length names the byte before EOF
        int cmd = f[1 + ext] & 0xFF;
        int end = f.length;
        if ((cmd & 0x80) != 0) {
            byte[] c = crc(f, 0, f.length - 2);
            if (f.length < 4 + ext || c[0] != f[end - 2] || c[1] != f[end - 1]) return;
            end -= 2;
        }
        asleep = false;
        Reply r = new Reply(cmd);
        try {
            command(cmd & 0x7F, new Params(Arrays.copyOfRange(f, 2 + ext, end)), r);
        } catch (IndexOutOfBoundsException e) {
            r.frames.clear();
            r.send(FAIL);
        }
        for (byte[] out : r.frames) queue(cmd, out);
    }

    /** Payload reader; an EBV takes a second byte when the first has bit 7 set. */
    static class Params {
        final byte[] p;
        int pos;
        Params(byte[] p) { this.p = p; }
        int u8() {
            if (pos >= p.length) throw new IndexOutOfBoundsException();
            return p[pos++] & 0xFF;
        }
        int u16() { return u8() << 8 | u8(); }
        int ebv() { int b = u8(); return (b & 0x80) != 0 ? (b & 0x7F) << 7 | u8() : b; }
        byte[] bytes(int n) {
            if (n < 0 || pos + n > p.length) throw new IndexOutOfBoundsException();
            pos += n;
            return Arrays.copyOfRange(p, pos - n, pos);
        }
        /** PC followed by as many EPC words as the PC announces. */
        byte[] pcEpc() { return bytes(2 + 2 * (p[pos] >> 3 & 0x1F)); }
        void end() { if (pos != p.length) throw new IndexOutOfBoundsException(); }
    }

    /** Reply frames for one request: status then data. */
    static class Reply {
        final int cmd;
        final List<byte[]> frames = new ArrayList<>();
        Reply(int cmd) { this.cmd = cmd; }
        void send(int status, byte[]... data) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(status);
            for (byte[] d : data) o.write(d, 0, d.length);
            frames.add(o.toByteArray());
        }
        void error(int code, byte[]... more) {
            byte[][] d = Arrays.copyOf(new byte[][]{{(byte) code}}, 1 + more.length);
            System.arraycopy(more, 0, d, 1, more.length);
            send(TAG_ERROR, d);
        }
    }

    /** Frames one reply (echoing cmd, with a CRC when its bit 7 is set) and queues it for bulk IN. */
    void queue(int cmd, byte[] body) {
        boolean c = (cmd & 0x80) != 0;
        int l = 2 + body.length + (c ? 2 : 0);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        if (l > 127) {
            l++;
            o.write(0x80 | l >> 7);
            o.write(l & 0x7F);
        } else {
            o.write(l);
        }
        o.write(cmd);
        o.write(body, 0, body.length);
        if (c) o.write(crc(o.toByteArray(), 0, o.size()), 0, 2);
        toHost.add((byte) SOF);
        for (byte b : o.toByteArray()) {
            if ((b & 0xFF) == SOF || (b & 0xFF) == EOF || (b & 0xFF) == MARK) toHost.add((byte) MARK);
            toHost.add(b);
        }
        toHost.add((byte) EOF);
    }

    /** CRC-16/GENIBUS (poly 0x1021, start FFFF, inverted), high byte first: the frame and Gen2 StoredCRC check. */
    static byte[] crc(byte[] d, int off, int len) {
        int c = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            c ^= (d[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) c = (c & 0x8000) != 0 ? (c << 1) ^ 0x1021 : c << 1;
        }
        c = ~c;
        return new byte[]{(byte) (c >> 8), (byte) c};
    }

    static byte[] u16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    // ---- tags ----

    /** Tags that answer an inventory round: alive and matching the selected filter. */
    List<Tag> inventory() {
        List<Tag> out = new ArrayList<>();
        for (Tag t : field) if (!t.killed && (selected < 0 || matches(t, filters.get(selected)))) out.add(t);
        return out;
    }

    /** A filter record: Sindex Slen Target Action Bank Ptr(EBV, bits) Len(bits) Mask Trancate. */
    static boolean matches(Tag t, byte[] rec) {
        Params p = new Params(rec);
        p.bytes(4);
        int mem = p.u8(), ptr = p.ebv(), len = p.u8();
        byte[] mask = p.bytes((len + 7) / 8);
        for (int i = 0; i < len; i++) {
            int bit = ptr + i;
            if (mem > 3 || bit / 8 >= t.bank[mem].length) return false;
            if ((t.bank[mem][bit / 8] >> (7 - bit % 8) & 1) != (mask[i / 8] >> (7 - i % 8) & 1)) return false;
        }
        return true;
    }

    Tag byEpc(byte[] pcEpc) {
        for (Tag t : field) if (!t.killed && Arrays.equals(t.pcEpc(), pcEpc)) return t;
        return null;
    }

    Tag single() {
        List<Tag> l = inventory();
        return l.isEmpty() ? null : l.get(0);
    }

    /** Reads count words; count 0 reads to the end of the bank and puts the byte count first. */
    void readWords(Tag t, byte[] pwd, int mem, int word, int count, Reply r, byte[]... after) {
        boolean max = count == 0;
        if (max && mem <= 3) count = Math.max(0, t.bank[mem].length / 2 - word);
        int e = t.readError(mem, word, count, t.secured(pwd));
        if (e >= 0) { r.error(e); return; }
        byte[] d = Arrays.copyOfRange(t.bank[mem], word * 2, word * 2 + count * 2);
        byte[] tail = after.length > 0 ? after[0] : new byte[0];
        if (max) r.send(OK, u16(d.length), d, tail); else r.send(OK, d, tail);
    }

    /** Writes word by word and stops at the first refusal; returns {error code or -1, words written}. */
    int[] writeWords(Tag t, byte[] pwd, int mem, int word, byte[] data) {
        boolean sec = t.secured(pwd);
        for (int i = 0; i < data.length / 2; i++) {
            int e = t.writeError(mem, word + i, sec);
            if (e >= 0) return new int[]{e, i};
            t.bank[mem][2 * (word + i)] = data[2 * i];
            t.bank[mem][2 * (word + i) + 1] = data[2 * i + 1];
        }
        if (mem == 1 && word > 0) t.storeCrc();
        return new int[]{-1, data.length / 2};
    }

    /** Gen2 lock payload: the low 20 bits, 10 mask bits then 10 action bits, two per field. */
    int lock(Tag t, byte[] pwd, byte[] payload) {
        if (!t.secured(pwd)) return ERR_LOCKED;
        int v = (payload[0] & 0x0F) << 16 | (payload[1] & 0xFF) << 8 | payload[2] & 0xFF;
        int[] next = t.lock.clone();
        for (int i = 0; i < 5; i++) {
            int m = v >> (18 - 2 * i) & 3, a = v >> (8 - 2 * i) & 3;
            if ((t.lock[i] & 1) != 0 && (m & (t.lock[i] ^ a)) != 0) return ERR_LOCKED;
            next[i] = t.lock[i] & ~m | a & m;
        }
        System.arraycopy(next, 0, t.lock, 0, 5);
        return -1;
    }

    int kill(Tag t, byte[] pwd) {
        byte[] k = Arrays.copyOfRange(t.bank[0], 0, 4);
        if (Arrays.equals(k, new byte[4]) || !Arrays.equals(k, pwd)) return ERR_OTHER;
        t.killed = true;
        return -1;
    }

    /**
     * Alien Higgs LoadImage as read here: kill pwd(4) access pwd(4) then 22 bytes of PC and EPC (the PC
     * names how many are used), then, for the full form, 64 bytes of user memory. The tag must be unlocked.
     */
    int loadImage(Tag t, byte[] img) {
        if (t.lock[0] + t.lock[1] + t.lock[2] + t.lock[4] != 0) return ERR_LOCKED;
        System.arraycopy(img, 0, t.bank[0], 0, 8);
        System.arraycopy(img, 8, t.bank[1], 2, 22);
        if (img.length > 30) System.arraycopy(img, 30, t.bank[3], 0, 64);
        t.storeCrc();
        return -1;
    }

    /** Result of a tag operation: -1 done (data follows), else the tag's error code; no tag gives FAIL. */
    static void answer(Reply r, Tag t, int e, byte[]... data) {
        if (t == null) r.send(FAIL);
        else if (e >= 0) r.error(e);
        else r.send(OK, data);
    }

    // ---- commands ----

    void command(int op, Params p, Reply r) {
        Tag t;
        byte[] pwd;
        int e;
        switch (op) {
            case 0x00: p.end(); r.send(OK, new byte[]{(byte) paStatus}); break;
            case 0x01: p.end(); r.send(OK, power); break;
            case 0x02: { byte[] v = p.bytes(2); p.end(); power = v; r.send(OK); break; }
            case 0x05: p.end(); r.send(OK, frequency); break;
            case 0x06: { byte[] v = p.bytes(7); p.end(); frequency = v; r.send(OK); break; }
            case 0x07: p.end(); r.send(OK, version, built); break;
            case 0x0A: p.end(); r.send(OK, uid); break;
            case 0x10: case 0x11: {
                // 0x11 repeats the round RepeatTime times (once for 0); each tag answers once a round.
                int rounds = op == 0x11 ? Math.max(1, p.u8()) : 1;
                p.end();
                r.send(MORE);
                for (int i = 0; i < rounds; i++) for (Tag x : inventory()) r.send(OK, x.pcEpc());
                break;
            }
            case 0x12: p.end(); toHost.clear(); r.send(OK); break;
            case 0x18: p.end(); t = single(); if (t == null) r.send(FAIL); else r.send(OK, t.pcEpc()); break;
            case 0x13: case 0x14: case 0x15: case 0x19: case 0x20: case 0x21: case 0x22: case 0x25:
                memory(op, p, r);
                break;
            case 0x16: case 0x23:
                pwd = p.bytes(4);
                byte[] lk = p.bytes(3);
                t = op == 0x16 ? byEpc(p.pcEpc()) : single();
                p.end();
                answer(r, t, t == null ? 0 : lock(t, pwd, lk), op == 0x23 && t != null ? t.pcEpc() : new byte[0]);
                break;
            case 0x17: case 0x24:
                pwd = p.bytes(4);
                t = op == 0x17 ? byEpc(p.pcEpc()) : single();
                p.end();
                byte[] id = t == null ? null : t.pcEpc();
                answer(r, t, t == null ? 0 : kill(t, pwd), op == 0x24 && t != null ? id : new byte[0]);
                break;
            case 0x26: multiRead(p, r); break;
            case 0x30: {
                int a = p.u16(), n = p.u16();
                p.end();
                if (n == 0) n = 512 - a;
                if (a + n > 512) r.send(FAIL); else r.send(OK, Arrays.copyOfRange(registers, a, a + n));
                break;
            }
            case 0x31: {
                int a = p.u16(), n = p.u16();
                byte[] d = p.bytes(n);
                p.end();
                if (a + n > 512) r.send(FAIL);
                else { System.arraycopy(d, 0, registers, a, n); r.send(OK); }
                break;
            }
            case 0x32: p.end(); registers = savedRegisters.clone(); r.send(OK); break;   // reloads the saved set
            case 0x33: p.end(); savedRegisters = registers.clone(); r.send(OK); break;
            case 0x38: {
                byte[] rec = p.p.clone();
                int idx = p.u8();
                p.bytes(3);
                p.u8();
                p.ebv();
                p.bytes((p.u8() + 7) / 8);
                p.u8();
                p.end();
                filters.put(idx, rec);
                r.send(OK);
                break;
            }
            case 0x39: {
                int idx = p.u8();
                p.end();
                if (filters.remove(idx) == null) r.send(FAIL);
                else { if (selected == idx) selected = -1; r.send(OK); }
                break;
            }
            case 0x3A: case 0x3B: {
                // The second byte (dataUII) is taken as an option the stand-in does not model.
                int idx = p.u8();
                p.u8();
                p.end();
                if (!filters.containsKey(idx)) { r.send(FAIL); break; }
                if (op == 0x3B) { selected = idx; r.send(OK); break; }
                r.send(MORE);
                r.send(OK, filters.get(idx));
                break;
            }
            case 0x50: p.end(); asleep = true; r.send(OK); break;     // the next frame wakes it
            case 0x53: p.end(); new Random().nextBytes(challenge); update = 1; r.send(OK, challenge); break;
            case 0x54:   // the host hands back the challenge it was given
                e = Arrays.equals(p.bytes(4), challenge) && update == 1 ? 2 : 0;
                p.end();
                update = e;
                r.send(e == 2 ? OK : FAIL);
                break;
            case 0x56:
                imageSize = p.u16() << 16 | p.u16();
                p.end();
                if (update != 2) { r.send(FAIL); break; }
                update = 3;
                nextSeq = 0;
                image = new ByteArrayOutputStream();
                r.send(OK);
                break;
            case 0x57: {
                int seq = p.u8();
                p.u8();
                byte[] d = p.bytes(p.p.length - p.pos);
                if (update != 3 || seq != (nextSeq & 0xFF) || image.size() + d.length > imageSize) { r.send(FAIL); break; }
                image.write(d, 0, d.length);
                nextSeq++;
                r.send(OK);
                break;
            }
            case 0x58:
                p.end();
                if (update != 3 || image.size() != imageSize) { r.send(FAIL); break; }
                firmware = image.toByteArray();
                update = 0;
                r.send(OK);
                break;
            default:
                if (op >= 0x5B && op <= 0x6B && op != 0x5F) tagCustom(op, p, r);
                else if (op == 0x6C) {
                    p.end();
                    boolean alarm = false;
                    for (Tag x : inventory()) alarm |= x.eas;
                    if (alarm) r.send(OK, EAS_CODE); else r.send(FAIL);
                } else r.send(FAIL);
        }
    }

    /** Read 13/20, write 14/21, erase 15/22, block write 19/25: pwd bank offset(EBV) count [data] [PC+EPC]. */
    void memory(int op, Params p, Reply r) {
        boolean one = op >= 0x20;
        byte[] pwd = p.bytes(4);
        int mem = p.u8(), word = p.ebv(), count = p.u8();
        byte[] data = op == 0x14 || op == 0x19 || op == 0x21 || op == 0x25 ? p.bytes(2 * count) : new byte[2 * count];
        Tag t = one ? single() : byEpc(p.pcEpc());
        p.end();
        if (t == null) { r.send(FAIL); return; }
        byte[] id = t.pcEpc(), tail = one ? id : new byte[0];
        if (op == 0x13 || op == 0x20) { readWords(t, pwd, mem, word, count, r, tail); return; }
        if (count == 0) { r.error(ERR_OTHER); return; }
        int[] w = writeWords(t, pwd, mem, word, data);
        if (w[0] < 0) r.send(OK, tail);
        else if (op == 0x19 || op == 0x25) r.error(w[0], new byte[]{(byte) w[1]}, tail);
        else r.error(w[0]);
    }

    /**
     * 0x26 as read here: pwd bank offset(EBV) MaxTags type, then for type bit 0 clear a 2-byte timeout, else
     * bank2 offset2(EBV) count2 and the timeout. Each tag gets a frame: length(2) and its words from offset
     * to the end of the bank, [length(2) and count2 words of bank2, with status 1], then PC+EPC.
     */
    void multiRead(Params p, Reply r) {
        byte[] pwd = p.bytes(4);
        int mem = p.u8(), word = p.ebv(), max = p.u8(), type = p.u8();
        int mem2 = -1, word2 = 0, count2 = 0;
        if ((type & 1) != 0) { mem2 = p.u8(); word2 = p.ebv(); count2 = p.u8(); }
        p.u16();
        p.end();
        r.send(MORE);
        int n = 0;
        for (Tag t : inventory()) {
            if (max != 0 && n == max) break;
            int count = mem <= 3 ? Math.max(0, t.bank[mem].length / 2 - word) : 0;
            if (t.readError(mem, word, count, t.secured(pwd)) >= 0
                    || mem2 >= 0 && t.readError(mem2, word2, count2, t.secured(pwd)) >= 0) continue;
            byte[] d = Arrays.copyOfRange(t.bank[mem], 2 * word, 2 * (word + count));
            if (mem2 < 0) r.send(OK, u16(d.length), d, t.pcEpc());
            else {
                byte[] d2 = Arrays.copyOfRange(t.bank[mem2], 2 * word2, 2 * (word2 + count2));
                r.send(MORE, u16(d.length), d, u16(d2.length), d2, t.pcEpc());
            }
            n++;
        }
    }

    /** Alien 5B-63 and NXP 64-6B; odd codes act on the first tag found and add its PC+EPC to the answer. */
    void tagCustom(int op, Params p, Reply r) {
        boolean one = op == 0x5C || op == 0x5E || op == 0x61 || op == 0x63 || op == 0x65 || op == 0x67
                || op == 0x69 || op == 0x6B;
        byte[] pwd = new byte[4], img = null, out = new byte[0];
        int a = 0, b = 0, c = 0, d = 0;
        byte[] mask = null;
        if (op <= 0x5E) img = p.bytes(op <= 0x5C ? 94 : 30);
        else pwd = p.bytes(4);
        if (op == 0x60 || op == 0x61 || op == 0x6A || op == 0x6B) a = p.u8();             // mask / EAS bit
        if (op == 0x62) { d = p.u8(); a = p.u8(); b = p.u8(); c = p.u8(); mask = p.bytes(2); }
        if (op == 0x63) { a = p.u8(); d = p.u8(); b = p.u8(); c = p.u8(); mask = p.bytes(2); }
        if (op == 0x64 || op == 0x65) mask = p.bytes(2);
        Tag t = one ? single() : byEpc(p.pcEpc());
        p.end();
        if (t == null) { r.send(FAIL); return; }
        byte[] id = t.pcEpc();
        boolean sec = t.secured(pwd);
        int e = -1;
        switch (op) {
            case 0x5B: case 0x5C: case 0x5D: case 0x5E:
                e = loadImage(t, img);
                id = t.pcEpc();
                break;
            case 0x60: case 0x61:        // Alien BlockReadLock: one bit per 4-word block of user memory
                if (sec) t.readLocked = a; else e = ERR_LOCKED;
                break;
            case 0x62: case 0x63: {      // BlockPermalock: ReadLock bank ptr range mask, 2-word blocks
                if (d != 3 || b != 0 || c != 1) { e = ERR_OVERRUN; break; }
                if (a != 0) { if (sec) t.permaLocked |= (mask[0] & 0xFF) << 8 | mask[1] & 0xFF; else e = ERR_LOCKED; }
                if (e < 0 && (op == 0x62 || a == 0)) out = u16(t.permaLocked);
                break;
            }
            case 0x64: case 0x65:        // NXP ChangeConfig toggles the bits given
                if (!sec) { e = ERR_LOCKED; break; }
                t.config[0] ^= mask[0];
                t.config[1] ^= mask[1];
                out = t.config.clone();
                break;
            case 0x66: case 0x67:        // NXP ReadProtect needs a set access password
                if (sec && !Arrays.equals(pwd, new byte[4])) t.readProtected = true; else e = ERR_LOCKED;
                break;
            case 0x68: case 0x69:
                if (Arrays.equals(pwd, Arrays.copyOfRange(t.bank[0], 4, 8))) t.readProtected = false; else e = ERR_LOCKED;
                break;
            default:                     // 0x6A, 0x6B NXP ChangeEAS
                if (sec) t.eas = (a & 1) != 0; else e = ERR_LOCKED;
        }
        answer(r, t, e, out, one ? id : new byte[0]);
    }
}
