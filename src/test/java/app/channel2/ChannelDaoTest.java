/*
 * Writes groups, channels and a smart channel through ChannelDao, closes the database, opens it
 * again by the same name and checks the rows. The checks cover the replaced row, the favourite
 * flags and the sub-server ids. Every DAO call is a suspend function, so each goes through await,
 * which blocks in runBlocking.
 */
package app.channel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.room.Room;
import app.channel3.ChannelSmart;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Channel groups, channels and the smart channel written through the DAOs into the app's Room file and read back. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDaoTest {

    /** Opens the database as ApplicationImpl does: by name, destructive from 1 to 7, ChannelSmartMigration. */
    private static CoreDatabase open(Context context) {
        // The fixed name means the second open reads the file the first one wrote.
        return Room.databaseBuilder(context, CoreDatabase.class, context.getPackageName() + "-database")
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
                .addMigrations(new ChannelSmartMigration())
                .build();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<T>, Object> call) throws InterruptedException {
        // A suspend function called from Java takes a trailing Continuation; runBlocking supplies
        // one and blocks until the result arrives.
        return BuildersKt.<T>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<T>) continuation));
    }

    private static Channel channel(int tagId, String name) {
        return new Channel(tagId, tagId * 10, name, "", "", "ss", "us", "", "10.0.0." + tagId, 90, "us", -1L, false);
    }

    @Test
    public void groupsAndChannelsSurviveAReopenOfTheNamedDatabase() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        CoreDatabase db = open(context);
        ChannelDao dao = db.getChannelDao();
        ChannelGroup favorites = new ChannelGroup();
        favorites.setGroupId(-2);
        favorites.setGroupName("Favorites");
        favorites.setSubServerIds("7");
        ChannelGroup asia = new ChannelGroup();
        asia.setGroupId(3);
        asia.setGroupName("Asia");
        asia.setSubServerIds("7,8");
        await(c -> dao.insertGroups(Arrays.asList(favorites, asia), c));
        await(c -> dao.insertChannels(Arrays.asList(channel(7, "Tokyo [Fast]"), channel(8, "Seoul"), channel(9, "Paris")), c));
        // Same tagId again: the row is replaced, not added.
        await(c -> dao.insertChannels(Collections.singletonList(channel(9, "Lyon")), c));
        await(c -> dao.updateFavorite(8, true, c));
        // Favorites starts with 7 and is changed to 7,8, which the reopened read must show.
        await(c -> dao.updateSubServerIds(-2, "7,8", c));
        await(c -> dao.insertSmartChannel(new ChannelSmart(0, 8, 80, "Seoul", "kr", "10.0.0.8", 90, false), c));
        // Closing before the reopen makes every later read come from the file, not from the first
        // instance.
        db.close();

        db = open(context);
        ChannelDao reopened = db.getChannelDao();
        // Suspend methods that take no argument besides the continuation fit Function1 directly as
        // method references.
        List<ChannelGroup> groups = await(reopened::getAllChannelGroups);
        assertEquals(2, groups.size());
        List<ChannelGroup> favoriteGroup = await(reopened::getGroupById);
        assertEquals(1, favoriteGroup.size());
        assertEquals("Favorites", favoriteGroup.get(0).getGroupName());
        assertEquals("7,8", favoriteGroup.get(0).getSubServerIds());

        List<Channel> channels = await(reopened::getAllChannels);
        // Three rows, not four: the second insert for tag 9 replaced Paris with Lyon.
        assertEquals(3, channels.size());
        Channel lyon = await(c -> reopened.getChannelsByTagId(9, c));
        assertEquals("Lyon", lyon.getName());
        // Tag 42 has no row, so only 7 and 8 come back, and of these only 8 was marked favourite.
        List<Channel> picked = await(c -> reopened.getChannelsByTagIds(Arrays.asList(7, 8, 42), c));
        assertEquals(2, picked.size());
        for (Channel one : picked) {
            assertEquals(one.getTagId() == 8, one.isFavorite());
        }

        ChannelSmart smart = await(reopened::observeSmartChannel);
        assertEquals(80, smart.getChannelId());
        await(c -> reopened.updateSmartFavorite(8, true, c));
        // updateSmartFavorite with 8 reaches the smart channel built with 8 as its second value.
        assertTrue(((ChannelSmart) await(reopened::observeSmartChannel)).isFavorite());
        // A missing tag gives null, not an exception.
        assertNull(await(c -> reopened.getChannelsByTagId(42, c)));
        db.close();
    }
}
