/*
 * Serves media files from a local download cache recorded in a Room table, and starts a download
 * when no usable copy exists. getOrStartDownload builds the database on first use and looks up a
 * row by the file name taken from the URL. It returns that row's path and size only when the row
 * is complete (status 0) and the file or folder is still on disk. Otherwise it hands the URL to
 * DownloadTaskManager. The callback stores the row when the task creates it, syncs the row when
 * the task finishes, and posts the result over EventBus.
 */
package h.m0.download;

import androidx.room.Room;

import com.blankj.utilcode.util.FileUtils;

import org.greenrobot.eventbus.EventBus;
import h.m0.download.db.DownloadEntity;
import h.m0.download.db.DownloadType;
import base.media.download.result.DownloadResult;
import base.media.download.task.DownloadCallback;
import base.media.download.task.DownloadTaskManager;
import app.strings.StringDecoder;

import java.util.List;

import app.location2.AppDatabase;
import app.location2.EventMessage;
import app.location2.MediaType;
import app.core.AppContext;
import app.log.Logger;
import app.util.TextUtil;

public class DownloadManager {
    public static final String logTag = StringDecoder.decode("");

    /**
     * Null until the first getOrStartDownload call builds it, so syncEntity and the callbacks
     * assume that call has already happened.
     */
    private AppDatabase database;
    private boolean initialized;

    public static final String dbFileName = StringDecoder.decode("");

    /**
     * Any type other than the three listed maps to -1. dirForType turns -1 into an empty folder,
     * and isPathValid treats it as a plain file.
     */
    public int toTypeCode(MediaType type) {
        if (type == MediaType.IMAGE) {
            return DownloadType.TYPE_IMAGE;
        } else if (type == MediaType.MP4) {
            return DownloadType.TYPE_MP4;
        } else if (type == MediaType.JSON_ANIM) {
            return DownloadType.TYPE_JSON_ANIM;
        }

        return -1;
    }

    /**
     * JSON animations are kept as a folder, so their cache counts only when path is an existing
     * directory; every other code needs an existing regular file.
     */
    private boolean isPathValid(int type, String path) {
        if (type == DownloadType.TYPE_JSON_ANIM) {
            return FileUtils.isDir(path);
        }
        return FileUtils.isFile(path);
    }

    /**
     * The instance is created when InstanceHolder is first loaded, and JVM class initialisation
     * makes that happen exactly once.
     */
    public static class InstanceHolder {
        private static DownloadManager instance = new DownloadManager();

        private InstanceHolder() {
        }

        public static DownloadManager getInstance() {
            return instance;
        }
    }

    public static DownloadManager getDownloadManager() {
        return InstanceHolder.getInstance();
    }

    /**
     * The flag is set only after initDatabase returns, so if setup throws, it is tried again on
     * the next call.
     */
    private void initIfNeeded() {
        if (!this.initialized) {
            initDatabase();
            this.initialized = true;
        }
    }

    /**
     * 初始化DB
     */
    private void initDatabase() {
        // allowMainThreadQueries lets every DAO call here run synchronously on whichever thread
        // calls getOrStartDownload.
        this.database = Room.databaseBuilder(AppContext.getContext(),
                        AppDatabase.class, StringDecoder.decode(""))
                .allowMainThreadQueries()
                .build();

        DownloadPaths.initPaths(AppContext.getContext());
        //清除已失效的entity
        cleanUpStaleEntries();
    }

    /**
     * 清除已失效条目
     */
    private void cleanUpStaleEntries() {
        // Every row whose status is not 0 is deleted together with whatever sits at its path. An
        // example is a row inserted by onEntityReady whose download never finished. As a result,
        // only complete downloads survive into a new session.
        List<DownloadEntity> entities = database.getDownloadDao().getAll();
        for (DownloadEntity entity : entities) {
            if (entity.status != 0) {
                //清除失效条目
                database.getDownloadDao().delete(entity);
                //清除本地文件
                FileUtils.delete(entity.path);
            }
        }
    }


