/*
 * Decides whether this app is in the foreground. It scans the running processes that
 * ActivityManager reports for one named after the package and checks that process's importance;
 * the result is logged at verbose level and returned.
 */
package app.util

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import app.strings.StringDecoder
import app.log.Logger

object ProcessChecker {
    /***
     * 根据本应用进程的重要性判断状态：处于前台或可见时返回 true，否则返回 false
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(StringDecoder.decode("")) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        var foreground = false
        var currentProcessName = StringDecoder.decode("")
        // Only a process whose name equals the package name counts, so processes with a colon
        // suffix are ignored; with no match the result stays false, and if several entries
        // matched, the last one decides.
        for (info in runningAppProcesses) {
            when (info.processName) {
                context.packageName -> {
                    currentProcessName = info.processName
                    when (info.importance) {
                        RunningAppProcessInfo.IMPORTANCE_CACHED,
                        //后台的应用
                        RunningAppProcessInfo.IMPORTANCE_BACKGROUND ->
                            foreground = false
                        // Only FOREGROUND and VISIBLE count as foreground, and every other
                        // importance, including service, gives false.
                        RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
                        RunningAppProcessInfo.IMPORTANCE_VISIBLE ->
                            foreground = true
                        else ->
                            foreground = false
                    }
                }
                else ->
                    continue
            }
        }
        if (foreground)
            Logger.verbose(StringDecoder.decode("") + currentProcessName)
        else
            Logger.verbose(StringDecoder.decode("") + currentProcessName)
        return foreground
    }
}
