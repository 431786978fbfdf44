// Stand-in for Meituan Walle's channel reader (not served): reads the channel from the APK Signing Block of the installed APK.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    /** ID of the Walle channel entry in the APK Signing Block. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private WalleChannelReader() {
    }

    /** The channel written into the APK, or null when the APK has none (or cannot be read). */
    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    /** The channel written into the APK, or defaultChannel when the APK has none. */
    public static String getChannel(Context context, String defaultChannel) {
        String channel = null;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null && info.sourceDir != null) {
                File apk = new File(info.sourceDir);
                if (apk.isFile()) {
                    channel = readChannel(apk);
                }
            }
        } catch (Exception ignored) {
            channel = null;
        }
        return channel != null ? channel : defaultChannel;
    }

    static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // Find the End of Central Directory record (it may be followed by a comment up to 65535 bytes).
            int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
            byte[] tail = new byte[tailSize];
            file.seek(length - tailSize);
            file.readFully(tail);
            ByteBuffer tailBuf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
            int eocd = -1;
            for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
                if (tailBuf.getInt(i) == EOCD_SIGNATURE) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long cdOffset = tailBuf.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (cdOffset < 32 || cdOffset > length) {
                return null;
            }
            // The signing block ends right before the central directory: size (8 bytes) + magic (16 bytes).
            byte[] footer = new byte[24];
            file.seek(cdOffset - 24);
            file.readFully(footer);
            for (int i = 0; i < 16; i++) {
                if (footer[8 + i] != SIG_BLOCK_MAGIC[i]) {
                    return null;
                }
            }
            long blockSize = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
            long blockStart = cdOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // Pairs: uint64 length, then uint32 id and (length - 4) bytes of value.
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(blockStart + 8);
            file.readFully(pairs);
            ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (buf.remaining() >= 12) {
                long pairLength = buf.getLong();
                if (pairLength < 4 || pairLength > buf.remaining()) {
                    return null;
                }
                int id = buf.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    buf.get(value);
                    String json = new String(value, StandardCharsets.UTF_8);
                    try {
                        String channel = new JSONObject(json).optString("channel", null);
                        return channel == null || channel.isEmpty() ? null : channel;
                    } catch (Exception e) {
                        return null;
                    }
                }
                buf.position(buf.position() + valueLength);
            }
            return null;
        }
    }
}
