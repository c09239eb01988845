/*
 * Runs the admin command-line programs in process against a real database and the SupStubServer
 * socket server, then checks table contents and the text each program prints. Class setup starts
 * that server and builds a JdbcTemplate once. Each test replaces System.out with an in-memory
 * buffer and restores it afterwards, so assertPrinted searches only that test's output. Fixtures
 * delete rows and then insert them without column lists, so they follow each table's column order
 * and share the database with any other test.
 */
package com.obretia.ga.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oct.ga.comm.DatetimeUtil;
import com.obretia.ga.sup.stub.SupStubServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.sql.DataSource;

import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class AdminProgramsTest {

    private static NioSocketAcceptor supServer;
    private static JdbcTemplate db;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Captures the real System.out when JUnit creates the instance, before captureOutput replaces
     * it, so restoreOutput can put it back.
     */
    private final PrintStream stdout = System.out;

    @BeforeClass
    public static void startSupServer() throws Exception {
        supServer = SupStubServer.start();
        // The test's own JdbcTemplate, built from the DataSource bean defined in
        // application-config.xml.
        db = new JdbcTemplate(new ClassPathXmlApplicationContext("application-config.xml").getBean(DataSource.class));
    }

    @AfterClass
    public static void stopSupServer() {
        supServer.dispose();
    }

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    @Test
    public void activityCleanPublishLocRemovesEndedActivities() throws Exception {
        db.update("DELETE FROM ga_publish_loc");
        db.update("DELETE FROM ga_activity");
        int now = DatetimeUtil.currentTimestamp();
        // Times are relative to now: act-ended ran from two hours ago until one hour ago, and
        // act-open runs from one hour ago until one hour from now, so only act-ended has already
        // ended.
        db.update("INSERT INTO ga_activity VALUES ('act-ended', ?, ?), ('act-open', ?, ?)", now - 7200, now - 3600, now - 3600, now + 3600);
        db.update("INSERT INTO ga_publish_loc VALUES ('act-ended'), ('act-open')");

        // Calling main in process puts the program's printed table into the captured buffer.
        ActivityCleanPublishLocService.main(new String[0]);

        assertEquals(Arrays.asList("act-open"), db.queryForList("SELECT activity_id FROM ga_publish_loc", String.class));
        // Rows pad the id to 40 and each time to 15 characters; time2Str gives 14 characters, so
        // each time cell ends in one space.
        assertPrinted(String.format("|%-40s|%-15s|%-15s|%-10s|", "act-ended", DatetimeUtil.time2Str(now - 7200), DatetimeUtil.time2Str(now - 3600), "Remove"));
        assertPrinted(String.format("|%-40s|%-15s|%-15s|%-10s|", "act-open", DatetimeUtil.time2Str(now - 3600), DatetimeUtil.time2Str(now + 3600), "N/A"));
    }

    @Test
    public void recountBadgeNumCountsEachAccount() throws Exception {
        badgeFixture();
        RecountBadgeNumService.main(new String[0]);
        // From badgeFixture: acc-1 has 2 messages with a null received_time, 3 state-0 invites (i1
        // by its id, i2 and i3 by its two login names; i4 has state 1), and 1 unread task log
        // (t1). acc-2 has 0 messages, 0 invites (i5 has state 2) and 2 unread logs, which replace
        // its preset 9,9,9.
        assertBadge("acc-1", "Alice", "2,3,1");
        assertBadge("acc-2", "Bob", "0,0,2");
    }

    @Test
    public void cleanBadgeNumReceivesAllMessages() throws Exception {
        badgeFixture();
        CleanBadgeNumService.main(new String[0]);
        assertEquals(0, (int) db.queryForObject("SELECT COUNT(*) FROM ga_message WHERE received_time IS NULL", Integer.class));
        // Only acc-1's message count drops from 2 to 0; acc-2's preset 9,9,9 must still become
        // 0,0,2, so this program also rewrites the invite and task log counts.
        assertBadge("acc-1", "Alice", "0,3,1");
        assertBadge("acc-2", "Bob", "0,0,2");
    }

    @Test
    public void importTemplateStoresDetailWithoutParentAndChildren() throws Exception {
        db.update("DELETE FROM ga_template WHERE template_id IN ('tpl-1', 'tpl-2')");
        // Passes the folder of template test resources as the only argument; getPath gives a
        // usable file path only while the resources are plain files, not entries in a jar.
        ImportTemplateUtil.main(new String[] {getClass().getResource("/template/").getPath()});
        // IFNULL turns a null parent into '-', so this expects tpl-1 stored with no parent and
        // tpl-2 with parent tpl-1; ORDER BY 1 sorts on the concatenated text.
        assertEquals(Arrays.asList("tpl-1:-", "tpl-2:tpl-1"), db.queryForList(
                "SELECT CONCAT(template_id, ':', IFNULL(template_pid, '-')) FROM ga_template WHERE template_id LIKE 'tpl-%' ORDER BY 1", String.class));
        // Matches the printed text exactly, label spelling and line breaks included, so a change
        // to the printed label breaks this test.
        assertPrinted("defalutNum: 5\nunit: km\n");
    }

    // acc-1 has an e-mail and a phone login, acc-2 none; acc-2 has a badge row already
    private void badgeFixture() {
        // Every table the badge programs read or write is emptied first, so the counts depend only
        // on the rows inserted below.
        for (String table : new String[] {"sup_account", "sup_login", "ga_message", "ga_invite", "ga_task_log", "ga_badge_num"}) {
            db.update("DELETE FROM " + table);
        }
        db.update("INSERT INTO sup_account VALUES ('acc-1', 'Alice'), ('acc-2', 'Bob')");
        // Columns are login type, login name and account id; acc-1 gets one login of each of the
        // two types.
        db.update("INSERT INTO sup_login VALUES (1601, 'alice@example.com', 'acc-1'), (1602, '13800000001', 'acc-1')");
        db.update("INSERT INTO ga_message VALUES ('m1', 'acc-1', NULL), ('m2', 'acc-1', NULL), ('m3', 'acc-1', 100), ('m4', 'acc-2', 100)");
        // Columns are invite id, invitee and state; only state 0 counts, so i4 (state 1) and i5
        // (state 2) are left out of the counts.
        db.update("INSERT INTO ga_invite VALUES ('i1', 'acc-1', 0), ('i2', 'alice@example.com', 0), ('i3', '13800000001', 0),"
                + " ('i4', 'alice@example.com', 1), ('i5', 'acc-2', 2)");
        db.update("INSERT INTO ga_task_log VALUES ('t1', 'acc-1', 0), ('t2', 'acc-1', 1), ('t3', 'acc-2', 0), ('t4', 'acc-2', 0)");
        // A preset row of 9s shows that the programs overwrite an existing badge row instead of
        // adding a new one.
        db.update("INSERT INTO ga_badge_num VALUES ('acc-2', 9, 9, 9)");
    }

    private void assertBadge(String accountId, String nickname, String nums) {
        assertEquals(nums, db.queryForObject("SELECT CONCAT_WS(',', message_num, invite_num, task_log_num) FROM ga_badge_num WHERE account_id=?",
                String.class, accountId));
        String[] num = nums.split(",");
        // A printed row holds the id padded to 40, the message and invite counts right-aligned in
        // 10, then the nickname; the task log count is checked only in the table.
        assertPrinted(String.format("|%-40s|%10s|%10s|%-30s", accountId, num[0], num[1], nickname));
    }

    private void assertPrinted(String text) {
        // On failure, the message is the whole captured output.
        assertTrue(out.toString(), out.toString().contains(text));
    }
}
