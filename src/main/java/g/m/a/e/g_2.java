/*
 * Declares a no-argument method and one taking a boolean and BaseSwitchView.
 */
package g.m.a.e;

import com.lzf.easyfloat.widget.BaseSwitchView;

public interface g_2 {
    void a();

    void b(boolean z, BaseSwitchView baseSwitchView);
}
