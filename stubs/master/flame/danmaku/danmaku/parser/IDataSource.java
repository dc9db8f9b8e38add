/*
 * Stand-in for the danmaku renderer library's data source type (not served): what a danmaku
 * source hands out, and its release.
 */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();

    void release();
}
