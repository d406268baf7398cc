package com.baidu.bcpoem.basic.data.db.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.baidu.bcpoem.basic.data.db.room.dao.UserDao;
import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The app's database as the account and clipboard jobs use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RFDatabaseTest {

    @After
    public void close() {
        RFDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        RFDatabase.sInstance = null;
    }

    @Test
    public void savedAccountsRoundTripNewestFirst() {
        UserDao dao = RFDatabase.getDatabase(RuntimeEnvironment.getApplication()).userDao();
        UserEntity first = new UserEntity("1001", "13800000001", "pw1");
        first.setCreate_time(1000L);
        UserEntity second = new UserEntity("1002", "13800000002", "pw2");
        second.setCreate_time(2000L);
        dao.insertNewUserIntoDataBase(first);
        dao.insertNewUserIntoDataBase(second);

        List<UserEntity> users = dao.getUserInfoFromDatabase();
        assertEquals(2, users.size());
        assertEquals("1002", users.get(0).getUserid());

        // Logging in again with the same user id replaces the row.
        UserEntity again = new UserEntity("1001", "13800000001", "pw3");
        again.setCreate_time(3000L);
        dao.insertNewUserIntoDataBase(again);
        users = dao.getUserInfoFromDatabase();
        assertEquals(2, users.size());
        assertEquals("pw3", users.get(0).getPassword());

        dao.updateUserNickName("1002", "nick");
        assertEquals("nick", dao.getUserInfoFromDatabase("1002").getNickname());
        dao.deleteUserInfoFromDatabase("1002");
        assertNull(dao.getUserInfoFromDatabase("1002"));
    }

    @Test
    public void clipboardEntriesGetTheirOwnIds() {
        RFDatabase db = RFDatabase.getDatabase(RuntimeEnvironment.getApplication());
        db.clipboard().insertClipoard(new ClipboardEntity("first"));
        db.clipboard().insertClipoard(new ClipboardEntity("second"));
        List<ClipboardEntity> all = db.clipboard().queryClipoardAll();
        assertEquals(2, all.size());
        assertNotEquals(all.get(0).getId(), all.get(1).getId());
    }
}
