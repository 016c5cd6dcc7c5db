// Stand-in for Luban 1.1.x (top.zibin:Luban, not served here): CompressionPredicate.
package top.zibin.luban;

/** Whether the image at this path is compressed; the others are handed back as they are. */
public interface CompressionPredicate {
    boolean apply(String path);
}
