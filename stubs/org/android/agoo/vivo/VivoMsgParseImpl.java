// Stand-in for the Agoo vivo message parser (type only: the stand-in shows no notifications to click).
package org.android.agoo.vivo;

import com.taobao.agoo.BaseNotifyClickActivity;

public class VivoMsgParseImpl implements BaseNotifyClickActivity.NotifyListener {
}
