package com.quarevel.open;

import java.util.List;

/**
 * The figures of a running record, reported to the WarnInfoCallBack while monitoring.
 */
public class MonitorInfo extends WarnInfo {

    /**
     * From the R-wave sample indexes: the beat count, the mean rate, the lowest and highest
     * beat-to-beat rates and the rhythm counts of {@link #countRhythm}. With fewer than two beats
     * the rates and counts keep their defaults.
     */
    public static MonitorInfo of(List<Integer> beats, int sampleRate) {
        MonitorInfo info = new MonitorInfo();
        info.heartbeats = beats.size();
        if (beats.size() >= 2) {
            int min = Integer.MAX_VALUE;
            int max = 0;
            for (int i = 1; i < beats.size(); i++) {
                int rate = Math.round(60f * sampleRate / (beats.get(i) - beats.get(i - 1)));
                min = Math.min(min, rate);
                max = Math.max(max, rate);
            }
            info.bpm = Math.round(60f * sampleRate * (beats.size() - 1) / (beats.get(beats.size() - 1) - beats.get(0)));
            info.minHeartRate = min;
            info.maxHeartRate = max;
            info.countRhythm(beats, sampleRate);
        }
        return info;
    }

    /**
     * Counts from the beat-to-beat intervals, against their median: a beat more than 20% early is
     * premature, ventricular when the pause after it makes up the time lost (the two intervals at
     * least 1.9 medians), else supraventricular; an interval of 2 s or more is a long RR, of 3 s or
     * more also an arrest; any other interval not right after a premature beat is bradycardic
     * over 1 s (under 60 bpm) and tachycardic under 0.6 s (over 100 bpm); each run of 8 intervals
     * each more than 15% off the one before is one atrial-fibrillation episode.
     */
    private void countRhythm(List<Integer> beats, int sampleRate) {
        int[] rr = new int[beats.size() - 1];
        for (int i = 0; i < rr.length; i++) {
            rr[i] = beats.get(i + 1) - beats.get(i);
        }
        int[] sorted = rr.clone();
        java.util.Arrays.sort(sorted);
        int early = sorted[sorted.length / 2] * 8 / 10;
        ventricular = upperVentricular = asystole = longRr = atrialFrequency = sinusHTimes = sinusLTimes = 0;
        for (int i = 0, run = 0; i < rr.length; i++) {
            if (rr[i] < early) {
                if (i + 1 < rr.length && (rr[i] + rr[i + 1]) * 8 >= early * 19) ventricular++;
                else upperVentricular++;
            } else if (rr[i] >= 2 * sampleRate) {
                longRr++;
                if (rr[i] >= 3 * sampleRate) asystole++;
            } else if (i == 0 || rr[i - 1] >= early) {
                if (rr[i] > sampleRate) sinusLTimes++;
                else if (rr[i] * 10 < sampleRate * 6) sinusHTimes++;
            }
            run = i > 0 && Math.abs(rr[i] - rr[i - 1]) * 100 > rr[i - 1] * 15 ? run + 1 : 0;
            if (run == 8) atrialFrequency++;
        }
    }
}
