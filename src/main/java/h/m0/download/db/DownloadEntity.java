/*
 * Room row for one download. status starts at 1 and DownloadManager treats only 0 as complete, so
 * new rows count as unfinished.
 */
package h.m0.download.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class DownloadEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String path;
    public String url;
    public String fileName;
    public int size;

    @Ignore
    public String tempNote;

    public int status = 1;
}
