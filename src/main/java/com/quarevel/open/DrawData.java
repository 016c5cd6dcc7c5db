package com.quarevel.open;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames of drawn samples, each one comma-joined.
 */
public class DrawData {
    protected List<String> data = new ArrayList<>();

    public List<String> getData() {
        return data;
    }
}
