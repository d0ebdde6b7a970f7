package top.zibin.luban;

/**
 * Stand-in for the Luban image compression library (top.zibin.luban), written for this project.
 * Decides per input path whether it is compressed at all.
 */
public interface CompressionPredicate {

    /**
     * @return true to compress the image at this path, false to pass it through unchanged.
     */
    boolean apply(String path);
}
