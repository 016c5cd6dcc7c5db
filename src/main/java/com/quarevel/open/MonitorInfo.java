package com.quarevel.open;

import java.util.List;

/**
 * The figures of a running record, reported to the WarnInfoCallBack while monitoring.
 */
public class MonitorInfo extends WarnInfo {

    /**
     * From the R-wave sample indexes: the beat count, the mean rate and the lowest and highest
     * beat-to-beat rates. With fewer than two beats the rates keep their defaults.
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
        }
        return info;
    }
}
