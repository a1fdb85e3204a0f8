// Stand-in for the ACCS (Taobao) SDK utilities: main-process check by process name.
package com.taobao.accs.utl;

import android.app.Application;
import android.content.Context;

public class UtilityImpl {
    public static boolean isMainProcess(Context context) {
        String process = Application.getProcessName();
        return process == null || process.equals(context.getPackageName());
    }
}