    /**
     * A filled result comes back only on a cache hit. Null means a download was started, and its
     * outcome arrives later as an EventBus message.
     */
    public DownloadResult getOrStartDownload(MediaType type, String ossUrl) {
        Logger.info(StringDecoder.decode(""));
        initIfNeeded();

        DownloadResult result = new DownloadResult();
        // The lookup key is the file name, not the full URL, so two URLs ending in the same file
        // name share one row; only the first matching row is checked.
        String fileName = TextUtil.getFileName(ossUrl);
        int typeCode = toTypeCode(type);

        //查询本地缓存
        List<DownloadEntity> entities = database.getDownloadDao().findByFileName(fileName);

        if (entities != null && entities.size() > 0) {
            DownloadEntity entityDb = entities.get(0);
            //缓存是否有效
            boolean isFileValid = isPathValid(typeCode, entityDb.path);
            // A complete row whose file is gone first has its URL removed from the task manager's
            // tasks. Both that case and an incomplete row fall through to a fresh download.
            if (entityDb.status == 0) {
                //说明是已经下载完成状态
                if (isFileValid) {
                    //已下载且文件存在
                    result.size = entityDb.size;
                    result.path = entityDb.path;
                    return result;
                } else {
                    //缓存文件无效，移除该地址的下载任务
                    DownloadTaskManager.getInstance().tasks.remove(ossUrl);
                }
            }
        }
        //开始下载
        startDownload(typeCode, ossUrl, fileName);
        return null;
    }

    private void startDownload(int type, String downloadUrl, String fileName) {
        // onEntityReady stores the row before the download completes, and onFinished rewrites it
        // through syncEntity, so the table ends with the task's final status, path and size.
        DownloadTaskManager.getInstance().download(type, downloadUrl, dirForType(type), fileName, new DownloadCallback() {
            @Override
            public void onFinished(int code, DownloadResult result, DownloadEntity entity) {
                if (entity != null) {
                    syncEntity(entity);
                    result.url = entity.url;
                    result.size = entity.size;
                    result.path = entity.path;
                }

                // Code 0 is success. An event carrying result is posted in both branches, so every
                // finished task, failed or not, reaches subscribers.
                if (code == 0) {
                    Logger.info(StringDecoder.decode(""));
                    EventBus.getDefault().post(new EventMessage<>(StringDecoder.decode(""), result));
                } else {
                    Logger.error(StringDecoder.decode(""));
                    EventBus.getDefault().post(new EventMessage<>(StringDecoder.decode(""), result));
                }
            }

            @Override
            public void onEntityReady(DownloadEntity entity) {
                if (entity != null) {
                    database.getDownloadDao().insert(entity);
                }
            }
        });
    }

    /**
     * Example: TYPE_MP4 (2) picks mp4Dir, while -1 has no case and gets an empty string.
     */
    private String dirForType(int type) {
        switch (type) {
            case DownloadType.TYPE_IMAGE:
                return DownloadPaths.imageDir;
            case DownloadType.TYPE_MP4:
                return DownloadPaths.mp4Dir;
            case DownloadType.TYPE_JSON_ANIM:
                return DownloadPaths.jsonDir;
        }
        return "";
    }

    /**
     * Overwrites the first row with the same file name while keeping that row's own id, so the
     * update by id lands on it. When no row matches, nothing is written.
     */
    public void syncEntity(DownloadEntity entity) {
        List<DownloadEntity> existList =
                database.getDownloadDao().findByFileName(entity.fileName);
        if (existList.size() > 0) {
            DownloadEntity existEntity = existList.get(0);
            existEntity.status = entity.status;
            existEntity.path = entity.path;
            existEntity.fileName = entity.fileName;
            existEntity.size = entity.size;
            existEntity.url = entity.url;

            database.getDownloadDao().update(existEntity);
        }
    }
}
