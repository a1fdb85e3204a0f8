/*
 * Handles long presses on a WebView. When the pressed element is an image, it checks a permission,
 * asks for confirmation, and then saves the image into the public DCIM directory. Network URLs go
 * to the system DownloadManager. Any other value is split, its second part is base64-decoded to a
 * Bitmap, and that Bitmap is written as JPEG and announced by broadcast. Each outcome is reported
 * with a short Toast.
 */
package app.webview.longpress;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;

import app.strings.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;

import app.core.AppContext;

import widget.dialog.ConfirmDialog;

public class ImageLongPressListener implements View.OnLongClickListener {
    private WebView webView;

    /**
     * Only marks the view long-clickable; it does not register this listener.
     */
    public ImageLongPressListener(WebView webView) {
        this.webView = webView;
        webView.setLongClickable(true);
    }

    private void onSaveClicked(WebView.HitTestResult result) {
        saveBitmap(result);
    }

    /**
     * Returning true consumes the press, so for images the WebView's default handling is
     * suppressed even when permission is missing; other hit types return false.
     */
    private boolean handleLongPress(WebView webView) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            if (!PermissionUtils.isGranted(StringDecoder.decode(""))){
                Toast.makeText(AppContext.get(), StringDecoder.decode(""),Toast.LENGTH_SHORT).show();
                return true;
            }
            // The lambda captures this press's result, so the save uses it even if the hit test
            // changes before confirmation.
            new ConfirmDialog(webView.getContext())
                    .setTitle(StringDecoder.decode(""))
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveText(StringDecoder.decode(""))
                    .setNegativeText(StringDecoder.decode(""))
                    .setOnPositive(() -> onSaveClicked(result))
                    .show();
            return true;
        } else {
            return false;
        }
    }

    private void saveBitmap(WebView.HitTestResult result) {
        try {
            // 获取 base64 图片数据（网页里的普通图片是网址）
            String base64Data = result.getExtra();
            
            // 创建文件名
            String fileName = System.currentTimeMillis() + StringDecoder.decode("");
            // A URL image skips decoding: the download is queued under the same timestamp file
            // name, and the method returns before the file exists.
            if (URLUtil.isNetworkUrl(base64Data)) {
                // 网址图片交给系统下载到同一目录
                ((DownloadManager) AppContext.get().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(base64Data))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, fileName));
                Toast.makeText(AppContext.get(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 解码 base64 数据
            String base64 = base64Data.split(StringDecoder.decode(""))[1];
            byte[] bytes = Base64.decode(base64,Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
            // Null means the bytes are not a decodable image, so the method exits before creating
            // a file.
            if(bitmap==null){
                Toast.makeText(AppContext.get(), StringDecoder.decode(""),Toast.LENGTH_SHORT).show();
                return;
            }
            
            // 创建文件
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);

            // 将 bitmap 写入文件
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Re-encodes as JPEG at quality 100 whatever the source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();

                AppContext.get().sendBroadcast(new Intent(StringDecoder.decode(""), Uri.fromFile(file)));

                Toast.makeText(AppContext.get(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(AppContext.get(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AppContext.get(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AppContext.get(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Non-WebView views return false, leaving the press unconsumed.
        if (v instanceof WebView) {
            return handleLongPress((WebView) v);
        }
        return false;
    }
}
