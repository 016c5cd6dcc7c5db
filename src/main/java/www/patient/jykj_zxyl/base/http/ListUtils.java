/*
 * Treats a null collection the same as an empty one.
 */
package www.patient.jykj_zxyl.base.http;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
