// Stand-in for the vivo push SDK: the push switch listener.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
