package com.misaria.sdk;

import androidx.room.Room;

import com.misaria.sdk.internal.localDbManager.LocalRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.LocalVersionEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The assistant's synced-data versions in its Room database: the newest version per key and deployment. */
@RunWith(RobolectricTestRunner.class)
public class SyncedVersionsTest {
    private LocalRoomDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalRoomDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static LocalVersionEntry entry(String key, float value, int project, int deployment) {
        LocalVersionEntry entry = new LocalVersionEntry(key, value);
        entry.projectId = project;
        entry.deploymentNumber = deployment;
        return entry;
    }

    @Test
    public void aVersionIsReplacedByTheNextOneAndTheAudioVersionsAreListedPerDeployment() {
        db.sessionDao().insert(entry("project_meta", 1f, 7, 1));
        db.sessionDao().insert(entry("project_meta", 2f, 7, 1));
        db.sessionDao().insert(entry("audio_hi", 3f, 7, 1));
        db.sessionDao().insert(entry("audio_hi", 5f, 7, 2));

        assertEquals(2f, db.sessionDao().loadVersionValue("project_meta", 7, 1).blockingGet(), 0f);
        assertNull(db.sessionDao().loadVersionValue("language_meta", 7, 1).blockingGet());
        List<LocalVersionEntry> audio = db.sessionDao().loadByProjectAndDeployment(7, 1).blockingGet();
        assertEquals(1, audio.size());
        assertEquals("audio_hi", audio.get(0).getVersionKey());
        assertEquals(3f, audio.get(0).getVersionValue(), 0f);
    }
}
