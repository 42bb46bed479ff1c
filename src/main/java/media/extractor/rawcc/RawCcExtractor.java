/*
 * Parses a RawCC stream into one unseekable text track. The stream has an 8-byte file header, then
 * repeated blocks, each with a timestamp, a count and that many 3-byte caption triples. read is a
 * state machine over three states: header, sample header and sample data. init has to run before
 * read, because read checks that output is non-null. Each block with at least one triple becomes
 * one key-frame sample, and a clean end of input at a header boundary ends the stream.
 */
package media.extractor.rawcc;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;

import com.google.android.exoplayer2.ParserException;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Extracts RawCC subtitle data.
 */
public final class RawCcExtractor implements Extractor {
    private static final int FOURCC = 0x52434301; // RCC\1 in ascii.
    /**
     * Made of four magic bytes, one version byte and three more bytes that are read but not
     * parsed.
     */
    private static final int HEADER_SIZE = 8;

    private static final int STATE_HEADER = 0;
    private static final int STATE_SAMPLE_HEADER = 1;
    private static final int STATE_SAMPLE_DATA = 2;

    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_END_OF_INPUT = -1;
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int TRACK_TYPE_TEXT = 3;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;

    public final ParsableByteArray scratch;
    public final Format format;

    public TrackOutput output;
    public long timestampUs;
    public int version;
    public int sampleCount;
    public int bytesWritten;

    /**
     * Holds one of the STATE_ constants; read and its helpers move it forward, and seek sets it
     * back to the header state.
     */
    public int state;

    /**
     * Creates an extractor whose single text track has the given format.
     */
    public RawCcExtractor(Format format) {
        this.format = format;
        // One byte larger than the file header so it can also hold the 9-byte sample header of
        // version 1.
        scratch = new ParsableByteArray(HEADER_SIZE + 1);
        state = STATE_HEADER;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        scratch.reset(HEADER_SIZE);
        // Peeks instead of reading, so read later sees the same header bytes; input shorter than 8
        // bytes throws because allowEndOfInput is false.
        input.peekFully(scratch.getData(), 0, HEADER_SIZE, false);
        return scratch.readInt() == FOURCC;
    }

    @Override
    public void init(ExtractorOutput output) {
        output.seekMap(new SeekMap.Unseekable(TIME_UNSET));
        this.output = output.track(/* id= */ 0, TRACK_TYPE_TEXT);
        this.output.format(format);
        output.endTracks();
    }

    @Override
    public void seek(long position, long timeUs) {
        // The position and time are ignored; the next read expects a file header at the current
        // input position.
        state = STATE_HEADER;
    }

    @Override
    public void release() {
        // Do nothing
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        Assertions.checkStateNotNull(output);

        // The header states loop without returning. read returns only after one block's data is
        // written (CONTINUE), when input ends (END_OF_INPUT), or when the state is unknown
        // (throws).
        while (true) {
            switch (state) {
                case STATE_HEADER:
                    if (!readHeader(input)) {
                        return RESULT_END_OF_INPUT;
                    }
                    break;
                case STATE_SAMPLE_HEADER:
                    if (!readSampleHeader(input)) {
                        // Going back to the header state means a later read would look for a new
                        // magic number.
                        state = STATE_HEADER;
                        return RESULT_END_OF_INPUT;
                    }
                    break;
                case STATE_SAMPLE_DATA:
                    readSampleData(input);
                    return RESULT_CONTINUE;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    private boolean readHeader(ExtractorInput input) throws IOException {
        scratch.reset(HEADER_SIZE);
        // With allowEndOfInput true, this returns false instead of throwing when input ends before
        // the first byte.
        boolean versionLineRead = input.readFully(scratch.getData(), 0, HEADER_SIZE, true);
        if (versionLineRead) {
            int fourcc = scratch.readInt();
            if (fourcc != FOURCC) {
                throw new IOException("Input not RawCC");
            }
            version = scratch.readUnsignedByte();

            state = STATE_SAMPLE_HEADER;
        }

        return versionLineRead;
    }

    private boolean readSampleHeader(ExtractorInput input) throws IOException {
        boolean success;
        switch (version) {
            case 0:
                scratch.reset(/*timestamp*/ 4 + /*count*/ 1);
                success = input.readFully(scratch.getData(), 0, 5, true);
                if (success) {
                    // Version 0 stores a 32-bit tick count of 1/45000 s units, and the long
                    // multiply avoids int overflow; e.g. 90000 ticks give 90000*1000/45 =
                    // 2,000,000 us.
                    timestampUs = scratch.readUnsignedInt() * 1000L / 45L;
                    sampleCount = scratch.readUnsignedByte();
                    bytesWritten = 0;
                }
                break;
            case 1:
                scratch.reset(/*timestamp*/ 8 + /*count*/ 1);
                success = input.readFully(scratch.getData(), 0, 9, true);
                if (success) {
                    // Version 1 stores the timestamp already in microseconds, as a signed 64-bit
                    // value.
                    timestampUs = scratch.readLong();
                    sampleCount = scratch.readUnsignedByte();
                    bytesWritten = 0;
                }
                break;
            default:
                throw ParserException.createForMalformedContainer("Unsupported version number: " + version, /* cause= */ null);
        }
        if (success) {
            state = STATE_SAMPLE_DATA;
        } else {
            state = STATE_HEADER;
            return false;
        }
        return true;
    }

    private void readSampleData(ExtractorInput input) throws IOException {
        while (sampleCount > 0) {
            scratch.reset(/*bytes for text*/3);
            // With allowEndOfInput false, input that ends inside a block throws instead of
            // returning false.
            input.readFully(scratch.getData(), 0, 3, false);
            output.sampleData(scratch, 3);
            // Adds up the sample size; 255 triples, the most an unsigned byte count allows, give
            // 765 bytes.
            bytesWritten += 3;
            --sampleCount;
        }
        // A block with a count of 0 writes no metadata, so no empty sample is emitted.
        if (bytesWritten > 0) {
            // All triples of a block form one key-frame sample at the block's timestamp, with size
            // bytesWritten and offset 0.
            output.sampleMetadata(timestampUs, BUFFER_FLAG_KEY_FRAME, bytesWritten, 0, null);
        }
        state = STATE_SAMPLE_HEADER;
    }
}
