/*
 * Feeds hand-built RawCC files through RawCcExtractor and collects its single track. extract runs
 * init and then read until end of input, with Output serving as both the extractor output and its
 * track. The tests then compare the bytes, the sample times, flags and sizes, and the format.
 * Header byte 4 picks the version: 0 gives four-byte 45 kHz times, 1 gives eight-byte
 * microseconds, and 2 fails.
 */
package media.extractor.rawcc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableByteArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.net.Uri;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RawCcExtractorTest {
    /**
     * The first four bytes mark the format. Index 4 is the version; it is 0 here, and the tests
     * clone the header and change it.
     */
    private static final byte[] HEADER = {'R', 'C', 'C', 1, 0, 0, 0, 0};

    /** Collects what the extractor writes to its one track. */
    static final class Output implements ExtractorOutput, TrackOutput {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        /**
         * Holds one entry per sampleMetadata call: time in µs, flags and size. Offset and crypto
         * data are dropped.
         */
        final List<long[]> samples = new ArrayList<>();
        Format format;

        /**
         * Every track id and type lands in this one object.
         */
        @Override public TrackOutput track(int id, int type) { return this; }
        @Override public void endTracks() { }
        @Override public void seekMap(SeekMap seekMap) { }
        @Override public void format(Format format) { this.format = format; }
        /**
         * Throwing here makes a test fail if the extractor copies sample bytes straight from the
         * input rather than through a ParsableByteArray.
         */
        @Override public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) { throw new UnsupportedOperationException(); }
        @Override public void sampleData(ParsableByteArray bytes, int length, int part) {
            data.write(bytes.getData(), bytes.getPosition(), length);
            // Moves the array past the copied bytes, as a track that consumed them would.
            bytes.skipBytes(length);
        }
        @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            samples.add(new long[] {timeUs, flags, size});
        }
    }

    private static DefaultExtractorInput input(byte[] bytes) throws IOException {
        ByteArrayDataSource source = new ByteArrayDataSource(bytes);
        source.open(new DataSpec(Uri.EMPTY));
        // The source is opened before the input wraps it. The input starts at position 0, with the
        // array's length as its known length.
        return new DefaultExtractorInput(source, 0, bytes.length);
    }

    private static Output extract(byte[] file) throws IOException {
        RawCcExtractor extractor = new RawCcExtractor(new Format.Builder().setSampleMimeType(MimeTypes.APPLICATION_CEA608).build());
        Output output = new Output();
        extractor.init(output);
        DefaultExtractorInput input = input(file);
        // Every result but end of input, a seek request included, simply calls read again with a
        // fresh position holder.
        while (extractor.read(input, new PositionHolder()) != Extractor.RESULT_END_OF_INPUT) { }
        return output;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    @Test
    public void readsCaptionSamplesOfAVersion0File() throws IOException {
        // 90000 ticks of 45 kHz = 2 s; two 3-byte caption samples, then an empty group at 4 s.
        byte[] file = concat(HEADER, new byte[] {0, 1, 0x5f, (byte) 0x90, 2}, new byte[] {(byte) 0xfc, 0x14, 0x20, (byte) 0xfc, 0x14, 0x2c},
                new byte[] {0, 2, (byte) 0xbf, 0x20, 0});
        // sniff gets its own input over the same bytes and an extractor made with a null format.
        assertTrue(new RawCcExtractor(null).sniff(input(file)));
        Output output = extract(file);
        assertEquals(MimeTypes.APPLICATION_CEA608, output.format.sampleMimeType);
        assertArrayEquals(new byte[] {(byte) 0xfc, 0x14, 0x20, (byte) 0xfc, 0x14, 0x2c}, output.data.toByteArray());
        assertEquals(1, output.samples.size());
        // 0x00015F90 is 90000 ticks, and 90000 × 1,000,000 / 45,000 = 2,000,000 µs. The two 3-byte
        // samples form one 6-byte key frame. The count-0 group at 0x0002BF20 (180000 ticks, 4 s)
        // adds no sample.
        assertArrayEquals(new long[] {2_000_000L, C.BUFFER_FLAG_KEY_FRAME, 6}, output.samples.get(0));
    }

    @Test
    public void version1TimestampsAreMicroseconds() throws IOException {
        byte[] header = HEADER.clone();
        header[4] = 1;
        Output output = extract(concat(header, new byte[] {0, 0, 0, 0, 0, 0, 0x03, (byte) 0xe8, 1, 1, 2, 3}));
        // The eight-byte time 0x03E8 = 1000 is kept as microseconds, and count 1 gives one 3-byte
        // sample.
        assertArrayEquals(new long[] {1000L, C.BUFFER_FLAG_KEY_FRAME, 3}, output.samples.get(0));
    }

    @Test(expected = ParserException.class)
    public void rejectsAnUnknownVersion() throws IOException {
        byte[] header = HEADER.clone();
        header[4] = 2;
        extract(concat(header, new byte[] {0, 0, 0, 0, 0}));
    }

    /**
     * ParserException is an IOException, so this test also passes if the extractor reports the
     * foreign start as a parse error.
     */
    @Test(expected = IOException.class)
    public void rejectsAnotherFormat() throws IOException {
        extract(new byte[] {'R', 'I', 'F', 'F', 0, 0, 0, 0});
    }
}
