/*
 * Position and depth pair that HttpClient.resolveListType passes to AppUtils.resolveGenericClass.
 */
package app.net.http;

/**
 * Title：泛型路径步操作
 */
public class PathStep {

    public int position;

    public int depth;

    public PathStep(int position, int depth) {
        this.position = position;
        this.depth = depth;
    }

    public PathStep() {
    }
}
