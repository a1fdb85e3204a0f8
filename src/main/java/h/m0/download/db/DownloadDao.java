/*
 * Declares the Room operations DownloadManager runs on the DownloadEntity table: insert, update,
 * delete, a lookup by file name and a full scan.
 */
package h.m0.download.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadDao {
    /**
     * A row with the same primary key is replaced instead of causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadEntity... entities);

    @Update
    void update(DownloadEntity entity);

    @Query("select * from DownloadEntity where fileName = :fileName")
    List<DownloadEntity> findByFileName(String fileName);

    @Delete
    void delete(DownloadEntity entity);

    @Query("select * from DownloadEntity")
    List<DownloadEntity> getAll();
}
