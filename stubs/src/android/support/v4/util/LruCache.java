// Stands in for android.support.v4.util.LruCache of the legacy support library (support-compat), which this build
// leaves out in favour of androidx: birbit's job queue (its SQLite queue's query cache) still links against it.
// It is androidx.collection.LruCache under the old name, the same class and members.
package android.support.v4.util;

/**
 * Unlike the support library's own LruCache, which extends only Object, this class is also an
 * androidx.collection.LruCache, so it passes type checks for either class.
 */
public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
