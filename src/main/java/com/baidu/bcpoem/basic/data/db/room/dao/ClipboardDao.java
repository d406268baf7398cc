package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;

import java.util.List;

/**
 * The queries of ClipboardDao_Impl.
 */
@Dao
public interface ClipboardDao {
    void insertClipoard(ClipboardEntity clipboardEntity);

    void updateClipoardTime(String content, long time);

    void updateClipboardContent(int id, String content);

    void updateClipboardLookStatus(int id, int status);

    void deleteClipboardById(int id);

    void deleteClipboardFromDatabase(String content);

    void deleteClipoardTable();

    List<ClipboardEntity> queryClipoardAll();

    ClipboardEntity getClipboardByContent(String content);
}
