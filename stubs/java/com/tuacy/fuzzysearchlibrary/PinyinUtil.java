// Stand-in for tuacy's FuzzySearch module (a source module on GitHub, not published): PinyinUtil.
package com.tuacy.fuzzysearchlibrary;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/** Chinese text to pinyin, through pinyin4j. */
public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    private PinyinUtil() {
    }

    /** One entry a character: the pinyin of a Chinese one, else the character itself ("中国" gives [zhong, guo]). */
    public static List<String> getPinYinList(String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (char c : source.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format is fixed above and valid.
            }
            result.add(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return result;
    }
}
