/*
 * Reads pages of 16-bit samples from a record file and returns them as one text array with begin
 * and end time labels. The count methods divide the file's sample total by the page size, rounding
 * up. The load methods seek to the page's first sample and read at most one page, stopping at the
 * file's end. Both page sizes scale with DeviceController.sampleRate().
 */
package com.quarevel.base.utils;

import com.quarevel.base.common.DeviceController;
import com.quarevel.base.model.PreviewData;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pages of a record file (16-bit samples, all leads interleaved) for the preview views: a page is
 * pageSize seconds of one lead, or one second of each of channels samples for several leads.
 */
public class PreviewDataLoader {

    public static long countPages(String path, int pageSize) {
        long samplesPerPage = (long) pageSize * DeviceController.sampleRate();
        // Ceiling division: 10000 bytes is 5000 samples, and with pageSize 10 at 250 Hz there are
        // 2500 per page, so (5000 + 2499) / 2500 gives 2. A partial last page counts, and a rate
        // of 0 gives 0 pages.
        return samplesPerPage <= 0 ? 0 : (new File(path).length() / 2 + samplesPerPage - 1) / samplesPerPage;
    }

    public static PreviewData loadPage(long startTime, String path, int pageSize, int index) throws IOException {
        int samplesPerPage = pageSize * DeviceController.sampleRate();
        // Page 3 of 10-second pages begins at sample 3 × 2500 at 250 Hz, with a label 30 000 ms
        // after startTime.
        return load(path, (long) index * samplesPerPage, samplesPerPage, startTime + (long) index * pageSize * 1000, pageSize * 1000L);
    }

    public static long countMultiLeadPages(String path, int channels) {
        long samplesPerPage = (long) channels * DeviceController.sampleRate();
        return samplesPerPage <= 0 ? 0 : (new File(path).length() / 2 + samplesPerPage - 1) / samplesPerPage;
    }

    public static PreviewData loadMultiLeadPage(long startTime, String path, int index, int channels, long pageCount) throws IOException {
        int samplesPerPage = channels * DeviceController.sampleRate();
        return load(path, (long) index * samplesPerPage, samplesPerPage, startTime + index * 1000L, 1000L);
    }

    private static PreviewData load(String path, long first, int count, long beginTime, long span) throws IOException {
        StringBuilder dots = new StringBuilder("[");
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // Clamps to the samples actually in the file, so the last page can be shorter than
            // count, or empty when first lies past the end.
            long end = Math.min(file.length() / 2, first + count);
            file.seek(first * 2);
            for (long i = first; i < end; i++) {
                // readShort is big-endian; the result reads like "[12,-40,7]", or "[]" when no
                // sample is read.
                dots.append(i > first ? "," : "").append(file.readShort());
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        PreviewData data = new PreviewData();
        data.setDots(dots.append("]").toString());
        data.setBeginStr(format.format(new Date(beginTime)));
        // The end label is always begin plus the full span, even for a short last page.
        data.setEndStr(format.format(new Date(beginTime + span)));
        return data;
    }
}
