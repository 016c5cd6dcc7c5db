// Stand-in for the in-house "allin" common library (com.allin.commlibrary, not published): CollectionUtils.
package com.allin.commlibrary;

import java.util.Collection;

public class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
