// Stand-in for the ACCS (Taobao) channel SDK client: no channel to open on this host.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    public static void init(Context context, AccsClientConfig config) {
    }
}
