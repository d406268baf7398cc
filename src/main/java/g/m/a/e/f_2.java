/*
 * Single-method interface that receives a boolean.
 */
package g.m.a.e;

public interface f_2 {
    void a(boolean z);
}
