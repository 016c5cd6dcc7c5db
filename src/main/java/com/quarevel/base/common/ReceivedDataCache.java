package com.quarevel.base.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The sample frames of the running session by frame position; cache and entries are one map.
 */
public class ReceivedDataCache {
    public static final Map<Integer, List<Number>> cache = new ConcurrentSkipListMap<>();
    public static final Map<Integer, List<Number>> entries = cache;
}
