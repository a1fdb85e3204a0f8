// Stand-in for the Agoo (Taobao) push registration: accepts the config tag.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    public static void setAccsConfigTag(Context context, String tag) {
    }
}
