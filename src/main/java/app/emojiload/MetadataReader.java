/*
 * Finds the emoji metadata block inside a font buffer by walking the OpenType table directory and
 * then the meta table's data maps. It returns a slice over just that block, or throws IOException
 * when no map matches.
 */
package app.emojiload;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Finds the emoji metadata in an OpenType font: the "Emji" data map of its "meta" table.
public final class MetadataReader {
    private static final int META = 0x6D657461;
    private static final int EMJI = 0x456D6A69;

    public static ByteBuffer read(ByteBuffer font) throws IOException {
        // Works on a duplicate so the caller's position and limit stay untouched; every read is
        // absolute and big-endian.
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + i * 16;
            if (buffer.getInt(record) == META) {
                int meta = buffer.getInt(record + 8);
                int maps = buffer.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    int map = meta + 16 + j * 12;
                    if (buffer.getInt(map) == EMJI) {
                        // The data map's offset counts from the start of the meta table, not from
                        // the start of the file.
                        buffer.position(meta + buffer.getInt(map + 4));
                        buffer.limit(buffer.position() + buffer.getInt(map + 8));
                        return buffer.slice();
                    }
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
